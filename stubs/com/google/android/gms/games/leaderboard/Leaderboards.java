// Stand-in for Play Games' Leaderboards: no network; scores kept in memory per leaderboard id for the local player.
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.games.Games;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Leaderboards {
    // leaderboard id -> scores in the order submitted; process-wide, like the service's store
    private static final Map<String, List<Long>> SCORES = new HashMap<>();

    /** loadTopScores's answer. */
    public interface LoadScoresResult {
        /** Best first. */
        LeaderboardScoreBuffer getScores();
    }

    /**
     * loadTopScores. The answer is posted on the main looper and comes only if, at delivery, the
     * player is signed in; an empty board answers with no scores. Highest first, at most
     * maxResults; span and collection make no difference here.
     */
    public PendingResult<LoadScoresResult> loadTopScores(GoogleApiClient client, String leaderboardId, int span,
            int leaderboardCollection, int maxResults, boolean forceReload) {
        if (maxResults < 1 || maxResults > 25) {
            throw new IllegalArgumentException("Max results must be between 1 and 25");
        }
        return new PendingResult<>(() -> {
            if (!Games.isSignedIn()) {
                return null;
            }
            List<Long> top = getScores(leaderboardId);
            top.sort(Comparator.reverseOrder());
            LeaderboardScoreBuffer buffer =
                    new LeaderboardScoreBuffer(top.subList(0, Math.min(maxResults, top.size())));
            return () -> buffer;
        });
    }

    public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
        return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
    }

    /** Kept only while the player is signed in. */
    public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
        if (!Games.isSignedIn()) {
            return;
        }
        synchronized (SCORES) {
            SCORES.computeIfAbsent(leaderboardId, k -> new ArrayList<>()).add(score);
        }
    }

    /** The scores submitted to a leaderboard, in the order submitted (a copy; for tests). */
    public static List<Long> getScores(String leaderboardId) {
        synchronized (SCORES) {
            return new ArrayList<>(SCORES.getOrDefault(leaderboardId, List.of()));
        }
    }

    /** Forgets every submitted score (Games.reset calls this). */
    public static void clearScores() {
        synchronized (SCORES) {
            SCORES.clear();
        }
    }
}
