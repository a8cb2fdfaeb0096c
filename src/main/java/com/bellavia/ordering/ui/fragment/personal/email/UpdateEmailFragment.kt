/*
 * Fragment for the "email" page of the "account" section, backed by a Koin-provided
 * EmailFormViewModel. It routes eventSubject and focusEvent to two EmailEventHandler instances and
 * unmasks the email input's prefix and suffix for FullStory. onResult reads two flags from a
 * result bundle and confirms on the view model, starts a profile fetch, or both.
 */
package com.bellavia.ordering.ui.fragment.personal.email

import android.os.Bundle
import android.view.View
import com.bellavia.BaseViewModel
import com.bellavia.DialogContentObserver
import com.bellavia.EmailEventHandler
import com.bellavia.EmailFormViewModel
import com.bellavia.FragmentUpdateEmailBinding
import com.bellavia.TopInsetMarginHandler
import com.bellavia.PageInfo
import com.bellavia.ProfileFetchLambda
import com.bellavia.ViewInsetsUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import com.fullstory.FS
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Update E-Mail Fragment
 */
class UpdateEmailFragment : BaseViewBindingFragment<EmailFormViewModel, FragmentUpdateEmailBinding>() {

    val viewModelLazy = viewModel<EmailFormViewModel>()

    override val page: PageInfo get() {
        return PageInfo(pageName = "email", siteSection = "account")
    }

    override val viewModel: EmailFormViewModel get() = viewModelLazy.value as EmailFormViewModel

    override val layoutId: Int get() = R.layout.fragment_update_email

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The observers below use viewLifecycleOwner, so they end together with the view.
        super.onViewCreated(view, savedInstanceState)
        (viewModelLazy.value as EmailFormViewModel).eventSubject.observe(viewLifecycleOwner, DialogContentObserver(EmailEventHandler(this, 0), 1))
        (viewModelLazy.value as EmailFormViewModel).focusEvent.observe(viewLifecycleOwner, DialogContentObserver(EmailEventHandler(this, 1), 1))

        // Unmask the input field's prefix and suffix for Full Story session replays
        FS.unmask(binding!!.emailInput.prefixTextView)
        FS.unmask(binding!!.emailInput.suffixTextView)
    }

    override fun setupWindow() {
        super.setupWindow()
        ViewInsetsUtils.applyInsets(requireView(), TopInsetMarginHandler(18))
    }

    override fun onResult(result: Bundle) {
        val viewModel = viewModelLazy.value as EmailFormViewModel
        // Both flags default to false when the key is absent, so an empty bundle changes nothing.
        val authenticated = result.getBoolean("result_key_authenticated", false)
        val lockedOut = result.getBoolean("result_key_locked_out", false)
        // The checks are independent: with both flags true, onConfirmed runs first and the fetch
        // is launched after it.
        if (authenticated) {
            viewModel.onConfirmed()
        }
        if (lockedOut) {
            // Launched in viewModelScope rather than the view's scope, so the fetch keeps running
            // if the view is destroyed and stops only when the view model is cleared.
            viewModel.viewModelScope.launch(block = ProfileFetchLambda(viewModel, null, 2))
        }
    }

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0
    }
}
