/*
 * Room row pairing an Int primary key with one card token object stored in a single column.
 */
package com.bellavia.data.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.bellavia.data.model.ChipotleCardToken

@Entity(tableName = "chipotle_card_tokens")
data class ChipotleCardTokenEntity(
    @PrimaryKey
    val id: Int,
    val chipotleCardToken: ChipotleCardToken
)
