/*
 * Checks home-level rules one at a time under Robolectric. Some tests are pure calls, such as
 * DestinationParser and FeedbackAlarmHelper observed through ShadowAlarmManager. Others need the
 * running app: they go through startSignedIn, which launches to the main screen, signs in via
 * TokenExchangeUseCase and stores the activity's controller in the static main field. A
 * BackendStandIn, shared by the whole class, answers requests and records them, and one test reads
 * that record to order its checks. The container is stopped after every test.
 */
package com.bellavia.ordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import backend.BackendStandIn;
import androidx.navigation.NavController;
import com.bellavia.ActionToError;
import com.bellavia.ApiSuccess;
import com.bellavia.NavigateToDirection;
import com.bellavia.NavigationEventHandler;
import com.bellavia.PopBackStackToDestination;
import com.bellavia.ordering.enums.ErrorType;
import com.bellavia.ordering.enums.ToolbarType;
import com.bellavia.ordering.ui.activity.main.MainActivity;
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.BottomNavTab;
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.TopLevelHomeFragment;
import com.bellavia.DeepLinkDestination;
import com.bellavia.DestinationParser;
import com.bellavia.FeedbackAlarmHelper;
import com.bellavia.OrderRepository5;
import com.bellavia.PreferencesStore;
import com.bellavia.TokenExchangeParams;
import com.bellavia.TokenExchangeUseCase;
import com.bellavia.data.network.model.order.common.OrderResponse;
import com.bellavia.ordering.notifications.ChipotleFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import java.io.IOException;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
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
import org.robolectric.util.ReflectionHelpers;

