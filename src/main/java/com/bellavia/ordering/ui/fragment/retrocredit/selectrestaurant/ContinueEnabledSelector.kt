/*
 * Derives whether continuing is allowed from select-restaurant state: true only when a selection
 * exists and the ZIP is valid.
 */
package com.bellavia.ordering.ui.fragment.retrocredit.selectrestaurant

import com.bellavia.RetroCreditSelectRestaurantState

object ContinueEnabledSelector : Function1<RetroCreditSelectRestaurantState, Boolean> {
  override fun invoke(state: RetroCreditSelectRestaurantState): Boolean {
    return state.hasSelection && state.isZipValid
  }
}
