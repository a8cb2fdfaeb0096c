package com.bellavia

import androidx.room.RoomDatabase

/**
 * The database's order-history DAO (ChipotleDatabase.getOrderWrapperDao, the order_wrapper table); its queries run on [db].
 */
class OrderWrapperDao(@JvmField val db: RoomDatabase)
