// Stand-in for the Play Games sign-in helper (GameHelper): no network; signs in a local player on request.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

/**
 * Nobody is signed in until beginUserInitiatedSignIn() is called. The sign-in is process-wide (Games), so a later
 * activity's helper finds the player signed in when it starts. Listener calls are posted on the
 * main looper; the signed-in state itself changes at once.
 */
public class GameHelper {
    public interface GameHelperListener {
        void onSignInFailed();

        void onSignInSucceeded();
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final GoogleApiClient client = new GoogleApiClient();
    private GameHelperListener listener;
    private boolean debugLog;
    private boolean connected; // between onStart and onStop, as the real client connects

    public GameHelper(Activity activity, int requestedClients) {
    }

    public void enableDebugLog(boolean enabled) {
        debugLog = enabled;
    }

    public void setup(GameHelperListener listener) {
        this.listener = listener;
    }

    /** Reconnects; a player signed in earlier in this process is signed in again. */
    public void onStart(Activity activity) {
        connected = true;
        log("onStart, signed in: " + Games.isSignedIn());
        if (Games.isSignedIn()) {
            notifySucceeded();
        }
    }

    /** Disconnects; the player stays signed in for the next start. */
    public void onStop() {
        connected = false;
    }

    /** No sign-in screen is ever shown here, so nothing comes back. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public GoogleApiClient getApiClient() {
        return client;
    }

    /** Connected, with the player signed in. */
    public boolean isSignedIn() {
        return connected && Games.isSignedIn();
    }

    /** Signs the local player in at once; the listener hears it posted. */
    public void beginUserInitiatedSignIn() {
        connected = true;
        Games.signIn();
        log("signed in");
        notifySucceeded();
    }

    private void notifySucceeded() {
        main.post(() -> {
            if (listener != null) {
                listener.onSignInSucceeded();
            }
        });
    }

    private void log(String message) {
        if (debugLog) {
            Log.d("GameHelper", message);
        }
    }
}
