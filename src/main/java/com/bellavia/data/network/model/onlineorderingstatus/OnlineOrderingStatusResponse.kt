/*
 * Holds availability and feature flags for online ordering, each mapped from a JSON key, along
 * with an optional loyalty provider string for the US and one for Canada. When a key is absent,
 * the property default applies. Most switches default to true, crew tipping and the guac-mode flag
 * default to false, and the provider strings default to null.
 */
package com.bellavia.data.network.model.onlineorderingstatus

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * Key case matters: "IsOnline", "DeliveryOnline" and "AboveStorePaymentOnline" begin uppercase
 * while the rest begin lowercase, so a key sent as "isOnline" would not match and isOnline would
 * keep its default of true.
 */
@JsonClassMarker(generateAdapter = true)
data class OnlineOrderingStatusResponse(
    @Json(name = "IsOnline")
    val isOnline: Boolean = true,
    @Json(name = "DeliveryOnline")
    val deliveryOnline: Boolean = true,
    @Json(name = "AboveStorePaymentOnline")
    val aboveStorePaymentOnline: Boolean = true,
    @Json(name = "isMobileDeliveryOnline")
    val isMobileDeliveryOnline: Boolean = true,
    @Json(name = "isMobileOrderingOnline")
    val isMobileOrderingOnline: Boolean = true,
    @Json(name = "isPayeezyPaymentOnline")
    val isPayeezyPaymentOnline: Boolean = true,
    @Json(name = "isChasePaymentOnline")
    val isChasePaymentOnline: Boolean = true,
    @Json(name = "isUComPaymentOnline")
    val isUComPaymentOnline: Boolean = true,
    @Json(name = "isRewardsOnline")
    val isRewardsOnline: Boolean = true,
    @Json(name = "isRewardsExchangeOnline")
    val isRewardsExchangeOnline: Boolean = true,
    @Json(name = "isCrewTippingEnabled")
    val isCrewTippingEnabled: Boolean = false,
    @Json(name = "isGuacModeActive")
    val isGuacModeActive: Boolean = false,
    @Json(name = "loyaltyCountryProviderUS")
    val loyaltyCountryProviderUS: String? = null,
    @Json(name = "loyaltyCountryProviderCA")
    val loyaltyCountryProviderCA: String? = null,
    @Json(name = "isAdobePersonalizedHomeScreenOn")
    val isAdobePersonalizedHomeScreenOn: Boolean = true
)
