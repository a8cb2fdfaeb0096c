/*
 * Supplies the options menu for one of three developer screens, chosen by kind: 0 for A/B tests, 1
 * for the test screen, and any other value for feature flags. The same kind selects both the
 * inflated menu resource and the click handling. The fragment is cast to that screen's type, so a
 * mismatched pair throws ClassCastException.
 */
package com.bellavia

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseFragment
import com.bellavia.ordering.ui.fragment.developer.abtests.ABTestsFragment
import com.bellavia.ordering.ui.fragment.developer.empty.EmptyFragment
import com.bellavia.ordering.ui.fragment.developer.empty.EmptyViewModel
import com.bellavia.ordering.ui.fragment.developer.featureflags.FeatureFlagsFragment
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class MenuProviderImpl(val fragment: BaseFragment<*>, val kind: Int) : MenuProvider {

    override fun onCreateMenu(menu: Menu, inflater: MenuInflater) {
        when (kind) {
            0 -> inflater.inflate(R.menu.menu_ab_tests, menu)
            1 -> inflater.inflate(R.menu.menu_test, menu)
            else -> inflater.inflate(R.menu.menu_feature_flags, menu)
        }
    }

    override fun onMenuItemSelected(item: MenuItem): Boolean {
        when (kind) {
            // The reset item's work stands in ABTestsMenu, the screen's own menu provider.
            0 -> return ABTestsMenu(fragment as ABTestsFragment).onMenuItemSelected(item)
            1 -> {
                // Any item other than the test action is left unhandled, so the host can pass it
                // on to other handlers.
                if (item.itemId != R.id.action_test) {
                    return false
                }
                ((fragment as EmptyFragment).viewModel as EmptyViewModel).testTrigger().fire()
                return true
            }
            else -> {
                // The reset's work stands in FeatureFlagsMenu, the screen's own menu provider.
                return FeatureFlagsMenu(fragment as FeatureFlagsFragment).onMenuItemSelected(item)
            }
        }
    }
}
