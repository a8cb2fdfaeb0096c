/*
 * Handles the alarm broadcast by choosing how to ask for feedback. While the app is in the
 * foreground it posts to FeedbackBus; otherwise it shows a notification through AlarmManagerUtils.
 */
package com.bellavia.ordering.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bellavia.ordering.BaseApplication;
import com.bellavia.ordering.model.event.feedback.FeedbackBus;
import com.bellavia.ordering.util.AlarmManagerUtils;

public class AlarmBroadcastReceiver extends BroadcastReceiver {

    public static Intent createBroadcastIntent(Context context) {
        // An explicit intent naming this receiver, so the broadcast is delivered only to it when
        // fired.
        return new Intent(context, AlarmBroadcastReceiver.class);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Without a context or intent there is nothing to do
        if (context == null || intent == null) {
            return;
        }

        // The cast requires the app's Application class to be a BaseApplication.
        BaseApplication application = (BaseApplication) context.getApplicationContext();
        if (application.getLifecycleManager().isAppInForeground()) {
            // Show the in-app prompt
            FeedbackBus.showFeedback();
        } else {
            // Show the push notification
            AlarmManagerUtils.showNotification(context);
        }
    }
}
