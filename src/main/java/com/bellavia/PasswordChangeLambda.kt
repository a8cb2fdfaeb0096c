package com.bellavia

import com.bellavia.CancellationError
import kotlinx.coroutines.CoroutineScope
import com.bellavia.ordering.enums.ToolbarType
import kotlinx.coroutines.flow.collectLatest
import com.bellavia.ErrorCode
import com.bellavia.AppError
import com.bellavia.data.network.model.common.SuccessResponse
import com.bellavia.data.network.model.customer.ChangePasswordBody
import com.bellavia.UpdateLoadingState

class PasswordChangeLambda(
    val viewModel: PasswordChangeViewModel,
    val variant: Int
) {
    suspend fun invoke(scope: CoroutineScope): Any? {
        when (variant) {
            0 -> {
                val x = viewModel.analytics.observe(Unit)
                // Each app context found is kept in the state (the footer's country reads it).
                x.collectLatest { result ->
                    if (result is ApiSuccess<*>) viewModel.updateStateEventChannel.update { it.copy(appContext = result.data as AppContext) }
                }
                return Unit
            }
            else -> {
                // The progress brackets the update: shown before the call, hidden after it on
                // success and failure alike.
                val stateStore = viewModel.updateStateEventChannel
                viewModel.setLoading(true)
                val useCase = viewModel.updatePasswordUseCase
                // The current and the new password are read from the state once progress shows.
                val cmd = ChangePasswordBody(
                    stateStore.state.value.currentPassword,
                    stateStore.state.value.passwordRequirementState.newPassword
                )
                val update = useCase.execute(cmd)
                if (update is ApiSuccess<*>) {
                    val r = update.data as SuccessResponse
                    viewModel.resources.onUpdateButtonPressed(UpdateLoadingState.SUCCESS)
                    val navController = viewModel.navController
                    // The confirmation says the wallet was cleared unless the response lists the
                    // wallet-not-cleared code.
                    val keepOpen = !r.errorMessages.contains(ErrorCode.WALLET_NOT_CLEARED.value)
                    val toolbarType = ToolbarType.CLOSE
                    navController.navigate(ToolbarEvent(toolbarType, keepOpen))
                }
                // Ignored errors skip handling entirely; unrecognised errors only clear loading.
                if (update is Failure && update.error !is CancellationError) {
                    when (val error = update.error) {
                        is AppError -> viewModel.handleError(error.errorCode)
                        is AppErrorWithData -> viewModel.handleError(error.errorCode)
                        else -> viewModel.setLoading(false)
                    }
                }
                viewModel.setLoading(false)
                return Unit
            }
        }
    }
}
