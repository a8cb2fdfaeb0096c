// Stand-in for the FlyBuy SDK's permission and date helpers (com.radiusnetworks.flybuy.sdk.util; no
// registry here serves the SDK, and the tree holds parts of it without them): whether the app holds
// the location, notification and Bluetooth-scan permissions the SDK needs (a permission the
// running Android version doesn't have counts as held), the permissions to ask for, and whether an
// instant falls on today's date by a clock.
@file:JvmName("Permissions")

package com.radiusnetworks.flybuy.sdk.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import java.time.Clock
import java.time.Instant
import java.time.LocalDate

private fun Context.holds(permission: String): Boolean =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

fun Context.hasFineLocationPermission(): Boolean = holds(Manifest.permission.ACCESS_FINE_LOCATION)

fun Context.hasCoarseLocationPermission(): Boolean = holds(Manifest.permission.ACCESS_COARSE_LOCATION)

/** Fine location and, from Android 10 on, location in the background (geofences need both). */
fun Context.hasFineAndBackgroundLocationPermissions(): Boolean =
    hasFineLocationPermission() &&
        (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || holds(Manifest.permission.ACCESS_BACKGROUND_LOCATION))

fun Context.postNotificationsPermission(): List<String> =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) listOf(Manifest.permission.POST_NOTIFICATIONS) else emptyList()

fun Context.hasPostNotificationsPermissions(): Boolean = postNotificationsPermission().all { holds(it) }

fun Context.bluetoothScanPermissions(): List<String> =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) listOf(Manifest.permission.BLUETOOTH_SCAN) else emptyList()

fun Context.hasBluetoothScanPermission(): Boolean = bluetoothScanPermissions().all { holds(it) }

/** Whether this instant is on the clock's current date, in the clock's time zone. */
fun Instant.isToday(clock: Clock): Boolean = atZone(clock.zone).toLocalDate() == LocalDate.now(clock)
