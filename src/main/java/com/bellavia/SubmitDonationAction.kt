/*
 * Runs one of nine repository calls, chosen by callIndex, with id and value, as a one-step suspend
 * lambda. invoke builds a fresh copy through create and starts it. The chosen call runs with this
 * object as its continuation, so if it suspends, the later resumption lands in label 1. Indexes 0,
 * 1, 4 and 7 hand back the call's result, and the others give Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package com.bellavia

import com.bellavia.OrderRepository5 as FetchRepository

import com.bellavia.data.network.model.order.common.AddNonFoodItemBody
import com.bellavia.data.network.model.order.common.AddPromotionBody
import com.bellavia.data.network.model.order.common.CustomerJwtBody
import kotlin.Lazy
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function1

class SubmitDonationAction(
    val repository: FetchRepository,
    val id: String,
    val value: String,
    continuation: Continuation<Any?>?,
    val callIndex: Int
) : SuspendLambda(1, continuation) , Function1<Any?, Any?> {

    var label = 0

    public override fun invokeSuspend(o: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        // For example, callIndex 2 (putValue) yields Unit, while 7 (submitOrder) yields whatever
        // submitOrder returns.
        val returnsResult =
            callIndex == 0 ||
                callIndex == 1 ||
                callIndex == 4 ||
                callIndex == 7
        when (label) {
            0 -> {
                // A failure passed in as the starting result is rethrown before any call is made.
                o.getOrThrow()
                // label is set before the call so that a resumption from a suspended call takes
                // branch 1 instead of starting the call again.
                label = 1
                val r: Any? =
                    when (callIndex) {
                        0 ->
                            call { repository.apiService.addNonFoodItem(
                                id,
                                AddNonFoodItemBody(value, 1, false)
                            ) }
                        // Reaching addPromotion reads the Lazy serviceToken, which initializes it
                        // on first use.
                        1 ->
                            call { (repository.serviceToken as Lazy<OrderApi>).value.addPromotion(
                                id,
                                AddPromotionBody(value)
                            ) }
                        2 -> call { repository.apiService.putValue(id, value) }
                        3 -> call { repository.apiService.postValue(id, value) }
                        4 -> call { repository.localOrders.fetchValue(id, value) }
                        5 -> call { repository.apiService.deleteDonation(id, value) }
                        6 -> call { repository.apiService.deleteGroupMeal(id, value) }
                        7 -> call { repository.localOrders.submitOrder(id, value) }
                        else -> call { repository.apiService.setCustomer(id, CustomerJwtBody(value)) }
                    }
                // COROUTINE_SUSPENDED is passed up unchanged so the caller waits, while a direct
                // result is filtered by returnsResult.
                return if (r === suspended) suspended else (if (returnsResult) r else Unit)
            }
            1 -> {
                // This is the value the suspended call resumed with, and getOrThrow rethrows the
                // exception of a failed call.
                val resumed = o.getOrThrow()
                return if (returnsResult) {
                    resumed
                } else {
                    Unit
                }
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }

    /** Starts [block] with this lambda as its continuation, so a suspended call resumes in branch 1. */
    private fun call(block: suspend () -> Any?): Any? = block.startCoroutineUninterceptedOrReturn(this)

    /**
     * Copies every constructor value with the new completion, so each run starts on a fresh
     * instance whose label is 0.
     */
    override fun create(completion: Continuation<*>): Continuation<Unit> =
        SubmitDonationAction(
            repository,
            id,
            value,
            completion as Continuation<Any?>,
            callIndex
        )

    /**
     * The argument is the completion continuation, and the new instance is started with a
     * successful Unit result.
     */
    override fun invoke(p1: Any?): Any? =
        (create(p1 as Continuation<*>) as SubmitDonationAction).invokeSuspend(Result.success(Unit))
}
