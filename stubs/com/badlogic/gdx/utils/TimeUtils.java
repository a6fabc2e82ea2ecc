// Stand-in for libGDX's TimeUtils: millis from Android's uptime clock.
package com.badlogic.gdx.utils;

import android.os.SystemClock;

public final class TimeUtils {
    private TimeUtils() {
    }

    public static long millis() {
        return SystemClock.uptimeMillis();
    }
}
