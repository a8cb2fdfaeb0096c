/*
 * Immutable rewards data: member name, join year, points, offers, favorite offer and a feature
 * flag.
 */
package com.bellavia

data class Rewards(
    val name: String,
    val yearJoined: String,
    val points: Int,
    val promotedExchangeOffers: List<Any>,
    val favoriteOffer: FavoriteOffer?,
    val isConsolidatedRewardsEnabled: Boolean
) : ReadyGate()
