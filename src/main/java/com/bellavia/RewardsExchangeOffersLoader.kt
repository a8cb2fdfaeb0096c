/*
 * Once the view model's readyGate reports ready, fetches the points balance and the offers
 * concurrently. It then dispatches the first FOOD offer with that balance and, if a sourceId is
 * pending, selects the matching item. The store gets TaggedFunction1(10) before the fetches and
 * TaggedFunction1(11) after, whether or not the offers succeed.
 */
package com.bellavia

import com.bellavia.data.network.model.loyalty.PointsResponse
import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffersResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class RewardsExchangeOffersLoader(private val viewModel: ScreenViewModel) {
   suspend fun load(scope: CoroutineScope) {
      val store = this.viewModel.store
      val ready = this.viewModel.readyGate.await(Unit) as BaseResource
      // A gate that is not ready, or not a success, returns before any dispatch, so neither tagged
      // action is sent.
      if (!ResponseUtils.valueOrDefault(ready, false)) {
         return
      } else {
         store.dispatch(TaggedFunction1(10))
         val pointsResponse = scope.async(block = ScreenViewModelTask(6, this.viewModel, null))
         val response = scope.async(block = ScreenViewModelTask(5, this.viewModel, null))
         // Both tasks start before either is awaited. A missing response or balance counts as 0
         // points.
         val points: Int = (ResponseUtils.valueOrNull(pointsResponse.await() as BaseResource) as PointsResponse?)?.currentPointsBalance ?: 0
         val offersResult = response.await() as BaseResource
         if (offersResult is SuccessResource) {
            // First offer whose type maps to the FOOD category
            val offer = (offersResult.value as RewardsExchangeOffersResponse).offers?.firstOrNull {
               OfferCategory.fromType(it.offerType) == OfferCategory.FOOD
            }

            store.dispatch(SelectionAction(offer, points, 3))
            val sourceId = this.viewModel.sourceId
            if (sourceId != null) {
               val items = ((store.dispatcher as StateFlowHolder).holder.value as ScreenState).items()
               val index = items.indexOfFirst { it.scanInfo?.reward?.promotionCode == sourceId }
               // If no promotion code matches, index 0 is selected. Clearing sourceId means the
               // lookup runs only once.
               this.viewModel.selectedIndex.set(if (index >= 0) index else 0)
               this.viewModel.sourceId = null
            }
         }

         store.dispatch(TaggedFunction1(11))
         return
      }
   }
}
