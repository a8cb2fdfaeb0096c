/*
 * Display data for a simple card. Only title is required; the other fields default to null, a top
 * image position, no flipping and the default subtitle type.
 */
package com.bellavia

import com.bellavia.data.enums.CardImagePosition

data class SimpleCardDisplayData(
    val title: String,
    val subtitle: String? = null,
    val body: String? = null,
    val imageUrl: String? = null,
    val imageDrawable: Int? = null,
    val imagePosition: CardImagePosition = CardImagePosition.Top,
    val trackingToken: String? = null,
    val flipImage: Boolean = false,
    val subtitleType: CardSubtitleType = CardSubtitleType.DEFAULT,
    val subtitleIcon: CardSubtitleIcon? = null,
    val subtitleSecondaryIcon: CardSubtitleIcon? = null,
    val id: String? = null
)
