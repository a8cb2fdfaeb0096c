package com.bellavia

import androidx.lifecycle.repeatOnLifecycle
import com.bellavia.ordering.ui.fragment.developer.health.HealthFragment

internal suspend fun collectHealthFragment(
    fragment: HealthFragment,
    state: sk8,
    dataFlow: fy5,
    resultFragment: HealthFragment,
    variant: Int,
) {
    // The collector receives resultFragment and variant, while fragment only supplies the view
    // lifecycle owner.
    val suspendLambda = CollectorLambda(
        dataFlow,
        null,
        resultFragment,
        variant,
    )

    // Collection follows the view lifecycle, so it runs again each time the view reaches the given
    // state.
    fragment.viewLifecycleOwner.repeatOnLifecycle(state, suspendLambda)
}
