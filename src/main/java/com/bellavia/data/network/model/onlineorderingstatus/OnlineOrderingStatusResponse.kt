package com.bellavia.data.network.model.onlineorderingstatus

import com.squareup.moshi.Json as ConfigField
import com.squareup.moshi.JsonClass as JsonClassMarker

/**
 * Each default applies when its key is absent. Most flags default to online, but tipping and guac
 * mode default to off, and the two loyalty providers default to null.
 */
@JsonClassMarker(generateAdapter = true)
data class OnlineOrderingStatusResponse(
    @ConfigField(name = "IsOnline")
    val isOnline: Boolean = true,
    @ConfigField(name = "DeliveryOnline")
    val deliveryOnline: Boolean = true,
    @ConfigField(name = "AboveStorePaymentOnline")
    val aboveStorePaymentOnline: Boolean = true,
    @ConfigField(name = "isMobileDeliveryOnline")
    val isMobileDeliveryOnline: Boolean = true,
    @ConfigField(name = "isMobileOrderingOnline")
    val isMobileOrderingOnline: Boolean = true,
    @ConfigField(name = "isPayeezyPaymentOnline")
    val isPayeezyPaymentOnline: Boolean = true,
    @ConfigField(name = "isChasePaymentOnline")
    val isChasePaymentOnline: Boolean = true,
    @ConfigField(name = "isUComPaymentOnline")
    val isUComPaymentOnline: Boolean = true,
    @ConfigField(name = "isRewardsOnline")
    val isRewardsOnline: Boolean = true,
    @ConfigField(name = "isRewardsExchangeOnline")
    val isRewardsExchangeOnline: Boolean = true,
    @ConfigField(name = "isCrewTippingEnabled")
    val isCrewTippingEnabled: Boolean = false,
    @ConfigField(name = "isGuacModeActive")
    val isGuacModeActive: Boolean = false,
    @ConfigField(name = "loyaltyCountryProviderUS")
    val loyaltyCountryProviderUS: String? = null,
    @ConfigField(name = "loyaltyCountryProviderCA")
    val loyaltyCountryProviderCA: String? = null,
    @ConfigField(name = "isAdobePersonalizedHomeScreenOn")
    val isAdobePersonalizedHomeScreenOn: Boolean = true
)
