/*
 * Wraps a DeliveryModel as a delivery status row item whose id comes from viewType, not from the
 * model.
 */
package com.bellavia

import com.bellavia.ordering.R

data class DeliveryStateViewType(val model: DeliveryModel) : ViewType {
  override fun getPayload(): Any = model

  override fun getId(): Long = viewType.toLong()

  override fun getViewType(): Int = R.layout.row_order_status_bottom_sheet_delivery
}
