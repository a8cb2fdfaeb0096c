/*
 * Turns BaseResource results into updates on a MenuController. caseIndex picks one of four
 * reactions, which write to its eventHolder or its stateFlow. Each invoke call first builds a
 * fresh instance through create, which stores the incoming value in event. It then runs
 * invokeSuspend on that instance right away, and every branch ends with Unit without suspending.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import com.bellavia.data.network.model.order.order.Order
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

/**
 * Cart event reaction lambda
 */
class CartEventReaction(
    val viewModel: MenuController,
    completion: Continuation<Any?>?,
    val caseIndex: Int
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Set by create on the instance it returns. invokeSuspend reads it from that instance, not
     * from the one invoke was called on.
     */
    var event: Any? = null

    // ====== Constructores según el valor de `caseIndex` ======

    constructor(
        completion: Continuation<Any?>?,
        viewModel: MenuController,
        caseIndex: Int
    ) : this(viewModel, completion, caseIndex)

    /**
     * Any caseIndex other than 0, 1 or 2 becomes 3 in the copy, so 7 turns into 3 and still
     * reaches the else branch of invokeSuspend. The branches call the constructors in different
     * argument orders, but all give the same fields.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        val lambda = when (caseIndex) {
            0 -> CartEventReaction(continuation, viewModel, 0)
            1 -> CartEventReaction(viewModel, continuation, 1)
            2 -> CartEventReaction(viewModel, continuation, 2)
            else -> CartEventReaction(continuation, viewModel, 3)
        }
        lambda.event = value
        return lambda
    }

    /**
     * A value that is neither a BaseResource nor null throws ClassCastException before any update.
     * The result passed to invokeSuspend is ignored.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        val resource = value as BaseResource?
        val continuation = completion as Continuation<Any?>

        return when (caseIndex) {
            0 -> (create(resource, continuation) as CartEventReaction).invokeSuspend(Result.success(Unit))
            1 -> (create(resource, continuation) as CartEventReaction).invokeSuspend(Result.success(Unit))
            2 -> (create(resource, continuation) as CartEventReaction).invokeSuspend(Result.success(Unit))
            else -> (create(resource, continuation) as CartEventReaction).invokeSuspend(Result.success(Unit))
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any {
        return when (caseIndex) {
            0 -> {
                // Only a success counts here. Its data must be a Boolean, which goes out as
                // FlagUpdate kind 3, while failures and null change nothing.
                val resource = event as BaseResource?
                if (resource is ApiSuccess<*>) {
                    val booleanValue = resource.data as Boolean
                    val flagUpdate = FlagUpdate(booleanValue, 3)
                    viewModel.eventHolder.updateState(flagUpdate)
                }
                Unit
            }
            1 -> {
                // Unlike the other cases, the resource is forwarded whatever it is, including null
                // or a failure.
                val resource = event as BaseResource?
                val menuUpdate = MenuStateUpdater(resource, 0)
                viewModel.eventHolder.updateState(menuUpdate)
                Unit
            }

            2 -> {
                val resource = event as BaseResource?
                val events = viewModel.eventHolder
                // Success data must be a Pair of Order and Boolean. The order update goes out
                // before StateUpdate kind 17, which sets isClamMode on MenuTabsState.
                if (resource is ApiSuccess<*>) {
                    val pair = resource.data as Pair<*, *>
                    val order = pair.first as Order
                    val booleanValue = pair.second as Boolean
                    val orderUpdate = OrderUpdateFunction(order, 3)
                    events.updateState(orderUpdate)
                    val stateUpdate = StateUpdate(booleanValue, 17)
                    events.updateState(stateUpdate)
                }
                if (resource is Failure) {
                    val cause = resource.cause
                    // A cancelled request pushes nothing, and any other failure pushes
                    // IndexedUpdate 15, then 16.
                    if (cause !is CancellationError) {
                        val firstUpdate = IndexedUpdate(15)
                        events.updateState(firstUpdate)
                        val secondUpdate = IndexedUpdate(16)
                        events.updateState(secondUpdate)
                    }
                }
                Unit
            }

            else -> {
                val resource = event as BaseResource?
                if (resource is ApiSuccess<*>) {
                    // Here the Boolean skips eventHolder and is written straight into stateFlow.
                    val flag = resource.data as Boolean
                    viewModel.stateFlow.setValue(flag)
                }
                Unit
            }
        }
    }
}
