package com.bellavia

/**
 * An icon shown beside a home card's subtitle (SimpleCardDisplayData.subtitleIcon and
 * subtitleSecondaryIcon); no card of the feed sets one yet.
 */
class CardSubtitleIcon
