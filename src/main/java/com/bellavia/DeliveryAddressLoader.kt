/*
 * Use case that reads the stored one-time delivery address through a suspending database query and
 * wraps it as ApiSuccess, or as Failure with NoDataError when none is stored.
 */
package com.bellavia

import com.bellavia.data.network.model.customer.delivery.DeliveryAddress
import kotlin.Unit
import androidx.room.util.performSuspending
import com.bellavia.data.database.entity.OneTimeAddressEntity

class DeliveryAddressLoader(val source: ProfileRepository) : UseCase<Any?, Any?>() {
    /**
     * A missing address yields a Failure with NoDataError rather than a null or an exception.
     */
    suspend fun loadAddress(unused: Unit): Any {
        // A missing entity and an entity whose deliveryAddress is null both take the Failure
        // branch.
        val address = (performSuspending(source.database.getOnetimeAddressDao().db, true, false, OnetimeAddressQuery()) as OneTimeAddressEntity?)?.deliveryAddress
        if (address != null) {
            return ApiSuccess(address)
        } else {
            return Failure(NoDataError)
        }
    }

    override suspend fun execute(params: Any?): Any? {
        // params is cast to Unit, so any other argument fails with ClassCastException.
        return loadAddress(params as Unit)
    }
}
