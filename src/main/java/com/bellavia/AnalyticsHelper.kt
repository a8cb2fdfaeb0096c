package com.bellavia

/**
 * Built by DependencyFactory2 kind 27 (the use-case module's registration); ReadyStateViewModel holds
 * one and calls no member of it.
 */
class AnalyticsHelper(
    preferenceStore: PreferenceStore
)
