/*
 * Runs one of three coroutine bodies for FulfilmentViewModel as a resumable step function. The
 * label field marks the step: 0 means the body has not started, and 1 means it is waiting on its
 * one suspending call. Kind 0 sets loading on the AddMealOrderUiState and sends the remove request
 * through stateHandle. It then posts a dispatch event on success, reports errors other than
 * UnknownError, and clears loading. Kinds 1 and 2 each build a DialogState and emit it on
 * inputChannel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import com.bellavia.ordering.model.StringResourceHolder
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import com.bellavia.BaseViewModel as DialogViewModel

/**
 * Suspend lambda for [FulfilmentViewModel], selected by [kind]:
 *   0 -> send a [RemoveItemRequest] for [cartId], marking the state around it
 *   1 -> emit the BYOC limit dialog
 *   2 -> emit the dialog built by [DialogViewModel.buildLimitDialog]
 */
class OrderDialogLambda(
    val viewModel: FulfilmentViewModel,
    val cartId: String,
    completion: Continuation<Any?>?,
    val kind: Int,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Starts at 0 and becomes 1 once the suspending call is issued; any other value on resume
     * throws IllegalStateException.
     */
    var label = 0

    /**
     * Each invocation gets a fresh instance with label 0, so two runs never share a half-finished
     * step.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return OrderDialogLambda(viewModel, cartId, completion as Continuation<Any?>, kind)
    }

    override fun invoke(obj: Any?, obj2: Any?): Any? {
        // Starts the body with a success Unit result; obj is passed to create, which ignores it.
        return (create(obj, obj2 as Continuation<*>) as OrderDialogLambda).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (kind) {
            0 -> {
                val suspended = COROUTINE_SUSPENDED
                val outcome: Any?
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    outcome = result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val stateFlow = viewModel.stateFlow
                    // compareAndSet loop: if another writer changed the state between the read and
                    // the write, the copy is rebuilt from the new value, so that write is not
                    // lost.
                    while (true) {
                        val current = stateFlow.value
                        val state = current as AddMealOrderUiState
                        if (stateFlow.compareAndSet(current, state.copy(loading = true))) break
                    }
                    val useCase = viewModel.stateHandle
                    val request = RemoveItemRequest(cartId)
                    // label is set before the call, so a resume after suspension enters the resume
                    // branch.
                    label = 1
                    outcome = useCase.execute(request, this)
                    // If the call finished without suspending, its result is used at once.
                    if (outcome === suspended) return suspended
                }
                val response = outcome as ApiResult<*>
                if (response is ApiSuccess<*>) {
                    EventBus.send(viewModel, DispatchingLambda(10))
                }
                // Errors of type UnknownError skip onRequestFailed. Any other ApiError calls
                // onRequestFailed(false), and a success calls neither.
                if (response is ApiError && response.error !is UnknownError) {
                    viewModel.onRequestFailed(false)
                }
                // Loading is cleared after both success and failure.
                val stateFlow2 = viewModel.stateFlow
                // Same retry loop as above; this copy clears loading.
                while (true) {
                    val next = stateFlow2.value
                    val state2 = next as AddMealOrderUiState
                    if (stateFlow2.compareAndSet(next, state2.copy(loading = false))) break
                }
                Unit
            }
            1 -> {
                val suspended2 = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val channel = viewModel.inputChannel
                    // Replace runs ClearViewModelState with cartId; of the two dialogs, only this
                    // one sets finishOnDismiss.
                    val dialogState = DialogState(
                        title = StringResourceHolder(com.bellavia.ordering.R.string.dialog_order_byoc_limit_title, null, null, 30),
                        message = StringResourceHolder(com.bellavia.ordering.R.string.dialog_order_byoc_limit_message, null, null, 30),
                        positiveButton = StringResourceHolder(com.bellavia.ordering.R.string.replace, null, null, 30),
                        negativeButton = StringResourceHolder(com.bellavia.ordering.R.string.cancel, null, null, 30),
                        finishOnDismiss = true,
                        positiveAction = ClearViewModelState(viewModel, cartId, 1)
                    )
                    label = 1
                    // emit may suspend until the channel takes the dialog; nothing runs after it
                    // but the return.
                    if (channel.emit(dialogState, this) === suspended2) return suspended2
                }
                Unit
            }
            else -> {
                val suspended3 = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    result.getOrThrow()
                } else {
                    result.getOrThrow()
                    val channel = viewModel.inputChannel
                    val orderUiState = viewModel.stateFlow.value as AddMealOrderUiState
                    // The dialog is built from limitState of the order state read at this moment.
                    val buildLimitDialog = DialogViewModel.buildLimitDialog(viewModel, cartId, orderUiState.orderUIState.limitState(), 12)
                    label = 1
                    if (channel.emit(buildLimitDialog, this) === suspended3) return suspended3
                }
                Unit
            }
        }
    }
}
