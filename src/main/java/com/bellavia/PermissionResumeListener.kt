/*
 * On the next activity resume, reads whether notifications are enabled from the host's
 * notification manager. It reports GRANTED or DENIED through the callback, with false as the
 * second argument, and then unregisters itself so that later resumes are ignored.
 */
package com.bellavia

import com.urbanairship.permission.PermissionStatus as PermissionResult
import android.app.Activity

class PermissionResumeListener(val host: NotificationPermissionDelegate, val callback : ResumeOnceCallback) : SimpleActivityListener() {

    override fun onActivityResumed(activity: Activity) {
        // Recheck the permission status.
        val areNotificationsEnabled =
            (host.notificationSource.provider as NotificationManagerWrapper).notificationManager.areNotificationsEnabled()
        if (areNotificationsEnabled) {
            callback.accept(PermissionRequestResult(PermissionResult.GRANTED, false));
        } else {
            callback.accept(PermissionRequestResult(PermissionResult.DENIED, false));
        }
        host.activityMonitor.removeActivityListener(this)
    }
}
