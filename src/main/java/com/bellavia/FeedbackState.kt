/*
 * Immutable state of an order feedback screen, changed only by copying: reset clears the three
 * error flags and withFeedbackIssues swaps the issue list. The note and hint fields are computed
 * in the constructor, so each copy recomputes them from its own values.
 */
package com.bellavia

import com.bellavia.data.network.model.customer.Profile
import com.bellavia.data.network.model.order.order.Order
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.FeedbackRatingType
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.IssuePill

data class FeedbackState(
    val orderId: String,
    val appContext: AppContext,
    val progress: Boolean,
    val showPills: Boolean,
    val isPillAnimationDisplayed: Boolean,
    val showComments: Boolean,
    val showFeedbackError: Boolean,
    val showCommentError: Boolean,
    val showPillsError: Boolean,
    val contactRequired: Boolean = false,
    val otherIssuePillSelected: Boolean,
    val ratingsHeader: StringResourceHolder?,
    val ratingsSubText: StringResourceHolder?,
    val feedbackComment: String?,
    val loyaltySubscriptionId: String?,
    val profile: Profile?,
    val ratingType: FeedbackRatingType?,
    val order: Order?,
    val feedbackIssueList: List<IssuePill?>,
    val selectedIssueList: List<IssuePill?>
) : AchievementState {

    /**
     * Resolved for baseCountry whenever a state is built.
     */
    val contactNote: String = ResourceProvider2.forCountry(appContext.baseCountry).urls.contactUrl

    // Clears all error flags, keeping everything else.
    fun reset(): FeedbackState {
        return copy(showFeedbackError = false, showCommentError = false, showPillsError = false)
    }

    /**
     * Uses the non-optional wording only when the other-issue pill is selected and the rating is
     * not HIGHLY_SATISFIED; a null ratingType counts as not HIGHLY_SATISFIED.
     */
    val otherDetailHint: StringResourceHolder = StringResourceHolder(
        if (otherIssuePillSelected && ratingType != FeedbackRatingType.HIGHLY_SATISFIED)
            R.string.feedback_any_other_detail
        else
            R.string.feedback_any_other_detail_optional
    )

    fun withFeedbackIssues(feedbackIssues: ArrayList<IssuePill?>): FeedbackState {
        return copy(feedbackIssueList = feedbackIssues)
    }

    /**
     * Any rating but HIGHLY_SATISFIED, null included, gets the please-let-us-know hint.
     */
    val commentHint: StringResourceHolder = StringResourceHolder(
        if (ratingType == FeedbackRatingType.HIGHLY_SATISFIED) R.string.feedback_comment_hint else R.string.feedback_please_let_us_know_hint
    )
}
