package com.bellavia

import androidx.room.coroutines.createFlow
import com.bellavia.data.database.ChipotleDatabase
import com.bellavia.data.network.model.payments.PaymentCard
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The customer's stored wallet cards (the payment_card table, as PaymentCardsLoader reads it), as
 * a stream that gives them again whenever the table changes (the twin checkout view model's card
 * list follows it).
 */
class PaymentCardsFlowUseCase(
    private val database: ChipotleDatabase,
) {
    operator fun invoke(params: Unit = Unit): Flow<List<PaymentCard>> =
        createFlow(database.getPaymentCardDao().db, false, arrayOf("payment_card"), PaymentCardsQuery())
            .map { rows -> rows.map { it.paymentCard } }
}
