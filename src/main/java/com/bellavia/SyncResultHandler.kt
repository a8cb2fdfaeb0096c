package com.bellavia

import com.bellavia.data.database.ChipotleDatabase
import com.bellavia.PaymentCardsLoader
import com.bellavia.ProviderRequest
import com.bellavia.ApiSuccess
import com.bellavia.data.network.model.payments.PaymentCard
import androidx.room.util.performSuspending

class SyncResultHandler(val repository: PaymentCardsLoader) : UseCase<Any?, Any?>() {

    suspend fun doSync(unit: Unit): Any? {
        val repository = this.repository
        val db: ChipotleDatabase = repository.database
        val result = repository.executeSuspend(ProviderRequest(repository, null, 1))

        // ApiSuccess writes the loaded cards through a transaction; Failure runs a separate database
        // block (ClearPaymentCardsQuery: the payment_card delete-all) and leaves the loaded result
        // untouched.
        when (result) {
            is ApiSuccess -> {
                @Suppress("UNCHECKED_CAST")
                performSuspending(db, false, true, SavePaymentCardsQuery(result.data as List<PaymentCard>))
            }
            is Failure -> {
                performSuspending(db, false, true, ClearPaymentCardsQuery())
            }
        }

        // The result is unwrapped only after the database work for either outcome has finished.
        return result
    }

    override suspend fun execute(params: Any?): Any? {
        return doSync(params as Unit)
    }
}
