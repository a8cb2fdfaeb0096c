package com.bellavia

import java.util.Locale

/**
 * A country the app takes orders in, with its locale and currency; each supported country is an
 * object that extends this class.
 */
abstract class AppCountry {
    abstract val locale: Locale
    abstract val currencyCode: String
    abstract val currencySymbol: String
    abstract val isTaxIncluded: Boolean

    /** The two-letter country code, from the locale unless the country says otherwise. */
    open val countryCode: String
        get() = locale.country

    /** What the country's consent rules ask of SMS, e-mail and loyalty subscriptions (SubscriptionSyncUseCase). */
    abstract val smsConsent: ConsentAction
    abstract val emailConsent: ConsentAction
    abstract val loyaltyConsent: ConsentAction

    /** Whether catering can be ordered in this country (the order-limit dialog then links to it). */
    abstract fun hasCatering(): Boolean

    /** Whether the account forms show the country's notice text (the e-mail form's notice): where marketing opt-in is required. */
    open fun hasNotice(): Boolean = false

    fun toLocale(): Locale = locale
}
