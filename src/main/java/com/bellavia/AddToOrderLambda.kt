/*
 * Runs the add-to-order step of ProductDetailViewModel as a resumable coroutine body: invoke makes
 * a fresh copy through create and starts it, and invokeSuspend dispatches on label. The first pass
 * reads the pending OrderProvider, turns loading on and sends an AddToOrderRequest through
 * orderService. If that call suspends, its response arrives later in the label 2 pass. Either way
 * the ApiResult is handled once: success fires onItemAdded, a failure other than CancellationError
 * is logged, and loading is turned off. The spilled fields carry the view model, pack id and
 * provider across the suspension.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package com.bellavia

import com.bellavia.CancellationError as IgnoredError

import com.bellavia.core.logevent.LogEvent
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope as LaunchScope
import com.bellavia.ApiSuccess as ResultSuccess

class AddToOrderLambda(
    @JvmField val viewModel: ProductDetailViewModel,
    @JvmField val multiPack: String,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Spilled values survive between passes; each is set back to null once no later pass reads it.
     */
    @JvmField var spilledViewModel: ProductDetailViewModel? = null
    @JvmField var spilledMultiPack: String? = null
    @JvmField var spilledProvider: OrderProvider? = null
    @JvmField var spilledFlag: Int = 0
    @JvmField var label: Int = 0

    /**
     * create copies only the constructor values, so the new body starts at label 0 with empty
     * spilled fields.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return AddToOrderLambda(viewModel, multiPack, completion as Continuation<Any?>)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // p1 must be a CoroutineScope and p2 a Continuation; the body starts with a successful
        // Unit result, which the label 0 pass accepts.
        return (create(p1 as LaunchScope, p2 as Continuation<*>) as AddToOrderLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        var outcome: Any? = result.value
        val flag: Int
        val model: ProductDetailViewModel
        lateinit var provider: OrderProvider
        lateinit var id: String
        var needsRequest = true
        when (label) {
            0 -> {
                result.throwOnFailure()
                model = viewModel
                // With no pending provider the body ends at once, before loading is shown and
                // without any request.
                provider = model.pendingProvider.value as OrderProvider? ?: return Unit
                // show the loading state while the item is added
                model.isLoading.updateState(null, true)
                spilledViewModel = model
                id = multiPack
                spilledMultiPack = id
                spilledProvider = provider
                spilledFlag = 0
                // label becomes 1 here, but control falls through to the request below in this
                // same pass; the 1 branch only restores the spilled values.
                label = 1
                flag = 0
            }
            1 -> {
                flag = spilledFlag
                provider = spilledProvider!!
                id = spilledMultiPack!!
                model = spilledViewModel!!
                result.throwOnFailure()
            }
            2 -> {
                flag = spilledFlag
                model = spilledViewModel!!
                result.throwOnFailure()
                // This pass is reached after addToOrder suspended, so outcome already holds its
                // response and no second request is sent.
                needsRequest = false
            }
            3 -> {
                result.throwOnFailure()
                // A finished body returns Unit again if it is resumed.
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        if (needsRequest) {
            val service = model.orderService
            val orderId = model.session.orderId
            // The request combines the pack id, the provider's count and id, and the session's
            // current orderId.
            val request = AddToOrderRequest(id, provider.count, orderId, provider.id)
            spilledViewModel = model
            spilledMultiPack = null
            spilledProvider = null
            spilledFlag = flag
            // label is set to 2 before the call, so resuming after a suspension lands in the
            // branch that skips the request.
            label = 2
            val response = service.addToOrder(request, this)
            if (response === suspended) {
                return suspended
            }
            outcome = response
        }

        // On both paths outcome is cast to ApiResult; success and ResultFailure are tested
        // separately, and any other ApiResult only turns loading off.
        val err = outcome as ApiResult<*>
        if (err is ResultSuccess) {
            ProductDetailEvents.onItemAdded(model)
        }
        if (err is ResultFailure) {
            val error = err.error
            if (error !is IgnoredError) {
                LogEvent.e(message = error.toString())
            }
        }
        // Loading is turned off after success and after failure alike.
        model.isLoading.updateState(null, false)
        spilledViewModel = null
        spilledMultiPack = null
        spilledFlag = flag
        // label 3 marks the body finished.
        label = 3
        return Unit
    }
}
