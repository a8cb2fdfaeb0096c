package com.bellavia

import com.bellavia.data.database.ChipotleDatabase
import com.bellavia.PaymentCardsLoader as PaymentCardHolder
import com.bellavia.ProviderRequest as PaymentCardsLambda

class SyncResultHandler(val repository: PaymentCardHolder) : Dispatcher2() {

    suspend fun doSync(unit: Unit): Any? {
        val repository = this.repository
        val db: ChipotleDatabase = repository.database
        val result = repository.executeSuspend(PaymentCardsLambda(repository, null, 1))

        // Success writes the loaded cards through a transaction; Failure runs a separate database
        // block and leaves the cards untouched.
        when (result) {
            is Success -> {
                withDatabase(db, TransactionLambda(9, repository, result.data as List<*>, null))
            }
            is Failure -> {
                runInDatabase(db.getInvalidationDao().database, false, true, DatabaseBlockLambda(29))
            }
        }

        // The result is unwrapped only after the database work for either outcome has finished.
        return unwrap(result)
    }

    override suspend fun execute(params: Any?): Any? {
        return doSync(params as Unit)
    }
}
