package com.bellavia

import com.bellavia.ordering.R

/** The foodprint drawer's foodprint row (row_foodprint), after its description row. */
data class FoodprintViewType(
  val model: FoodprintValue
) : ViewType {

  override fun getViewType() = R.layout.row_foodprint

  override fun getPayload() = model

  /** The foodprint's hash, told apart from the description row's id. */
  override fun getId() = model.foodprint.hashCode().toLong() + 1
}
