/*
 * Analytics event named RewardView, sent to the ADOBE provider with one reward name. equals,
 * hashCode and toString depend only on rewardName, so two events with the same name are equal.
 */
package com.bellavia

public class RewardViewEvent(public val rewardName: String) : AnalyticsEvent4("RewardView", listOf(AnalyticsProvider.ADOBE)) {
    @Override
    public override fun equals(equals: Any?): Boolean {

        if (this === equals) return true
        if (equals !is RewardViewEvent) return false

        return this.rewardName == equals.rewardName
    }

    @Override
    public override fun hashCode(): Int {
        return this.rewardName.hashCode()
    }

    @Override
    public override fun toString(): String {
        return "RewardView(rewardName=" + this.rewardName + ")"
    }
}
