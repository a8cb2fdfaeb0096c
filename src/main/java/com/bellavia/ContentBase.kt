package com.bellavia

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The developer A/B tests screen's state (the fragment's ABTestsState): ABTestsLoading until the
 * view model's rows arrive, then Content (Content2.kt, the fragment's ABTestsLoaded) with them.
 */
sealed class ContentBase {
    companion object {
        /** The rows the view model publishes, each list as the loaded state. */
        @JvmStatic
        fun loaded(items: Flow<List<AbTestItem>>): Flow<ContentBase> = items.map { Content(it) }
    }
}

/** The screen's state before the rows are published. */
object ABTestsLoading : ContentBase()
