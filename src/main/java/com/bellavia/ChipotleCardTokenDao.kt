package com.bellavia

import androidx.room.RoomDatabase

/**
 * The database's card token DAO (ChipotleDatabase.getChipotleCardTokenDao, the chipotleCardToken table); its queries run on [db].
 */
class ChipotleCardTokenDao(@JvmField val db: RoomDatabase)
