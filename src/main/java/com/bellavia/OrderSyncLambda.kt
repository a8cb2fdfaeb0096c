/*
 * A two-argument suspend lambda that applies one repository result to CartViewModel2's bag state,
 * choosing the handler by caseIndex: 0 for the current order, 1 for the app context, 2 for the
 * group-order participant flag, and any other value for the bag badge count. create builds a fresh
 * instance holding the result in scope, and invoke runs it at once through invokeSuspend, which
 * reads scope; create must therefore come first. No case suspends, and each one ends by returning
 * Unit after updating the view model's state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import com.bellavia.LoadStatus
import com.bellavia.BagState as CartUiState
import com.bellavia.UnknownErrorState
import com.bellavia.data.network.model.order.order.Discount
import com.bellavia.data.network.model.order.order.Order
import com.bellavia.data.network.model.rewards.Reward
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class OrderSyncLambda(
    val viewModel: CartViewModel2,
    completion: Continuation<Any?>?,
    val caseIndex: Int,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * The incoming result. It is null until create sets it, and every case reads it as the
     * outcome.
     */
    var scope: Any? = null

    /**
     * Same as the primary constructor, with the continuation given first.
     */
    constructor(completion: Continuation<Any?>?, viewModel: CartViewModel2, caseIndex: Int) :
        this(viewModel, completion, caseIndex)

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lambda: OrderSyncLambda = OrderSyncLambda(this.viewModel, completion as Continuation<Any?>, caseIndex)
        lambda.scope = value
        return lambda as Continuation<Unit>
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        // The second argument must be a Continuation; the first becomes the new instance's scope.
        return (create(value, completion as Continuation<*>) as OrderSyncLambda).invokeSuspend(Result.success(Unit))
    }

    /**
     * The result parameter is not read; the outcome comes from scope.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        val cartViewModel: CartViewModel2 = this.viewModel
        when (this.caseIndex) {
            0 -> {
                val outcome: Any? = scope
                val stateHolder: ObservableState<CartUiState> = cartViewModel.uiStateHolder
                // Success data is taken as a Pair of the order and a flag. When the flag is true
                // the order is not copied into the state, but the promo fields below are still set
                // from it.
                if (outcome is ApiSuccess<*>) {
                    val orderPair: Pair<Order, Boolean> = outcome.value as Pair<Order, Boolean>
                    val order: Order = orderPair.first
                    if (!orderPair.second) {
                        stateHolder.value = stateHolder.value.withOrder(order)
                        if (!order.meals.isEmpty()) {
                            // Status becomes READY only when the order has meals; an empty order
                            // keeps the previous status.
                            stateHolder.value = stateHolder.value.withStatus(LoadStatus.READY)
                        }
                        launchNamedJob(cartViewModel, "fetch_meals_job", true) { stateHolder.value = stateHolder.value.withMealData(order.meals) }
                        stateHolder.value = stateHolder.value.withRewardsOffers(emptyList())
                        cartViewModel.viewModelScope.launch { CartOrderCoroutine(10, cartViewModel).run() }
                    }
                    // Set before the checks below, which read pendingPromoCode.
                    cartViewModel.pendingPromoCode = order.discountErrorCode
                    cartViewModel.appliedPromoCode = order.discountErrorContent
                    // Read from the state, which holds this order only when the flag was false;
                    // otherwise it is the previously stored order.
                    val discount: Discount? =
                        OrderExtensions.getDiscountWithCode(stateHolder.value.orderState.order)
                    val discountCode: String? = discount?.discountCode
                    val pendingCode: String? = cartViewModel.pendingPromoCode
                    val empty: String = ""
                    // With a pending error code, the promo error is shown only when the order
                    // carries a discount code, and the pending code is cleared either way.
                    if (pendingCode != null) {
                        if (discountCode != null) {
                            // The COP code is read into its error (an AppError with its ErrorCode).
                            val error = mapErrorCode(pendingCode, null, null, emptyMap())
                            cartViewModel.showPromoError(discountCode, error, false)
                        }
                        cartViewModel.pendingPromoCode = null
                    } else {
                        val rewardsFlow = cartViewModel.orderStateFlow
                        val rewardsState: BagRewardsState? = rewardsFlow.value as BagRewardsState?
                        val reward: Reward? = rewardsState?.selectedReward
                        val rewardCode: String? = reward?.code
                        // Re-sync the promotion when the applied discount no longer matches the selected reward
                        if ((rewardCode ?: empty) != discountCode && discountCode != null) {
                            // Example: a selected reward coded ABC against a discount coded XYZ
                            // triggers the re-sync. So does no selected reward against XYZ,
                            // because the empty string differs from XYZ. A null discount code
                            // never does.
                            cartViewModel.viewModelScope.launch {
                                // The reward whose code the order's discount carries becomes the selected one.
                                stateHolder.update { it.withReward(it.rewardsState.rewardsList?.firstOrNull { r -> r.code == discountCode }) }
                            }
                        }
                    }
                }
                // UnknownErrorState failures leave the current order and status untouched; every other
                // failure clears the order, meals and upsells and ends checkout.
                if (outcome is Failure && outcome.error !is UnknownErrorState) {
                    stateHolder.value = stateHolder.value.withOrder(null as Order?)
                    stateHolder.value = stateHolder.value.withMealData(emptyList())
                    stateHolder.value = stateHolder.value.withUpsellMenuItems(emptyList())
                    stateHolder.value = stateHolder.value.withStatus(LoadStatus.READY)
                    cartViewModel.isCheckingOut = false
                }
                return Unit
            }

            1 -> {
                val outcome: Any? = scope
                // Only a success replaces the app context; failures keep the previous one.
                if (outcome is ApiSuccess<*>) {
                    val appContext: AppContext = outcome.value as AppContext
                    val stateHolder: ObservableState<CartUiState> = cartViewModel.uiStateHolder
                    stateHolder.value = stateHolder.value.copy(appContext = appContext)
                }
                return Unit
            }

            2 -> {
                val outcome: Any? = scope
                if (outcome is ApiSuccess<*>) {
                    // Failures leave the participant flag unchanged.
                    val isCustomerSupport: Boolean = outcome.value as Boolean
                    cartViewModel.uiStateHolder.update { it.copy(isGroupOrderParticipant = isCustomerSupport) }
                }
                return Unit
            }

            else -> {
                val outcome: Any? = scope
                val stateHolder: ObservableState<CartUiState> = cartViewModel.uiStateHolder
                if (outcome is ApiSuccess<*>) {
                    // Any Number is accepted, and toInt drops a fraction, so 3.7 gives a badge of
                    // 3.
                    val intValue: Int = (outcome.value as Number).toInt()
                    stateHolder.value = stateHolder.value.copy(bagBadgeCount = intValue)
                }
                // As with the order case, only failures other than UnknownErrorState reset the badge to
                // zero.
                if (outcome is Failure && outcome.error !is UnknownErrorState) {
                    stateHolder.value = stateHolder.value.copy(bagBadgeCount = 0)
                }
            }
        }
        return Unit
    }
}
