/*
 * Runs fragment-side updates for the payment cards screen as two-argument suspend lambdas. invoke
 * builds a fresh instance through create, stores the incoming value in it and runs invokeSuspend
 * at once. invokeSuspend either refreshes the UI (card list, progress) or folds the value into the
 * view model's PaymentCardsState.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package com.bellavia

import com.bellavia.ordering.ui.fragment.wallet.paymentcards.PaymentCardsFragment
import com.bellavia.domain.model.wallet.Card
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * One class serves five suspend lambdas, chosen by variant. create copies the variant so a fresh
 * instance keeps the same behaviour: 0 submits the card list, 1 toggles progress, 2 stores cards
 * in state, 3 stores load status, 4 stores Google Pay readiness.
 */
class PaymentCardsSuspendLambda(
    val variant: Int,
    val fragment: PaymentCardsFragment,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Holds the argument captured by create; invokeSuspend reads it and casts it to the type its
     * variant expects, so a value of the wrong type, or null, throws there.
     */
    var value: Any? = null

    /**
     * This two-argument form always yields variant 0.
     */
    constructor(fragment: PaymentCardsFragment, completion: Continuation<Any?>?) : this(0, fragment, completion)

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        // Variant 4 and any unknown variant both build a variant 4 instance, so a variant of 7
        // behaves like 4.
        return when (variant) {
            0 -> {
                val lambda = PaymentCardsSuspendLambda(fragment, continuation)
                lambda.value = value
                lambda as Continuation<Unit>
            }
            1 -> {
                val lambda = PaymentCardsSuspendLambda(1, fragment, continuation)
                lambda.value = value
                lambda as Continuation<Unit>
            }
            2 -> {
                val lambda = PaymentCardsSuspendLambda(2, fragment, continuation)
                lambda.value = value
                lambda as Continuation<Unit>
            }
            3 -> {
                val lambda = PaymentCardsSuspendLambda(3, fragment, continuation)
                lambda.value = value
                lambda as Continuation<Unit>
            }
            else -> {
                val lambda = PaymentCardsSuspendLambda(4, fragment, continuation)
                lambda.value = value
                lambda as Continuation<Unit>
            }
        }
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        return when (variant) {
            // Variant 0 casts the value to List before create, so a non-list fails here. Every
            // variant then runs the new instance, not this one, with a success result, so this
            // instance's value never changes.
            0 -> (create(value as List<*>, completion as Continuation<*>) as PaymentCardsSuspendLambda).invokeSuspend(Result.success(Unit))
            1 -> (create(value, completion as Continuation<*>) as PaymentCardsSuspendLambda).invokeSuspend(Result.success(Unit))
            2 -> (create(value, completion as Continuation<*>) as PaymentCardsSuspendLambda).invokeSuspend(Result.success(Unit))
            3 -> (create(value, completion as Continuation<*>) as PaymentCardsSuspendLambda).invokeSuspend(Result.success(Unit))
            else -> (create(value, completion as Continuation<*>) as PaymentCardsSuspendLambda).invokeSuspend(Result.success(Unit))
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (variant) {
            0 -> {
                val list = value as List<*>
                // getOrThrow rethrows a failed result before the fragment is touched; every
                // variant does this first.
                result.getOrThrow()
                // Each card becomes a row whose layout follows its type.
                fragment.cardsAdapter.value.submitList(list.map { PaymentCardRow(it as Card) })
            }
            1 -> {
                val loading = value
                result.getOrThrow()
                fragment.setProgressVisible(loading as Boolean)
            }
            2 -> {
                val received = value
                result.getOrThrow()
                val cards = received as List<*>
                val state = fragment.viewModel.eventChannel
                // filterIsInstance silently drops entries that are not Card, whereas variant 0
                // casts each element and throws on one.
                val action: (PaymentCardsState) -> PaymentCardsState = { it.withPaymentCards(cards.filterIsInstance<Card>()) }
                // Each state variant passes update a function from the old state to the new one.
                // That function changes one field (cards, cardsStatus or isGooglePayReady) and
                // keeps the rest.
                state.update(action)
            }
            3 -> {
                val received = value
                result.getOrThrow()
                val status = received as LoadStatus
                val state = fragment.viewModel.eventChannel
                val action: (PaymentCardsState) -> PaymentCardsState = { it.copy(cardsStatus = status) }
                state.update(action)
            }
            else -> {
                val received = value
                result.getOrThrow()
                val isGooglePayReady = received as Boolean
                val state = fragment.viewModel.eventChannel
                val update: (PaymentCardsState) -> PaymentCardsState = { it.copy(isGooglePayReady = isGooglePayReady) }
                state.update(update)
            }
        }
        // Always returns Unit and never suspends, so the caller gets its result directly.
        return Unit
    }
}
