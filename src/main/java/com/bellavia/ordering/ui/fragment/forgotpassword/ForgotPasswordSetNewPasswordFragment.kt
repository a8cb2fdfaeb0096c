/*
 * Screen for choosing a new password. The token from its navigation arguments is handed to
 * SessionViewModel through Koin parameters. Besides the layout id and the view model, it adds no
 * behaviour beyond what BaseViewBindingFragment provides.
 */
package com.bellavia.ordering.ui.fragment.forgotpassword

import androidx.navigation.fragment.navArgs
import com.bellavia.BaseViewModel
import com.bellavia.ForgotPasswordSetNewPasswordFragmentArgs
import com.bellavia.FragmentVerifyPasswordBinding
import com.bellavia.SessionViewModel
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * A fragment for setting a new password.
 */
class ForgotPasswordSetNewPasswordFragment : BaseViewBindingFragment<SessionViewModel, FragmentVerifyPasswordBinding>() {

    private val args: ForgotPasswordSetNewPasswordFragmentArgs by navArgs()
    /**
     * The args delegate is read only when the view model is first created, so the token must be in
     * the fragment's arguments by then.
     */
    private val sessionViewModel: SessionViewModel by viewModel {
        parametersOf(args.token)
    }

    override val layoutId: Int get() = R.layout.fragment_forgot_password_set_new_password

    override val viewModel get() = sessionViewModel

}
