// Stand-in for the Play Games sign-in helper (GameHelper): no network; signs in a local player on request.
package com.google.a.a.a;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

/**
 * Nobody is signed in until e() is called. The sign-in is process-wide (Games), so a later
 * activity's helper finds the player signed in when it starts. Listener calls are posted on the
 * main looper; the signed-in state itself changes at once.
 */
public class a_2 {
    /** GameHelperListener */
    public interface a_3 {
        /** onSignInFailed */
        void f();

        /** onSignInSucceeded */
        void g();
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final GoogleApiClient client = new GoogleApiClient();
    private a_3 listener;
    private boolean debugLog;
    private boolean connected; // between onStart and onStop, as the real client connects

    public a_2(Activity activity, int requestedClients) {
    }

    /** enableDebugLog */
    public void a(boolean enabled) {
        debugLog = enabled;
    }

    /** setup */
    public void a(a_3 listener) {
        this.listener = listener;
    }

    /** onStart: reconnects; a player signed in earlier in this process is signed in again. */
    public void a(Activity activity) {
        connected = true;
        log("onStart, signed in: " + Games.isSignedIn());
        if (Games.isSignedIn()) {
            notifySucceeded();
        }
    }

    /** onStop: disconnects; the player stays signed in for the next start. */
    public void d() {
        connected = false;
    }

    /** onActivityResult: no sign-in screen is ever shown here, so nothing comes back. */
    public void a(int requestCode, int resultCode, Intent data) {
    }

    /** getApiClient */
    public GoogleApiClient b() {
        return client;
    }

    /** isSignedIn: connected, with the player signed in. */
    public boolean c() {
        return connected && Games.isSignedIn();
    }

    /** beginUserInitiatedSignIn: signs the local player in at once; the listener hears it posted. */
    public void e() {
        connected = true;
        Games.signIn();
        log("signed in");
        notifySucceeded();
    }

    private void notifySucceeded() {
        main.post(() -> {
            if (listener != null) {
                listener.g();
            }
        });
    }

    private void log(String message) {
        if (debugLog) {
            Log.d("GameHelper", message);
        }
    }
}
