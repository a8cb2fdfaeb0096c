package com.bellavia

/**
 * The tap on the order-now button of the home screen's empty card (HomeEmptyCard,
 * ParticipantHomeEmptyCard).
 */
interface HomeEmptyCardListener {
    fun onTapOrderNow()
}
