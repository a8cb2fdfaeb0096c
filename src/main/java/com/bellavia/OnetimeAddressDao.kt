package com.bellavia

import androidx.room.RoomDatabase

/**
 * The database's one-time address DAO (ChipotleDatabase.getOnetimeAddressDao, the onetime_address table).
 */
class OnetimeAddressDao(@JvmField val db: RoomDatabase)
