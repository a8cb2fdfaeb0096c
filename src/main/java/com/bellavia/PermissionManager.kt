/*
 * Tracks permission delegates and statuses and answers status queries and permission requests on
 * the main dispatcher. Each status change is published through a shared state map and a flow of
 * permission-status pairs. Construction starts two monitor coroutines on the manager's own scope.
 * When a request ends silently denied and the fallback is a settings prompt, the manager opens a
 * settings screen, waits for the first value of a flow built over the activity monitor, and then
 * queries the status again.
 */
package com.bellavia

import kotlinx.coroutines.Dispatchers
import com.urbanairship.permission.PermissionStatus as PermissionResult
import kotlinx.coroutines.flow.first
import android.content.Context
import android.content.Intent
import android.content.ActivityNotFoundException
import com.urbanairship.Airship
import com.urbanairship.UALog
import java.util.LinkedHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.NoWhenBranchMatchedException
import kotlin.Pair
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class PermissionManager(val context: Context) {

    val activity = CoroutineLauncher.sharedActivityMonitor(context)

    val sdkUiHelper = SdkAndUiHelper()

    val coroutineHandle = CoroutineScope(DispatcherHolder.dispatcher + ft7.f())

    /**
     * Maps each known permission to its delegate; it is read and written only while synchronized
     * on itself.
     */
    val data = LinkedHashMap<PermissionRequest2, PermissionDelegate>()

    val listeners = CopyOnWriteArrayList<Any?>()

    val configListeners = CopyOnWriteArrayList<Any?>()

    /**
     * Its map is replaced as a whole by compare-and-set, so readers see complete snapshots and
     * never a half-applied change.
     */
    val allPermissions = AnimationFactory.create(EmptyMapHolder.map)

    val pendingRequests = LinkedHashMap<Any?, Any?>()

    val requestResults = LinkedHashMap<Any?, Any?>()

    val flow = um2.u(0, 0, null, 7)

    val permissionStateFlow = FlowUtils.readOnly(FlowWrapper(flow))

    init {
        // The two monitor tasks differ only in their mode argument and both start as soon as the
        // manager is built.
        coroutineHandle.launch(block = PermissionMonitorTask(this, null, 0))
        coroutineHandle.launch(block = PermissionMonitorTask(this, null, 1))
    }

    fun getKnownPermissions(): Set<PermissionRequest2> {
        // Returns the map's live key view, which also reflects permissions added later.
        return synchronized(data) { data.keys }
    }

    suspend fun queryStatus(permission: PermissionRequest2): PermissionResult {
        return CoroutineLauncher.withContext(Dispatchers.Main.immediate, ScanFabCollectLambda(7, this, permission, null))
    }

    suspend fun requestPermission(permission: PermissionRequest2, promptIfNeeded: Boolean, promptType: StringResources): PermissionRequestResult {
        val result = CoroutineLauncher.withContext(Dispatchers.Main.immediate, OrderDeliveryEstimateCoroutine(this, permission, promptIfNeeded, null))
        // Only a silently denied result triggers a fallback; any other result is returned as it
        // came.
        if (!result.isSilentlyDenied) return result
        val initialResult = result
        return when (promptType) {
            is NoPromptFallback -> initialResult
            is SettingsPromptFallback -> {
                // Notification permission opens the notification settings screen, others the app settings.
                val launched = if (permission == PermissionRequest2.DISPLAY_NOTIFICATIONS) {
                    // Tries the package extra first; if no activity handles it, tries again with
                    // the app_package and app_uid extras, and then falls back to the app settings
                    // screen.
                    try {
                        context.applicationContext.startActivity(
                            Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                                .putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
                                .addFlags(268435456)
                        )
                        true
                    } catch (e1: ActivityNotFoundException) {
                        UALog.i(e1, SettingsLaunchMessage(10))
                        try {
                            context.applicationContext.startActivity(
                                Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                                    .putExtra("app_package", context.packageName)
                                    .putExtra("app_uid", Airship.b().applicationInfo.uid)
                                    .addFlags(268435456)
                            )
                            true
                        } catch (e2: ActivityNotFoundException) {
                            UALog.i(e2, SettingsLaunchMessage(10))
                            SdkAndUiHelper.openAppSettings(context)
                        }
                    }
                } else {
                    SdkAndUiHelper.openAppSettings(context)
                }
                // If no settings screen opened, the original result is returned without waiting.
                if (!launched) {
                    return initialResult
                }
                // Suspends until the flow built over the activity monitor emits once, and only
                // then queries the status again.
                FlowUtils.fromBlock(ViewModelSubmitLambda(activity, null, 28)).first()
                if (queryStatus(permission) === PermissionResult.GRANTED) {
                    // A grant made in settings becomes a GRANTED result with silent denial set to
                    // false; any other status returns the original result.
                    PermissionRequestResult(PermissionResult.GRANTED, false)
                } else initialResult
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    companion object {

        // Stores the new status in the state map and publishes the change.
        @JvmStatic
        suspend fun updatePermissionStatus(manager: PermissionManager, permission: PermissionRequest2, status: PermissionResult) {
            val state = manager.allPermissions
            // Copies the current map and retries if another writer replaced it in between, so
            // concurrent updates for different permissions are not lost.
            do {
                val current = state.value
                val updated = (current as Map<Any?, Any?>).toMutableMap()
                updated[permission] = status
            } while (!state.compareAndSet(current, updated))
            // The change is emitted only after the map is updated, so a collector that reads the
            // map sees the new status.
            manager.flow.emit(Pair(permission, status))
        }
    }

    fun setPermissionStatus(permission: PermissionRequest2, status: PermissionDelegate) {
        synchronized(data) {
            data[permission] = status
            // The coroutine is launched while the lock is held but runs on its own; the lock
            // covers only the map write and the launch.
            coroutineHandle.launch(block = ViewModelSubmitLambda(27, this, permission, null))
        }
    }
}
