package com.bellavia

import com.bellavia.ordering.enums.FeedbackRatingType

/** Hears the rating chosen on the feedback screen's rating bar (FeedbackRatingBar), once its fill animation ends. */
interface FeedbackListener {
    fun onRatingSelected(rating: FeedbackRatingType)
}
