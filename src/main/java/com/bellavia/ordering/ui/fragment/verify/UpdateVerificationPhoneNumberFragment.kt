/*
 * Screen for changing the phone number during verification. Its view model is built from five
 * navigation arguments. onResult takes a bundle back from another step, republishes the
 * authenticated flag with the origin action and home request as a result event, starts the
 * phone-number update when authenticated and hands lock-outs to handleLockedOut. The customer-care
 * link just pops the back stack.
 */
package com.bellavia.ordering.ui.fragment.verify

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import com.bellavia.ordering.ui.fragment.verify.UpdateVerificationPhoneNumberViewModel
import com.bellavia.AnalyticsTracker
import com.bellavia.FragmentVerifyUpdatePhoneNumberBinding
import com.bellavia.NativeViewComponentName
import com.bellavia.VerifyPhoneNumberFragmentArgs
import com.bellavia.handleLockedOut
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class UpdateVerificationPhoneNumberFragment :
    BaseViewBindingFragment<UpdateVerificationPhoneNumberViewModel, FragmentVerifyUpdatePhoneNumberBinding>() {
    private val activityViewModel: AnalyticsTracker by inject()
    private val sharedViewModel: VerifyPhoneNumberFragmentArgs by navArgs()

    override val layoutId = R.layout.fragment_verify_update_phone_number
    override val viewModel: UpdateVerificationPhoneNumberViewModel by viewModel {
        // DependencyModuleKt's definition (ViewModelCreator case 18) reads these five by position.
        sharedViewModel.run { parametersOf(accountInfo, navigateHomeOnLogin, launchForGroupOrder, fromAction, resultBundle) }
    }

    /**
     * Both flags default to false, so a bundle lacking them still emits a result event with
     * authenticated false but starts no update and no lock-out handling.
     */
    override fun onResult(result: Bundle) {
        // Reading the lazy viewModel here creates it from the navigation arguments if the fragment
        // has not touched it yet.
        val model = viewModel
        val authenticated = result.getBoolean("result_key_authenticated", false)
        val lockedOut = result.getBoolean("result_key_locked_out", false)
        // The result event reports the incoming authenticated flag and carries the origin action and
        // home request.
        model.resultEvents.setValue(
            bundleOf(
                "result_key_authenticated" to authenticated,
                "fromAction" to model.stateHolder.value.fromAction,
                "request_key_top_level_home" to model.stateHolder.value.navigateHomeOnLogin,
            ),
        )
        // The two checks are independent: a bundle with both flags true starts the update and also
        // runs the lock-out handling.
        if (authenticated) {
            // Launched in the view model's scope, so the update is tied to the view model's
            // lifetime rather than to the fragment's view.
            model.viewModelScope.launch { model.updatePhoneNumber() }
        }
        if (lockedOut) {
            handleLockedOut(model)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // savedInstanceState is null only on a fresh creation, so recreation after rotation does
        // not log the view again.
        if (savedInstanceState == null) activityViewModel.track(NativeViewComponentName.CHANGE_PHONE_NUMBER)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! throws unless super.onViewCreated has set binding.
        binding!!.tvCustomerCareLabel.linkClicked = this::performBack
    }

    /**
     * Leaves the screen by popping the back stack, without emitting any result event.
     */
    private fun performBack() {
        viewModel.navController.popBackStack()
    }
}
