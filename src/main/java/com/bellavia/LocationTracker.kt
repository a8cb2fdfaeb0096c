package com.bellavia

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority

/**
 * Follows the device's location while [lifecycle] is started: when location may be read, it hands
 * the last known fix to [callback], checks the location settings, and once they are satisfied
 * asks the fused location provider for updates, each of which goes to [callback]. Updates stop
 * when the lifecycle stops or [terminate] is called.
 */
class LocationTracker(
    private val context: Context,
    private val lifecycle: Lifecycle,
    val callback: Callback,
) : DefaultLifecycleObserver {

    /** What the screen that owns the tracker hears from it. */
    interface Callback {
        fun onLocationChanged(location: Location)

        fun setSettingsSatisfied(satisfied: Boolean)
    }

    val fusedLocationClient: FusedLocationProviderClient by lazy {
        LocationServices.getFusedLocationProviderClient(context)
    }

    val locationRequest: LocationRequest =
        LocationRequest.Builder(Priority.PRIORITY_BALANCED_POWER_ACCURACY, UPDATE_INTERVAL_MILLIS).build()

    val locationCallback: LocationCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            result.lastLocation?.let { callback.onLocationChanged(it) }
        }
    }

    init {
        lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        start()
    }

    override fun onStop(owner: LifecycleOwner) {
        stopLocationUpdates()
    }

    /** Stops the updates and leaves the lifecycle; the tracker is not used again. */
    fun terminate() {
        stopLocationUpdates()
        lifecycle.removeObserver(this)
    }

    // Read from the system when the tracker is made; the activity sets it when a permission request
    // is answered.
    var hasLocationPermission: Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

    // Location is read only after the permission check above.
    @SuppressLint("MissingPermission")
    private fun start() {
        if (!hasLocationPermission) {
            callback.setSettingsSatisfied(false)
            return
        }
        requestLastLocation()
        checkSettingsAndStart()
    }

    @SuppressLint("MissingPermission")
    fun requestLastLocation() {
        fusedLocationClient.lastLocation.addOnSuccessListener { LocationSettingsLambda(this, 0).invoke(it) }
    }

    fun checkSettingsAndStart() {
        val settingsRequest = LocationSettingsRequest.Builder().addLocationRequest(locationRequest).build()
        LocationServices.getSettingsClient(context).checkLocationSettings(settingsRequest)
            .addOnSuccessListener { LocationSettingsLambda(this, 1).invoke(it) }
            .addOnFailureListener { callback.setSettingsSatisfied(false) }
    }

    fun stopLocationUpdates() {
        if (hasLocationPermission) {
            fusedLocationClient.removeLocationUpdates(locationCallback)
        }
    }

    companion object {
        private const val UPDATE_INTERVAL_MILLIS = 10_000L
    }
}
