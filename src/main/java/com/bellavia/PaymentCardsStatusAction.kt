/*
 * A state-update function that writes cardsStatus into the state type that mode selects: a
 * PaymentCardsState copy, TopLevelMenuState.withStatus, or HistoryState2.applyCardsStatus.
 */
package com.bellavia

public class PaymentCardsStatusAction(
    @JvmField public val cardsStatus: LoadStatus,
    @JvmField public val mode: Int
) : Function1<Any?, Any?> {
    override operator fun invoke(value: Any?): Any? {

        // The value's type must match mode, because a mismatch makes the cast throw
        // ClassCastException.
        when (mode) {
            0 -> {
                return (value as PaymentCardsState).copy(cardsStatus = cardsStatus)
            }

            1 -> {
                return (value as TopLevelMenuState).withStatus(cardsStatus)
            }

            else -> {
                return (value as HistoryState2).applyCardsStatus(cardsStatus)
            }
        }
    }
}
