// Stand-in for the FlyBuy SDK's link to its location service (com.radiusnetworks.flybuy.sdk.pickup.
// service; no registry here serves the SDK, and the service is not in the tree): PickupHelper hands
// it the order to track and the location filter to track it with, and it keeps both for the
// service; it tracks while it holds an order. Called members only.
package com.radiusnetworks.flybuy.sdk.pickup.service

import com.radiusnetworks.flybuy.sdk.data.room.domain.Order
import com.radiusnetworks.flybuy.sdk.pickup.data.LocationFilter

class LocationServiceUpdater : (Order?, LocationFilter) -> Unit {
    @Volatile
    var trackedOrder: Order? = null
        private set

    @Volatile
    var locationFilter: LocationFilter? = null
        private set

    val isTracking: Boolean
        get() = trackedOrder != null

    override fun invoke(order: Order?, filter: LocationFilter) {
        trackedOrder = order
        locationFilter = filter
    }
}
