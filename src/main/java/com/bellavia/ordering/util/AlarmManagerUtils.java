/*
 * Schedules a one-shot exact wake-up alarm one hour ahead that broadcasts to
 * AlarmBroadcastReceiver, and separately posts a notification that opens MainActivity on top of
 * its parent back stack. Scheduling first cancels any earlier alarm and enables the receiver
 * component before reaching the AlarmManager. The notification is posted only when a random draw
 * passes the 80-in-100 gate. Both PendingIntents and the notification id use ALARM_REQUEST_CODE,
 * so a new alarm replaces the pending one and a new notification replaces one already shown.
 */
package com.bellavia.ordering.util;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.bellavia.ordering.R;
import com.bellavia.ordering.receiver.AlarmBroadcastReceiver;
import com.bellavia.ordering.ui.feature.home.MainActivity;

import java.util.Calendar;
import java.util.Random;

import timber.log.Timber;

public final class AlarmManagerUtils {

    private static final int ALARM_REQUEST_CODE = 1001;
    private static final String CHANNEL_NAME = "Chipotle";
    private static final String PRIMARY_CHANNEL = "default";
    private static final int PERCENTAGE = 100;
    private static final int PERCENTAGE_NOTIFICATION_CHANCE = 80;

    public static final String TAG = AlarmManagerUtils.class.getSimpleName();

    private AlarmManagerUtils() {
    }

    /**
     * A null context makes this a no-op; otherwise any earlier reminder is removed and one alarm
     * is set for an hour from now.
     */
    public static void setAlarmPostOrderConfirmation(Context context) {
        if (context == null) {
            return;
        }

        Calendar calendar = Calendar.getInstance();
        // Calendar.add carries into larger fields, so adding an hour at 23:30 gives 00:30 on the
        // next day.
        calendar.add(Calendar.HOUR, 1);

        // Cancelling first leaves at most one pending reminder; because cancelReminder also
        // cancels the PendingIntent token itself, a fresh one is created below for the new alarm.
        cancelReminder(context);

        AlarmManager alarmManager = getAlarmManager(context);
        if (alarmManager != null) {
            // RTC_WAKEUP fires at the wall-clock time in calendar and wakes the device if it is
            // asleep.
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                    getBroadcastPendingIntent(context));
        }
    }

    public static void showNotification(Context context) {
        if (context == null) {
            return;
        }

        // Roughly one call in five stops here after logging, so a scheduled reminder does not
        // always produce a notification.
        if (!canShowNotification()) {
            Timber.d("Feedback notification rate less than " + PERCENTAGE_NOTIFICATION_CHANCE + "%");
            return;
        }

        final TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // addParentStack puts MainActivity's declared parent activities under it, so Back from the
        // opened screen walks that hierarchy instead of leaving the app.
        stackBuilder.addParentStack(MainActivity.class);
        stackBuilder.addNextIntent(MainActivity.createIntentForNotification(context));
        // FLAG_UPDATE_CURRENT keeps an existing PendingIntent with this request code and swaps in
        // the new intent's extras.
        final PendingIntent pendingIntent =
                stackBuilder.getPendingIntent(ALARM_REQUEST_CODE, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification notification =
                new NotificationCompat.Builder(context, PRIMARY_CHANNEL)
                        .setContentTitle(context.getString(R.string.notification_title))
                        .setContentText(context.getString(R.string.notification_body))
                        .setAutoCancel(true)
                        .setSmallIcon(R.drawable.ic_notification)
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setContentIntent(pendingIntent)
                        .build();

        NotificationManager manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            // Notification channels exist only from API 26; on older versions the channel id
            // passed to the builder is ignored and notify works without creating a channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel =
                        new NotificationChannel(PRIMARY_CHANNEL, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
                manager.createNotificationChannel(channel);
            }
            // Reusing ALARM_REQUEST_CODE as the notification id replaces any notification already
            // shown under that id.
            manager.notify(ALARM_REQUEST_CODE, notification);
        }
    }

    /**
     * Each call enables AlarmBroadcastReceiver before returning the AlarmManager, which may be
     * null; DONT_KILL_APP keeps the running process alive through the component state change.
     */
    private static AlarmManager getAlarmManager(Context context) {
        ComponentName receiver = new ComponentName(context, AlarmBroadcastReceiver.class);
        PackageManager pm = context.getPackageManager();
        pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);

        return ((AlarmManager)context.getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * Same request code and an equal intent make this match the PendingIntent used for an earlier
     * alarm, which is what lets cancelReminder find and remove it.
     */
    private static PendingIntent getBroadcastPendingIntent(Context context) {
        return PendingIntent.getBroadcast(context, ALARM_REQUEST_CODE,
                AlarmBroadcastReceiver.createBroadcastIntent(context), PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * alarmManager.cancel removes the scheduled alarm; pendingIntent.cancel then invalidates the
     * token so stale copies no longer fire.
     */
    private static void cancelReminder(Context context) {
        AlarmManager alarmManager = getAlarmManager(context);
        if (alarmManager != null) {
            PendingIntent pendingIntent = getBroadcastPendingIntent(context);
            alarmManager.cancel(pendingIntent);
            pendingIntent.cancel();
        }
    }

    /**
     * nextInt(100) yields 0..99. Values 0..79 pass, which is 80 of 100 outcomes.
     */
    private static boolean canShowNotification() {
        final Random random = new Random();
        return (random.nextInt(PERCENTAGE)) < PERCENTAGE_NOTIFICATION_CHANCE;
    }
}
