// Stand-in for an empty Play services data interface (Freezable-like; no members are used).
package com.google.android.gms.common.data;

public interface c_2<T> {
}
