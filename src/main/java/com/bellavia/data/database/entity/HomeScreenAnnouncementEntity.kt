/*
 * Room row for a home-screen announcement under an Int key, tagged with a country and a removal
 * flag whose SQL default "0" reads as false.
 */
package com.bellavia.data.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.bellavia.data.network.model.homescreenannouncement.HomeScreenAnnouncement

@Entity(tableName = "home_screen_announcement")
data class HomeScreenAnnouncementEntity (
    val homeScreenAnnouncement: HomeScreenAnnouncement,
    @PrimaryKey
    val key: Int,
    val country: String,
    @ColumnInfo(defaultValue = "0")
    val markForRemoval: Boolean
)
