// Stand-in for Google Mobile Ads' AdListener: the two events the project overrides, empty by default.
package com.google.android.gms.ads;

public abstract class AdListener {
    /** onAdLoaded */
    public void a() {
    }

    /** onAdClosed */
    public void b() {
    }
}
