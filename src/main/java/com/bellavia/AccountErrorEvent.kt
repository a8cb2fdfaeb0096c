package com.bellavia

/**
 * An account form rejected what the user typed; the Adobe and FullStory trackers report it as an
 * account error.
 */
sealed class AccountErrorEvent(name: String) :
    AnalyticsEvent4(name, listOf(AnalyticsProvider.ADOBE, AnalyticsProvider.FULL_STORY))

/** The phone number is already used by another account. */
object AccountPhoneInUseEvent : AccountErrorEvent("AccountError.PhoneInUse")

/** The email address contains a '+'. */
object AccountEmailInvalidEvent : AccountErrorEvent("AccountError.EmailPlusSign")
