package com.bellavia

/**
 * An SDK that runs only with the customer's consent (ConsentInitializer: Datadog): switched on or
 * off when the consent changes.
 */
interface ConsentHandler {
    fun applyConsent(isGranted: Boolean)
}
