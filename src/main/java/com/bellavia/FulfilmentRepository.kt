package com.bellavia

import androidx.room.util.performSuspending
import androidx.room.withTransaction
import com.bellavia.data.database.ChipotleDatabase
import com.bellavia.data.database.entity.FulfilmentEntity
import com.bellavia.data.model.Fulfilment
import com.bellavia.data.network.model.customer.delivery.DeliveryAddress
import com.bellavia.data.network.model.restaurant.Restaurant

/**
 * Reads, clears and saves the single stored fulfilment through the profile DAO.
 * (Its calls are suspend functions, as its Kotlin callers call them.)
 */
class FulfilmentRepository(@JvmField val database: ChipotleDatabase) : ApiCallWrapper() {

    suspend fun getFulfilment(): Fulfilment? {
        // Runs the query off the caller's thread.
        val fulfilmentEntity =
            performSuspending(database, true, false) { FulfilmentQueryHandler(5)(it) } as FulfilmentEntity?
        // A missing row gives null instead of an empty Fulfilment.
        return fulfilmentEntity?.let { Fulfilment(it.restaurant, it.deliveryAddress) }
    }

    suspend fun clearFulfilment() {
        // Passes the opposite flags to the read in getFulfilment.
        performSuspending(database, false, true) { FulfilmentQueryHandler(6)(it) }
    }

    suspend fun saveFulfilment(restaurant: Restaurant, deliveryAddress: DeliveryAddress?) {
        // Runs the save as a single database transaction.
        database.withTransaction { DataTaskContinuation(this, restaurant, deliveryAddress, 10).invoke() }
    }
}
