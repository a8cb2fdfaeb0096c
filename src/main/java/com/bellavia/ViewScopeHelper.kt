/*
 * Offers one process-wide event flow with a read-only view, plus helpers that run a block in a
 * fragment's view lifecycle scope or a view model's scope.
 */
package com.bellavia

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

object ViewScopeHelper {
    @JvmField
    val eventFlow = MutableSharedFlow<Any?>()

    @JvmField
    val eventsFlow = eventFlow.asSharedFlow()

    @JvmStatic
    fun launchIfViewReady(fragment: Fragment, block: () -> Unit) {
        // viewLifecycleOwner is read only once the view exists, so calling it with no view skips
        // quietly.
        if (fragment.view != null) {
            fragment.viewLifecycleOwner.lifecycleScope.launch { block() }
        }
    }

    @JvmStatic
    fun launchInViewModel(viewModel: BaseViewModel, block: () -> Unit) {
        // The block is cancelled when the view model is cleared.
        viewModel.viewModelScope.launch { block() }
    }
}
