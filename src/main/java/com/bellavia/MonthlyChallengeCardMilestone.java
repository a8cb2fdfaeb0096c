package com.bellavia;

/**
 * Stateless singleton card column: any instance of the class equals any other, all share one fixed
 * hash, and toString returns the class name, so INSTANCE matches by value.
 */
public final class MonthlyChallengeCardMilestone extends CardColumn {
    public static final MonthlyChallengeCardMilestone INSTANCE = new MonthlyChallengeCardMilestone();

    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof MonthlyChallengeCardMilestone);
    }

    public final int hashCode() {
        return 1934790465;
    }

    public final String toString() {
        return "MonthlyChallengeCardMilestone";
    }
}
