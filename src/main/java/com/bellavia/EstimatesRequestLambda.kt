/*
 * Runs a one-argument suspend lambda that builds a delivery estimate request from captured address
 * and order values. It then awaits the estimate from the view model's delivery service. invoke
 * creates a fresh copy bound to the given completion and starts it. label records the step, so a
 * resume after suspension returns the estimate instead of rebuilding the request.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import com.bellavia.data.network.model.delivery.DropOffAddress
import com.bellavia.data.network.model.delivery.EstimatesRequest
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Builds a drop-off address and an estimates request from the delivery data and
 * requests the delivery estimate.
 */

internal class EstimatesRequestLambda(
    private val locality: String?,
    private val countryCode: String?,
    private val addressLine1: String?,
    private val addressLine2: String?,
    private val administrativeArea: String?,
    private val postalCode: String?,
    private val phoneNumber: String?,
    private val instructions: String?,
    private val viewModel: Metrics,
    private val entreeCount: Int,
    private val orderValue: Double,
    private val orderId: String?,
    continuation: Continuation<Any?>?
) :
    SuspendLambda(1, continuation), Function1<Continuation<*>, Any?> {
    /**
     * Step counter: 0 before the request is sent and 1 after the estimate call has started. Any
     * other value is rejected with an IllegalStateException.
     */
    private var label: Int = 0

    /**
     * create copies every captured value into a new instance, so each invoke runs with its own
     * label starting at 0.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(completion: Continuation<*>): Continuation<Unit> {
        return EstimatesRequestLambda(
            locality,
            countryCode,
            addressLine1,
            addressLine2,
            administrativeArea,
            postalCode,
            phoneNumber,
            instructions,
            viewModel,
            entreeCount,
            orderValue,
            orderId,
            completion as Continuation<Any?>
        )
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutine_suspended: Any = CoroutineSingletons.COROUTINE_SUSPENDED
        when (this.label) {
            0 -> {
                result.throwOnFailure()
                val target: DropOffAddress =
                    DropOffAddress(
                        this.locality,
                        this.countryCode,
                        this.addressLine1,
                        this.addressLine2,
                        this.administrativeArea,
                        this.postalCode,
                        this.phoneNumber,
                        this.instructions
                    )
                val api: DeliveryApi = this.viewModel.deliveryService
                val request: EstimatesRequest =
                    EstimatesRequest(target, this.entreeCount, this.orderValue, this.orderId)
                // label is set to 1 before the call starts, so if the call suspends, the resume
                // lands in the second branch.
                this.label = 1
                // COROUTINE_SUSPENDED is passed up unchanged. Any other value is the finished
                // estimate and is returned directly.
                val estimate: Any? = (suspend { api.estimateDelivery(request) }).startCoroutineUninterceptedOrReturn(this)
                return if (estimate == coroutine_suspended) coroutine_suspended else estimate
            }
            1 -> {
                result.throwOnFailure()
                // On resume, result holds the estimate from the suspended call, or its failure,
                // which is rethrown.
                return result.getOrThrow()
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }

    override operator fun invoke(completion: Continuation<*>): Any? {
        return (create(completion) as EstimatesRequestLambda).invokeSuspend(Result.success(Unit))
    }
}
