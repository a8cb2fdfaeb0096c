/*
 * Projects the refreshing flag from select-restaurant state; as an object, one shared instance
 * serves every mapping.
 */
package com.bellavia.ordering.ui.fragment.retrocredit.selectrestaurant

import com.bellavia.RetroCreditSelectRestaurantState

object RefreshingSelector : Function1<RetroCreditSelectRestaurantState, Boolean> {
  override fun invoke(state: RetroCreditSelectRestaurantState): Boolean {
    return state.isRefreshing
  }
}
