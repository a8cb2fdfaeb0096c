/*
 * Exercises the manifest's push service, feedback alarm receiver and widget boot receiver under
 * Robolectric, against a backend started once for the class. Each test signs in first. The push
 * and alarm tests then place an order at the backend and save it into the app's order repository
 * through storedOrder, so the handlers can find it on the device. The service is driven by calling
 * its callbacks directly, the alarm through ShadowAlarmManager and the widget through a broadcast.
 * Results are read back from the shadow notification, alarm and widget managers, polling with
 * StartProgram.idleStep between checks.
 */
package com.bellavia.ordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import backend.BackendStandIn;
import com.bellavia.AirshipEventListener;
import com.bellavia.ApiSuccess;
import com.bellavia.FeedbackAlarmHelper;
import com.bellavia.OrderRepository5;
import com.bellavia.TokenExchangeParams;
import com.bellavia.TokenExchangeUseCase;
import com.bellavia.data.network.model.order.common.OrderResponse;
import com.bellavia.ordering.notifications.ChipotleFirebaseMessagingService;
import com.bellavia.ordering.ui.widget.LoyaltyRewardsWidget;
import com.bellavia.ordering.ui.widget.WidgetBootupReceiver;
import com.google.firebase.messaging.RemoteMessage;
import com.urbanairship.UAirship;
import com.urbanairship.push.PushManager;
import java.io.IOException;
import java.util.Arrays;
import java.util.Date;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;

