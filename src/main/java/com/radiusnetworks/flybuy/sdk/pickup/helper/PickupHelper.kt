/*
 * Wires pickup location tracking together: the two observers push region and order changes in, the
 * event generator calls back through the two function objects, and selectedOrderId drives
 * regionsData.
 */
package com.radiusnetworks.flybuy.sdk.pickup.helper

import com.bellavia.LiveDataLookup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import com.radiusnetworks.flybuy.sdk.FlyBuyInstance
import com.radiusnetworks.flybuy.sdk.pickup.service.LocationServiceUpdater
import java.time.Clock

class PickupHelper(
    val flyBuyInstance: FlyBuyInstance,
    val serviceBinding: LocationServiceUpdater,
) {

    private val locationUpdate = LocationUpdateFunction(this)

    private val locationFilterUpdate = LocationFilterFunction(this)

    val openOrdersLiveData = flyBuyInstance.orders.openLiveData
    internal val selectedOrderId = MutableLiveData<Int?>()
    /**
     * Each new selectedOrderId value makes switchMap drop the previous source and observe the one
     * LiveDataLookup returns.
     */
    val regionsData = selectedOrderId.switchMap(LiveDataLookup(this, 27))

    val regionsObserver = DataChangeObserver(this, 0)

    var beaconRegions: List<Any>? = null

    /**
     * Property initializers run in declaration order, so locationUpdate and locationFilterUpdate
     * must stay above this or null would be passed.
     */
    internal val eventGenerator = LocationEventGenerator(
        Clock.systemDefaultZone(),
        locationUpdate,
        locationFilterUpdate
    )

    val ordersObserver = DataChangeObserver(this, 1)
}
