package com.bellavia

/**
 * A payment screen's state (PaymentCardsState implements it); no member of it is called.
 */
interface PaymentsState
