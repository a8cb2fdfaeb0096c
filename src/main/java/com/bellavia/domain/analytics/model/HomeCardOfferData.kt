/*
 * Carries a home card's offer details for analytics. Every property is nullable and defaults to
 * null, so an empty JSON object or an empty constructor call gives all-null values. The @Json
 * names match the property names, and Moshi codegen generates the adapter.
 */
package com.bellavia.domain.analytics.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class HomeCardOfferData(
	@Json(name = "itemID") val itemID: String? = null,
	@Json(name = "offerClick1") val offerClick1: InteractionCount? = null,
	@Json(name = "offerClick2") val offerClick2: InteractionCount? = null,
	@Json(name = "offerViewed") val offerViewed: InteractionCount? = null,
	@Json(name = "offerActivated") val offerActivated: InteractionCount? = null,
	@Json(name = "offerName") val offerName: String? = null,
	@Json(name = "offerTitle") val offerTitle: String? = null,
	@Json(name = "offerType") val offerType: String? = null,
	@Json(name = "offerSource") val offerSource: String? = null,
	@Json(name = "rewardsStore") val rewardsStore: RewardStore? = null,
	@Json(name = "offerGroupName") val offerGroupName: String? = null,
	@Json(name = "offerCards") val offerCards: List<OfferCard>? = null
)
