package com.bellavia

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The store of the developer overrides of the A/B tests (test name -> treatment), kept for the
 * process: the developer A/B tests screen sets them, its reset menu clears the map in place
 * (MenuProviderImpl kind 0) and ABTestsViewModel reads them into its rows.
 */
class CatalogCache {
    val overrides: MutableStateFlow<MutableMap<String, String>> = MutableStateFlow(mutableMapOf())

    fun getOverride(test: String): String? = overrides.value[test]

    /** A null treatment removes the test's override. */
    fun setOverride(test: String, treatment: String?) {
        if (treatment == null) overrides.value.remove(test) else overrides.value[test] = treatment
    }
}
