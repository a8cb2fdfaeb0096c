/*
 * Room row holding a points response, which may be null, under a caller-chosen Int id.
 */
package com.bellavia.data.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.bellavia.data.network.model.loyalty.PointsResponse

@Entity(tableName = "loyalty_points")
data class LoyaltyPointsEntity (
    val points: PointsResponse?,
    @PrimaryKey
    val id: Int
)
