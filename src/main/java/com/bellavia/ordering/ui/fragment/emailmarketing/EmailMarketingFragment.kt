package com.bellavia.ordering.ui.fragment.emailmarketing

import android.os.Bundle
import android.view.View
import com.bellavia.BaseViewModel as DialogViewModel
import com.bellavia.OptionSelectorBinding as EmailMarketingBinding
import androidx.lifecycle.Lifecycle.State as LifecycleState
import com.bellavia.ordering.ui.fragment.emailmarketing.EmailMarketingViewModel as SessionWorker
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import com.fullstory.FS
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class EmailMarketingFragment : BaseViewBindingFragment<SessionWorker, EmailMarketingBinding>() {

    /**
     * The view model is created on first access without locking and must only be read on the main
     * thread.
     */
    // SwitchingInvoker case 4's body (owner FragmentLambda case 4: this fragment): Koin's view model.
    private val viewModelLazy = viewModel<SessionWorker>()

    override val layoutId: Int
        get() = R.layout.fragment_email_marketing
    override val viewModel: SessionWorker get() = viewModelLazy.value as SessionWorker

    /**
     * Always returns true, so back is never handled by the default navigation; the view model's
     * coroutine decides what happens.
     */
    override fun shouldHandleBack(force: Boolean): Boolean {
        val value = viewModelLazy.value as SessionWorker
        // Back handling is delegated to a coroutine in the view model's scope.
        value.viewModelScope.launch { value.subscribeAndLoad() } // ChipotleSuspendLambda2 case 4's body
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val stateFlow = (viewModelLazy.value as SessionWorker).loadingFlow.asFlow()
        val state = LifecycleState.RESUMED
        // State is collected only while resumed; collection restarts on each resume.
        // SuspendCaseLambda2 case 14 -> SuspendCaseLambda case 25's body (setLoading).
        viewLifecycleOwner.lifecycleScope.launch { repeatOnLifecycle(state) { stateFlow.collect { setProgressVisible(it) } } }
        FS.unmask(binding!!.root)
    }
}
