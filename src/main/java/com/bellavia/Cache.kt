package com.bellavia

/**
 * A dependency AppModule's definitions ask Koin for; ServiceFactories kind 2 builds it from the
 * PreferencesStore. No file calls a member of it.
 */
class Cache(private val preferencesStore: PreferencesStore)
