package com.bellavia

import com.bellavia.CancellationError as IgnoredError
import kotlinx.coroutines.CoroutineScope as CoroutineScope2
import com.bellavia.ordering.enums.ToolbarType
import kotlinx.coroutines.flow.collectLatest
import com.bellavia.ErrorCode as ErrorReason
import com.bellavia.AppError as DeliveryUnavailableError

class PasswordChangeLambda(
    val viewModel: PasswordChangeViewModel,
    val variant: Int
) {
    suspend fun invoke(scope: CoroutineScope2): Any? {
        when (variant) {
            0 -> {
                val x = viewModel.analytics.observe(Unit)
                x.collectLatest(StateCollector(null, viewModel, 26))
                return Unit
            }
            else -> {
                // The StateReducer variants appear to bracket the update, 21 before the call and
                // 22 after it; 22 is applied on success and failure alike.
                val reducer = StateReducer(21)
                val stateStore = viewModel.stateStore
                stateStore.update(reducer)
                val useCase = viewModel.updatePasswordUseCase
                // The password and requirements are read from the state after reducer 21 is
                // applied.
                val cmd = PasswordChangeData(
                    (((stateStore.state as StateHolder).flow as ValueFlow).value as UpdatePasswordState).password,
                    (((stateStore.state as StateHolder).flow as ValueFlow).value as UpdatePasswordState).validation.requirements
                )
                val update = useCase.execute(cmd) as BaseResource
                if (update is ApiSuccess<*>) {
                    val r = update.data as OrderState4
                    viewModel.resources.log(AnalyticsEvent3.passwordUpdated)
                    val navController = viewModel.getNavController()
                    // The screen stays open unless the statuses include the wallet-not-cleared
                    // code.
                    val keepOpen = !r.statuses.contains(ErrorReason.WALLET_NOT_CLEARED.value)
                    val toolbarType = ToolbarType.CLOSE
                    navController.navigate(ToolbarEvent(toolbarType, keepOpen))
                }
                // Ignored errors skip handling entirely; unrecognised errors only clear loading.
                if (update is ApiError && update.error !is IgnoredError) {
                    when (val error = update.error) {
                        is DeliveryUnavailableError -> PasswordChangeViewModel.handleError(viewModel, error.errorCode)
                        is AppErrorWithData -> PasswordChangeViewModel.handleError(viewModel, error.errorCode)
                        else -> viewModel.setLoading(false)
                    }
                }
                viewModel.stateStore.update(StateReducer(22))
                return Unit
            }
        }
    }
}
