/*
 * Fragment reported as the "birthday" page of the "account" section, backed by a Koin-provided
 * BirthdayViewModel. Once its view exists it sends validated and focusEvent to two
 * BirthdayEventHandler instances, hooks a PhoneNumberTextWatcher to the input and unmasks the
 * input's prefix and suffix for FullStory.
 */
package com.bellavia.ordering.ui.fragment.personal.birthday

import android.os.Bundle
import android.view.View
import com.bellavia.BaseViewModel
import com.bellavia.BirthdayEventHandler
import com.bellavia.BirthdayViewModel
import com.bellavia.DialogContentObserver
import com.bellavia.BaseBinding
import com.bellavia.TopInsetMarginHandler
import com.bellavia.PageInfo
import com.bellavia.PhoneNumberTextWatcher
import com.bellavia.ViewInsetsUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import com.fullstory.FS

/**
 * Update Birthday Fragment
 */
class UpdateBirthdayFragment : BaseViewBindingFragment<BirthdayViewModel, BaseBinding>() {

    /**
     * Koin lazy delegate: the view model is resolved on the first read of value and reused after
     * that.
     */
    val viewModelLazy = viewModel<BirthdayViewModel>()

    override val page: PageInfo get() {
        return PageInfo(pageName = "birthday", siteSection = "account")
    }

    override val viewModel: BirthdayViewModel get() = viewModelLazy.value as BirthdayViewModel

    override val layoutId: Int get() = R.layout.fragment_update_birthday

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observers below are bound to viewLifecycleOwner, so they are dropped when the view is
        // destroyed, and a recreated view registers fresh ones without piling up duplicates.
        super.onViewCreated(view, savedInstanceState)
        (viewModelLazy.value as BirthdayViewModel).validated.observe(viewLifecycleOwner, DialogContentObserver(BirthdayEventHandler(this, 0), 1))
        (viewModelLazy.value as BirthdayViewModel).focusEvent.observe(viewLifecycleOwner, DialogContentObserver(BirthdayEventHandler(this, 1), 1))

        // binding!! throws if the binding is still null at this point.
        binding!!.inputEditText.apply {
            addTextChangedListener(PhoneNumberTextWatcher(this))
        }

        // Unmask the input field's prefix and suffix for Full Story session replays
        FS.unmask(binding!!.textInput.prefixTextView)
        FS.unmask(binding!!.textInput.suffixTextView)
    }

    override fun setupWindow() {
        super.setupWindow()
        // requireView throws unless the view has been created, so this must run after
        // onCreateView.
        ViewInsetsUtils.applyInsets(requireView(), TopInsetMarginHandler(16))
    }

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0
    }
}
