package com.bellavia.ordering.ui.fragment.sessionexpired

import androidx.lifecycle.LifecycleOwner
import com.bellavia.ResetSessionBlock
import com.bellavia.ResetSessionUseCase
import com.bellavia.launch
import com.bellavia.ordering.ui.base.BaseViewModel
import com.bellavia.viewModelScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * ViewModel for the session expired screen.
 * Resets the session when the screen starts.
 */
class SessionExpiredViewModel(val resetSessionUseCase: ResetSessionUseCase) :
    BaseViewModel() {

    /**
     * Called when the session expired screen starts.
     * Resets the session in the background.
     */
    override fun onStart(owner: LifecycleOwner) {
        // The reset runs in the view model scope, so it is cancelled if the view model is cleared
        // before it completes.
        viewModelScope.launch(block = ResetSessionBlock(this, null))
    }
}
