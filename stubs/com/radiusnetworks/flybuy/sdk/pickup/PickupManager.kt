// Stand-in for the FlyBuy SDK's pickup manager (com.radiusnetworks.flybuy.sdk.pickup.PickupManager;
// no registry here serves the SDK, and the tree holds parts of it without this class). The real
// manager tracks the customer's location while FlyBuy orders are open; the FlyBuy server that
// lists them can't be had, so the open orders are those FlyBuyCore's orders manager keeps. The
// manager keeps the application it is configured with, and each check (after configure, a
// permission change or a location provider change) decides whether location updates should run:
// configured, with a location permission, and with an open order.
package com.radiusnetworks.flybuy.sdk.pickup

import android.content.Context
import com.radiusnetworks.flybuy.sdk.FlyBuyCore
import com.radiusnetworks.flybuy.sdk.util.SingletonHolder
import com.radiusnetworks.flybuy.sdk.util.hasCoarseLocationPermission
import com.radiusnetworks.flybuy.sdk.util.hasFineLocationPermission

class PickupManager internal constructor(@Suppress("UNUSED_PARAMETER") unit: Unit) {
    @Volatile
    var applicationContext: Context? = null
        private set

    /** Open FlyBuy orders being picked up. */
    val openOrderCount: Int
        get() = FlyBuyCore.orders.openLiveData.value?.size ?: 0

    @Volatile
    var isLocationUpdating: Boolean = false
        private set

    fun configure(context: Context) {
        applicationContext = context.applicationContext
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
