// Stand-in for libGDX's Android Graphics: display size from the activity, frame time from SystemClock.
package com.badlogic.gdx.backends.android;

import android.app.Activity;

import com.badlogic.gdx.Graphics;

public class AndroidGraphics implements Graphics {
    private final Activity activity;
    private long lastFrame;
    private float deltaTime;
    private long fpsStart;
    private int frames;
    private int fps;

    public AndroidGraphics(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getWidth() {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public int getHeight() {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    public int getFramesPerSecond() {
        return fps;
    }

    @Override
    public float getDeltaTime() {
        return deltaTime;
    }

    /** Restarts the frame clock (at start and after a pause), so the next delta leaves out the gap. */
    void restartClock(long nowMillis) {
        lastFrame = nowMillis;
        fpsStart = nowMillis;
        frames = 0;
    }

    /** Called at the start of every frame. */
    void frameStarted(long nowMillis) {
        deltaTime = (nowMillis - lastFrame) / 1000f;
        lastFrame = nowMillis;
        if (nowMillis - fpsStart >= 1000) {
            fps = frames;
            frames = 0;
            fpsStart = nowMillis;
        }
        frames++;
    }
}
