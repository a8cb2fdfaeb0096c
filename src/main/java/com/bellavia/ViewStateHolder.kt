package com.bellavia

import androidx.room.RoomDatabase

/**
 * The database's announcement DAO (ChipotleDatabase.getAnnouncementDao, the announcement_v2 table).
 */
class ViewStateHolder(@JvmField val db: RoomDatabase)
