/*
 * Immutable challenge card holding a location count plus a favorite entree name and image URL.
 */
package com.bellavia

data class FavoriteAndLocationsCard(val locationsAmount: Int, val favoriteEntree: String, val favoriteEntreeImageUrl: String) : ChallengeCardBase()
