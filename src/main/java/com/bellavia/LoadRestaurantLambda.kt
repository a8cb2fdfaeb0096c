/*
 * Loads one restaurant by id for CheckoutViewModel3 as a resumable suspend lambda and writes the
 * outcome into the view model's viewState. The first pass raises isRestaurantLoading and calls
 * getRestaurant. If that call suspends, a later resume re-enters invokeSuspend with label 1 and
 * continues from the returned ApiResult. Success stores the restaurant, and also sets
 * selectedRestaurant when saveSelection is true. An error other than UnknownError clears the
 * restaurant.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import com.bellavia.data.network.model.restaurant.Restaurant

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

class LoadRestaurantLambda(
    val viewModel: CheckoutViewModel3,
    val restaurantId: Int,
    val saveSelection: Boolean,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * 0 before the repository call and 1 while it is pending; any other value throws.
     */
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val id = restaurantId
        val save = saveSelection
        // Builds a fresh instance per start with the same id and flag, so each run has its own
        // label.
        return LoadRestaurantLambda(viewModel, id, save, completion as Continuation<Any?>) as Continuation<Unit>
    }

    override fun invoke(scope: Any?, continuation: Any?): Any? {
        return (create(scope, continuation as Continuation<*>) as LoadRestaurantLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(value: Result<Any?>): Any? {
        val model = viewModel
        val viewState = model.viewState
        val singletons = CoroutineSingletons.COROUTINE_SUSPENDED
        val currentLabel = label
        val outcome: Any?
        if (currentLabel != 0) {
            if (currentLabel != 1)  {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            outcome = value.getOrThrow()
        } else {
            value.getOrThrow()
            viewState.k(viewState.d().copy(isRestaurantLoading = true))
            val repository = model.restaurantRepository
            // label is set before the call, so a later resume lands in the label-1 branch instead
            // of repeating the request.
            label = 1
            outcome = repository.getRestaurant(restaurantId, this)
            if (outcome == singletons) {
                return singletons
            }
        }
        val response = (outcome as ApiResult<*>)
        if (response is ApiSuccess<*>) {
            val restaurant = (response.data as Restaurant)
            viewState.k(viewState.d().withRestaurant(restaurant))
            if (saveSelection) {
                model.selectedRestaurant = restaurant
            }
        }
        if (response is ApiError && response.error !is UnknownError) {
            viewState.k(viewState.d().withRestaurant(null))
        }
        // Reached after success, after an error and after any other result alike, so the loading
        // flag raised at the start is dropped once a result arrives.
        viewState.k(viewState.d().copy(isRestaurantLoading = false))
        return Unit
    }
}
