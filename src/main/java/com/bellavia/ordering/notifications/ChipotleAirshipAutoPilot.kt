package com.bellavia.ordering.notifications

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.bellavia.AirshipEventListener
import org.koin.core.component.KoinComponent
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import com.urbanairship.permission.PermissionDelegate
import com.urbanairship.permission.Permission as PermissionItem
import com.urbanairship.permission.PermissionRequestResult
import com.urbanairship.permission.PermissionStatus
import androidx.core.util.Consumer
import androidx.core.content.ContextCompat
import com.urbanairship.Airship
import com.urbanairship.Autopilot

/**
 * App-specific Airship Autopilot.
 *
 * - Registers the app's listener with Airship and turns user notifications on.
 * - Acts as the handler for the notification permission: it never prompts and
 *   reports the status from the system permission state.
 */
class ChipotleAirshipAutoPilot : Autopilot(), KoinComponent, PermissionDelegate {

    override fun onAirshipReady(context: Context) {
        val listener = AirshipEventListener()
        // Registration runs once Airship reports ready, so the listener is attached before any
        // events it forwards are handled.
        Airship.f().setUserNotificationsEnabled(true)
        Airship.f().addPushListener(listener)
        Airship.f().addPushTokenListener(listener)
        Airship.f().notificationListener = listener
        Airship.c().addChannelListener(listener)

        // Airship asks this class, not its default handler, for the display-notifications
        // permission, which routes requests and status checks to the two methods below.
        Airship.k().permissionsManager.setPermissionDelegate(PermissionItem.DISPLAY_NOTIFICATIONS, this)
    }

    override fun getKoin(): Koin {
        return GlobalContext.get()
    }

    // -- PermissionDelegate --

    // No prompt is shown; the request always ends as not determined.
    override fun requestPermission(context: Context, callback: Consumer<PermissionRequestResult>) {
        callback.accept(PermissionRequestResult.notDetermined())
    }

    override fun checkPermissionStatus(context: Context, callback: Consumer<PermissionStatus>) {
        // The notification runtime permission only exists from API 33, so older devices report
        // granted without checking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            when (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS)) {
                PackageManager.PERMISSION_GRANTED -> callback.accept(PermissionStatus.GRANTED)
                // Any result other than granted or denied is reported as not determined rather
                // than guessed.
                PackageManager.PERMISSION_DENIED -> callback.accept(PermissionStatus.DENIED)
                else -> callback.accept(PermissionStatus.NOT_DETERMINED)
            }
        } else {
            callback.accept(PermissionStatus.GRANTED)
        }
    }
}
