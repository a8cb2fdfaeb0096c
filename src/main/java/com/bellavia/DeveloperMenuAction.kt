package com.bellavia

import com.bellavia.ordering.R

/**
 * The developer menu's row actions: opens screen n of the menu in nav_graph_developer (0 health,
 * 1 components, 2 feature flags, 3 A/B tests, 4 session, 5 UI destinations).
 */
class DeveloperMenuAction(val viewModel: StateHolderViewModel, val index: Int) : () -> Unit {
    override fun invoke() {
        val destination = when (index) {
            0 -> R.id.healthFragment
            1 -> R.id.componentsFragment
            2 -> R.id.featureFlagsFragment
            3 -> R.id.abTestsFragment
            4 -> R.id.sessionDebugFragment
            else -> R.id.uiDevFragment
        }
        viewModel.navController.navigate(destination)
    }
}
