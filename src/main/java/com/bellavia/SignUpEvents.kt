package com.bellavia

/** A new account was created from the sign-up form. */
object AccountCreatedEvent :
    AnalyticsEvent4("AccountCreated", listOf(AnalyticsProvider.ADOBE, AnalyticsProvider.FULL_STORY))

/** The sign-up screen was shown. */
object SignUpScreenViewEvent :
    AnalyticsEvent4("SignUp", listOf(AnalyticsProvider.ADOBE, AnalyticsProvider.FULL_STORY))
