package com.bellavia.ordering.enums

/**
 * A feedback rating; value is its step on the rating bar (1..5), 0 for no rating.
 */
enum class FeedbackRatingType(val value: Int) {
    DEFAULT(0),
    HIGHLY_DISSATISFIED(1),
    DISSATISFIED(2),
    NEUTRAL(3),
    SATISFIED(4),
    HIGHLY_SATISFIED(5),
}
