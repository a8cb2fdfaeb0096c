package com.bellavia

/**
 * A tap on a home bottom sheet's button, as the analytics get it: the sheet's title, the home
 * card's position, the button's label and the context the sheet was shown in.
 */
data class AnnouncementData(
    val bannerTitle: String,
    val cardPosition: Int,
    val cta: String,
    val context: String,
)
