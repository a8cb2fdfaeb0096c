package com.bellavia

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import com.bellavia.core.logevent.LogEvent

/**
 * Starts the activity that [intent] names; when no app on the device can handle it, the failure is
 * logged and nothing else happens.
 */
fun openIntentSafely(activity: Activity, intent: Intent) {
    try {
        activity.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        LogEvent.w(message = "No activity handles $intent", failure = e)
    }
}
