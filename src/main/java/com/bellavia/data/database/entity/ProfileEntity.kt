/*
 * Pairs a customer profile with an integer id and an optional most-recent restaurant id.
 */
package com.bellavia.data.database.entity

import com.bellavia.data.network.model.customer.Profile

data class ProfileEntity(
    val profile: Profile,
    val id: Int,
    val mostRecentRestaurantId: Int?
)
