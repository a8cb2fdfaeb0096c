/*
 * An analytics event named RewardPromoFailedError, sent to the ADOBE and FULL_STORY providers. It
 * carries a correlation id, a copCode and an error message. equals, hashCode and toString use only
 * these three fields, not the name or providers passed to the base class.
 */
package com.bellavia

class RewardPromoFailedError(
    val correlationId: String,
    val copCode: String,
    val errorMessage: String
) : AnalyticsEvent4(
    name = "RewardPromoFailedError",
    providers = listOf(AnalyticsProvider.ADOBE, AnalyticsProvider.FULL_STORY)
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RewardPromoFailedError) return false
        if (this.correlationId != other.correlationId) return false
        if (this.copCode != other.copCode) return false
        if (this.errorMessage != other.errorMessage) return false
        return true
    }

    /**
     * Combines the three fields in the same order equals compares them. Equal events therefore
     * hash alike.
     */
    override fun hashCode(): Int {
        var result = this.correlationId.hashCode()
        result = ((result * 31) + this.copCode.hashCode())
        result = ((result * 31) + this.errorMessage.hashCode())
        return result
    }

    override fun toString(): String {
        return "RewardPromoFailedError(correlationId=" + correlationId + ", copCode=" + copCode + ", errorMessage=" + errorMessage + ")"
    }
}
