package com.bellavia.ordering.notifications

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.bellavia.AirshipEventListener
import com.bellavia.DependencyComponent
import com.bellavia.DependencyContainer
import com.bellavia.GlobalDependencies
import com.bellavia.PermissionHandler
import com.bellavia.PermissionItem
import com.bellavia.PermissionPromptResult
import com.bellavia.PermissionResult
import com.bellavia.PermissionStatusCallback
import com.bellavia.RequestResultCallback
import com.bellavia.SelfPermissionChecker
import com.urbanairship.Airship
import com.urbanairship.Autopilot

/**
 * App-specific Airship Autopilot.
 *
 * - Registers the app's listener with Airship and turns user notifications on.
 * - Acts as the handler for the notification permission: it never prompts and
 *   reports the status from the system permission state.
 */
class ChipotleAirshipAutoPilot : Autopilot(), DependencyComponent, PermissionHandler {

    override fun onAirshipReady(context: Context) {
        val listener = AirshipEventListener()
        // Registration runs once Airship reports ready, so the listener is attached before any
        // events it forwards are handled.
        Airship.f().k(true)
        Airship.f().s.add(listener)
        Airship.f().r.add(listener)
        Airship.f().q = listener
        Airship.c().m.add(listener)

        // Airship asks this class, not its default handler, for the display-notifications
        // permission, which routes requests and status checks to the two methods below.
        Airship.k().j.setDelegate(PermissionItem.DISPLAY_NOTIFICATIONS, this)
    }

    override fun getDependencies(): DependencyContainer {
        return GlobalDependencies.current()
    }

    // -- PermissionHandler --

    // No prompt is shown; the request always ends as not determined.
    override fun requestPermission(context: Context, callback: RequestResultCallback) {
        callback.accept(PermissionPromptResult(PermissionResult.NOT_DETERMINED, false))
    }

    override fun checkPermissionStatus(context: Context, callback: PermissionStatusCallback) {
        // The notification runtime permission only exists from API 33, so older devices report
        // granted without checking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            when (SelfPermissionChecker.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS)) {
                PackageManager.PERMISSION_GRANTED -> callback.accept(PermissionResult.GRANTED)
                // Any result other than granted or denied is reported as not determined rather
                // than guessed.
                PackageManager.PERMISSION_DENIED -> callback.accept(PermissionResult.DENIED)
                else -> callback.accept(PermissionResult.NOT_DETERMINED)
            }
        } else {
            callback.accept(PermissionResult.GRANTED)
        }
    }
}
