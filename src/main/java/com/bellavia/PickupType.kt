package com.bellavia

import java.util.Currency
import java.util.Locale

/**
 * Every property is a fixed value except currencySymbol, which is recomputed on each access.
 */
public object PickupType : AppCountry() {
    public override val country2: String
        get() = "US"

    public override val locale: Locale
        get() = Locale.US

    public override val currencyCode: String
        get() = "USD"

    /**
     * Currency.getSymbol uses the default display locale. Outside a US default it may show "US$"
     * rather than "$".
     */
    public override val currencySymbol: String
        get() = Currency.getInstance(this.locale).symbol

    public override val supportedCountryCodes: List<String>
        get() = traversableOf("ucom", "pyez")

    public override val isTaxIncluded: Boolean
        get() = true

    public override val isPriceVisible: Boolean
        get() = true

    public override val isPromoAllowed: Boolean
        get() = true

    public override val isSubscriptionAllowed: Boolean
        get() = true

    public override val isGiftAllowed: Boolean
        get() = true

    public override val subscribeOption: ConsentAction
        get() = ConsentAction.SUBSCRIBE

    /**
     * primaryOption and subscribeOption both resolve to SUBSCRIBE.
     */
    public override val primaryOption: ConsentAction
        get() = ConsentAction.SUBSCRIBE

    public override val retainOption: ConsentAction
        get() = ConsentAction.RETAIN

    public override val isCancellable: Boolean
        get() = true

    public override val isRenewable: Boolean
        get() = true

    public override val isTrialAvailable: Boolean
        get() = true
}
