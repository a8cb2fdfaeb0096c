/*
 * Wraps the fused location provider's callback in a callbackFlow. Each collection checks the
 * permission, registers its own request and callback, and pushes fixes into the flow's channel
 * until the collector cancels.
 */
package com.bellavia

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Looper
import androidx.core.content.ContextCompat
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * The device's location fixes that FulfilmentViewModel2 follows (PepperStateLambda 3, the view
 * model's locationProvider): the fused provider's updates while the flow is collected, at the
 * interval LocationTracker asks for. Without a location permission the flow ends at once.
 */
class LocationUpdatesFlow(private val context: Context) {

    @SuppressLint("MissingPermission")
    fun execute(params: Unit): Flow<Location> = callbackFlow {
        val permitted =
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        if (!permitted) {
            // Closing the channel before returning is required: a callbackFlow block that ends
            // with its channel still open and no awaitClose fails with an exception.
            close()
            return@callbackFlow
        }
        val client = LocationServices.getFusedLocationProviderClient(context)
        val callback = object : LocationCallback() {
            override fun onLocationResult(result: LocationResult) {
                // trySend is used because the callback cannot suspend; a fix that does not fit in
                // the channel's buffer is dropped.
                result.lastLocation?.let { trySend(it) }
            }
        }
        val request = LocationRequest.Builder(Priority.PRIORITY_BALANCED_POWER_ACCURACY, 10_000L).build()
        client.requestLocationUpdates(request, callback, Looper.getMainLooper())
        // Suspends until the flow is cancelled, then unregisters the callback so the provider
        // stops sending updates.
        awaitClose { client.removeLocationUpdates(callback) }
    }
}
