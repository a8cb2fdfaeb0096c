package com.bellavia

/** How a home card's subtitle is shown; cards without a style of their own use DEFAULT. */
enum class CardSubtitleType {
    DEFAULT,
}
