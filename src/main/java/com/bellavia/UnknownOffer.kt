package com.bellavia

public data class UnknownOffer(
  @JvmField
  public val title: String
) : OfferCard2() {
  // A feed entry of a type the app does not know: its card shows only the placeholder title.
  override val homeCardData: SimpleCardDisplayData
    get() = SimpleCardDisplayData(title)

  override val offerType: String
    get() = "unknown"

  /**
   * Replaces the generated toString; equals and hashCode still compare title.
   */
  override fun toString(): String = "Placeholder(title=$title)"
}
