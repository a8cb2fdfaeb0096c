package com.bellavia

import androidx.room.RoomDatabase

/**
 * The database's fulfilment DAO (ChipotleDatabase.getFulfilmentDao, the fulfilment table); its queries run on [database].
 */
class OrderHistoryModule(@JvmField val database: RoomDatabase) {
    @JvmField
    val insertAdapter = FulfilmentInsertAdapter()
}
