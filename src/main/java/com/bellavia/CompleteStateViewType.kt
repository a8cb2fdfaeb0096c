package com.bellavia

import com.bellavia.ordering.R

/** The status sheet's row of a finished order: its rating. */
data class CompleteStateViewType(val model: CompleteState) : ViewType {
  override fun getPayload(): Any = model

  /**
   * The id reuses the layout resource, so every complete row has the same stable id.
   */
  override fun getId(): Long = viewType.toLong()

  override fun getViewType(): Int = R.layout.row_order_status_bottom_sheet_completed
}
