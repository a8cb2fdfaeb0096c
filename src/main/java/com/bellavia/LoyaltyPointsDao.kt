package com.bellavia

import androidx.room.RoomDatabase

/**
 * The database's invalidation DAO (ChipotleDatabase.getInvalidationDao): its callers run their blocks on [database].
 */
class LoyaltyPointsDao(@JvmField val database: RoomDatabase)