// Home routing rules: content destination names, feedback alarm timing, push statuses that notify, feedback setting, navigation commands, scan flag.
@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest {

    /**
     * Started once before the first test and stopped after the last; the same store holds the
     * orders placed and the requests recorded across tests.
     */
    private static BackendStandIn backend;

    /** The main screen's controller once startSignedIn has reached it. */
    private static ActivityController<? extends Activity> main;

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
        // Stops the app after each test, so the next test's start brings it up again.
        StartProgram.stopContainer();
    }

    @Test
    public void contentDestinationNamesMatchCaseInsensitivelyAndUnknownOnesOrderNow() {
        // parse turns a content name into a DeepLinkDestination; inputs such as DELIVERY and
        // pickup show that letter case is ignored.
        assertEquals(DeepLinkDestination.REWARDS, DestinationParser.INSTANCE.parse("Rewards"));
        assertEquals(DeepLinkDestination.REWARDS_EXCHANGE, DestinationParser.INSTANCE.parse("RewardsExchange"));
        assertEquals(DeepLinkDestination.START_DELIVERY, DestinationParser.INSTANCE.parse("DELIVERY"));
        assertEquals(DeepLinkDestination.START_PICKUP, DestinationParser.INSTANCE.parse("pickup"));
        assertEquals(DeepLinkDestination.GROUP_ORDER, DestinationParser.INSTANCE.parse("Group"));
        // Some names differ from the enum they map to: whats_new gives PCM_FEATURED, Recents gives
        // ORDER_RECENT and Menu gives ORDER_NOW.
        assertEquals(DeepLinkDestination.PCM_FEATURED, DestinationParser.INSTANCE.parse("whats_new"));
        assertEquals(DeepLinkDestination.ORDER_RECENT, DestinationParser.INSTANCE.parse("Recents"));
        assertEquals(DeepLinkDestination.ORDER_NOW, DestinationParser.INSTANCE.parse("Menu"));
        // Null, unknown and space-padded names all fall back to ordering.
        assertEquals(DeepLinkDestination.ORDER_NOW, DestinationParser.INSTANCE.parse(null));
        assertEquals(DeepLinkDestination.ORDER_NOW, DestinationParser.INSTANCE.parse("catering"));
        // A leading space is not trimmed, so " rewards" misses REWARDS and falls to ORDER_NOW.
        assertEquals(DeepLinkDestination.ORDER_NOW, DestinationParser.INSTANCE.parse(" rewards"));
    }

    @Test
    public void feedbackAlarmFiresAnHourAfterPickupOrAtOnceForSidekickAndReplacesEarlierOnes() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        StartProgram.installProviders(application);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) application.getSystemService(Context.ALARM_SERVICE));
        // Exact alarms are allowed first, so the helper's path that checks that permission sets
        // alarms; the permission is turned off further down.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        long now = System.currentTimeMillis();
        // One hour in milliseconds; now is read once and every expected trigger is derived from
        // it.
        long hour = 3_600_000L;

        // A regular order picked up in ten minutes: the alarm goes an hour after pickup.
        Date pickup = new Date(now + 600_000L);
        FeedbackAlarmHelper.INSTANCE.scheduleFeedbackAlarm(application, "order-A", pickup, false);
        List<ShadowAlarmManager.ScheduledAlarm> set = alarms.getScheduledAlarms();
        assertEquals(1, set.size());
        // Pickup is now + 600,000 ms, so the trigger is now + 600,000 + 3,600,000, seventy minutes
        // ahead.
        assertEquals(pickup.getTime() + hour, set.get(0).getTriggerAtMs());
        assertEquals(AlarmManager.RTC_WAKEUP, set.get(0).getType());
        // Its request code is the last four characters of the order id's hash.
        String hash = String.valueOf("order-A".hashCode());
        // For example, a hash of -1234567 gives the string "-1234567", whose last four characters
        // "4567" make request code 4567.
        assertEquals(Integer.parseInt(hash.substring(hash.length() - 4)),
                shadowOf(set.get(0).operation).getRequestCode());
        // The PendingIntent's saved intent carries the order id in the order_id extra.
        Intent fires = shadowOf(set.get(0).operation).getSavedIntent();
        assertEquals("order-A", fires.getStringExtra("order_id"));

        // Rescheduling the same order later replaces its alarm rather than adding one.
        Date later = new Date(now + 1_200_000L);
        FeedbackAlarmHelper.INSTANCE.scheduleFeedbackAlarm(application, "order-A", later, false);
        set = alarms.getScheduledAlarms();
        // Still one alarm: the same order id yields the same request code and intent, so
        // AlarmManager treats the new PendingIntent as the old one and replaces its alarm.
        assertEquals(1, set.size());
        // later is now + 1,200,000 ms, so the trigger moves to now + 4,800,000 ms, eighty minutes
        // ahead.
        assertEquals(later.getTime() + hour, set.get(0).getTriggerAtMs());

        // A regular order whose hour after pickup is already over gets no alarm ...
        FeedbackAlarmHelper.INSTANCE.scheduleFeedbackAlarm(application, "order-B", new Date(now - 2 * hour), false);
        // Pickup two hours ago plus one hour is still an hour in the past, so order-B is skipped
        // and the count stays 1.
        assertEquals(1, alarms.getScheduledAlarms().size());
        // ... but a sidekick order's alarm is set at its time, even a past one.
        Date sidekick = new Date(now - 2 * hour);
        FeedbackAlarmHelper.INSTANCE.scheduleFeedbackAlarm(application, "order-C", sidekick, true);
        assertEquals(2, alarms.getScheduledAlarms().size());
        // Two hours in the past, the sidekick alarm is earlier than order-A's eighty-minute one,
        // and that is the alarm peekNextScheduledAlarm is expected to return here.
        assertEquals(sidekick.getTime(), alarms.peekNextScheduledAlarm().getTriggerAtMs());

        // No order id, or exact alarms not allowed: nothing is set.
        FeedbackAlarmHelper.INSTANCE.scheduleFeedbackAlarm(application, " ", new Date(now + hour), true);
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        FeedbackAlarmHelper.INSTANCE.scheduleFeedbackAlarm(application, "order-D", new Date(now + hour), true);
        // Still the two alarms from order-A and order-C.
        assertEquals(2, alarms.getScheduledAlarms().size());
    }

    @Test
    public void feedbackAlarmIsSetOnADeviceBelowAndroid12() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        StartProgram.installProviders(application);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) application.getSystemService(Context.ALARM_SERVICE));
        // Android 11 (API 30) has no exact-alarm permission: the alarm is set whatever that setting says.
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        int sdk = Build.VERSION.SDK_INT;
        // Overwriting SDK_INT by reflection makes the helper take its below-Android-12 path while
        // the process keeps its configured runtime.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 30);
        try {
            Date pickup = new Date(System.currentTimeMillis() + 600_000L);
            FeedbackAlarmHelper.INSTANCE.scheduleFeedbackAlarm(application, "order-E", pickup, false);
            List<ShadowAlarmManager.ScheduledAlarm> set = alarms.getScheduledAlarms();
            assertEquals(1, set.size());
            assertEquals(pickup.getTime() + 3_600_000L, set.get(0).getTriggerAtMs());
            assertEquals("order-E", shadowOf(set.get(0).operation).getSavedIntent().getStringExtra("order_id"));
        } finally {
            // Restored in finally, so the rest of the run sees the real level even when an
            // assertion above fails.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void orderPushNotifiesOnlyFromEnRouteToDropOffOnwards() throws Exception {
        startSignedIn();
        // An order placed at the backend and saved in the app, so the pushes below name an order
        // the app keeps.
        String orderId = storedOrder();
        ServiceController<ChipotleFirebaseMessagingService> service =
                Robolectric.buildService(ChipotleFirebaseMessagingService.class).create();
        // Earlier delivery statuses (the courier assigned, the food picked up) post nothing.
        service.get().onMessageReceived(push(orderId, "Assigned", "Courier assigned"));
        service.get().onMessageReceived(push(orderId, "pickedup", "Courier has your food"));
        // From "en route to drop-off" on, each status posts its notification.
        service.get().onMessageReceived(push(orderId, "EnrouteDropoff", "On its way to you"));
        assertNotNull(awaitNotification("On its way to you"));
        service.get().onMessageReceived(push(orderId, "Cancelled", "Your delivery was cancelled"));
        assertNotNull(awaitNotification("Your delivery was cancelled"));
        // The absences are checked after the later posts, so the earlier messages have had the
        // idle steps of those waits as well as each check's own 60.
        assertNull(awaitNotification("Courier assigned"));
        assertNull(awaitNotification("Courier has your food"));
        // Destroys the service the test created.
        service.destroy();
    }

    @Test
    public void feedbackNotificationFollowsTheUsersSetting() throws Exception {
        startSignedIn();
        String orderId = storedOrder();
        Application application = RuntimeEnvironment.getApplication();
        String body = application.getString(R.string.notification_feedback_body);
        // Allowed here so both schedule calls below set the alarm that is then fired.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) application.getSystemService(Context.ALARM_SERVICE));
        // As the feedback confirmation screen's reminder switch stores it.
        PreferencesStore preferences = KoinJavaComponent.get(PreferencesStore.class);

        // Turned off: the alarm goes off but posts nothing.
        preferences.putBoolean("show_feedback_notifications", false);
        // Passing true with the current Date sets the alarm at now, the way a sidekick order's
        // alarm is set at its own time.
        FeedbackAlarmHelper.INSTANCE.scheduleFeedbackAlarm(application, orderId, new Date(), true);
        // The count of requests so far, so the wait below looks only at requests made after the
        // alarm fires.
        int before = backend.store().requests().size();
        // fireAlarm sends the alarm's PendingIntent, which starts the handler's backend checks.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        // The alarm's handler reads the setting only after its backend checks: wait for its order's check before
        // the absence, else the setting turned back on below could be the one it reads.
        String check = "GET /customerfeedback/v1/feedback/order/" + orderId;
        assertTrue("the alarm checks the order's feedback", StartProgram.until(() -> backend.store().requests()
                .stream().skip(before).anyMatch(r -> r.startsWith(check)), 100));
        assertNull(awaitNotification(body));

        // Turned back on, the same order's alarm posts the feedback notification, whose tap opens the main screen.
        preferences.putBoolean("show_feedback_notifications", true);
        FeedbackAlarmHelper.INSTANCE.scheduleFeedbackAlarm(application, orderId, new Date(), true);
        // The alarm scheduled just above is the one peeked and fired.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        Notification posted = awaitNotification(body);
        assertNotNull(posted);
        // The posted notification's content intent is compared by the main activity's class name.
        assertEquals("com.bellavia.ordering.ui.activity.main.MainActivity",
                shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void navigationCommandsSkipTheScreenAlreadyShownAndFallBackHomeWhenTheTargetIsGone() throws Exception {
        MainActivity shown = (MainActivity) startSignedIn();
        // The activity's own controller, which the handler below navigates.
        NavController nav = shown.getNavigationController();
        // The handler is built on the signed-in main activity, so its commands act on that
        // activity's navigation.
        NavigationEventHandler handler = new NavigationEventHandler(shown);
        // The full-screen error asked for twice in a row (as navigateFullScreenError queues it) shows once.
        NavigateToDirection toError = new NavigateToDirection(
                new ActionToError(ErrorType.NO_NETWORK, ToolbarType.NONE), R.id.fullScreenErrorFragment);
        emit(handler, toError);
        // The same direction twice: the second emit finds its target already current and does not
        // navigate, which the count of back stack entries below confirms.
        emit(handler, toError);
        assertEquals(R.id.fullScreenErrorFragment, nav.getCurrentDestination().getId());
        // Counts back stack entries whose destination is the error screen; 1 means the repeat
        // added nothing.
        assertEquals(1, nav.getCurrentBackStack().getValue().stream()
                .filter(entry -> entry.getDestination().getId() == R.id.fullScreenErrorFragment).count());
        // Going back to a screen that is not on the stack returns to the start destination, home.
        emit(handler, new PopBackStackToDestination(R.id.rewardsExchangeHomeFragment, true));
        assertEquals(R.id.topLevelHomeFragment, nav.getCurrentDestination().getId());
    }

    @Test
    public void scanFlagOnTheMainScreensIntentSwitchesHomeToTheScanTab() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        startSignedIn();
        // The loyalty widget's tap reaches the running main screen (singleTask) as a new intent.
        Intent tap = new Intent(application, MainActivity.class).putExtra("nav_scan_fab", true)
                .setAction(Intent.ACTION_VIEW);
        // newIntent delivers the intent to the running activity through onNewIntent instead of
        // creating a second one.
        main.newIntent(tap);
        // The top-level home is taken as the first fragment in the main host's child manager.
        TopLevelHomeFragment home = (TopLevelHomeFragment) ((MainActivity) main.get()).getSupportFragmentManager()
                .findFragmentById(R.id.fg_nav_host_fragment).getChildFragmentManager().getFragments().get(0);
        assertTrue("the scan tab is selected", StartProgram.until(
                () -> home.getViewModel().getUiState().getValue().getSelectedTab() == BottomNavTab.SCAN, 100));
    }

    private static void emit(NavigationEventHandler handler, Object command) throws InterruptedException {
        // emit is a suspend function; runBlocking on an empty context runs it on this thread and
        // returns only after it does, so the caller's assertions follow the navigation call.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> handler.emit(command, c));
    }

    private static RemoteMessage push(String orderId, String status, String alert) {
        // Builds an FCM message whose data carries the order id, the delivery status and the alert
        // text; the alert text is what awaitNotification later matches in EXTRA_TEXT.
        return new RemoteMessage.Builder("1234@fcm.googleapis.com")
                .addData("order_id", orderId)
                .addData("delivery_status", status)
                .addData("com.urbanairship.push.ALERT", alert)
                .build();
    }

    /** The notification with this text once posted, idling up to 60 steps; null if none. */
    private static Notification awaitNotification(String text) throws InterruptedException {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        for (int step = 0; step < 60; step++) {
            for (Notification notification : shadowOf(manager).getAllNotifications()) {
                // contentEquals compares by characters, since EXTRA_TEXT may hold a styled
                // CharSequence rather than a String.
                CharSequence shown = notification.extras.getCharSequence(Notification.EXTRA_TEXT);
                if (shown != null && text.contentEquals(shown)) {
                    return notification;
                }
            }
            // Idles only after a full pass finds no match. After 60 misses null is returned, which
            // the tests' assertNull checks rely on.
            StartProgram.idleStep();
        }
        return null;
    }

    /** An order the account placed at the stand-in, kept by the app as a submit keeps it. */
    private static String storedOrder() throws Exception {
        // Placed for the signed-in account at restaurant 1021 with two menu items; the returned id
        // is what the pushes and alarms name.
        String orderId = backend.store().placePickupOrder("guest.tester@example.com", 1021,
                Arrays.asList("CMP-BOWL", "SD-CHIPS"), 20);
        OrderRepository5 orders = KoinJavaComponent.get(OrderRepository5.class);
        // fetchOrder suspends; anything but ApiSuccess fails the assertion below with the result
        // in its message.
        Object fetched = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> orders.fetchOrder(orderId, c));
        assertTrue("the order service answers the order: " + fetched, fetched instanceof ApiSuccess);
        OrderResponse response = (OrderResponse) ((ApiSuccess<?>) fetched).getData();
        // Saved locally, so code that reads orders from the app's storage finds it.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> orders.saveOrder(response.getOrder(), c));
        return orderId;
    }

    /**
     * Uses the same launch loop as the other start helpers, then signs in by calling
     * TokenExchangeUseCase directly instead of using the login form. Twenty idle steps afterwards
     * let sign-in's follow-up work run. The controller is kept in main so a test can send the
     * activity a new intent.
     */
    private static Activity startSignedIn() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        StartProgram.installProviders(application);
        ActivityController<? extends Activity> current = StartProgram.launch(StartProgram.launcherIntent(application));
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
        for (int step = 0; step < 20; step++) {
            StartProgram.idleStep();
        }
        // Set only after sign-in succeeds, so main always holds a signed-in main screen once a
        // test calls this.
        main = current;
        return current.get();
    }
}
