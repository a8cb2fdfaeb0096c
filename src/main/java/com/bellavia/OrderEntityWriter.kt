package com.bellavia

import androidx.room.RoomDatabase

/**
 * The database's vendor-delivery DAO (ChipotleDatabase.getVendorDeliveryDao, the vendor_delivery_info table).
 */
class OrderEntityWriter(@JvmField val db: RoomDatabase)
