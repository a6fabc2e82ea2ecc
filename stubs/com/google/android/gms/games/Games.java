// Stand-in for Play Games' Games: the leaderboards entry point and a local, process-wide player account.
package com.google.android.gms.games;

import com.google.android.gms.games.leaderboard.Leaderboards;

public final class Games {
    public static final Leaderboards Leaderboards = new Leaderboards();

    // One local player; like Play Games, the sign-in outlives the activity that made it.
    private static volatile boolean signedIn;

    private Games() {
    }

    /** Whether the local player is signed in (process-wide). */
    public static boolean isSignedIn() {
        return signedIn;
    }

    /** Signs the local player in; the sign-in helper calls this. */
    public static void signIn() {
        signedIn = true;
    }

    /** Signs out and forgets every submitted score (for tests). */
    public static void reset() {
        signedIn = false;
        com.google.android.gms.games.leaderboard.Leaderboards.clearScores();
    }
}
