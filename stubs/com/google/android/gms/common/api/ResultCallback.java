// Stand-in for Play services' ResultCallback: hears the answer of a pending call.
package com.google.android.gms.common.api;

public interface ResultCallback<R> {
    void onResult(R result);
}
