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
import com.bellavia.NavigationDirections
import com.bellavia.PageInfo
import com.bellavia.ViewInsetsUtils
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Email entry screen of the forgot-password flow.
 */
class ForgotPasswordFragment : BaseViewBindingFragment<EmailEntryViewModel, FragmentForgotPasswordBinding>() {

    private val emailEntryViewModel: EmailEntryViewModel by viewModel()

    /**
     * Back leaves the whole flow: the router is cleared and home is opened; returning true
     * consumes the press.
     */
    override fun handleOnBackPressed(permanent: Boolean): Boolean {
        val viewModel: BaseViewModel = emailEntryViewModel
        viewModel.router.clear()
        viewModel.router.navigate(NavigationDirections.toHome())
        return true
    }

    override val layoutId: Int get() = R.layout.fragment_forgot_password

    /**
     * Track content pages
     */
    override val page: PageInfo get() {
        return PageInfo(pageName = "forgot-password", siteSection = "account")
    }

    override val viewModel: BaseViewModel get() = emailEntryViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Applies the shared input setup to the email field.
        InputUtils.configureInput(binding!!.editEmail)

        val navigator = emailEntryViewModel.navigator
        // Navigation events are handled only while resumed, so findNavController is not called on
        // a stopped fragment.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                navigator.collect {
                    findNavController().navigate(it)
                }
            }
        }
    }

    override fun setupWindow() {
        super.setupWindow()
        ViewInsetsUtils.listenToRootInsetChanges(requireView()) { _, insets -> insets }
    }
}
