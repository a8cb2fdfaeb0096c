/*
 * Pairs simple card display data with an optional second title line.
 */
package com.bellavia

data class AnnouncementCardDisplayData(
  val simpleData: SimpleCardDisplayData,
  val titleLine2: String?
)
