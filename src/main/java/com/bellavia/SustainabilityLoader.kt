/*
 * Loads an order's sustainability data together with the sustainability history and returns them
 * as one ApiSuccess of Sustainability, or else the first Failure. It gets the order from
 * pickupRepository, a signed-in flag from cartRepository and the restaurant's country code from
 * menuRepository, and passes them to orderRepository.getSustainability. It then calls getHistory
 * and merges the two results. execute is the UseCase entry point and expects the order id as its
 * parameter.
 */
package com.bellavia

import com.bellavia.data.network.model.order.order.Order
import com.bellavia.data.network.model.sustainability.Sustainability
import com.bellavia.data.network.model.sustainability.SustainabilityHistory
import kotlin.NoWhenBranchMatchedException
import com.bellavia.SustainabilityRepository
import com.bellavia.AppContextUseCase

class SustainabilityLoader(
    sustainabilityRepository: AppContext,
    orderRepository: SustainabilityRepository,
    cartRepository: ProfileCheckAction,
    menuRepository: AppContextUseCase,
    pickupRepository: Network3
) : UseCase<Any?, Any?>() {
    val sustainabilityRepository: AppContext
    val orderRepository: SustainabilityRepository
    val cartRepository: ProfileCheckAction
    val menuRepository: AppContextUseCase
    val pickupRepository: Network3

    init {
        this.sustainabilityRepository = sustainabilityRepository
        this.orderRepository = orderRepository
        this.cartRepository = cartRepository
        this.menuRepository = menuRepository
        this.pickupRepository = pickupRepository
    }

    suspend fun loadSustainability(orderId: String): Any? {
        val responseHolder = this.pickupRepository.invoke(orderId) as BaseResource
        val cartResult = this.cartRepository.invoke(Unit) as BaseResource
        // Signed in only when the value is exactly true; a null or missing value counts as not
        // signed in, so getSustainability then receives !isSignedIn = true.
        val signedIn = ResponseUtils.getOrNull(cartResult) as Boolean?
        val isSignedIn = signedIn != null && signedIn == true
        val mealList = (ResponseUtils.getOrDefault(this.menuRepository.invoke(Unit) as BaseResource, this.sustainabilityRepository) as AppContext).currentRestaurantCountry.countryCode
        // The order is used only when the pickup call succeeded with an Order; otherwise empty
        // meals and an empty creation time are sent.
        val order = (responseHolder as? ApiSuccess<*>)?.data as Order?
        val list = order?.meals ?: emptyList()
        val sustainabilityResult = this.orderRepository.getSustainability(orderId, !isSignedIn, mealList, list, order?.createdDateTimeUtc.orEmpty())
        // History is fetched even when the sustainability call has already failed.
        val historyResult = this.orderRepository.getHistory()
        // Both calls must succeed; otherwise the first error is passed on
        val resultMonad: ApiResult<*> = if (sustainabilityResult is ApiSuccess<*>) {
            if (historyResult is ApiSuccess<*>) {
                ApiSuccess(Pair(sustainabilityResult.data, historyResult.data))
            } else if (historyResult is Failure) {
                historyResult
            } else {
                throw NoWhenBranchMatchedException()
            }
        } else if (sustainabilityResult is Failure) {
            sustainabilityResult
        } else {
            throw NoWhenBranchMatchedException()
        }
        // Rebuilds a Sustainability from the first result's order and the fetched history; only
        // the order is kept from the first result.
        var result: ApiResult<*>? = null
        if (resultMonad is ApiSuccess<*>) {
            val pair = resultMonad.data as Pair<*, *>
            result = ApiSuccess(Sustainability((pair.first as Sustainability).order, pair.second as SustainabilityHistory))
        } else if (resultMonad is Failure) {
            result = resultMonad
        } else {
            throw NoWhenBranchMatchedException()
        }
        return result
    }

    override suspend fun execute(params: Any?): Any? {
        // A parameter that is not a String fails this cast with ClassCastException.
        return loadSustainability(params as String)
    }
}
