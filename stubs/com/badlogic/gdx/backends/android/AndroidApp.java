// Stand-in for libGDX's Android Application object: logging via android.util.Log, preferences via SharedPreferences.
package com.badlogic.gdx.backends.android;

import android.content.Context;
import android.util.Log;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Preferences;

public class AndroidApp implements Application {
    private final Context context;
    private int logLevel = LOG_INFO;

    public AndroidApp(Context context) {
        this.context = context;
    }

    @Override
    public void log(String tag, String message) {
        if (logLevel >= LOG_INFO) Log.i(tag, message);
    }

    @Override
    public void error(String tag, String message) {
        if (logLevel >= LOG_ERROR) Log.e(tag, message);
    }

    @Override
    public void setLogLevel(int level) {
        logLevel = level;
    }

    @Override
    public Preferences getPreferences(String name) {
        return new AndroidPreferences(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }
}
