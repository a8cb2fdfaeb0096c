package com.bellavia

import androidx.room.RoomDatabase

/**
 * The database's card token DAO (ChipotleDatabase.getChipotleCardTokenDao, the chipotleCardToken table); its flows are created on [source].
 */
class ChipotleCardTokenDao(@JvmField val source: RoomDatabase)
