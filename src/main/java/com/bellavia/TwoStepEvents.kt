/*
 * Declares one singleton analytics event for each two-step verification step, each naming
 * FullStory as its one provider. Being objects, each event is one shared instance that callers can
 * compare by identity.
 */
package com.bellavia

/* The two-step verification steps FullStory reports (as "2svStart" ... "2svGetSupport"). */

object TwoStepStartEvent : AnalyticsEvent4("TwoStepStart", listOf(AnalyticsProvider.FULL_STORY))

object TwoStepInvalidMaxEvent : AnalyticsEvent4("TwoStepInvalidMax", listOf(AnalyticsProvider.FULL_STORY))

object TwoStepInvalidEvent : AnalyticsEvent4("TwoStepInvalid", listOf(AnalyticsProvider.FULL_STORY))

object TwoStepResendCodeEvent : AnalyticsEvent4("TwoStepResendCode", listOf(AnalyticsProvider.FULL_STORY))

object TwoStepCompleteEvent : AnalyticsEvent4("TwoStepComplete", listOf(AnalyticsProvider.FULL_STORY))

object TwoStepGetSupportEvent : AnalyticsEvent4("TwoStepGetSupport", listOf(AnalyticsProvider.FULL_STORY))
