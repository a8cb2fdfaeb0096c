package com.bellavia

import androidx.lifecycle.LifecycleOwner

class LifecycleLaunchObserver(val viewModel: HomeUseCase) : BaseViewModel() {
    override fun onPause(owner: LifecycleOwner) {
        // Each pause launches a new ReadyDelayCoroutine in the view model scope, so it is
        // cancelled when that scope ends.
        CoroutineLauncher.launch(
            ViewModelScopeProvider.scopeOf(this),
            null,
            null,
            ReadyDelayCoroutine(this, null, 3),
            3
        )
    }
}
