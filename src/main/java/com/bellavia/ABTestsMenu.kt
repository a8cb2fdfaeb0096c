package com.bellavia

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.fragment.developer.abtests.ABTestsFragment

/**
 * The developer A/B tests screen's menu (MenuProviderImpl kind 0): its reset item clears every
 * override and publishes the rebuilt rows.
 */
class ABTestsMenu(val fragment: ABTestsFragment) : MenuProvider {

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_ab_tests, menu)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId != R.id.action_reset) {
            return false
        }
        // The overrides are cleared before the list is rebuilt, so the published list is
        // built after the clear.
        val viewModel = fragment.viewModel
        viewModel.repository.overrides.value.clear()
        // Publish the rebuilt test list, retrying until the compare-and-set succeeds.
        val state = viewModel.snapshot
        var current: Any?
        do {
            // buildItems runs again on every retry, so a lost race publishes a newly
            // computed list rather than a stale one.
            current = state.value
        } while (!state.compareAndSet(current, viewModel.buildItems()))
        return true
    }
}
