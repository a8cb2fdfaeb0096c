/*
 * Room row storing one payment card object under a Long primary key.
 */
package com.bellavia.data.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.bellavia.data.network.model.payments.PaymentCard

@Entity(tableName = "payment_cards")
data class PaymentCardEntity (
    @PrimaryKey
    val id: Long,
    val paymentCard: PaymentCard,
)
