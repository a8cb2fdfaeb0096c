package com.bellavia

import androidx.room.RoomDatabase

/**
 * The database's extras DAO (ChipotleDatabase.getExtrasDao, the extras table).
 */
class ExtrasDao(@JvmField val db: RoomDatabase)
