/*
 * Password change screen: the fragment gets its PasswordChangeViewModel from Koin and connects the
 * view model's outputs to the bound layout. When the view is created, it turns on autofill for the
 * first field and unmasks the prefix and suffix views of both inputs for FullStory. It then starts
 * a collector of uiState that runs while the fragment is resumed and reports back to the fragment
 * through onStateValue. It also observes two LiveData streams with PasswordResultObserver
 * handlers. Each Boolean that reaches onStateValue sets the submit button's loading state.
 */
package com.bellavia.ordering.ui.fragment.personal.password

import android.os.Bundle
import android.view.View
import com.bellavia.AutofillBindings
import com.bellavia.FragmentUpdatePasswordBinding
import com.bellavia.TopInsetMarginHandler
import com.bellavia.LambdaObserver
import com.bellavia.MultiStateLambda as LifecycleFlowCollector
import com.bellavia.MultiStateTarget
import androidx.lifecycle.Lifecycle.State as LifecycleState
import com.bellavia.PageInfo
import com.bellavia.PasswordChangeViewModel
import com.bellavia.PasswordResultObserver
import com.bellavia.ViewInsetsUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import com.fullstory.FS
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class UpdatePasswordFragment : BaseViewBindingFragment<PasswordChangeViewModel, FragmentUpdatePasswordBinding>(), MultiStateTarget {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Koin's delegate is resolved only when the viewModel getter first reads value, and that
     * getter's cast throws if the delegate yields another type.
     */
    private val viewModelDelegate: Lazy<Any?> =
        viewModel<PasswordChangeViewModel>()

    override val layoutId: Int
        get() = R.layout.fragment_update_password

    override val page: PageInfo
        get() = PageInfo(pageName = "password", siteSection = "account")

    override val viewModel: PasswordChangeViewModel
        get() = viewModelDelegate.value as PasswordChangeViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding!! throws if the binding is null, so this setup depends on running after
        // super.onViewCreated while the view exists.
        AutofillBindings.bindAutofill(binding!!.firstEditText)
        FS.unmask(binding!!.firstInput.prefixTextView)
        FS.unmask(binding!!.firstInput.suffixTextView)
        FS.unmask(binding!!.secondInput.prefixTextView)
        FS.unmask(binding!!.secondInput.suffixTextView)
        // Collects the UI state while the fragment is resumed
        viewLifecycleOwner.lifecycleScope.launch(block = LifecycleFlowCollector(this, LifecycleState.RESUMED, viewModel.uiState, null, this, 22))
        // Observing with viewLifecycleOwner detaches these observers when the view is destroyed,
        // so a recreated view does not stack duplicates. The two differ only in the index passed
        // with the fragment: 0 for currentPasswordError, 1 for onPasswordUpdateReset.
        viewModel.currentPasswordError.observe(viewLifecycleOwner, LambdaObserver(PasswordResultObserver(this, 0), 1))
        viewModel.onPasswordUpdateReset.observe(viewLifecycleOwner, LambdaObserver(PasswordResultObserver(this, 1), 1))
    }

    /** The update button's loading state, while the password update runs (the state's progress). */
    fun setLoading(loading: Boolean) {
        // The safe calls make this a no-op once the binding is gone, for example when a value
        // arrives after the view is destroyed.
        binding?.submitButton?.setLoading(loading)
    }

    /** The progress flow collected above (MultiStateLambda kind 22). */
    override fun onStateValue(kind: Int, value: Any?) {
        // kind is not checked, and a value that is not a Boolean makes this cast throw
        // ClassCastException.
        setLoading(value as Boolean)
    }

    override fun setupWindow() {
        super.setupWindow()
        // Runs after the base window setup, and requireView throws IllegalStateException if no
        // view exists yet.
        ViewInsetsUtils.applyInsets(requireView(), TopInsetMarginHandler(20))
    }
}
