package com.bellavia

import androidx.room.RoomDatabase

/**
 * The database's home screen DAO (ChipotleDatabase.getHomeScreenDao, the home_screen_announcement and home_screen_background tables).
 */
class HomeScreenDao(@JvmField val db: RoomDatabase)
