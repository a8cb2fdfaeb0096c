/*
 * Projects the selected restaurant, which may be null, out of select-restaurant state; the view
 * model maps its state through it to expose LiveData.
 */
package com.bellavia.ordering.ui.fragment.retrocredit.selectrestaurant

import com.bellavia.RetroCreditSelectRestaurantState
import com.bellavia.data.network.model.restaurant.Restaurant

object RestaurantSelector : Function1<RetroCreditSelectRestaurantState, Restaurant?> {
  override fun invoke(state: RetroCreditSelectRestaurantState): Restaurant? {
    return state.selectedRestaurant
  }
}
