/*
 * Turns a destination name into a DeepLinkDestination by lowercasing it and matching it against a
 * fixed table of names. Every input yields a destination, including null and unknown names, so
 * callers never get null back.
 */
package com.bellavia

import java.util.Locale

/**
 * Maps a content CTA's destination name (as the AEM content and announcements give it) to the
 * app's deep-link destination; ReadyGate.parseDeepLinkDestination and the campus hub's content
 * block use it.
 */
object DestinationParser {
    fun parse(value: String?): DeepLinkDestination {
        // Lowercasing with Locale.ROOT makes the match ignore case the same way on any device
        // locale, so "SignIn" becomes "signin" and maps to SIGN_IN.
        val normalized: String? = if (value != null) value.lowercase(Locale.ROOT) else null
        if (normalized != null) {
            // Several names share a result: "order now" with its space, "ordernow" and "menu" all
            // give ORDER_NOW. Matching is exact after lowercasing and nothing is trimmed, so "
            // rewards" with a leading space falls through to the default.
            when (normalized) {
                "extras" -> return DeepLinkDestination.EXTRAS
                "rewardsexchange" -> return DeepLinkDestination.REWARDS_EXCHANGE
                "account" -> return DeepLinkDestination.ACCOUNT
                "pickup" -> return DeepLinkDestination.START_PICKUP
                "signin" -> return DeepLinkDestination.SIGN_IN
                "createaccount" -> return DeepLinkDestination.CREATE_ACCOUNT
                "personalpreferences" -> return DeepLinkDestination.PERSONAL_PREFERENCES
                "order now" -> return DeepLinkDestination.ORDER_NOW
                "aboutrewards" -> return DeepLinkDestination.REWARDS_ONBOARDING
                "whats_new" -> return DeepLinkDestination.PCM_FEATURED
                "map" -> return DeepLinkDestination.OPEN_MAPS
                "menu" -> return DeepLinkDestination.ORDER_NOW
                "group" -> return DeepLinkDestination.GROUP_ORDER
                "delivery" -> return DeepLinkDestination.START_DELIVERY
                "recents" -> return DeepLinkDestination.ORDER_RECENT
                "rewards" -> return DeepLinkDestination.REWARDS
                "ordernow" -> return DeepLinkDestination.ORDER_NOW
                "highproteinmeals" -> return DeepLinkDestination.PCM_HIGH_PROTEIN_MEALS
                else -> {
                }
            }
        }
        // Null, empty and unmatched names all end here, so an unknown name such as "checkout"
        // opens ORDER_NOW instead of failing.
        return DeepLinkDestination.ORDER_NOW
    }
}
