/*
 * Shows the sign-up fields layout with a SignUpViewModel that Koin builds from fixed parameters.
 * Once the view exists, the phone field gets a formatter for the default country and the birthday
 * field gets a PhoneNumberTextWatcher.
 */
package com.bellavia.ordering.ui.fragment.orderstatus.signup

import android.os.Bundle
import android.view.View
import com.bellavia.AddressFormatter
import com.bellavia.BaseSignUpBinding
import com.bellavia.setPhoneFormatter
import com.bellavia.PhoneNumberTextWatcher
import com.bellavia.SignUpViewModel
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SignUpFragment : BaseViewBindingFragment<SignUpViewModel, BaseSignUpBinding>() {
    // DependencyModuleKt's definition (ViewModelCreator case 21) reads (launchForGroupOrder,
    // isExistingAccount, fromAction, bundle) by position: a new account, no action, no request
    // bundle, as SignUpState's defaults.
    private val signUpViewModel: Lazy<SignUpViewModel> = viewModel {
        parametersOf(false, false, "", null)
    }

    override val layoutId: Int get() {
        return R.layout.view_sign_up_fields
    }

    override val viewModel: SignUpViewModel get() {
        // Koin's viewModel delegate returns a Lazy, so the parametersOf block only runs when this
        // getter is first read.
        return signUpViewModel.value
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If binding is null, the safe call skips both formatter setups entirely.
        binding?.run {
            // The default country is read once, at the moment the view is created.
            val countryFormat = AddressFormatter.defaultCountry
            setPhoneFormatter(phoneEditText, countryFormat)

            val textHandler = birthdayEditText
            val textWatcher = PhoneNumberTextWatcher(textHandler)
            // The watcher is added to the EditText of the current view only, so recreating the
            // view does not stack watchers on one field.
            textHandler.addTextChangedListener(textWatcher)
        }
    }
}
