/*
 * Room row for one announcement under an Int key, tagged with a country string, with flags for
 * seen state, pending removal and whether it may be force-shown.
 */
package com.bellavia.data.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.bellavia.data.network.model.announcements.Announcement

/**
 * Booleans are stored as INTEGER, so the SQL defaults read as false, false and true.
 */
@Entity(tableName = "announcements")
data class AnnouncementEntity(
    val announcement: Announcement,
    @PrimaryKey
    val key: Int,
    val country: String,
    @ColumnInfo(defaultValue = "0")
    val isSeen: Boolean,
    @ColumnInfo(defaultValue = "0")
    val markForRemoval: Boolean,
    @ColumnInfo(defaultValue = "1")
    val canForceShow: Boolean
)
