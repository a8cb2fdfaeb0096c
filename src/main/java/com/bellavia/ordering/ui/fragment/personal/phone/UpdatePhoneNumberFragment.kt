/*
 * Phone number update screen: the fragment gets its PhoneNumberViewModel from Koin and observes
 * three of its LiveData streams with PhoneNumberObserver handlers. It also acts on result bundles
 * passed to onResult. An authenticated result calls processEffect on the view model. A locked-out
 * result starts PhoneLockoutCollector in the view model's scope. After the observers are set, the
 * input layout's prefix and suffix views are unmasked for FullStory.
 */
package com.bellavia.ordering.ui.fragment.personal.phone

import android.os.Bundle
import android.view.View
import com.bellavia.TopInsetMarginHandler
import com.bellavia.LambdaObserver
import com.bellavia.PageInfo
import com.bellavia.PersonalUpdateBinding3
import com.bellavia.PhoneLockoutCollector
import com.bellavia.PhoneNumberObserver
import com.bellavia.PhoneNumberViewModel
import com.bellavia.ViewInsetsUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import com.fullstory.FS
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class UpdatePhoneNumberFragment : BaseViewBindingFragment<PhoneNumberViewModel, PersonalUpdateBinding3>() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    private val viewModelDelegate: Lazy<Any?> =
        viewModel<PhoneNumberViewModel>()

    /**
     * Both flags default to false, so a bundle without them does nothing. When both are true,
     * processEffect runs first and then the lockout job starts.
     */
    override fun onResult(result: Bundle) {
        val value = viewModel
        val authenticated = result.getBoolean("result_key_authenticated", false)
        val lockoutReturned = result.getBoolean("result_key_locked_out", false)
        if (authenticated) {
            value.processEffect()
        }
        if (lockoutReturned) {
            // Because it is launched in viewModelScope, this job outlives the fragment's view and
            // is cancelled only when the view model is cleared.
            value.viewModelScope.launch(block = PhoneLockoutCollector(value, null, 2))
        }
    }

    override val layoutId: Int
        get() = R.layout.fragment_update_phone_number

    override val page: PageInfo
        get() = PageInfo(pageName = "phoneNumber", siteSection = "account")

    override val viewModel: PhoneNumberViewModel
        get() = viewModelDelegate.value as PhoneNumberViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These three observers share the PhoneNumberObserver type and differ only in the index
        // passed with the fragment: 0 for phoneError, 1 for isSubmitEnabled, 2 for submitTrigger.
        // Using viewLifecycleOwner removes them when the view is destroyed.
        viewModel.phoneError.observe(viewLifecycleOwner, LambdaObserver(PhoneNumberObserver(this, 0), 1))
        viewModel.isSubmitEnabled.observe(viewLifecycleOwner, LambdaObserver(PhoneNumberObserver(this, 1), 1))
        viewModel.submitTrigger.observe(viewLifecycleOwner, LambdaObserver(PhoneNumberObserver(this, 2), 1))
        FS.unmask(binding!!.inputLayout.prefixTextView)
        FS.unmask(binding!!.inputLayout.suffixTextView)
    }

    override fun setupWindow() {
        super.setupWindow()
        // Insets are applied after the base window setup, and requireView throws if the view does
        // not exist yet.
        ViewInsetsUtils.applyInsets(requireView(), TopInsetMarginHandler(21))
    }
}
