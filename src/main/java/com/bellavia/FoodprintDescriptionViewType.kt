package com.bellavia

import com.bellavia.ordering.R

data class FoodprintDescriptionViewType(
  val model: FoodprintValue
) : ViewType {

  /**
   * The layout resource for the list item to display.
   */
  override val layoutRes
    get() = R.layout.row_foodprint_description

  /**
   * The model data for the list row.
   */
  override val content
    get() = model

  /**
   * The [hashCode] value for the [FoodprintValue] to provide uniqueness.
   */
  override val id
    get() = model.foodprint.hashCode().toLong()
}
