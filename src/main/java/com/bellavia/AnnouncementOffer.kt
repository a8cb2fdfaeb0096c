/*
 * An offer card of type "announcement" that holds home card display data and an optional second
 * title line.
 */
package com.bellavia

data class AnnouncementOffer(override val homeCardData: SimpleCardDisplayData, val titleLineTwo: String?) : OfferCard2() {
  override val offerType: String get() = "announcement"

  override fun toString(): String =
      "Announcement(titleLineTwo=$titleLineTwo, homeCardData=$homeCardData, offerType=announcement)"
}
