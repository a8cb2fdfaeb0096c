package com.bellavia

/**
 * One rule that a FeatureFlag needs to hold: a key answered by the EnablementEvaluator, or a named
 * flag looked up in the remote flag map.
 */
sealed class Enablement {
    data class KeyEnablement(val key: String) : Enablement()

    data class NamedEnablement(val featureFlag: Named) : Enablement()
}
