package com.bellavia

/**
 * FillingViewModel's menuExclusionFilter; ServiceFactories kind 3 builds it from the
 * PreferencesStore. No file calls a member of it yet.
 */
class Tracker2(private val preferencesStore: PreferencesStore)
