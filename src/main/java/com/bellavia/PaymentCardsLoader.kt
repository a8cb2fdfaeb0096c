package com.bellavia

import com.bellavia.data.database.ChipotleDatabase
import com.bellavia.data.database.entity.PaymentCardEntity
import androidx.room.util.performSuspending

class PaymentCardsLoader(
    private val repository: PaymentCardRepository,
    private val dispatcher: PaymentApi,
    private val dao: ChipotleDatabase
) : ApiCallWrapper() {

    companion object {
        var lastValue: String? = null
    }

    suspend fun loadPaymentCards(): List<Any> {
        val connection = dao.getExtrasDao().let {
            performSuspending(it.connectionFlow, true, false, PaymentCardAndPasswordLambda(it, 28))
        }
        // The cast throws if the created flow is not an Iterable of PaymentCardEntity.
        return (connection as Iterable<PaymentCardEntity>).map { it.cardData }
    }
}
