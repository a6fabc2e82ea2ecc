// Stand-in for Play Games' LeaderboardScoreBuffer: a fixed list of scores.
package com.google.android.gms.games.leaderboard;

import java.util.ArrayList;
import java.util.List;

public final class LeaderboardScoreBuffer {
    private final List<LeaderboardScore> scores = new ArrayList<>();

    LeaderboardScoreBuffer(List<Long> rawScores) {
        for (long raw : rawScores) {
            scores.add(new LeaderboardScore(raw));
        }
    }

    public LeaderboardScore get(int position) {
        return scores.get(position);
    }

    public int getCount() {
        return scores.size();
    }

    /** Nothing to free here: the scores are plain objects. */
    public void release() {
    }
}
