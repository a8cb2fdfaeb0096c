package com.bellavia.ordering.ui.fragment.orderstatus.signup

import android.os.Bundle
import android.view.View
import com.bellavia.AddressFormatter
import com.bellavia.BaseViewModel
import com.bellavia.setPhoneFormatter
import com.bellavia.PhoneNumberTextWatcher
import com.bellavia.RegistrationFormHolder
import com.bellavia.SignUpViewModel
import com.bellavia.ViewModelLazyInitializer
import com.bellavia.WelcomeLambda as ViewModelOwnerProducer
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import kotlin.LazyThreadSafetyMode

class SignUpFragment : BaseViewBindingFragment<SignUpViewModel, RegistrationFormHolder>() {
    private val viewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelLazyInitializer(this, ViewModelOwnerProducer(this, 4), 28) as () -> SignUpViewModel
    )

    override val layoutId: Int get() {
        return R.layout.view_sign_up_fields
    }

    override val viewModel: BaseViewModel get() {
        return viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            // The phone formatter takes the country format read from AddressFormatter when the
            // view is created; it does not follow later changes to it.
            val countryFormat = AddressFormatter.countryFormat
            setPhoneFormatter(editTelephoneNumber, countryFormat)

            // The birthday field gets a PhoneNumberTextWatcher of its own, kept separate from the
            // formatter bound to the telephone field.
            val textHandler = binding.editBirthday
            val textWatcher = PhoneNumberTextWatcher(textHandler)
            // Each view creation builds a fresh binding, so the watcher attaches once per view
            // rather than piling up.
            textHandler.addTextChangedListener(textWatcher)
        }
    }
}
