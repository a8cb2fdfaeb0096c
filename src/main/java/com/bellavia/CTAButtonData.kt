/*
 * Holds a call-to-action button's label, style and an optional deep-link destination or web link.
 */
package com.bellavia

import com.bellavia.DeepLinkDestination

internal data class CTAButtonData(
    val text: String,
    val buttonType: ButtonStyle,
    val destination: DeepLinkDestination?,
    val webLink: String?
)
