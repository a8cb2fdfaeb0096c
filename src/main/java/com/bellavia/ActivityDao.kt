package com.bellavia

import androidx.room.RoomDatabase

/**
 * The database's activity DAO (ChipotleDatabase.getActivityDao, the activity table).
 */
class ActivityDao(@JvmField val db: RoomDatabase)
