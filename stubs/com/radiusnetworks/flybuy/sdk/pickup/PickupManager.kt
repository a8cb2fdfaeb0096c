// Stand-in for the FlyBuy SDK's pickup manager (com.radiusnetworks.flybuy.sdk.pickup.PickupManager;
// no registry here serves the SDK, and the tree holds parts of it without this class). The real
// manager tracks the customer's location while FlyBuy orders are open. configure keeps the
// application and starts the tree's PickupHelper on the primary FlyBuy instance (FlyBuyCore.configure
// makes it): the helper hears the instance's open orders (the orders the orders manager keeps; the
// FlyBuy server's can't be had) and picks the one to track. Each check (after configure, a
// permission change or a location provider change) decides whether location updates should run:
// configured, with a location permission, and with an open order.
package com.radiusnetworks.flybuy.sdk.pickup

import android.content.Context
import com.radiusnetworks.flybuy.sdk.FlyBuyInstances
import com.radiusnetworks.flybuy.sdk.pickup.helper.PickupHelper
import com.radiusnetworks.flybuy.sdk.pickup.service.LocationServiceUpdater
import com.radiusnetworks.flybuy.sdk.util.SingletonHolder
import com.radiusnetworks.flybuy.sdk.util.hasCoarseLocationPermission
import com.radiusnetworks.flybuy.sdk.util.hasFineLocationPermission

class PickupManager internal constructor(@Suppress("UNUSED_PARAMETER") unit: Unit) {
    @Volatile
    var applicationContext: Context? = null
        private set

    /** The pickup helper configure starts; it hears the primary FlyBuy instance's open orders. */
    @Volatile
    var pickupHelper: PickupHelper? = null
        private set

    /** Open FlyBuy orders being picked up. */
    val openOrderCount: Int
        get() = pickupHelper?.eventGenerator?.openOrders?.size ?: 0

    @Volatile
    var isLocationUpdating: Boolean = false
        private set

    fun configure(context: Context) {
        applicationContext = context.applicationContext
        if (pickupHelper == null) {
            pickupHelper = PickupHelper(FlyBuyInstances.getPrimaryInstance(), LocationServiceUpdater()).also {
                it.openOrdersLiveData.observeForever(it.ordersObserver)
                it.regionsData.observeForever(it.regionsObserver)
            }
        }
        checkIfLocationShouldStartStop()
    }

    fun onPermissionChanged() {
        checkIfLocationShouldStartStop()
    }

    fun checkIfLocationShouldStartStop() {
        val context = applicationContext
        isLocationUpdating = context != null &&
            (context.hasFineLocationPermission() || context.hasCoarseLocationPermission()) &&
            openOrderCount > 0
    }

    companion object : SingletonHolder<PickupManager, Unit>(PickupManagerFactory())
}
