/*
 * Pairs two Bundles with a set of allowed provider components and, on construction, writes the
 * same androidx.credentials entries into both bundles: auto-select not allowed and a type priority
 * of 1000.
 */
package com.bellavia

import android.content.ComponentName
import android.os.Bundle

class CredentialBundles(val primaryBundle: Bundle, val secondaryBundle: Bundle, val allowedProviders: Set<ComponentName>) {
    init {
        // The Bundle objects passed in are changed in place, so the caller sees these keys on them
        // too.
        primaryBundle.putBoolean("androidx.credentials.BUNDLE_KEY_IS_AUTO_SELECT_ALLOWED", false)
        secondaryBundle.putBoolean("androidx.credentials.BUNDLE_KEY_IS_AUTO_SELECT_ALLOWED", false)
        primaryBundle.putInt("androidx.credentials.BUNDLE_KEY_TYPE_PRIORITY_VALUE", 1000)
        secondaryBundle.putInt("androidx.credentials.BUNDLE_KEY_TYPE_PRIORITY_VALUE", 1000)
    }
}
