/*
 * Fragment for the "name" page of the "account" section, backed by a Koin-provided
 * NameValidationViewModel. On view creation it launches a MultiStateLambda over nameFlow in the
 * view's lifecycle scope, observes submitEvent with a ClearNameFocusHandler, and unmasks the
 * prefixes and suffixes of the first- and last-name inputs for FullStory. setLoading toggles the
 * update button's loading state.
 */
package com.bellavia.ordering.ui.fragment.personal.name

import android.os.Bundle
import android.view.View
import com.bellavia.BaseViewModel
import com.bellavia.DialogContentObserver
import com.bellavia.ClearNameFocusHandler
import com.bellavia.FragmentUpdateNameBinding
import com.bellavia.TopInsetMarginHandler
import androidx.lifecycle.Lifecycle.State as LifecycleState
import com.bellavia.MultiStateLambda
import com.bellavia.NameValidationViewModel
import com.bellavia.PageInfo
import com.bellavia.ViewInsetsUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import com.fullstory.FS
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Update Name Fragment
 */
class UpdateNameFragment : BaseViewBindingFragment<NameValidationViewModel, FragmentUpdateNameBinding>() {

    val viewModelLazy = viewModel<NameValidationViewModel>()

    override val page: PageInfo get() {
        return PageInfo(pageName = "name", siteSection = "account")
    }

    override val viewModel: NameValidationViewModel get() = viewModelLazy.value as NameValidationViewModel

    override val layoutId: Int get() = R.layout.fragment_update_name

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collect the name flow while the view is resumed
        val nameFlow = (viewModelLazy.value as NameValidationViewModel).nameFlow
        val state = LifecycleState.RESUMED
        // Launched in viewLifecycleOwner's scope, so collection is cancelled with the view; the
        // submitEvent observer below is likewise bound to the view's lifecycle.
        viewLifecycleOwner.lifecycleScope.launch(block = MultiStateLambda(this, state, nameFlow, null, this, 21))
        (viewModelLazy.value as NameValidationViewModel).submitEvent.observe(viewLifecycleOwner, DialogContentObserver(ClearNameFocusHandler(this), 1))

        // Unmask the input fields' prefixes and suffixes for Full Story session replays
        FS.unmask(binding!!.firstNameInput.prefixTextView)
        FS.unmask(binding!!.firstNameInput.suffixTextView)
        FS.unmask(binding!!.lastNameInput.prefixTextView)
        FS.unmask(binding!!.lastNameInput.suffixTextView)
    }

    /** The update button's loading state, while the name update runs (the form's progress). */
    fun setLoading(loading: Boolean) {
        // The ?. chain turns this into a no-op once binding is null, such as after the view is
        // destroyed.
        binding?.updateButton?.setLoading(loading)
    }

    override fun setupWindow() {
        super.setupWindow()
        // requireView throws unless the view exists, so this runs only after onCreateView.
        ViewInsetsUtils.applyInsets(requireView(), TopInsetMarginHandler(19))
    }

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0
    }
}
