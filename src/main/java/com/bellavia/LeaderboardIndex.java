/*
 * Wraps one int index. Equality, hash code and string form all come from that index alone.
 */
package com.bellavia;

public final class LeaderboardIndex extends BaseValue {

    public final int leaderboardIndex;

    public LeaderboardIndex(int leaderboardIndex) {
        this.leaderboardIndex = leaderboardIndex;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LeaderboardIndex)) {
            return false;
        }
        LeaderboardIndex other = (LeaderboardIndex) o;
        return leaderboardIndex == other.leaderboardIndex;
    }

    @Override
    public int hashCode() {
        // The hash is the index itself, so two LeaderboardIndex objects that are equal always hash
        // alike.
        return leaderboardIndex;
    }

    @Override
    public String toString() {
        return "Leaderboard(leaderboardIndex=" + leaderboardIndex + ")";
    }
}
