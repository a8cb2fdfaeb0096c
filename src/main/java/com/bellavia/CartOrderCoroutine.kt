package com.bellavia

import com.bellavia.LoadStatus as ErrorType2
import com.bellavia.data.network.model.loyalty.PointsResponse
import com.bellavia.data.network.model.order.order.Order
import com.bellavia.data.network.model.order.order.Meal
import com.bellavia.ordering.R
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffers

/**
 * Runs one of several cart tasks on the given owner; kind selects which, and any value not listed
 * from 0 to 12 runs the unavailable-items check.
 */
// Hands each value of the flow to the view model's collector lambda (a fresh copy per value, as
// its create does), in the calling coroutine.
private suspend fun Flow<Any?>.collectWith(lambda: OrderSyncLambda) =
    collect { value -> suspendCoroutineUninterceptedOrReturn<Any?> { cont -> lambda.invoke(value, cont) } }

internal class CartOrderCoroutine(
    private val kind: Int,
    private val owner: CartViewModel2,
) {
    suspend fun run() {
        when (kind) {
            0 -> {
                // collect never returns while the flow is active, so this coroutine lives as long
                // as the promo stream.
                owner.promoRepository.observe(Unit).collectWith(OrderSyncLambda(owner, null, 0))
            }
            1 -> {
                owner.discountRepository.observe(Unit).collectWith(OrderSyncLambda(null, owner, 1))
            }
            2 -> {
                owner.couponRepository.observe(Unit).collectWith(OrderSyncLambda(null, owner, 2))
            }
            3 -> {
                owner.uiFlow.observe(Unit).collect(LoadingAction(owner, null, 25))
            }
            4 -> {
                // Progress is shown before the load and cleared after it, so the loading state
                // covers the whole call.
                owner.uiStateHolder.value = owner.uiStateHolder.value.withProgressShown()
                owner.deliveryRepository(Unit)
                owner.uiStateHolder.value =
                    owner.uiStateHolder.value.copy(progress = false)
            }
            5 -> {
                owner.uiStateHolder.value = owner.uiStateHolder.value.withProgressShown()
                owner.locationRepository(Unit)
                owner.uiStateHolder.value =
                    owner.uiStateHolder.value.copy(progress = false)
                // The retry status is set only after progress is cleared, so both changes land on
                // the same final state.
                owner.uiStateHolder.value = owner.uiStateHolder.value.withStatus(ErrorType2.ERROR_RETRY)
            }
            6 -> {
                val result = owner.fetchMeals(Unit)
                if (result is ApiSuccess<*>) {
                    val mealData = result.data as List<Meal>
                    owner.uiStateHolder.value = owner.uiStateHolder.value.withMealData(mealData)
                }
                // A cancelled fetch leaves meal data untouched; any other error clears it.
                if (result is Failure && result.error !is CancellationError) {
                    owner.uiStateHolder.value = owner.uiStateHolder.value.withMealData(emptyList())
                }
                // Points are fetched only after the meal state is reduced, so the two updates
                // never interleave.
                owner.uiStateHolder.update(UiStateReducer(25))
                val pointsResult = owner.fetchPoints(Unit)
                if (pointsResult is ApiSuccess<*>) {
                    val pointsBalance = (pointsResult.data as PointsResponse).currentPointsBalance
                    owner.uiStateHolder.value = owner.uiStateHolder.value.copy(currentPointsBalance = pointsBalance)
                }
            }
            7 -> {
                owner.orderChangesSource.observe(Unit).collectWith(OrderSyncLambda(owner, null, 3))
            }
            8 -> {
                owner.uiStateHolder.value = owner.uiStateHolder.value.withProgressShown()
                val result = owner.cateringRepository(Unit)
                // Progress is cleared before the result is handled, on success and on failure
                // alike.
                owner.uiStateHolder.value =
                    owner.uiStateHolder.value.copy(progress = false)
                if (result is Failure && result.error !is CancellationError) {
                    owner.handlePromoResult(result.error)
                }
                if (result is ApiSuccess<*>) {
                    val order = result.data as Order
                    owner.uiStateHolder.value = owner.uiStateHolder.value.withOrder(order)
                    // Checkout starts only for an order that has at least one meal.
                    if (order.meals.isNotEmpty()) {
                        owner.checkout()
                    }
                }
            }
            9 -> {
                val result = owner.fetchPromo(Unit)
                if (result is ApiSuccess<*>) {
                    val message = result.data as String
                    owner.uiStateHolder.update(VResult.ToastEvent(message, 9))
                }
            }
            10 -> {
                // Wait for a running meal fetch before building the item list.
                // The join makes the item list reflect meals from a fetch already in progress;
                // with no such job it continues at once.
                namedJob(owner, "fetch_meals_job")?.join()
                val order = owner.uiStateHolder.value.orderState.order
                // A null name list counts as empty, so entrees, sides and drinks are concatenated
                // in that order without failing.
                val entreesAndSides = (OrderExtensions.getEntreeNames(order) ?: emptyList()) +
                        (OrderExtensions.getSideNames(order) ?: emptyList())
                val allItems = entreesAndSides + (OrderExtensions.getDrinkNames(order) ?: emptyList())
                val result = owner.tipRepository(allItems)
                if (result is ApiSuccess<*>) {
                    val offers = result.data as List<RewardsExchangeOffers>
                    owner.uiStateHolder.value = owner.uiStateHolder.value.withRewardsOffers(offers)
                }
            }
            11 -> {
                owner.uiStateHolder.value = owner.uiStateHolder.value.withProgressShown()
                // With no discount code this passes an empty string; progress is not cleared here.
                OrderExtensions.getDiscountWithCode(owner.uiStateHolder.value.orderState.order)?.discountCode.orEmpty()
                    .let { code -> owner.fetchDiscount(code) }
            }
            12 -> {
                owner.uiStateHolder.value = owner.uiStateHolder.value.withProgressShown()
                val result = owner.fetchDiscount(
                    OrderExtensions.getDiscountWithCode(owner.uiStateHolder.value.orderState.order)?.discountCode.orEmpty()
                )
                if (result is ApiSuccess<*>) {
                    // The reward is cleared only once the discount call succeeds.
                    owner.uiStateHolder.value = owner.uiStateHolder.value.withReward(null)
                }
                if (result is Failure && result.error !is CancellationError) {
                    // On a non-cancellation error checkout is reset and progress cleared; a
                    // cancellation leaves progress shown.
                    owner.isCheckingOut = false
                    owner.uiStateHolder.value =
                        owner.uiStateHolder.value.copy(progress = false)
                }
            }
            else -> {
                val order = owner.uiStateHolder.value.orderState.order
                // An order with no meals skips the check; a null order or null meals carries on.
                if (BoolUtils.isTrue(order?.meals?.isEmpty())) return
                owner.isCheckingOut = false
                owner.uiStateHolder.value = owner.uiStateHolder.value.withProgressShown()
                val result = owner.fetchUnavailable(Unit)
                if (result is Failure && result.error !is CancellationError) {
                    owner.isCheckingOut = false
                }
                if (result is ApiSuccess<*>) {
                    val unavailableIds = result.data as List<String>
                    // When resuming from meal editing, unavailable items update rewards instead of
                    // showing the dialog; an empty list does neither.
                    if (owner.uiStateHolder.value.isResumingFromEditMeal && unavailableIds.isNotEmpty()) {
                        owner.updateRewards(unavailableIds)
                    } else if (unavailableIds.isNotEmpty()) {
                        owner.dialogEvents.post(
                            DialogState(
                                title = StringResourceHolder(R.string.unavailable_dialog_title),
                                message = StringResourceHolder(R.string.unavailable_dialog_message),
                                positiveButton = StringResourceHolder(R.string.okay),
                                positiveAction = { owner.fetchOrder(false) }
                            )
                        )
                    }
                }
                // Progress and the checkout flag are cleared whatever the fetch returned.
                owner.uiStateHolder.value =
                    owner.uiStateHolder.value.copy(progress = false)
                owner.isCheckingOut = false
            }
        }
    }
}
