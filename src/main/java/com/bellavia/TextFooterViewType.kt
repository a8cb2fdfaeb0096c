/*
 * Describes a footer row for a list: the view type is the row_footer_text layout and the payload
 * is the string resource holder. Equality and hash depend on the holder alone, so two footers for
 * the same string compare equal.
 */
package com.bellavia

import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder

class TextFooterViewType(stringRes: Int) : ViewType {
  val holder = StringResourceHolder(stringRes)
  override fun getViewType(): Int = R.layout.row_footer_text
  override fun getPayload(): Any = holder

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TextFooterViewType) return false
    return holder == other.holder
  }

  override fun hashCode(): Int {
    return holder.hashCode()
  }

  override fun toString(): String {
    return "TextFooterViewType(model=$holder)"
  }
}
