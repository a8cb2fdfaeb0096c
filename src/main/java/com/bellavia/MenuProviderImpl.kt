package com.bellavia

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseFragment
import com.bellavia.ordering.ui.fragment.developer.abtests.ABTestsFragment
import com.bellavia.ordering.ui.fragment.developer.empty.EmptyFragment
import com.bellavia.ordering.ui.fragment.developer.featureflags.FeatureFlagsFragment
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class MenuProviderImpl(val fragment: BaseFragment, val kind: Int) : ii9 {

    /**
     * kind 0, 1 and anything else map to the AB tests, test and feature-flags menus. c must use
     * the same kind so the item ids it checks belong to the inflated menu.
     */
    override fun d(menu: Menu, inflater: MenuInflater) {
        when (kind) {
            0 -> inflater.inflate(R.menu.menu_ab_tests, menu)
            1 -> inflater.inflate(R.menu.menu_test, menu)
            else -> inflater.inflate(R.menu.menu_feature_flags, menu)
        }
    }

    /**
     * Returns false for any other item id. The fragment cast throws ClassCastException if kind
     * does not match the fragment's type.
     */
    override fun c(item: MenuItem): Boolean {
        when (kind) {
            0 -> {
                if (item.itemId != R.id.action_reset) {
                    return false
                }
                // The overrides are cleared before the list is rebuilt, so the published list is
                // built after the clear.
                val viewModel = (fragment as ABTestsFragment).viewModelLazy.value as AbTestsViewModel
                ((viewModel.overrideStore as OverrideStore).overrides.value as MutableMap<*, *>).clear()
                // Publish the rebuilt test list, retrying until the compare-and-set succeeds.
                val state = viewModel.testsState
                var current: Any?
                do {
                    // buildTests runs again on every retry, so a lost race publishes a newly
                    // computed list rather than a stale one.
                    current = state.value
                } while (!state.compareAndSet(current, viewModel.buildTests()))
                return true
            }
            1 -> {
                if (item.itemId != R.id.action_test) {
                    return false
                }
                ((fragment as EmptyFragment).viewModelLazy.value as EmptyViewModel).testTrigger().fire()
                return true
            }
            else -> {
                if (item.itemId != R.id.action_reset) {
                    return false
                }
                val viewModel = (fragment as FeatureFlagsFragment).viewModelLazy.value as FeatureFlagsViewModel
                // The store reset completes before the reload coroutine is launched. The handler
                // returns true without waiting for the reload.
                viewModel.flagStore.reset()
                viewModel.viewModelScope.launch(block = FeatureFlagsReload(viewModel, null, 1))
                return true
            }
        }
    }
}
