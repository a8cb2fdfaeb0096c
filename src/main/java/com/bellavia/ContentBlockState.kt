package com.bellavia

import com.bellavia.data.network.model.chipotleuhub.HtmlContent

/** The hub's content card (ChipotleUState.aemCardContent), from the content block the hub loads. */
data class ContentBlockState(
    val title: String?,
    val subtitle: String?,
    val imageUrl: String?,
    val htmlContent: HtmlContent?,
    val cta: CtaButtonData?,
)

/** The card's button: its text and style, and where it leads (a parsed destination or a link). */
data class CtaButtonData(
    val text: String,
    val style: ButtonStyle,
    val action: Any?,
    val link: String?,
)
