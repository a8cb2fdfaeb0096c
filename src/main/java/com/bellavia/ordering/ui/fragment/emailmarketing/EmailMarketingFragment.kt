package com.bellavia.ordering.ui.fragment.emailmarketing

import android.os.Bundle
import android.view.View
import com.bellavia.BaseViewModel
import com.bellavia.OptionSelectorBinding
import androidx.lifecycle.Lifecycle.State as LifecycleState
import com.bellavia.ordering.ui.fragment.emailmarketing.EmailMarketingViewModel
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import com.fullstory.FS
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class EmailMarketingFragment : BaseViewBindingFragment<EmailMarketingViewModel, OptionSelectorBinding>() {

    /**
     * The view model is created on first access without locking and must only be read on the main
     * thread.
     */
    // SwitchingInvoker case 4's body (owner FragmentLambda case 4: this fragment): Koin's view model.
    private val viewModelLazy = viewModel<EmailMarketingViewModel>()

    override val layoutId: Int
        get() = R.layout.fragment_email_marketing
    override val viewModel: EmailMarketingViewModel get() = viewModelLazy.value as EmailMarketingViewModel

    /**
     * Always returns true, so back is never handled by the default navigation; the view model's
     * coroutine decides what happens.
     */
    override fun shouldHandleBack(force: Boolean): Boolean {
        val value = viewModelLazy.value as EmailMarketingViewModel
        // Back handling is delegated to a coroutine in the view model's scope.
        value.viewModelScope.launch { value.subscribeAndLoad() } // ChipotleSuspendLambda2 case 4's body
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val stateFlow = (viewModelLazy.value as EmailMarketingViewModel).loadingFlow.asFlow()
        val state = LifecycleState.RESUMED
        // State is collected only while resumed; collection restarts on each resume.
        // SuspendCaseLambda2 case 14 -> SuspendCaseLambda case 25's body (setLoading).
        viewLifecycleOwner.lifecycleScope.launch { repeatOnLifecycle(state) { stateFlow.collect { setProgressVisible(it) } } }
        FS.unmask(binding!!.root)
    }
}
