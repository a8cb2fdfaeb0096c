package com.bellavia

import androidx.room.RoomDatabase

/**
 * The database's payment card DAO (ChipotleDatabase.getPaymentCardDao, the payment_card table).
 */
class PaymentCardDao(@JvmField val db: RoomDatabase)
