/*
 * Three suspend lambda variants, each taking an ApiResult as outcome from create and applying it
 * to the DeliveryFormViewModel's DeliveryFormState through repeated stateHolder updates. Variant 0
 * applies a group-order flag and name from an order pair, variant 1 applies an auth flag and picks
 * the delivery action, and variant 2 applies the profile's phone number and name. None of them
 * suspends, so invokeSuspend runs once and returns Unit. Each update reads the current state
 * again, so successive updates build on one another.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package com.bellavia

import com.bellavia.data.network.model.customer.Profile
import com.bellavia.data.network.model.order.order.Order

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import com.bellavia.ApiSuccess as Success

class OrderProfileSuspendLambda(@JvmField val viewModel: DeliveryFormViewModel, continuation: Continuation<Any?>?, @JvmField val variant: Int) :
    SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    @JvmField
    var outcome: Any? = null

    /**
     * Without an explicit variant, this constructor builds variant 1.
     */
    constructor(viewModel: DeliveryFormViewModel, continuation: Continuation<Any?>?) : this(viewModel, continuation, 1)

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        when (variant) {
            0 -> {
                val lambda = OrderProfileSuspendLambda(viewModel, continuation, 0)
                // The argument passed to invoke becomes outcome, read as an ApiResult in
                // invokeSuspend.
                lambda.outcome = value
                return lambda
            }
            1 -> {
                val lambda = OrderProfileSuspendLambda(viewModel, continuation)
                lambda.outcome = value
                return lambda
            }
            else -> {
                val lambda = OrderProfileSuspendLambda(viewModel, continuation, 2)
                lambda.outcome = value
                return lambda
            }
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as OrderProfileSuspendLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val viewModel = this.viewModel
        // In copyWithMask the last two arguments mark which fields keep their current value
        when (variant) {
            0 -> {
                val outcome = this.outcome as ApiResult<*>?
                result.getOrThrow()
                val stateHolder = viewModel.stateHolder
                if (outcome is Success) {
                    // On success the data must be a Pair of an Order and a Boolean; any other
                    // shape fails these casts.
                    val pair = outcome.data as Pair<*, *>
                    val order = pair.first as Order
                    val booleanValue = pair.second as Boolean
                    stateHolder.update((stateHolder.currentValue() as DeliveryFormState).withGroupOrderEnabled(booleanValue))
                    stateHolder.update((stateHolder.currentValue() as DeliveryFormState).withGroupOrderName(order.groupOrderName))
                }
                // A failure whose error is an ExpectedError leaves the group-order fields as they
                // are, and a null outcome matches neither branch.
                if (outcome is Failure && outcome.error !is ExpectedError) {
                    stateHolder.update((stateHolder.currentValue() as DeliveryFormState).withGroupOrderEnabled(false))
                    stateHolder.update((stateHolder.currentValue() as DeliveryFormState).withGroupOrderName(null))
                }
                return Unit
            }
            1 -> {
                val stateHolder = viewModel.stateHolder
                val outcome = this.outcome as ApiResult<*>?
                result.getOrThrow()
                if (outcome is Success) {
                    val booleanValue = outcome.data as Boolean
                    stateHolder.update((stateHolder.currentValue() as DeliveryFormState).withProgress(false))
                    // With the mask -3, every bit except bit 1 is set, so only the second field,
                    // booleanValue, replaces its current value.
                    stateHolder.update(DeliveryFormState.copyWithMask(stateHolder.currentValue() as DeliveryFormState, false, booleanValue, false, false, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, 0, null, 0, false, false, null, null,
                        null, null, null, null, null, null, -3, 3))
                    // A non-null newEntry picks an ADD action and a null one picks EDIT;
                    // booleanValue picks the auth or guest form of either.
                    if (viewModel.newEntry != null) {
                        stateHolder.update((stateHolder.currentValue() as DeliveryFormState).withDeliveryActionType(if (booleanValue) DeliveryActionType.ADD_AUTH_USER else DeliveryActionType.ADD_GUEST_USER))
                        // pendingAction is read after the action type update, so it reflects the
                        // new state.
                        DeliveryFormViewModel.onActionChanged(viewModel, (stateHolder.currentValue() as DeliveryFormState).pendingAction)
                    } else {
                        stateHolder.update((stateHolder.currentValue() as DeliveryFormState).withDeliveryActionType(if (booleanValue) DeliveryActionType.EDIT_AUTH_USER else DeliveryActionType.EDIT_GUEST_USER))
                        DeliveryFormViewModel.onActionChanged(viewModel, (stateHolder.currentValue() as DeliveryFormState).pendingAction)
                    }
                } else {
                    // Any outcome other than Success, including null, only turns the progress off.
                    stateHolder.update((stateHolder.currentValue() as DeliveryFormState).withProgress(false))
                }
                return Unit
            }
            else -> {
                val outcome = this.outcome as ApiResult<*>?
                result.getOrThrow()
                val stateHolder = viewModel.stateHolder
                if (outcome is Success) {
                    val profile = outcome.data as Profile
                    val phoneNumber = profile.phoneNumber
                    if (phoneNumber != null) {
                        // -4129 clears bits 5 and 12, so the formatted phone number at field 12
                        // and the null at field 5 are applied, and every other field keeps its
                        // value.
                        stateHolder.update(DeliveryFormState.copyWithMask(stateHolder.currentValue() as DeliveryFormState, false, false, false, false, null, null, null, null, null, null,
                            null, null, PhoneUtils.format(phoneNumber), null, null, null, null, null, 0, null, 0, false, false, null,
                            null, null, null, null, null, null, null, -4129, 3))
                    }
                    val customerName = profile.customerName
                    if (customerName != null) {
                        // -8257 clears bits 6 and 13, so customerName at field 13 and the null at
                        // field 6 are applied.
                        stateHolder.update(DeliveryFormState.copyWithMask(stateHolder.currentValue() as DeliveryFormState, false, false, false, false, null, null, null, null, null, null,
                            null, null, null, customerName, null, null, null, null, 0, null, 0, false, false, null, null,
                            null, null, null, null, null, null, -8257, 3))
                    }
                }
                // Progress is turned off for every outcome, including failure or a null outcome.
                stateHolder.update((stateHolder.currentValue() as DeliveryFormState).withProgress(false))
                return Unit
            }
        }
    }
}
