package com.bellavia

import androidx.room.coroutines.createFlow
import kotlinx.coroutines.flow.Flow

class PaymentCardObserver(
    val owner: PaymentCardsLoader
) : FlowUseCase<Unit>() {

    /**
     * The flow re-queries whenever the payment_card table changes.
     */
    override fun createFlow(data: Unit): Flow<Any?> {
        val currentDatabase = owner.database.paymentCardDao()
        val stmt = createFlow(
            currentDatabase.roomDatabase, false, arrayOf("payment_card"),
            PaymentCardAndPasswordLambda(currentDatabase, 27)
        )
        val mapped = FlowUtils.wrap(OrderHistoryFlow(stmt, 4))
        return FlowMapper(mapped, 11)
    }
}
