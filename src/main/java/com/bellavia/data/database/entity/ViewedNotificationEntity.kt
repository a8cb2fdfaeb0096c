/*
 * Stores a list of arbitrary objects, rewards extras and an integer row id.
 */
package com.bellavia.data.database.entity

import com.bellavia.data.network.model.rewardsexchange.RewardsExtras

data class ViewedNotificationEntity(
    val rewards: List<Any>,
    val extras: RewardsExtras,
    val rowId: Int
)
