/*
 * Builds a flow of payment card data. Room re-runs the DAO query each time the payment_card table
 * changes. The results pass through OrderHistoryFlow, consecutive equal values are dropped, and
 * FlowMapper shapes the output.
 */
package com.bellavia

import androidx.room.coroutines.createFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

class PaymentCardObserver(
    val owner: PaymentCardsLoader
) : FlowUseCase<Unit>() {

    override fun createFlow(data: Unit): Flow<Any?> {
        val currentDatabase = owner.database.getPaymentCardDao()
        // Arguments: the DAO's database, false for inTransaction, the watched table list, and the
        // query block.
        val stmt = createFlow(
            currentDatabase.db, false, arrayOf("payment_card"),
            PaymentCardAndPasswordLambda(currentDatabase, 27)
        )
        val mapped = OrderHistoryFlow(stmt, 4).distinctUntilChanged()
        return FlowMapper(mapped, 11)
    }
}
