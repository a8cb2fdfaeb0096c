package com.bellavia

import androidx.room.RoomDatabase

/**
 * The database's remote keys DAO (ChipotleDatabase.getRemoteKeysDao, the remote_keys table).
 */
class RemoteKeysDao(@JvmField val db: RoomDatabase)
