/*
 * Confirmation screen reached with an email argument, which is passed to UserEmailViewModel
 * through Koin parameters. Back is always intercepted and sends the user to the home tab instead
 * of the previous screen. The rest of the layout is unmasked for session capture, while the email
 * text stays masked.
 */
package com.bellavia.ordering.ui.fragment.forgotpassword

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import com.bellavia.BaseViewModel
import com.bellavia.ForgotPasswordConfirmationFragmentArgs
import com.bellavia.FragmentForgotPasswordConfirmationBinding
import com.bellavia.ActionToHome
import com.bellavia.UserEmailViewModel
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.BottomNavTab
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import com.fullstory.FS
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Confirmation screen of the forgot-password flow.
 */
class ForgotPasswordConfirmationFragment : BaseViewBindingFragment<UserEmailViewModel, FragmentForgotPasswordConfirmationBinding>() {

    private val args: ForgotPasswordConfirmationFragmentArgs by navArgs()
    private val userEmailViewModel: UserEmailViewModel by viewModel { parametersOf(args.email) }

    /**
     * Returns true for either value of permanent, so the back press is always consumed after
     * navigating.
     */
    override fun shouldHandleBack(permanent: Boolean): Boolean {
        val viewModel: BaseViewModel = userEmailViewModel
        // action_to_home pops up to the home destination inclusive, which clears the stack.
        viewModel.navController.navigate(ActionToHome(ToolbarType.NONE, BottomNavTab.HOME, null, null))
        return true
    }

    override val layoutId: Int get() = R.layout.fragment_forgot_password_confirmation

    override val viewModel get() = userEmailViewModel

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        FS.unmask(binding!!.root)
        // This runs after the root is unmasked, so the email view ends up masked.
        FS.mask(binding!!.emailText)
    }
}
