package com.bellavia.ordering.ui.fragment.sessionexpired

import androidx.lifecycle.LifecycleOwner
import com.bellavia.LoginType
import com.bellavia.LogoutUseCase
import kotlinx.coroutines.launch
import com.bellavia.BaseViewModel
import androidx.lifecycle.viewModelScope

/**
 * ViewModel for the session expired screen.
 * Resets the session when the screen starts.
 */
class SessionExpiredViewModel(val resetSessionUseCase: LogoutUseCase) :
    BaseViewModel() {

    /**
     * Called when the session expired screen starts.
     * Resets the session in the background.
     */
    override fun onStart(owner: LifecycleOwner) {
        // The reset runs in the view model scope, so it is cancelled if the view model is cleared
        // before it completes.
        // An expired session is signed out as an automatic logout (as CacheRefreshCheck does).
        viewModelScope.launch { resetSessionUseCase.execute(LoginType.AUTOMATIC) }
    }
}
