/*
 * Password check screen in the verification flow, with a view model built from five navigation
 * arguments. It logs a view event under the CHANGE_PHONE_NUMBER name on fresh creation and pads
 * the root view's bottom by the system-bar inset.
 */
package com.bellavia.ordering.ui.fragment.verify

import android.os.Bundle
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.navigation.fragment.navArgs
import com.bellavia.AnalyticsTracker
import com.bellavia.FragmentVerifyPasswordBinding
import com.bellavia.NativeViewComponentName
import com.bellavia.VerifyPasswordFragmentArgs
import com.bellavia.AccountVerificationViewModel2
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import com.bellavia.setWindowInsetsListener
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class VerifyPasswordFragment : BaseViewBindingFragment<AccountVerificationViewModel2, FragmentVerifyPasswordBinding>() {
    private val activityViewModel: AnalyticsTracker by inject()
    private val sharedViewModel: VerifyPasswordFragmentArgs by navArgs()

    override val layoutId = R.layout.fragment_verify_password
    override val viewModel: AccountVerificationViewModel2 by viewModel {
        // DependencyModuleKt's definition (ViewModelCreator case 19) reads these five by position.
        sharedViewModel.run { parametersOf(accountInfo, navigateHomeOnLogin, launchForGroupOrder, fromAction, resultBundle) }
    }

    override fun onResult(result: Bundle) {
        // The result itself is not used here; only the view model is initialized.
        viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged only when savedInstanceState is null, so recreating the fragment after rotation
        // does not count the view twice.
        if (savedInstanceState == null) activityViewModel.track(NativeViewComponentName.CHANGE_PHONE_NUMBER)
    }

    override fun setupWindow() {
        super.setupWindow()
        // updatePadding changes only the bottom; for example a 48 px navigation bar gives 48 px of
        // bottom padding while the other sides keep their values.
        requireView().setWindowInsetsListener { v, insets ->
            v.updatePadding(bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom)
        }
    }
}
