package com.bellavia

/**
 * The checkout tabs' analytics events (BaseCheckoutViewModel): a tab other than the first was
 * selected. Sent to Adobe only, like the other checkout events.
 */
class CheckoutTabEvent private constructor(val tab: String) :
    AnalyticsEvent4("CheckoutTab", listOf(AnalyticsProvider.ADOBE)) {
    companion object {
        @JvmField
        val OTHER_TAB = CheckoutTabEvent("other")
    }
}

/** The first checkout tab was shown for the order's restaurant ([restaurantId]). */
class CheckoutRestaurantEvent(val restaurantId: Int) :
    AnalyticsEvent4("CheckoutRestaurant", listOf(AnalyticsProvider.ADOBE))

/** The guest entered contact details of a noted kind: PLUS_PREFIX is an email starting with '+'. */
class GuestInfoEvent private constructor(val kind: String) :
    AnalyticsEvent4("GuestInfo", listOf(AnalyticsProvider.ADOBE)) {
    companion object {
        @JvmField
        val PLUS_PREFIX = GuestInfoEvent("plusPrefix")
    }
}

/** An add-payment button of the checkout's card list was tapped (CheckoutCardItemListener). */
class CheckoutAddPaymentEvent private constructor(val kind: String) :
    AnalyticsEvent4("CheckoutAddPayment", listOf(AnalyticsProvider.ADOBE)) {
    companion object {
        @JvmField
        val CREDIT_CARD = CheckoutAddPaymentEvent("creditCard")

        @JvmField
        val GIFT_CARD = CheckoutAddPaymentEvent("giftCard")

        @JvmField
        val ONE_TIME = CheckoutAddPaymentEvent("oneTime")
    }
}
