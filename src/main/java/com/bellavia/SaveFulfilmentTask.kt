/*
 * Replaces the stored fulfilment with a new entity built from restaurant and the optional delivery
 * address. It does this in two writable transaction blocks run through Room's performSuspending.
 */
package com.bellavia

import androidx.room.util.performSuspending
import com.bellavia.data.database.entity.FulfilmentEntity
import com.bellavia.data.network.model.customer.delivery.DeliveryAddress
import com.bellavia.data.network.model.restaurant.Restaurant

/**
 * DataTaskContinuation case 10 (FulfilmentRepository.saveFulfilment's transaction): replaces the
 * stored fulfilment with [restaurant] and [deliveryAddress] (null for a pickup).
 */
class SaveFulfilmentTask(val repository: FulfilmentRepository, val restaurant: Restaurant, val deliveryAddress: DeliveryAddress?) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val database = repository.database
        val fulfilmentDao = database.getFulfilmentDao()
        // The FulfilmentClearQuery block runs to completion before the insert block starts;
        // reversing the two calls would run the clear after the new row is written.
        performSuspending(fulfilmentDao.database, false, true, FulfilmentClearQuery())
        val fulfilmentDao2 = database.getFulfilmentDao()
        val fulfilmentEntity = FulfilmentEntity(restaurant, deliveryAddress, 0)
        performSuspending(fulfilmentDao2.database, false, true, FulfilmentInsertBlock(fulfilmentDao2, fulfilmentEntity))
        return Unit
    }
}
