/*
 * Holds the inputs for a feedback confirmation and derives two values from them: an animation
 * resource picked by rating, and whether a follow-up shows.
 */
package com.bellavia

import com.bellavia.ordering.R
import com.bellavia.ordering.enums.FeedbackRatingType

public data class FeedbackConfirmationState(
    public val feedbackRatingType: FeedbackRatingType,
    public val contactRequested: Boolean,
    public val showFeedbackNotification: Boolean,
    public val notificationPermissionIsSet: Boolean
) : AchievementState {
    /**
     * HIGHLY_DISSATISFIED and DISSATISFIED map to sadacado, NEUTRAL and SATISFIED to mehcado, and
     * any other rating to happycado.
     */
    public val animationRes: Int =
        if (feedbackRatingType == FeedbackRatingType.HIGHLY_DISSATISFIED ||
            feedbackRatingType == FeedbackRatingType.DISSATISFIED
        ) {
            R.raw.sadacado
        } else if (feedbackRatingType == FeedbackRatingType.NEUTRAL ||
            feedbackRatingType == FeedbackRatingType.SATISFIED
        ) {
            R.raw.mehcado
        } else {
            R.raw.happycado
        }

    /**
     * For example, SATISFIED with contactRequested true gives true, while HIGHLY_SATISFIED always
     * gives false.
     */
    public val showFollowUp: Boolean =
        feedbackRatingType != FeedbackRatingType.HIGHLY_SATISFIED && contactRequested
}
