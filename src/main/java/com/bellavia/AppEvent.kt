/*
 * Holds one navigator as a value type whose equality compares that navigator by identity, whose
 * hash uses the navigator's hashCode, and whose toString labels it TermsAndConditions.
 */
package com.bellavia

public class AppEvent(@JvmField val activateExtraHost: AppNavigator) {

    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is AppEvent) {
            return false
        } else {
            return activateExtraHost === other.activateExtraHost
        }
    }

    public override fun hashCode(): Int {
        return activateExtraHost.hashCode()
    }

    public override fun toString(): String {
        return "TermsAndConditions(activateExtraHost=$activateExtraHost)"
    }
}
