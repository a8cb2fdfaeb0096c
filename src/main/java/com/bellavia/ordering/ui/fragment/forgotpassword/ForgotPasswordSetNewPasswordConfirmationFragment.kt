/*
 * Shows the confirmation screen that follows setting a new password, as a view-binding fragment
 * whose view model comes from Koin. Window setup adds a top margin equal to the system-bar inset,
 * and once the view exists its root is unmasked for FullStory recording.
 */
package com.bellavia.ordering.ui.fragment.forgotpassword

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import com.bellavia.ForgotPasswordSetNewPasswordConfirmationBinding
import com.bellavia.doOnApplyWindowInsets
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import com.fullstory.FS
import org.koin.androidx.viewmodel.ext.android.viewModel

class ForgotPasswordSetNewPasswordConfirmationFragment :
    BaseViewBindingFragment<ForgotPasswordSetNewPasswordConfirmationViewModel, ForgotPasswordSetNewPasswordConfirmationBinding>() {

    /**
     * Koin resolves the view model lazily, on first viewModel read.
     */
    private val viewModelLazy: Lazy<ForgotPasswordSetNewPasswordConfirmationViewModel> = viewModel()

    override val layoutId: Int get() = R.layout.fragment_forgot_password_set_new_password_confirmation

    override val viewModel get() = viewModelLazy.value

    private fun setupObservers() {
    }

    override fun setupWindow() {
        super.setupWindow()
        // Push the content below the system bars and consume the insets
        requireView().doOnApplyWindowInsets { view, insets ->
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The cast assumes the root's parent gives it margin layout params, otherwise it
            // throws ClassCastException.
            val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = systemBarsInsets.top
            // Reassigning the params makes the view request a new layout so the changed margin
            // takes effect.
            view.layoutParams = layoutParams
            WindowInsetsCompat.CONSUMED
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! throws if the binding is still null at this point.
        FS.unmask((binding!! as ForgotPasswordSetNewPasswordConfirmationBinding).root)
    }
}
