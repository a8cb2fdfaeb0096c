package com.bellavia

/** The user finished creating an account (a "registrationComplete" event). Sent to Adobe only. */
object RegistrationCompleteEvent : AnalyticsEvent4("RegistrationComplete", listOf(AnalyticsProvider.ADOBE))
