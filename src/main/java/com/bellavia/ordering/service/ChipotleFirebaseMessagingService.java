package com.bellavia.ordering.service;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.bellavia.ordering.ApplicationLifecycleManager;
import com.bellavia.ordering.BaseApplication;
import com.bellavia.ordering.R;
import com.bellavia.ordering.model.event.checkout.CheckoutBus;
import com.bellavia.ordering.ui.feature.home.MainActivity;
import com.bellavia.ordering.ui.feature.orderstatus.OrderStatusActivity;
import com.bellavia.ordering.util.StringUtils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.urbanairship.push.fcm.AirshipFirebaseIntegration;
import com.urbanairship.push.fcm.AirshipFirebaseMessagingService;

import java.util.Random;

/**
 *      1. Delivery updates when app is in foreground and user is in Home/ OrderStatus Screen are posted to the screen
        2. Delivery updates for en route / arrived show a local notification unless the OrderStatus Screen is in front
 */
public class ChipotleFirebaseMessagingService extends FirebaseMessagingService {

    private static final String KEY_DELIVERY_STATUS = "delivery_status";
    private static final String KEY_ORDER_ID = "order_id";
    private static final String KEY_DELIVERY_ALERT = "com.urbanairship.push.ALERT";
    private static final String KEY_DELIVERY_ID = "delivery_id";
    private static final int DELIVERY_STATUS_REQUEST_CODE = 1001;
    private static final String PRIMARY_CHANNEL = "default";
    private static final String CHANNEL_NAME = "Chipotle";

    /**
     * Injection runs right after super.onCreate so the injected fields are set before any message
     * or token callback arrives.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        ((BaseApplication)getApplicationContext()).getManagerComponent().inject(this);
    }

    @Override
    public void onNewToken(String token) {
        // The token is passed to the Airship integration only; it reads the new token through the
        // application context.
        AirshipFirebaseIntegration.processNewToken(getApplicationContext());
    }

    /**
     * Called when message is received.
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // Both the message and its data map are null-checked; if either is null the message is
        // dropped without reaching Airship.
        if (remoteMessage != null && remoteMessage.getData() != null) {
            String orderId = remoteMessage.getData().get(KEY_ORDER_ID);
            String deliveryStatus = remoteMessage.getData().get(KEY_DELIVERY_STATUS);
            String alertMessage = remoteMessage.getData().get(KEY_DELIVERY_ALERT);
            String deliveryId = remoteMessage.getData().get(KEY_DELIVERY_ID);

            // A message counts as a delivery update only when both order_id and delivery_status
            // are present; anything else goes to Airship unchanged.
            if (!StringUtils.isEmpty(orderId) && !StringUtils.isEmpty(deliveryStatus)) {
                processDeliveryStatus(orderId, deliveryStatus, alertMessage, deliveryId);
            } else {
                // The synchronous call finishes Airship's handling before this callback returns.
                AirshipFirebaseMessagingService.processMessageSync(getApplicationContext(), remoteMessage);
            }
        }
    }

    /**
     * Method to update stepper or show a local notification
     * @param orderId
     * @param deliveryStatus
     */
    private void processDeliveryStatus(String orderId, String deliveryStatus, String alertMessage, String deliveryId) {
        //For OrderStatusActivity to listen to the event and do stuff
        ApplicationLifecycleManager lifecycleManager = ((BaseApplication)getApplicationContext()).getLifecycleManager();
        // The current activity can be null, for example when no screen is showing, so each check
        // below guards against null.
        Activity currentActivity = lifecycleManager.getCurrentActivity();
        // Home and OrderStatus screens listen on the bus, so the update is posted only while one
        // of them is in front and the app is in the foreground.
        if(lifecycleManager.isAppInForeground() && currentActivity != null && (currentActivity instanceof OrderStatusActivity || currentActivity instanceof MainActivity)) {
            CheckoutBus.deliveryOrderStatusUpdated(orderId, deliveryStatus, deliveryId);
        }

        // On OrderStatus the stepper already shows the change, so a notification is shown only
        // when that screen is not in front, and only for EnrouteDropoff or Arrived, compared
        // without case.
        if ((currentActivity == null || !lifecycleManager.isAppInForeground() || !(currentActivity instanceof OrderStatusActivity))
                && ("EnrouteDropoff".equalsIgnoreCase(deliveryStatus) || "Arrived".equalsIgnoreCase(deliveryStatus))) {
            showNotification(orderId, alertMessage);
        }
    }

    /**
     * Method to show local notifications
     * @param orderId
     * @param alertMessage
     */
    private void showNotification(String orderId, String alertMessage) {
        // Build the pending intent that will be run when the notification is tapped.
        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(getApplicationContext());
        // The parent stack of MainActivity is added first so that Back from the notification
        // target moves through the declared parents instead of leaving the app.
        taskStackBuilder.addParentStack(MainActivity.class);
        taskStackBuilder.addNextIntent(MainActivity.createIntentForDeliveryNotification(getApplicationContext(), orderId));
        // The request code is derived from the order id, so each order gets its own PendingIntent
        // and a newer delivery notification updates only the extras of the same order.
        PendingIntent pendingIntent = taskStackBuilder.getPendingIntent(orderId.hashCode(), PendingIntent.FLAG_UPDATE_CURRENT);

        // Build the notification.
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(getApplicationContext(), PRIMARY_CHANNEL)
                        .setContentText(alertMessage)
                        .setAutoCancel(true)
                        .setSmallIcon(R.drawable.ic_notification)
                        .setStyle(new NotificationCompat.BigTextStyle())
                        .setGroup(orderId)
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setContentIntent(pendingIntent);
        // The builder sets no title; the alert text is the only content and may be null when the
        // payload has no alert.
        Notification notification = builder.build();

        // Show the notification.
        NotificationManager manager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            // Channels exist only from Android O; creating an existing channel again does nothing,
            // so doing it on every notification is harmless.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(
                        PRIMARY_CHANNEL,
                        CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
                        manager.createNotificationChannel(channel);
            }
            // A random id in 0 to 1000 makes each notification separate instead of replacing the
            // one before; two ids can still collide and overwrite each other.
            Random random = new Random();
            manager.notify(random.nextInt(DELIVERY_STATUS_REQUEST_CODE), notification);
        }
    }
}