// The manifest's receivers and services after the program's start, with the stand-in's account
// signed in: an order push, the post-order feedback alarm, and the loyalty widget redrawn at boot.
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {

    /**
     * Shared by all tests, so orders placed by one test stay in the backend's store for later
     * tests.
     */
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = BackendStandIn.start();
        TestKeyStore.install();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @After
    public void stopContainer() {
        StartProgram.stopContainer();
    }

    @Test
    public void orderPushPostsTheOrdersNotification() throws Exception {
        startSignedIn();
        String orderId = storedOrder();
        // The data carries the saved order's id, and its ALERT entry holds the text that the
        // posted notification is expected to show.
        RemoteMessage message = new RemoteMessage.Builder("1234@fcm.googleapis.com")
                .addData("order_id", orderId)
                .addData("delivery_status", "Arrived")
                .addData("com.urbanairship.push.ALERT", "Your order has arrived")
                .build();
        // create() runs the service's onCreate before the test calls its callbacks directly.
        ServiceController<ChipotleFirebaseMessagingService> service =
                Robolectric.buildService(ChipotleFirebaseMessagingService.class).create();
        service.get().onMessageReceived(message);

        // Notifications are matched by exact EXTRA_TEXT, with up to 100 idle steps of polling.
        Notification posted = awaitNotification("Your order has arrived");
        assertNotNull("a notification with the push's text", posted);
        // Its tap opens the main screen's order status destination through the deep link.
        Intent opens = shadowOf(posted.contentIntent).getSavedIntent();
        // The content intent is read back from the PendingIntent's shadow, which keeps the intent
        // it was built from.
        assertEquals("com.bellavia.ordering.ui.activity.main.MainActivity", opens.getComponent().getClassName());
        // The navigation deep link extra holds a list of destination ids, and its last entry is
        // the final destination.
        int[] destinations = opens.getIntArrayExtra("android-support-nav:controller:deepLinkIds");
        assertEquals(R.id.orderStatusFragment, destinations[destinations.length - 1]);

        // A message that is no order update, and a new token, go to Airship, which the manifest's
        // autopilot took off with the app's listener.
        service.get().onMessageReceived(new RemoteMessage.Builder("1234@fcm.googleapis.com")
                .addData("com.urbanairship.push.ALERT", "Fresh guac is back").build());
        // Sent after the second message, so the push manager's token below is this one.
        service.get().onNewToken("fcm-token-1");
        PushManager push = UAirship.shared().getPushManager();
        assertTrue(push.getNotificationListener() instanceof AirshipEventListener);
        // The last received message is expected to be the non-order one, so the order update above
        // did not reach this list after it.
        assertEquals("Fresh guac is back", push.getReceivedMessages().get(push.getReceivedMessages().size() - 1).getAlert());
        assertEquals("fcm-token-1", push.getPushToken());
        // destroy() runs onDestroy, ending the service's lifecycle.
        service.destroy();
    }

    @Test
    public void feedbackAlarmPostsTheFeedbackNotification() throws Exception {
        startSignedIn();
        String orderId = storedOrder();
        Application application = RuntimeEnvironment.getApplication();
        // Permits exact alarms on SDK levels that restrict them, in case the helper asks for one.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        // As after an order (the home screen's scheduling of a sidekick order): the alarm goes off at once.
        FeedbackAlarmHelper.INSTANCE.scheduleFeedbackAlarm(application, orderId, new Date(), true);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) application.getSystemService(Context.ALARM_SERVICE));
        // peekNextScheduledAlarm leaves the alarm scheduled. fireAlarm sends its PendingIntent
        // now, whatever its trigger time.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertNotNull("the feedback alarm is set", alarm);
        alarms.fireAlarm(alarm);

        // The expected text comes from the app's own string resource, so it follows the resource
        // and is compared with EXTRA_TEXT.
        String body = application.getString(R.string.notification_feedback_body);
        assertNotNull("the feedback notification is posted", awaitNotification(body));
    }

    @Test
    public void widgetRedrawnAtBootShowsThePoints() throws Exception {
        startSignedIn();
        Application application = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(application));
        // The widget id is bound to the widget provider, so AppWidgetManager reports it as an
        // instance of that widget.
        int widgetId = 7;
        widgets.bindAppWidgetId(widgetId, new ComponentName(application, LoyaltyRewardsWidget.class));
        // setClass makes the broadcast explicit, so only the boot receiver gets it.
        application.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setClass(application, WidgetBootupReceiver.class));

        // BackendStore.seeded's account: 1250 points.
        boolean shown = false;
        // Up to 100 idle steps. The widget's view stays null until its first update.
        for (int step = 0; step < 100 && !shown; step++) {
            StartProgram.idleStep();
            View view = widgets.getViewFor(widgetId);
            TextView points = view == null ? null : view.findViewById(R.id.points_value_text);
            // contentEquals compares characters exactly, so the number must be shown with the
            // grouping comma, as in 1,250.
            shown = points != null && "1,250".contentEquals(points.getText());
        }
        assertTrue("the widget shows the member's points", shown);
    }

    /** The order's notification once posted, idling up to 100 steps. */
    private static Notification awaitNotification(String text) throws InterruptedException {
        // Returns the first posted notification whose EXTRA_TEXT equals the text, or null after
        // 100 checks. Notifications with no text are skipped.
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        for (int step = 0; step < 100; step++) {
            for (Notification notification : shadowOf(manager).getAllNotifications()) {
                CharSequence shown = notification.extras.getCharSequence(Notification.EXTRA_TEXT);
                if (shown != null && text.contentEquals(shown)) {
                    return notification;
                }
            }
            StartProgram.idleStep();
        }
        return null;
    }

    /** An order the account placed at the stand-in, kept by the app as a submit keeps it. */
    private static String storedOrder() throws Exception {
        // The order is placed at the backend for the test account, with two item codes.
        String orderId = backend.store().placePickupOrder("guest.tester@example.com", 1021,
                Arrays.asList("CMP-BOWL", "SD-CHIPS"), 20);
        OrderRepository5 orders = KoinJavaComponent.get(OrderRepository5.class);
        // The order is fetched through the app's repository rather than built by hand, so it has
        // the shape the app uses.
        Object fetched = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> orders.fetchOrder(orderId, c));
        assertTrue("the order service answers the order: " + fetched, fetched instanceof ApiSuccess);
        // Safe only after the ApiSuccess check: the success's data is the order service's
        // response.
        OrderResponse response = (OrderResponse) ((ApiSuccess<?>) fetched).getData();
        // Saving the fetched order is how a submit keeps it, so the push and alarm code can look
        // it up by id.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> orders.saveOrder(response.getOrder(), c));
        return orderId;
    }

    private static FragmentActivity startSignedIn() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        StartProgram.installProviders(application);
        ActivityController<? extends Activity> current = StartProgram.launch(StartProgram.launcherIntent(application));
        // The same 600-step bound as the other start-up loops.
        for (long step = 0; step < 600 && !StartProgram.isMain(current.get()); step++) {
            StartProgram.idleStep();
            Intent next = shadowOf(application).getNextStartedActivity();
            if (next != null) {
                current = StartProgram.follow(current, next);
            }
        }
        assertTrue("the start reaches the main screen", StartProgram.isMain(current.get()));
        Object signedIn = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> KoinJavaComponent
                .<TokenExchangeUseCase>get(TokenExchangeUseCase.class)
                .invoke(new TokenExchangeParams("guest.tester@example.com", "order-4-me"), c));
        assertTrue("signed in: " + signedIn, signedIn instanceof ApiSuccess);
        // The idle steps here come after sign-in, so the main screen's work that follows sign-in
        // runs before the test goes on.
        for (int step = 0; step < 20; step++) {
            StartProgram.idleStep();
        }
        return (FragmentActivity) current.get();
    }
}
