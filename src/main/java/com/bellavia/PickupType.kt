/*
 * Supplies fixed United States settings to AppCountry: country, locale, currency, tax and consent
 * defaults, with every Boolean member returning true.
 */
package com.bellavia

import java.util.Currency
import java.util.Locale

public object PickupType : AppCountry() {
    public override val countryCode: String
        get() = "US"

    /**
     * Getters are computed on each read; currencySymbol, for one, calls Currency.getInstance every
     * time it is used.
     */
    public override val locale: Locale
        get() = Locale.US

    public override val currencyCode: String
        get() = "USD"

    /**
     * Symbol is resolved for the US locale, whatever the device's default locale.
     */
    public override val currencySymbol: String
        get() = Currency.getInstance(this.locale).getSymbol(this.locale)

    /**
     * Builds a new two-element list on each read, so callers cannot rely on getting the same
     * instance back between reads.
     */
    public val supportedCountryCodes: List<String>
        get() = listOf("ucom", "pyez")

    public override val isTaxIncluded: Boolean
        get() = true

    override fun hasCatering(): Boolean = true

    public val isPriceVisible: Boolean
        get() = true

    public val isPromoAllowed: Boolean
        get() = true

    public val isSubscriptionAllowed: Boolean
        get() = true

    public val isGiftAllowed: Boolean
        get() = true

    public override val smsConsent: ConsentAction
        get() = ConsentAction.SUBSCRIBE

    /**
     * emailConsent and smsConsent both resolve to SUBSCRIBE.
     */
    public override val emailConsent: ConsentAction
        get() = ConsentAction.SUBSCRIBE

    /**
     * Loyalty consent alone uses RETAIN.
     */
    public override val loyaltyConsent: ConsentAction
        get() = ConsentAction.RETAIN

    public val isCancellable: Boolean
        get() = true

    public val isRenewable: Boolean
        get() = true

    public val isTrialAvailable: Boolean
        get() = true
}
