package com.bellavia

import kotlinx.coroutines.flow.FlowCollector

/** Built by ServiceFactory3 case 5 from these dependencies; no holder calls a member of it. */
class DigitalOrderingWarningHelper(
    val profileCheckAction: ProfileCheckAction,
    val preferenceStore: PreferenceStore,
    val profileRepository: ProfileRepository,
    val collector: FlowCollector<Any?>,
    val analyticsTracker: AnalyticsTracker4,
)
