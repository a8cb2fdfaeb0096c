package com.bellavia

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Holds whether the user is signed in (ViewModelInitializer2's cases 2 and 20 build it). The
 * sign-in check answers ApiResult<Boolean>; a failure leaves the state as it is.
 */
class ExperimentViewModel(
    val authStatus: ProfileCheckAction,
) : BaseViewModel() {

    val stateHolder = MutableStateFlow<LoginSessionState>(LoggedOutState)

    init {
        viewModelScope.launch {
            val result = authStatus.execute(Unit)
            if (result is ApiSuccess) {
                stateHolder.value = if (result.value as Boolean) LoggedInState else LoggedOutState
            }
        }
    }
}
