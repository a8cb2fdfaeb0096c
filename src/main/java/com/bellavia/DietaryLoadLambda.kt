package com.bellavia

import com.bellavia.ordering.ui.fragment.dietary.DietaryFragment
import kotlinx.coroutines.CoroutineScope as LaunchScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Runs the dietary loader over dataFlow for the given fragment; only variant 0 is special-cased,
 * so any other value behaves like 1.
 */
class DietaryLoadLambda(
    val dataFlow: DataFlow,
    val fragment: DietaryFragment,
    val variant: Int
) {
    suspend operator fun invoke(scope: LaunchScope) {
        // Variant 0 keeps loader 0, every other variant uses loader 1
        when (variant) {
            0 -> dataFlow.collectLatest(DietaryLoader(null, fragment, 0))
            else -> dataFlow.collectLatest(DietaryLoader(null, fragment, 1))
        }
    }
}
