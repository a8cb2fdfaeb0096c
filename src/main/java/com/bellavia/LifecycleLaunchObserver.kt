/*
 * On pause, launches ReadyDelayCoroutine in the view model's scope, so the work is cancelled when
 * the view model is cleared.
 */
package com.bellavia

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class LifecycleLaunchObserver(val viewModel: HomeUseCase) : BaseViewModel() {
    override fun onPause(owner: LifecycleOwner) {
        this.viewModelScope.launch(block = ReadyDelayCoroutine(this, null, 3))
    }
}
