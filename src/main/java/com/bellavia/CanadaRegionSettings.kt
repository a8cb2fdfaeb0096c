/*
 * Defines Canada's region settings as a singleton AppCountry, taking the country code and currency
 * symbol from Locale.CANADA and setting the other flags and consent actions as constants.
 */
package com.bellavia

import java.util.Currency
import java.util.Locale

object CanadaRegionSettings : AppCountry() {
    override val countryCode: String = Locale.CANADA.country
    override val locale: Locale = Locale.CANADA
    override val currencyCode: String = "CAD"
    /**
     * This is resolved once at initialisation, so locale must stay declared above it.
     */
    override val currencySymbol: String = Currency.getInstance(locale).getSymbol(locale)
    val isCashAccepted: Boolean = false
    override val isTaxIncluded: Boolean = false
    override fun hasCatering(): Boolean = false
    val isDeliveryAvailable: Boolean = false
    val isGiftCardSupported: Boolean = false
    val brandCodes: List<String> = listOf("chas")
    val isLoyaltyEnabled: Boolean = true
    val isOnlineOrderingEnabled: Boolean = true
    val isAutoRenewEnabled: Boolean = true
    val isMarketingOptInRequired: Boolean = true
    override fun hasNotice(): Boolean = isMarketingOptInRequired
    override val smsConsent: ConsentAction = ConsentAction.UNSUBSCRIBE
    /**
     * Reuses smsConsent (UNSUBSCRIBE), which works only because smsConsent is initialised first.
     */
    override val emailConsent: ConsentAction = smsConsent
    override val loyaltyConsent: ConsentAction = ConsentAction.RETAIN
}
