/*
 * Merges five inputs into one UiState5 for CheckoutViewModel: the selected menu option, online
 * status, sign-in status, a cart summary result and rewards membership. invoke builds a new
 * combiner for each call, stores the arguments in its fields and runs invokeSuspend at once.
 * invokeSuspend reads the fields back and builds the state without suspending.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function6

internal class SummaryCombiner(
    private val owner: CheckoutViewModel,
    continuation: Continuation<Any?>?
) : SuspendLambda(6, continuation), Function6<MenuOption?, Boolean, Boolean, ApiResult<*>?, Boolean, Continuation<Any?>, Any?> {

    /**
     * These fields hold one call's arguments. Each invoke writes them on a new instance, so
     * separate calls never share them.
     */
    private var summaryState: MenuOption? = null
    private var isOnline: Boolean = false
    private var isSignedIn: Boolean = false
    private var cartSummary: ApiResult<*>? = null
    private var isRewardsMember: Boolean = false

    /**
     * Every text field falls back to an empty string when the option or its value is null. The
     * description follows isSideOnly: true picks description, while false or a null summary picks
     * ingredientsSummary, and null then becomes "".
     */
    override fun invokeSuspend(p0: Result<Any?>): Any? {
        val summary = summaryState
        val online = isOnline
        val isSigned = isSignedIn
        val oecSource = cartSummary
        val rewardsMember = isRewardsMember

        // valueOrNull takes the value out of the cart summary result. The cast expects any value
        // present to be a DefaultDispatcherHolder.
        val apiService = ResultExtensions.valueOrNull(oecSource) as DefaultDispatcherHolder?
        return UiState5(
            isSignedIn = isSigned,
            itemState = ItemState(
                apiService = apiService,
                isRewardsMember = rewardsMember,
                mealName = summary?.mealName ?: "",
                restaurantName = owner.featureGate.restaurantName ?: "",
                primaryImageUrl = summary?.primaryImageUrl ?: "",
                unitPrice = summary?.unitPrice ?: "",
                calories = summary?.calories ?: "",
                description = (if (summary?.isSideOnly == true) summary?.description else summary?.ingredientsSummary) ?: "",
                isOnline = online
            )
        )
    }


    override fun invoke(
        value: MenuOption?,
        value1: Boolean,
        value2: Boolean,
        value3: ApiResult<*>?,
        value4: Boolean,
        continuation: Continuation<Any?>
    ): Any? {

        val combiner = SummaryCombiner(owner, continuation)
        combiner.summaryState = value
        combiner.isOnline = value1
        combiner.isSignedIn = value2
        combiner.cartSummary = value3
        combiner.isRewardsMember = value4

        // The success Unit only starts the body. invokeSuspend ignores it and returns the built
        // state directly.
        return combiner.invokeSuspend(Result.success(Unit))
    }
}
