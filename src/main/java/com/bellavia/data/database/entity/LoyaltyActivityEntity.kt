/*
 * Room row for one account activity; with autoGenerate, the default id 0 counts as unset, so
 * SQLite assigns one on insert.
 */
package com.bellavia.data.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.bellavia.data.network.model.loyalty.AccountActivity

@Entity(tableName = "loyalty_activity")
data class LoyaltyActivityEntity (
    val activity: AccountActivity,
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0
)
