// Stand-in for Google Mobile Ads' InterstitialAd: no network; a load succeeds and a shown ad is closed at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Listener calls are posted on the main looper, as the real SDK reports on the main thread. */
public final class InterstitialAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private AdListener listener;
    private boolean loading;
    private boolean loaded;
    private int showCount;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Loaded when the posted answer runs, then onAdLoaded; a load already under way is not repeated. */
    public void loadAd(AdRequest request) {
        if (loading) {
            return;
        }
        loading = true;
        main.post(() -> {
            loading = false;
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Only a loaded ad shows; the user closes it at once (onAdClosed posted), and it must be loaded again. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        showCount++;
        main.post(() -> {
            if (listener != null) {
                listener.onAdClosed();
            }
        });
    }

    /** How many times an ad was shown (for tests). */
    public int getShowCount() {
        return showCount;
    }
}
