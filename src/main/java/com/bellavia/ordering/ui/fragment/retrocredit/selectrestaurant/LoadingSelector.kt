/*
 * Projects the loading flag from select-restaurant state, as a stateless function object for
 * LiveData mapping.
 */
package com.bellavia.ordering.ui.fragment.retrocredit.selectrestaurant

import com.bellavia.RetroCreditSelectRestaurantState

object LoadingSelector : Function1<RetroCreditSelectRestaurantState, Boolean> {
  override fun invoke(state: RetroCreditSelectRestaurantState): Boolean {
    return state.isLoading
  }
}
