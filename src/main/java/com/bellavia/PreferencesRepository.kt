package com.bellavia

/**
 * The repository over the stored preferences (FactoryDispatcher index 10); no caller calls a member of it.
 */
class PreferencesRepository(
    val preferencesStore: PreferencesStore,
)
