// Stand-in for libGDX's Android Net: openURI starts an ACTION_VIEW intent.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.badlogic.gdx.Net;

public class AndroidNet implements Net {
    private final Activity activity;

    public AndroidNet(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean openURI(String uri) {
        activity.runOnUiThread(() -> activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri))));
        // Here this always returns true, even when no activity can open the link; libGDX returns
        // false in that case.
        return true;
    }
}
