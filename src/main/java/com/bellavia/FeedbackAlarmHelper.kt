/*
 * Schedules, cancels and shows the order feedback reminder. scheduleFeedbackAlarm first cancels
 * any earlier alarm for the same order. It then sets an exact RTC wakeup alarm one hour after
 * fulfillment, or at fulfillment for sidekick orders, which fires a broadcast to
 * FeedbackAlarmBroadcastReceiver. createFeedbackIntent builds that broadcast, so the cancel step
 * and the schedule step get matching PendingIntents. scheduleAlarm enables the receiver and runs
 * the AlarmManager work. showFeedbackNotification builds a deep link into the main navigation
 * graph and posts the notification on the feedback channel.
 */
package com.bellavia

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.RingtoneManager
import android.os.Build
import com.bellavia.core.logevent.LogEvent
import com.bellavia.ordering.R
import com.bellavia.ordering.notifications.FeedbackAlarmBroadcastReceiver
import com.bellavia.ordering.ui.activity.main.MainActivity
import java.util.Date
import java.util.Random
import java.util.concurrent.TimeUnit
import androidx.core.os.bundleOf
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationCompat.Builder as NotificationBuilder
import androidx.navigation.NavDeepLinkBuilder

object FeedbackAlarmHelper {

    fun createFeedbackIntent(context: Context, orderId: String, fulfillmentTime: String): PendingIntent {
        // The request code is the last four characters of the order id's hash code as text, or the
        // whole text when it is shorter. For example, hash -123456789 gives "6789", so the code is
        // 6789; hash 42 gives 42; hash -12 stays "-12" and parses to -12. Different orders can get
        // the same code.
        val key = orderId.hashCode().toString().let { hash ->
            hash.takeIf { it.length < 4 } ?: hash.takeLast(4)
        }

        return Intent(context, FeedbackAlarmBroadcastReceiver::class.java).apply {
            putExtra("order_id", orderId)
            putExtra("fulfillment_time", fulfillmentTime)
            // Intent equality compares the action but not the extras, so using the order id as the
            // action keeps PendingIntents for different orders apart even when their request codes
            // collide.
            action = orderId
        }.let {
            // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent with
            // these ones. API 31 and later require a mutability flag, so FLAG_MUTABLE is added
            // there.
            val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
            PendingIntent.getBroadcast(context, key.toInt(), it, flag)
        }
    }

    fun scheduleFeedbackAlarm(
        context: Context?,
        orderId: String?,
        fulfillmentTime: Date?,
        isSidekick: Boolean
    ) {
        // A null context, a null or blank order id, or a null time means nothing is cancelled or
        // scheduled.
        if (context == null || orderId.isNullOrBlank() || fulfillmentTime == null) {
            return
        }
        val fulfillmentTimeString = fulfillmentTime.toString()
        if (orderId.isNotBlank() && fulfillmentTimeString.isNotBlank()) {
            // Cancels any alarm set with an equal PendingIntent (same request code and action),
            // then cancels the PendingIntent itself.
            createFeedbackIntent(context, orderId, fulfillmentTimeString).let { intent ->
                scheduleAlarm(context) { cancel(intent) }
                intent.cancel()
            }
        }
        // Regular orders fire 3600 seconds after fulfillment, so fulfillment at 12:00 gives a
        // 13:00 alarm; sidekick orders fire exactly at fulfillment.
        val fulfillmentTimeInMillis = fulfillmentTime.time + if (isSidekick) {
            0L
        } else {
            TimeUnit.SECONDS.toMillis(3600)
        }
        val date = Date(fulfillmentTimeInMillis)
        // Regular orders whose time has already passed are not scheduled, but sidekick orders are
        // scheduled even for a past time, and an exact alarm set in the past fires at once.
        if (date.after(Date()) || isSidekick) {
            scheduleAlarm(context) {
                setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    date.time,
                    createFeedbackIntent(context, orderId, fulfillmentTime.toString())
                )
            }
        }
    }

    /**
     * Shows the order feedback notification.
     */
    fun showFeedbackNotification(context: Context, orderId: String, requestCode: Int?) {
        // The deep link opens MainActivity on the main graph with orderId as its argument; when
        // requestCode is given, it is used as the destination id.
        val main = NavDeepLinkBuilder(context).apply {
            setComponentName(
                ComponentName(
                    context,
                    MainActivity::class.java
                )
            )
            setGraph(R.navigation.nav_graph_main)
            val bundle = bundleOf("orderId" to orderId)
            // The builder puts the arguments into the navigation deep-link extras too, so the
            // destination can read the order id.
            setArguments(bundle)

            if (requestCode != null) setDestination(requestCode)
        }.createPendingIntent()
        val title = context.getString(R.string.notification_feedback__title)
        val body = context.getString(R.string.notification_feedback_body)

        val feedbackBuilder = NotificationBuilder(context, "feedback_channel").apply {
            setContentText(body)
            // Auto-cancel (flag 16), so tapping the notification dismisses it.
            setAutoCancel(true)
            setSmallIcon(R.drawable.ic_pepper_primary)
            setStyle(NotificationCompat.BigTextStyle())
            setGroup(orderId)
            setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            setContentIntent(main)
            if (!title.isNullOrEmpty()) {
                setContentTitle(title)
            }
        }.build()

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Creating a channel that already exists is allowed, and it does not change the importance
        // the user has set.
        notificationManager.createNotificationChannel(
            NotificationChannel(
                "feedback_channel",
                "Sample Eatery",
                NotificationManager.IMPORTANCE_DEFAULT
            )
        )
        // The id is random in 0..999, so repeated calls usually add separate notifications, though
        // an id can repeat and replace an earlier one.
        notificationManager.notify(Random().nextInt(1000), feedbackBuilder)
    }

    fun scheduleAlarm(context: Context, block: AlarmManager.() -> Unit) {
        val name = ComponentName(context, FeedbackAlarmBroadcastReceiver::class.java)
        // The receiver component is enabled before any alarm work, without killing the app.
        context.packageManager.setComponentEnabledSetting(
            name,
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            PackageManager.DONT_KILL_APP
        )
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        // On API 31 and later the block runs only when exact alarms are allowed; otherwise
        // nothing is scheduled, including the cancel step. Earlier versions always run it.
        if (!(31 > Build.VERSION.SDK_INT)) {
            if (!alarmManager.canScheduleExactAlarms()) {
                // Logs the missing permission and returns without running the block.
                LogEvent.e(message = "Permission not granted")
                return
            } else {
                alarmManager.block()
            }
        } else {
            alarmManager.block()
        }
    }
}
