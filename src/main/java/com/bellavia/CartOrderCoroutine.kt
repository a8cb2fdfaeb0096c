package com.bellavia

import com.bellavia.LoadStatus
import com.bellavia.data.network.model.loyalty.PointsResponse
import com.bellavia.data.network.model.order.order.Order
import com.bellavia.data.network.model.order.order.Meal
import com.bellavia.data.network.model.rewards.Reward
import com.bellavia.ordering.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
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
                // The group-order participant flag (MainViewModel's flow), wrapped as OrderSyncLambda 2 reads it.
                owner.groupOrderParticipantFlow.observe(Unit).map { ApiSuccess(it as Boolean) }
                    .collectWith(OrderSyncLambda(null, owner, 2))
            }
            3 -> {
                // The twin's auth-status job: each signed-in change goes into the bag's auth state and
                // the rewards state's own (as StateTransformer variant 0 sets both).
                owner.authStatusFlowUseCase(Unit).collect { signedIn ->
                    owner.uiStateHolder.update { it.copy(authState = it.authState.copy(isAuthenticated = signedIn),
                        rewardsState = it.rewardsState.copy(authState = it.rewardsState.authState.copy(isAuthenticated = signedIn))) }
                }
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
                owner.uiStateHolder.value = owner.uiStateHolder.value.withStatus(LoadStatus.ERROR_RETRY)
            }
            6 -> {
                val result = fetchMeals()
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
                owner.uiStateHolder.update { it.copy(verifyMealsWithMenu = true) }
                val pointsResult = owner.getPointsUseCase.execute(Unit)
                if (pointsResult is ApiSuccess<*>) {
                    val pointsBalance = (pointsResult.data as PointsResponse).currentPointsBalance
                    owner.uiStateHolder.value = owner.uiStateHolder.value.copy(currentPointsBalance = pointsBalance)
                }
                // The stored rewards (the sign-in's sync, Locator, fills the table) into the bag's
                // rewards state, as the twin BagViewModel loads them here (LoadRewardsJob).
                owner.updateRewards(owner.rewardsRepository.observe().first() as List<Reward>)
            }
            7 -> {
                // The bag badge follows the current order: its meal count, failures handed on as they are.
                owner.promoRepository.observe(Unit).map { result ->
                    if (result is ApiSuccess<*>) ApiSuccess((result.data as Pair<Order, Boolean>).first.meals.size) else result
                }.collectWith(OrderSyncLambda(owner, null, 3))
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
                val result = fetchPromo()
                if (result is ApiSuccess<*>) {
                    val message = result.data as String
                    owner.uiStateHolder.update { it.withMessages(it.messages + StringResourceHolder(message)) }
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
                    .let { code -> fetchDiscount(code) }
            }
            12 -> {
                owner.uiStateHolder.value = owner.uiStateHolder.value.withProgressShown()
                val result = fetchDiscount(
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
                // The check runs once per request (case 6 sets the flag the bag's observer starts it on).
                owner.uiStateHolder.update { it.copy(verifyMealsWithMenu = false) }
                owner.uiStateHolder.value = owner.uiStateHolder.value.withProgressShown()
                val result = fetchUnavailable()
                if (result is Failure && result.error !is CancellationError) {
                    owner.isCheckingOut = false
                }
                if (result is ApiSuccess<*>) {
                    val unavailableIds = result.data as List<String>
                    // When resuming from meal editing, unavailable items update rewards instead of
                    // showing the dialog; an empty list does neither.
                    if (owner.uiStateHolder.value.isResumingFromEditMeal && unavailableIds.isNotEmpty()) {
                        owner.updateRewards(owner.uiStateHolder.value.rewardsState.rewardsList.orEmpty())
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

    // The current order's meals (the order stream's latest value), as the meal data of the bag.
    private suspend fun fetchMeals(): Any? =
        when (val result = owner.promoRepository.observe(Unit).first()) {
            is ApiSuccess<*> -> ApiSuccess((result.data as Pair<Order, Boolean>).first.meals)
            else -> result
        }

    // The promo message the server left on the order (its discount error content), handed out once
    // per message; appliedPromoCode itself stays, as the promo error's validity text reads it.
    private fun fetchPromo(): Any? {
        val message = owner.appliedPromoCode ?: return null
        if (message == owner.shownPromoMessage) return null
        owner.shownPromoMessage = message
        return ApiSuccess(message)
    }

    // Takes the discount [code] off the current order and saves the order the server returns.
    private suspend fun fetchDiscount(code: String): Any? {
        val order = owner.uiStateHolder.value.orderState.order ?: return null
        val result = owner.orderStore.removeDiscount(order.orderId, code)
        if (result is ApiSuccess<*>) owner.orderStore.saveOrder(result.data as Order)
        return result
    }

    // The ids of the order's meals that are no longer available.
    private fun fetchUnavailable(): Any? {
        val meals = owner.uiStateHolder.value.orderState.order?.meals.orEmpty()
        return ApiSuccess(meals.filter { !it.isMealAvailable }.mapNotNull { it.mealId })
    }
}
