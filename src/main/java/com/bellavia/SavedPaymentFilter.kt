package com.bellavia

/**
 * Which saved payment cards a payment-cards list shows: all of them, the gift cards only, or the
 * credit cards (every type but gift cards). The constants stand in the order MultiModeFlowCollector
 * case 7's filter lists them.
 */
enum class SavedPaymentFilter {
    ALL,
    GIFT_CARD,
    CREDIT_CARD,
}
