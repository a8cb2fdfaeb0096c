/*
 * Projects the ZIP validity flag from select-restaurant state; the continue selector also requires
 * this flag.
 */
package com.bellavia.ordering.ui.fragment.retrocredit.selectrestaurant

import com.bellavia.RetroCreditSelectRestaurantState

object ZipValidSelector : Function1<RetroCreditSelectRestaurantState, Boolean> {
  override fun invoke(state: RetroCreditSelectRestaurantState): Boolean {
    return state.isZipValid
  }
}
