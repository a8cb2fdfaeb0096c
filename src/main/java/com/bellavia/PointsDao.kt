package com.bellavia

import androidx.room.RoomDatabase

/**
 * The database's points DAO (ChipotleDatabase.getPointsDao, the points table).
 */
class PointsDao(@JvmField val db: RoomDatabase)
