package com.bellavia

import com.bellavia.ordering.R

data class DeliveryStateViewType(override val model: DeliveryModel) : ViewType {

  /**
   * The id reuses the layout resource, so every delivery row has the same stable id.
   */
  override val id: Long
    get() = viewType.toLong()

  override val viewType: Int
    get() = R.layout.row_order_status_bottom_sheet_delivery
}
