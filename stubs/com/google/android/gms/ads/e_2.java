// Stand-in for Google Mobile Ads' AdView (banner): an empty view, no network; keeps its settings and load state.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class e_2 extends View {
    private AdSize adSize;
    private String adUnitId;
    private boolean loaded;
    private boolean paused;
    private boolean destroyed;

    public e_2(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** loadAd: there is no ad server, so the (blank) banner counts as loaded at once. */
    public void a(AdRequest request) {
        if (!destroyed) {
            loaded = true;
        }
    }

    /** resume */
    public void a() {
        paused = false;
    }

    /** pause */
    public void b() {
        paused = true;
    }

    /** destroy */
    public void c() {
        destroyed = true;
        loaded = false;
    }
}
