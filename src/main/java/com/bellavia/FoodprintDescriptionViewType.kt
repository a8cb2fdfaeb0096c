package com.bellavia

import com.bellavia.ordering.R

data class FoodprintDescriptionViewType(
  val model: FoodprintValue
) : ViewType {

  /**
   * The layout resource for the list item to display.
   */
  override fun getViewType() = R.layout.row_foodprint_description

  /**
   * The model data for the list row.
   */
  override fun getPayload() = model

  /**
   * The [hashCode] value for the [FoodprintValue] to provide uniqueness.
   */
  override fun getId() = model.foodprint.hashCode().toLong()
}
