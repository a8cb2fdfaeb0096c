/*
 * Room table holding one rewards extras object, keyed by an Int row id.
 */
package com.bellavia.data.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.bellavia.data.network.model.rewardsexchange.RewardsExtras

@Entity(tableName = "extras")
data class ExtrasEntity(
    val extras: RewardsExtras,
    @PrimaryKey
    val rowId: Int,
)
