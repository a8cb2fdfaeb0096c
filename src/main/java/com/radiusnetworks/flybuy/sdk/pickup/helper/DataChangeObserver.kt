/*
 * Relays LiveData list changes into a PickupHelper, where kind 0 stores the list as the helper's
 * beacon regions and any other kind hands it to the event generator as open orders. Both paths log
 * the change first; any exception is logged, reported to the crash manager and rethrown to the
 * LiveData dispatcher.
 */
package com.radiusnetworks.flybuy.sdk.pickup.helper

import androidx.lifecycle.Observer
import com.radiusnetworks.flybuy.sdk.FlyBuyCore
import com.radiusnetworks.flybuy.sdk.data.room.domain.Order
import com.radiusnetworks.flybuy.sdk.logging.logd

class DataChangeObserver(
    private val helper: PickupHelper,
    private val kind: Int
) : Observer<List<Any>?> {
    override fun onChanged(regionsOrOrders: List<Any>?) {
        // Kind 0 observes beacon regions, any other kind observes open orders
        when (kind) {
            0 -> {
                try {
                    helper.logd(true, "Beacon Regions Changed!")
                    // A null list is stored as is, leaving the helper with no beacon regions.
                    helper.beaconRegions = regionsOrOrders
                } catch (e: Exception) {
                    helper.logd(true, e, "catchAndThrow caught exception")
                    FlyBuyCore.crashManager.log("catchAndThrow caught exception")
                    FlyBuyCore.crashManager.reportCrash(e)
                    throw e
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val orders = regionsOrOrders as List<Order>
                try {
                    helper.logd(true, "Orders Changed!")
                    helper.eventGenerator.updateOpenOrders(orders)
                } catch (e: Exception) {
                    helper.logd(true, e, "catchAndThrow caught exception")
                    FlyBuyCore.crashManager.log("catchAndThrow caught exception")
                    FlyBuyCore.crashManager.reportCrash(e)
                    throw e
                }
            }
        }
    }
}
