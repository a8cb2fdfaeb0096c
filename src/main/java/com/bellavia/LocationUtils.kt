/*
 * Measures the straight-line distance from the device to a place, truncated to whole meters (152.9
 * m gives 152).
 */
package com.bellavia

import android.location.Location

/** Distances between the device's location and a place. */
object LocationUtils {

    @JvmStatic
    fun distanceInMeters(location: Location, latitude: Double?, longitude: Double?): Int {
        if (latitude != null && longitude != null) {
            val target = Location("Location")
            target.setLatitude(latitude)
            target.setLongitude(longitude)
            return target.distanceTo(location).toInt()
        }
        // Either coordinate missing gives 0.
        return 0
    }
}
