/*
 * Reads the notify shared preferences, which hold the last sync time in epoch millis and a JSON
 * map of custom template content. The stored sync time is then compared with the clock to decide
 * whether a new sync is due.
 */
package com.radiusnetworks.flybuy.sdk.notify.util

import android.content.Context
import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.radiusnetworks.flybuy.sdk.logging.logd
import com.radiusnetworks.flybuy.sdk.util.isToday
import java.time.Clock
import java.time.Instant

fun needNotifySync(context: Context, clock: Clock): Boolean {
    var needSync = false
    val lastSyncTime = context.getLastNotifySyncTime()
    val lastSyncInstant = Instant.ofEpochMilli(lastSyncTime)
    val now = Instant.now(clock)

    context.logd(
        true,
        "needNotifySync: lastSyncTime: $lastSyncInstant, now: $now"
    )

    // A sync is due only if the stored time is earlier than now and isToday rejects it, so a
    // stored time in the future never triggers one.
    if (now.toEpochMilli() > lastSyncTime) {
        if (!lastSyncInstant.isToday(clock)) {
            needSync = true
        }
    }

    return needSync
}

@Keep
fun Context.getCustomTemplateContent(): Map<String, String> {
    val content =
        getSharedPreferences("FLYBUY_NOTIFY_PREFS", Context.MODE_PRIVATE).getString(
            "FLYBUY_NOTIFY_CUSTOM_TEMPLATE_CONTENT",
            ""
        )
    // A missing or unparsable value lands in the catch block and yields an empty map.
    return try {
        val typeToken = object : TypeToken<Map<String, String>>() {}
        Gson().fromJson<Any>(content, typeToken.type) as Map<String, String>
    } catch (e: Exception) {
        return emptyMap()
    }
}

/**
 * Returns 0, the epoch, when nothing has been stored yet.
 */
@Keep
fun Context.getLastNotifySyncTime(): Long =
    getSharedPreferences("FLYBUY_NOTIFY_PREFS", Context.MODE_PRIVATE).getLong(
        "FLYBUY_NOTIFY_SYNC_TIME",
        0
    )
