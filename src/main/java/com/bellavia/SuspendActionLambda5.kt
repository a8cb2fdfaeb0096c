/*
 * Runs one of two repository actions chosen by mode: clearing the current order in the database,
 * or fetching the API health result.
 */
package com.bellavia

import com.bellavia.OrderRepository5
import androidx.room.util.performSuspending

class SuspendActionLambda5(
    private val repository: OrderRepository5,
    private val mode: Int
) {
    suspend operator fun invoke(): Any? {
        return when (this.mode) {
            0 -> {
                val v = repository.database.getOrderDao()
                // Room's performSuspending runs ClearCurrentOrderQuery on the order DAO's database
                // as a writable transaction, and the caller then gets Unit.
                performSuspending(
                    v.database,
                    false,
                    true,
                    ClearCurrentOrderQuery()
                )
                Unit
            }
            else -> repository.apiService.getHealth()
        }
    }
}
