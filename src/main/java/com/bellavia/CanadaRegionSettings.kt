package com.bellavia

import java.util.Currency
import java.util.Locale

object CanadaRegionSettings : AppCountry() {
    override val countryCode: String = Locale.CANADA.country
    override val locale: Locale = Locale.CANADA
    override val currencyCode: String = "CAD"
    /**
     * Symbol is resolved for the Canada locale, so it is whatever the JDK reports for that locale
     * rather than a fixed string.
     */
    override val currencySymbol: String = Currency.getInstance(locale).symbol
    override val isCashAccepted: Boolean = false
    override val isTaxIncluded: Boolean = false
    override val isDeliveryAvailable: Boolean = false
    override val isGiftCardSupported: Boolean = false
    /**
     * Only this one brand code applies in this region.
     */
    override val brandCodes: List<String> = listOf("chas")
    override val isLoyaltyEnabled: Boolean = true
    override val isOnlineOrderingEnabled: Boolean = true
    override val isAutoRenewEnabled: Boolean = true
    override val isMarketingOptInRequired: Boolean = true
    override val unsubscribeAction: ConsentAction = ConsentAction.UNSUBSCRIBE
    /**
     * Opting out defaults to the same action as an explicit unsubscribe.
     */
    override val defaultOptOutAction: ConsentAction = unsubscribeAction
    override val retainAction: ConsentAction = ConsentAction.RETAIN
}
