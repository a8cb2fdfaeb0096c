/*
 * A challenge card value that wraps a MonthlyChallengeCardData, with equality, hash code and text
 * all derived from data alone.
 */
package com.bellavia;

import kotlin.jvm.internal.Intrinsics;

public final class MonthlyChallengeCard extends ChallengeCardBase {
    public final MonthlyChallengeCardData data;

    public MonthlyChallengeCard(MonthlyChallengeCardData data) {
        this.data = data;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Intrinsics.areEqual accepts a null data on either side, and any object that is not a
        // MonthlyChallengeCard is unequal.
        return (other instanceof MonthlyChallengeCard) && Intrinsics.areEqual(this.data, ((MonthlyChallengeCard) other).data);
    }

    @Override
    public final int hashCode() {
        return this.data.hashCode();
    }

    @Override
    public final String toString() {
        return "MonthlyChallengeCard(data=" + this.data + ")";
    }
}
