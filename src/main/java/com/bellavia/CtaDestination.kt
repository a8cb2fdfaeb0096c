package com.bellavia

/**
 * Where the home screen background's call to action leads: the background's
 * `ctaDestinationMobile` value as the backend sends it.
 */
data class CtaDestination(val value: String)
