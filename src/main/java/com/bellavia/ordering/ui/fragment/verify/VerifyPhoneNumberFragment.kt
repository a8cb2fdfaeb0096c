/*
 * Phone-number verification screen whose view model, typed ScrollableOwner, is built from five
 * navigation arguments. The fragment logs a view event on fresh creation. Back presses are
 * intercepted: instead of leaving, shouldHandleBack posts a confirm dialog whose leave button runs
 * the view model's performBack. The contact-support link calls performBack directly, with no
 * confirmation.
 */
package com.bellavia.ordering.ui.fragment.verify

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import com.bellavia.AnalyticsTracker
import com.bellavia.DialogState
import com.bellavia.FragmentVerifyPhoneNumberBinding
import com.bellavia.NativeViewComponentName
import com.bellavia.ScrollableOwner
import com.bellavia.VerifyPhoneNumberFragmentArgs
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class VerifyPhoneNumberFragment : BaseViewBindingFragment<ScrollableOwner, FragmentVerifyPhoneNumberBinding>() {
    private val activityViewModel: AnalyticsTracker by inject()
    private val sharedViewModel: VerifyPhoneNumberFragmentArgs by navArgs()

    override val layoutId = R.layout.fragment_verify_phone_number
    override val viewModel: ScrollableOwner by viewModel {
        // DependencyModuleKt's definition (ViewModelCreator case 17) reads these five by position.
        sharedViewModel.run { parametersOf(accountInfo, navigateHomeOnLogin, launchForGroupOrder, fromAction, resultBundle) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged only on a fresh creation, not when the fragment is restored from saved state.
        if (savedInstanceState == null) activityViewModel.track(NativeViewComponentName.CHANGE_PHONE_NUMBER)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The support link leaves at once and skips the exit dialog that a back press shows.
        binding!!.viewContactSupport.linkClicked = this::performBack
    }

    private fun performBack() = viewModel.performBack()

    /**
     * Returns true on every call, whatever handleBack holds; the screen is left only through the
     * dialog's leave action.
     */
    override fun shouldHandleBack(handleBack: Boolean): Boolean {
        // Only positiveAction is set, so just the leave button runs viewModel::performBack; resume
        // carries no action of its own.
        viewModel.dialogEvents.setValue(
            DialogState(
                title = StringResourceHolder(R.string.verify_are_you_sure_exit_title),
                message = StringResourceHolder(R.string.verify_are_you_sure_exit_body),
                positiveButton = StringResourceHolder(R.string.verify_leave),
                negativeButton = StringResourceHolder(R.string.verify_resume),
                positiveAction = viewModel::performBack,
            ),
        )
        return true
    }
}
