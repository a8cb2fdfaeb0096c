/*
 * Adapts a CurbsideState into a list row: the row's layout resource serves as both its view type
 * and its id, while the state is the payload and the only basis of equality.
 */
package com.bellavia

import com.bellavia.ordering.R

class CurbsideStateViewType(val model: CurbsideState) : ViewType {
  override fun getViewType(): Int {
    return R.layout.row_order_status_bottom_sheet_curbside
  }

  override fun getPayload(): Any {
    return model
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is CurbsideStateViewType) {
      return false
    }
    val that = other as CurbsideStateViewType
    if (!model.equals(that.model)) {
      return false
    }
    return true
  }

  override fun getId(): Long {
    return com.bellavia.ordering.R.layout.row_order_status_bottom_sheet_curbside.toLong()
  }

  /**
   * Matches equals, which compares only the model.
   */
  override fun hashCode(): Int {
    return model.hashCode()
  }

  override fun toString(): String {
    return "CurbsideStateViewType(model=${this.model})"
  }
}
