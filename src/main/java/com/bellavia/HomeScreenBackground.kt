package com.bellavia

/**
 * Content shown as the home screen background.
 */
data class HomeScreenBackground(
    val subTitle: String?,

    val titleLine1: String?,

    val titleLine2: String?,

    val cta: String?,

    val ctaDestinationMobile: CtaDestination?,

    val imageUrl: String?,

    val linkCategory: String?
)
