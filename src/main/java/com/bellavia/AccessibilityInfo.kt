package com.bellavia

/**
 *
 * @param textSize, Text size
 * @param isScreenReaderEnabled, Whether or not the screen reader is enabled
 * @param isColorInversionEnabled, Whether or not the color inversion is enabled
 * @param isClosedCaptioningEnabled, Whether or not the closed captioning is enabled
 * @param isReducedAnimationsEnabled, Whether or not the reduced animations is enabled
 * @param isScreenPinningEnabled, Whether or not the screen pinning is enabled
 * @param isRtlEnabled, Whether or not the rtl is enabled
 */
data class AccessibilityInfo(
  val textSize: String? = null,
  val isScreenReaderEnabled: Boolean? = null,
  val isColorInversionEnabled: Boolean? = null,
  val isClosedCaptioningEnabled: Boolean? = null,
  val isReducedAnimationsEnabled: Boolean? = null,
  val isScreenPinningEnabled: Boolean? = null,
  val isRtlEnabled: Boolean? = null,
) : ContextInfo {
}
