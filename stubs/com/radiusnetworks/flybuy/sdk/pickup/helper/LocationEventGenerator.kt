// Stand-in for the FlyBuy SDK's pickup event generator (com.radiusnetworks.flybuy.sdk.pickup.helper;
// no registry here serves the SDK, and the tree holds PickupHelper without it): each change of the
// open orders picks the one to track, the open order whose pickup window starts nearest to now
// (orders without a window come last), and hands it with the location filter to
// locationFilterUpdate (null when no order is open). The filter is a fixed one: the FlyBuy server's
// configuration that would tune it can't be had. locationUpdate (the sites around a region) is
// kept for the location events; no caller here makes one.
package com.radiusnetworks.flybuy.sdk.pickup.helper

import com.google.android.gms.location.Priority
import com.radiusnetworks.flybuy.sdk.data.location.CircularRegion
import com.radiusnetworks.flybuy.sdk.data.room.domain.Order
import com.radiusnetworks.flybuy.sdk.data.room.domain.Site
import com.radiusnetworks.flybuy.sdk.data.room.domain.open
import com.radiusnetworks.flybuy.sdk.pickup.data.LocationFilter
import java.time.Clock
import java.time.Duration

class LocationEventGenerator(
    private val clock: Clock,
    val locationUpdate: (CircularRegion, Int?) -> List<Site>?,
    private val locationFilterUpdate: (Order?, LocationFilter) -> Unit,
) {
    @Volatile
    var openOrders: List<Order> = emptyList()
        private set

    fun updateOpenOrders(orders: List<Order>) {
        openOrders = orders.filter { it.open() }
        val now = clock.instant()
        val order = openOrders.minByOrNull { order ->
            order.pickupWindow?.let { Duration.between(now, it.start).abs() } ?: Duration.ofSeconds(Long.MAX_VALUE)
        }
        locationFilterUpdate(order, LOCATION_FILTER)
    }

    companion object {
        /** Metres from the site, seconds between updates, request priority, metres moved. */
        val LOCATION_FILTER = LocationFilter(
            proximityToSite = 1000,
            intervalSeconds = 30f,
            priority = Priority.PRIORITY_BALANCED_POWER_ACCURACY,
            smallestDisplacement = 10f,
        )
    }
}
