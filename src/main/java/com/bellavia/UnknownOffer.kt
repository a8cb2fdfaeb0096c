package com.bellavia

public data class UnknownOffer(
  @JvmField
  public val title: String
) : OfferCard2() {
  /**
   * Replaces the generated toString; equals and hashCode still compare title.
   */
  override fun toString(): String = "Placeholder(title=$title)"
}
