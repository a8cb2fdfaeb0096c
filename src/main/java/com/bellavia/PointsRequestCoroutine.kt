/*
 * Runs the points request screen's three coroutines on the view model's state holder. Kind 0 keeps
 * the app context current, kind 1 searches restaurants for the entered zip, and any other kind
 * submits the retro-credit request. Kinds 1 and 2 set progress first and clear it in the same
 * update that stores their outcome.
 */
package com.bellavia

import com.bellavia.data.network.model.loyalty.RetroCreditBody
import com.bellavia.data.network.model.restaurant.Restaurant
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * PointsRequestViewModel's coroutine bodies, chosen by [kind]: 0 keeps the state's app context in
 * step with the view model's context source, 1 searches the restaurants of the entered zip, 2
 * submits the points request and moves on to the result page (with its error code on failure).
 */
class PointsRequestCoroutine(
    val host: PointsRequestViewModel,
    completion: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val stateHolder = host.stateHolder
        when (kind) {
            // collect suspends for as long as the source emits. Failures and data that are not an
            // AppContext are skipped.
            0 -> host.router.observe(Unit).collect { result ->
                val context = (result as? ApiSuccess<*>)?.data as? AppContext
                if (context != null) stateHolder.update { it.copy(appContext = context) }
            }

            1 -> {
                stateHolder.update { it.withProgress(true) }
                // The search uses the zip held in the state at this moment.
                val result = host.repository.searchRestaurants(stateHolder.value.searchZip)
                @Suppress("UNCHECKED_CAST")
                val restaurants = (result as? ApiSuccess<*>)?.data as? List<Restaurant>
                stateHolder.update { state ->
                    if (restaurants != null) {
                        state.copy(progress = false, restaurants = restaurants)
                    } else {
                        // A failure whose error is not an AppError leaves errorCode null, with
                        // progress still cleared.
                        state.copy(progress = false, errorCode = (result as? Failure)?.error as? AppError)
                    }
                }
            }

            else -> {
                // The entered values are read before progress is set, so the request carries
                // exactly what was on screen at submit.
                val state = stateHolder.value
                stateHolder.update { it.withProgress(true) }
                val errorCode = try {
                    // The purchase total keeps only digits and dots, so "$1,234.50" is sent as
                    // "1234.50". With no restaurant selected, the number sent is 0.
                    object : ApiCallWrapper() {}.executeSuspend { host.loyaltyApi.postRetroCredit(
                        RetroCreditBody(
                            state.selectedRestaurant?.restaurantNumber ?: 0,
                            state.purchaseDate,
                            state.checkNumber,
                            null,
                            state.purchaseTotal.replace(Regex("[^0-9.]"), "")
                        )
                    ) }.unwrap()
                    // A successful call yields a null error code.
                    null
                } catch (e: Exception) {
                    ((e as? ApiResultException)?.error?.let(ErrorMapper::toDomainError) as? AppError)
                        ?: AppError(ErrorCode.GENERIC_ERROR, e.message ?: "")
                }
                // nextPage runs on success and failure alike; the result page tells them apart by
                // errorCode.
                stateHolder.update { it.copy(progress = false, errorCode = errorCode).nextPage() }
            }
        }
    }
}
