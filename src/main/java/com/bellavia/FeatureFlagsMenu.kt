package com.bellavia

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.fragment.developer.featureflags.FeatureFlagsFragment

/**
 * The developer feature flags screen's menu (MenuProviderImpl kind 2): its reset item returns every
 * flag to its default; the screen's load (ProvideLanguageSuspendLambda) then publishes the rows.
 */
class FeatureFlagsMenu(val fragment: FeatureFlagsFragment) : MenuProvider {

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_feature_flags, menu)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId != R.id.action_reset) {
            return false
        }
        val viewModel = fragment.viewModel
        (viewModel.languageProvider.repository as FeatureFlagStore).reset()
        return true
    }
}
