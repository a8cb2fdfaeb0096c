package com.bellavia

import androidx.room.RoomDatabase

/**
 * The database's notification DAO (ChipotleDatabase.getNotificationDao, the notifications table).
 */
class CallbackHolder(@JvmField val db: RoomDatabase)
