// Stand-in for libGDX's AndroidApplication: an Activity that sets up Gdx, runs frames on the main looper and forwards the lifecycle.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;

public class AndroidApplication extends Activity {
    /** Frame period in milliseconds. */
    public static final long FRAME_MILLIS = 16;

    private ApplicationListener listener;
    private AndroidGraphics graphics;
    private Handler handler;
    private boolean framesOn;
    private boolean paused;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (!framesOn) return;
            boolean rendered = false;
            try {
                graphics.frameStarted(SystemClock.uptimeMillis());
                listener.render();
                rendered = true;
            } finally {
                // An exception in render propagates and ends the frame loop.
                if (!rendered) framesOn = false;
                else if (framesOn) handler.postDelayed(this, FRAME_MILLIS);
            }
        }
    };

    /** Sets the Gdx fields, builds the game view, calls create and resize, then starts the frames. */
    public View initializeForView(ApplicationListener listener, AndroidApplicationConfiguration config) {
        this.listener = listener;
        AndroidApp app = new AndroidApp(this);
        AndroidInput input = new AndroidInput();
        AndroidFiles files = new AndroidFiles();
        graphics = new AndroidGraphics(this);
        Gdx.app = app;
        Gdx.graphics = graphics;
        Gdx.gl = new GL20() {
        };
        Gdx.files = files;
        Gdx.audio = new AndroidAudio();
        Gdx.net = new AndroidNet(this);
        Gdx.input = input;
        AndroidGameView gameView = new AndroidGameView(this, input);
        handler = new Handler(Looper.getMainLooper());
        listener.create();
        listener.resize(graphics.getWidth(), graphics.getHeight());
        startFrames();
        return gameView;
    }

    private void startFrames() {
        if (framesOn) return;
        framesOn = true;
        graphics.restartClock(SystemClock.uptimeMillis());
        handler.postDelayed(frame, FRAME_MILLIS);
    }

    private void stopFrames() {
        framesOn = false;
        if (handler != null) handler.removeCallbacks(frame);
    }

    @Override
    protected void onPause() {
        if (listener != null && !paused) {
            stopFrames();
            paused = true;
            listener.pause();
        }
        super.onPause();
    }

    // As in libGDX, resume reaches the listener only after a pause.
    @Override
    protected void onResume() {
        super.onResume();
        if (listener != null && paused) {
            paused = false;
            listener.resume();
            startFrames();
        }
    }

    @Override
    protected void onDestroy() {
        if (listener != null) {
            stopFrames();
            ApplicationListener l = listener;
            listener = null;
            l.dispose();
        }
        super.onDestroy();
    }
}
