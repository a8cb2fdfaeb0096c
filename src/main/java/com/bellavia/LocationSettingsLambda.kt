/*
 * Handles two location callbacks on LocationTracker, chosen by caseIndex: case 0 forwards a
 * Location result, and any other case reacts to satisfied location settings.
 */
package com.bellavia

import android.location.Location
import android.os.Looper
import com.bellavia.core.logevent.LogEvent
import com.google.android.gms.location.LocationSettingsResponse

internal class LocationSettingsLambda(
    private val tracker: LocationTracker,
    private val caseIndex: Int,
) : (Any?) -> Any? {
    override fun invoke(result: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // A null location is ignored and nothing is forwarded.
                val location = result as Location?
                if (location != null) {
                    tracker.callback.onLocationChanged(location)
                }
            }
            else -> {
                val locationSettingsResponse = result as LocationSettingsResponse
                LogEvent.d(message = "All location settings are satisfied.")
                tracker.callback.setSettingsSatisfied(true)
                // Starts updates only after marking the settings as satisfied, delivering
                // callbacks on the calling thread's Looper.
                tracker.fusedLocationClient.requestLocationUpdates(tracker.locationRequest, tracker.locationCallback, Looper.myLooper())
            }
        }
        return Unit
    }
}
