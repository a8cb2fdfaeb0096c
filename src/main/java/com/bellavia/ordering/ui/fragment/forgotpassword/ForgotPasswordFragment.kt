/*
 * Lets the user enter an email and shows a progress indicator while the view model's navigator
 * flow reports true. Back always goes to the home tab and is consumed. Window insets are passed
 * through unchanged.
 */
package com.bellavia.ordering.ui.fragment.forgotpassword

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.bellavia.BaseViewModel
import com.bellavia.EmailEntryViewModel
import com.bellavia.FragmentForgotPasswordBinding
import com.bellavia.InputUtils
import com.bellavia.ActionToHome
import com.bellavia.PageInfo
import com.bellavia.ViewInsetsUtils
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.BottomNavTab
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Email entry screen of the forgot-password flow.
 */
class ForgotPasswordFragment : BaseViewBindingFragment<EmailEntryViewModel, FragmentForgotPasswordBinding>() {

    private val emailEntryViewModel: EmailEntryViewModel by viewModel()

    override fun shouldHandleBack(permanent: Boolean): Boolean {
        val viewModel: BaseViewModel = emailEntryViewModel
        // action_to_home pops up to the home destination inclusive, which clears the stack.
        viewModel.navController.navigate(ActionToHome(ToolbarType.NONE, BottomNavTab.HOME, null, null))
        // Consumed for any value of permanent.
        return true
    }

    override val layoutId: Int get() = R.layout.fragment_forgot_password

    /**
     * Track content pages
     */
    override val page: PageInfo get() {
        // The page name and site section this screen reports.
        return PageInfo(pageName = "forgot-password", siteSection = "account")
    }

    override val viewModel get() = emailEntryViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        InputUtils.configureInput(binding!!.textEdit)

        // The view model navigates itself (closeToolbar); this flow carries the send's progress.
        val navigator = emailEntryViewModel.navigator
        // Progress is shown only while resumed.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                navigator.collect {
                    // Comparing with true means a null or false value hides the progress
                    // indicator.
                    setProgressVisible(it == true)
                }
            }
        }
    }

    override fun setupWindow() {
        super.setupWindow()
        // The listener hands the insets back unchanged.
        ViewInsetsUtils.listenToRootInsetChanges(requireView()) { _, insets -> insets }
    }
}
