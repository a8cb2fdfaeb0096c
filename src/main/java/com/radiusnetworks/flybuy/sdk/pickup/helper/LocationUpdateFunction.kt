/*
 * Adapts PickupHelper into the two callbacks that LocationEventGenerator takes. One fetches sites
 * around a circular region, and the other publishes the selected order id and forwards the order
 * and filter to the location service binding.
 */
package com.radiusnetworks.flybuy.sdk.pickup.helper

import kotlinx.coroutines.runBlocking
import com.radiusnetworks.flybuy.sdk.data.location.CircularRegion
import com.radiusnetworks.flybuy.sdk.data.room.domain.Order
import com.radiusnetworks.flybuy.sdk.data.room.domain.Site
import com.radiusnetworks.flybuy.sdk.pickup.data.LocationFilter

class LocationUpdateFunction(
    private val helper: PickupHelper
) : ((CircularRegion, Int?) -> List<Site>?) {
    override fun invoke(region: CircularRegion, per: Int?) =
        runBlocking {
            RegionFetchCoroutine(
                helper,
                region,
                per
            ).collectRegionFence()
        }
}

class LocationFilterFunction(
    private val helper: PickupHelper
) : ((Order?, LocationFilter) -> Unit) {
    override fun invoke(order: Order?, locationFilter: LocationFilter) {
        val selectedOrderId = helper.selectedOrderId
        // Only publish the selected order id when it actually changes
        if (selectedOrderId.value != order?.id) {
            // A null order clears the selection, which also switches regionsData to a new source.
            selectedOrderId.value = order?.id
        }
        helper.serviceBinding(order, locationFilter)
    }
}
