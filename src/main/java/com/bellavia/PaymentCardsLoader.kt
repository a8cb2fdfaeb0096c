/*
 * Reads all stored payment cards from the local Room database and maps each entity to its payment
 * card model.
 */
package com.bellavia

import com.bellavia.data.database.ChipotleDatabase
import com.bellavia.data.database.entity.PaymentCardEntity
import com.bellavia.data.network.model.payments.PaymentCard
import androidx.room.util.performSuspending

class PaymentCardsLoader(
    private val repository: PaymentCardLocal,
    val dispatcher: PaymentApi,
    val database: ChipotleDatabase
) : ApiCallWrapper() {

    companion object {
        var lastValue: String? = null
    }

    suspend fun loadPaymentCards(): List<PaymentCard> {
        val connection = database.getPaymentCardDao().let {
            performSuspending(it.db, true, false, PaymentCardsQuery())
        }
        // The query result is cast to entities; an empty table gives an empty list.
        return (connection as Iterable<PaymentCardEntity>).map { it.paymentCard }
    }
}
