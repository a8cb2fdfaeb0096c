/*
 * Projects the nullable error message out of select-restaurant state; the view model maps its
 * state through it to expose LiveData.
 */
package com.bellavia.ordering.ui.fragment.retrocredit.selectrestaurant

import com.bellavia.RetroCreditSelectRestaurantState
import com.bellavia.ordering.model.StringResourceHolder

object ErrorSelector : Function1<RetroCreditSelectRestaurantState, StringResourceHolder?> {
  override fun invoke(state: RetroCreditSelectRestaurantState): StringResourceHolder? {
    return state.errorMessage
  }
}
