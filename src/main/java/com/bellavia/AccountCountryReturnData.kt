/*
 * Holds the flag image and three text resources (title, description, call to action) for an
 * account country screen, with value equality and hashing over all four fields.
 */
package com.bellavia

import com.bellavia.ordering.model.StringResourceHolder

internal final data class AccountCountryReturnData(val flagScr: ImageResourceHolder, val title: StringResourceHolder, val description: StringResourceHolder, val cta: StringResourceHolder) {
  override fun toString(): String {
    return "AccountCountryReturnData(flagScr=$flagScr, title=$title, description=$description, cta=$cta)"
  }

  /**
   * Combines all four fields with the usual multiplier of 31. These are the same fields equals
   * checks, so equal instances always share a hash.
   */
  override fun hashCode(): Int {
    var result: Int = flagScr.hashCode()
    result = result * 31 + title.hashCode()
    result = result * 31 + description.hashCode()
    result = result * 31 + cta.hashCode()
    return result
  }

  override operator fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AccountCountryReturnData) return false
    if (flagScr != other.flagScr) return false
    if (title != other.title) return false
    if (description != other.description) return false
    if (cta != other.cta) return false
    return true
  }
}
