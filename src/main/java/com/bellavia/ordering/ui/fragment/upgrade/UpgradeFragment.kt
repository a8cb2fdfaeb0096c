/*
 * Shows the app-upgrade screen, building its view model from the versionUpgradeInfo in the
 * navigation arguments and padding the root view's bottom by the system-bar inset so content
 * clears the navigation bar.
 */
package com.bellavia.ordering.ui.fragment.upgrade

import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.navigation.fragment.navArgs
import com.bellavia.DataBindingBase4
import com.bellavia.UpgradeFragmentArgs
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import com.bellavia.setWindowInsetsListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class UpgradeFragment : BaseViewBindingFragment<UpgradeViewModel, DataBindingBase4>() {
    private val sharedViewModel: UpgradeFragmentArgs by navArgs()

    override val layoutId = R.layout.fragment_upgrade
    override val viewModel: UpgradeViewModel by viewModel { parametersOf(sharedViewModel.versionUpgradeInfo) }

    override fun setupWindow() {
        super.setupWindow()
        // requireView throws when no view exists, so setupWindow must run between view creation
        // and destruction.
        requireView().setWindowInsetsListener { v, insets ->
            v.updatePadding(bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom)
        }
    }
}
