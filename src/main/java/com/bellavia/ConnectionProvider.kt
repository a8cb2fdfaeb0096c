package com.bellavia

import androidx.room.RoomDatabase

/**
 * The database's order DAO (ChipotleDatabase.getOrderDao, the order table).
 */
class ConnectionProvider(@JvmField val db: RoomDatabase)
