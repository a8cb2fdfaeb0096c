package com.bellavia

import kotlinx.serialization.Serializable

/**
 * One entry of the home content feed, as ContentRepository decodes it from a content chunk's
 * string values (written from its readers): the entry's offer type, the card's texts, image and
 * tracking token, its id, and the item/offer it refers to. RewardsCardFactory builds the home offer
 * cards from these.
 */
@Serializable
data class CacheEntry2(
    val type: String,
    val title: String,
    val subtitle: String? = null,
    val body: String? = null,
    val imageUrl: String? = null,
    val trackingToken: String? = null,
    val id: String? = null,
    val referenceId: String? = null,
)
