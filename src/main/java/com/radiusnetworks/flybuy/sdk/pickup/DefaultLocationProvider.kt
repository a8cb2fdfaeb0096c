/*
 * Supplies the device's last known location from the fused location client. It returns null right
 * away when neither coarse nor fine location permission is granted.
 */
package com.radiusnetworks.flybuy.sdk.pickup

import android.content.Context
import android.location.Location
import com.google.android.gms.location.LocationServices
import com.radiusnetworks.flybuy.sdk.manager.locationrequest.LocationRequestManager
import com.radiusnetworks.flybuy.sdk.util.hasCoarseLocationPermission
import com.radiusnetworks.flybuy.sdk.util.hasFineLocationPermission

class DefaultLocationProvider: LocationRequestManager.LocationProvider {
    override fun requestLocation(context: Context, callback: (Location?) -> Unit) {
        if (!context.hasCoarseLocationPermission() && !context.hasFineLocationPermission()) {
            callback(null)
            return
        }

        // A separate TaskCallbackListener is attached for each outcome. A success reports the
        // location, which may itself be null, and a cancel or failure reports null.
        LocationServices.getFusedLocationProviderClient(context).lastLocation
            .addOnCompleteListener(TaskCallbackListener(callback))
            .addOnCanceledListener(TaskCallbackListener(callback))
            .addOnFailureListener(TaskCallbackListener(callback))
    }
}
