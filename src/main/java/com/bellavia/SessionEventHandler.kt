package com.bellavia

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The collector SignupPasswordCheckJob kind 0 hands the profile flow (PickupRepository: each profile
 * as an ApiSuccess). Case 6: while a new password is set with a reset token, a signed-in profile is
 * signed out (the job's kind 1, the automatic logout). The continuation argument is unused.
 */
class SessionEventHandler(
    continuation: Any?,
    private val viewModel: SessionViewModel,
    private val kind: Int,
) : suspend (Any?) -> Unit {

    override suspend fun invoke(value: Any?) {
        when (kind) {
            6 -> if (value is ApiSuccess<*> && value.data != null) {
                viewModel.viewModelScope.launch(block = SignupPasswordCheckJob(viewModel, 1))
            }
        }
    }
}
