/*
 * Turns a fixed list of button descriptions into notification actions, one per button, in list
 * order. An optional JSON payload is parsed once, and the entry under each button's key travels
 * with that button's intent. Each button gets its own intent carrying the push bundle,
 * notification id and tag, and button details. The intent is wrapped in an activity PendingIntent
 * for foreground buttons and a broadcast PendingIntent otherwise.
 */
package com.bellavia

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.text.Html
import com.urbanairship.UALog
import com.urbanairship.json.JsonValue
import com.urbanairship.push.NotificationProxyActivity
import com.urbanairship.push.NotificationProxyReceiver
import java.util.ArrayList
import java.util.UUID

/**
 * Helper class to build notification actions.
 */
internal class NotificationActionsBuilder(private val actions: List<ActionButtonInfo>) {

    /**
     * Builds the actions.
     *
     * @param context The context.
     * @param pushInfo The push info.
     * @param payload The payload passed to the actions.
     * @return The built notification actions.
     */
    fun buildActions(context: Context, pushInfo: PushNotificationInfo, payload: String?): ArrayList<Any> {
        // A null or empty payload skips parsing, and a ConfigException is logged and also gives
        // null, so no button gets an actions payload.
        val actionPayloads = if (payload.isNullOrEmpty()) null else {
            try {
                JsonValue.b.x(payload).o()
            } catch (e: ConfigException) {
                UALog.e(e, "Failed to parse notification actions payload: $payload")
                null
            }
        }

        // Maps over a copy of the list. Any throw inside aborts the whole call, so no partial list
        // is returned.
        return actions.toList().map { actionButtonInfo ->
            val actionPayload = actionPayloads?.opt(actionButtonInfo.key)?.toString()
            val inputConstraints = actionButtonInfo.inputConstraints
            val foreground = actionButtonInfo.foreground

            // Label order: explicit label, then the string resource in sequence when it is
            // non-zero, else "". Example: label null, sequence 0 gives "".
            val label = actionButtonInfo.label ?: actionButtonInfo.sequence.takeIf { it != 0 }?.let { context.getString(it) } ?: ""
            // The accessibility description falls back to the resolved label, so it is "" only
            // when the label is.
            val resolvedDescription = actionButtonInfo.description ?: label

            // Create our intent
            val intent = Intent("com.urbanairship.push.ACTION_NOTIFICATION_RESPONSE")
                .addCategory(UUID.randomUUID().toString())
                .putExtra("com.urbanairship.push.EXTRA_PUSH_MESSAGE_BUNDLE", pushInfo.message.c())
                .putExtra("com.urbanairship.push.NOTIFICATION_ID", pushInfo.notificationId)
                .putExtra("com.urbanairship.push.NOTIFICATION_TAG", pushInfo.notificationTag)
                .putExtra("com.urbanairship.push.EXTRA_NOTIFICATION_BUTTON_ID", actionButtonInfo.key)
                .putExtra("com.urbanairship.push.EXTRA_NOTIFICATION_BUTTON_ACTIONS_PAYLOAD", actionPayload)
                .putExtra("com.urbanairship.push.EXTRA_NOTIFICATION_BUTTON_FOREGROUND", foreground)
                .putExtra("com.urbanairship.push.EXTRA_NOTIFICATION_ACTION_BUTTON_DESCRIPTION", resolvedDescription)

            // Check for input support
            val actionSupported = inputConstraints != null
            // Mutable only when inputConstraints is non-null, even if that list is empty.
            val flagMutable = if (actionSupported) PendingIntent.FLAG_MUTABLE else 0

            val pendingIntent = if (foreground) {
                intent.setClass(context, NotificationProxyActivity::class.java)
                // Ensures exactly one of FLAG_MUTABLE or FLAG_IMMUTABLE is set. Example:
                // inputConstraints null gives 0, which becomes FLAG_IMMUTABLE.
                val flags = if ((flagMutable and PendingIntent.FLAG_MUTABLE) == 0) {
                    flagMutable or PendingIntent.FLAG_IMMUTABLE
                } else {
                    flagMutable
                }

                // The request code is always 0. The random category added to the intent keeps it
                // from matching an earlier button's PendingIntent, whose stale extras would
                // otherwise be reused.
                PendingIntent.getActivity(context, 0, intent, flags)
            } else {
                intent.setClass(context, NotificationProxyReceiver::class.java)
                val flags = if ((flagMutable and PendingIntent.FLAG_MUTABLE) == 0) {
                    flagMutable or PendingIntent.FLAG_IMMUTABLE
                } else {
                    flagMutable
                }

                PendingIntent.getBroadcast(context, 0, intent, flags)
            }

            // The label is parsed as HTML with mode 0, so markup in it is rendered rather than
            // shown literally.
            val action = ActionBuilder(actionButtonInfo.iconResId, Html.fromHtml(label, 0), pendingIntent)

            // Add extras
            actionButtonInfo.extras?.let {
                // Extras are merged into the action's bundle after construction, so keys already
                // present there are overwritten.
                action.extras.putAll(it)
            }

            // Remote inputs cannot be added; a non-empty list fails here
            if (inputConstraints != null) {
                val iterator = inputConstraints.iterator()
                if (iterator.hasNext()) {
                    throw IteratorErrors.errorForNext(iterator)
                }
            }

            // The built action becomes this button's element, and the results are collected into a
            // mutable ArrayList.
            action.build()
        }.toCollection(ArrayList())
    }
}
