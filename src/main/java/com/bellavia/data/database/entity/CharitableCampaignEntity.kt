/*
 * Room row that stores one charitable campaign under a String id, with the campaign held in a
 * single column.
 */
package com.bellavia.data.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.bellavia.data.network.model.charity.CharitableCampaign

@Entity(tableName = "charitable_campaigns")
data class CharitableCampaignEntity(
    @PrimaryKey
    val id: String,
    val charitableCampaign: CharitableCampaign
)
