/*
 * Tests here run under Robolectric and boot the app from its launcher intent to the main activity,
 * sign in through the injected token exchange, and place orders on the shared backend. They then
 * navigate to the order status screen with an argument bundle and drive its ArrivalViewModel
 * through onItemClick, checking the navigation destination, on-screen text, the view model's ui
 * state and the backend's request log. Before each test Compose's main dispatcher is re-pointed at
 * the current Choreographer by reflection, and after each test the dependency container is stopped
 * and the status cache emptied. The last two tests never start the app: they set the default time
 * zone, call the date helpers directly and restore the zone in a finally block.
 */
package com.bellavia.ordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.Choreographer;
import androidx.compose.runtime.MonotonicFrameClock;
import androidx.compose.ui.platform.AndroidUiDispatcher;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import backend.BackendStandIn;
import com.bellavia.ApiSuccess;
import com.bellavia.ArrivalUiState;
import com.bellavia.ArrivalViewModel;
import com.bellavia.BottomSheetMode;
import com.bellavia.CachedStatusFetcherKt;
import com.bellavia.CancelledOrderState;
import com.bellavia.ContactInfo;
import com.bellavia.CurbsideState;
import com.bellavia.ErrorItem;
import com.bellavia.ErrorViewBinding;
import com.bellavia.FragmentOrderStatusBinding;
import com.bellavia.FulfilmentMode;
import com.bellavia.LoadStatus;
import com.bellavia.OrderStatus2;
import com.bellavia.PepperState2;
import com.bellavia.PhoneUtils;
import com.bellavia.PickUp;
import com.bellavia.TokenExchangeParams;
import com.bellavia.TokenExchangeUseCase;
import com.bellavia.ordering.enums.ToolbarType;
import com.bellavia.ordering.model.StringResourceHolder;
import com.bellavia.ordering.ui.fragment.orderstatus.OrderStatusFragment;
import com.bellavia.ordering.util.DateUtil;
import java.io.IOException;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

// The order status screen's arrival and its refusals (ArrivalViewModel): the curbside sheet's "I'm here" button with
// the automatic check-in switched off (too early, then within the quarter hour), a refused order (the error with its
// retry, no check-in) or restaurant on a reload, a refused kitchen status, the
// cancelled delivery's call to support, and the pickup time's 12-hour clock and half of the day.
@RunWith(RobolectricTestRunner.class)
public class ArrivalRulesTest {

    /**
     * The same address places every order and signs in, so each order placed belongs to the
     * account the screen loads it for.
     */
    private static final String EMAIL = "guest.tester@example.com";
    /**
     * These texts are matched exactly, both to be present and to be absent, so any change in the
     * screen's wording breaks these checks.
     */
    private static final String TOO_EARLY = "It is too early to let us know you have arrived.";
    private static final String NOT_LOADED = "We couldn't load your order status.";

    /**
     * Static and started once for the class, so its order store and request log carry over from
     * test to test; checks search the log for particular entries or compare counts taken before
     * and after an action.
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

    /** Compose's main dispatcher pointed at this test's Choreographer (as OrderStatusTest's). */
    @Before
    public void freshComposeDispatcher() throws ReflectiveOperationException {
        // The main context belongs to a companion object, so it outlives a single test and still
        // holds the previous test's Choreographer.
        CoroutineContext mainContext = AndroidUiDispatcher.Companion.getMain();
        // The cast holds because the context's interceptor element is the AndroidUiDispatcher
        // itself.
        AndroidUiDispatcher dispatcher = (AndroidUiDispatcher) mainContext.get(ContinuationInterceptor.Key);
        Object frameClock = mainContext.get(MonotonicFrameClock.Key);
        // Choreographer.getInstance returns the calling thread's instance, so the dispatcher and
        // the frame clock both schedule frames on this test's looper.
        setField(dispatcher, "choreographer", Choreographer.getInstance());
        setField(frameClock, "choreographer", Choreographer.getInstance());
        // Both flags are cleared so that no flag left set by an earlier test counts as work
        // already scheduled.
        setField(dispatcher, "scheduledTrampolineDispatch", false);
        setField(dispatcher, "scheduledFrameDispatch", false);
    }

    @After
    public void stopContainer() {
        // Guarded because the two time-zone tests never start the app, so there is no container to
        // stop after them.
        if (GlobalContext.INSTANCE.getOrNull() != null) {
            StartProgram.stopContainer();
            // Emptied so that the next test cannot be served order statuses cached for this test's
            // orders.
            CachedStatusFetcherKt.getLazyValue().getValue().evictAll();
        }
    }

    @Test
    public void curbsideImHereButtonChecksInOnlyWithinTheQuarterHour() throws Exception {
        FragmentActivity main = startToMain();
        signIn();
        // The curbside mode's value goes to placePickupOrder as the order's fulfilment.
        Integer curbside = FulfilmentMode.CURBSIDE_SELECTION.getValue();
        // A single sheet state serves every click below; the view id passed with it picks the
        // action.
        CurbsideState sheet = new CurbsideState(null, PepperState2.ENABLED, false, BottomSheetMode.Expanded);

        // Half an hour out, the automatic check-in switched off: the screen loads and stays; the button is too early.
        String later = backend.store().placePickupOrder(EMAIL, 1021, Collections.singletonList("CMP-BOWL"), 30, curbside);
        // false leaves navigateToVehicleInfo off, so any check-in can only come from the button.
        ArrivalViewModel early = openOrderStatus(main, later, false).getViewModel();
        assertTrue("its restaurant", StartProgram.showsText(main, "100 Market St", 100));
        // Twenty idle steps give any automatic navigation time to happen before the destination is
        // asserted unchanged.
        idle(20);
        assertEquals("no automatic check-in", R.id.orderStatusFragment, mainNav(main).getCurrentDestination().getId());
        // Passes 0 where the checks that wait for text pass 50 or 100; here the text must be
        // absent.
        assertFalse("no automatic too-early message", StartProgram.showsText(main, TOO_EARLY, 0));
        early.onItemClick(sheet, R.id.btn_im_here);
        assertTrue("the button is too early", StartProgram.showsText(main, TOO_EARLY, 50));
        // Refusing the early arrival also leaves the destination where it was.
        assertEquals(R.id.orderStatusFragment, mainNav(main).getCurrentDestination().getId());

        // Ten minutes out: the sheet's Pepper view is no check-in; the button opens the arrival form.
        String soon = backend.store().placePickupOrder(EMAIL, 1021, Collections.singletonList("CMP-BOWL"), 10, curbside);
        ArrivalViewModel viewModel = openOrderStatus(main, soon, false).getViewModel();
        // Waits on this view model's state, because the earlier screen for the same restaurant,
        // 1021, has already shown the same address text.
        assertTrue("its restaurant", StartProgram.until(
                () -> viewModel.getUiStateHolder().getValue().getRestaurantInfo() != null, 100));
        idle(20);
        assertEquals("no automatic check-in", R.id.orderStatusFragment, mainNav(main).getCurrentDestination().getId());
        viewModel.onItemClick(sheet, R.id.view_ask_pepper_curbside);
        idle(10);
        assertEquals("Pepper's view is no check-in", R.id.orderStatusFragment, mainNav(main).getCurrentDestination().getId());
        // Only this button, and only for the order due in ten minutes, moves to the arrival form.
        viewModel.onItemClick(sheet, R.id.btn_im_here);
        assertTrue("the arrival form", StartProgram.until(
                () -> mainNav(main).getCurrentDestination().getId() == R.id.arrivalDetailsFragment, 100));
        // Opening the form sends nothing, so the backend's arrival list stays empty until the form
        // is submitted.
        assertTrue("nothing sent before the form's submit", backend.store().arrivals().isEmpty());
    }

    @Test
    public void refusedOrderOrRestaurantShowsTheErrorAndNoCheckIn() throws Exception {
        FragmentActivity main = startToMain();
        signIn();

        // An order the service doesn't know: the error with its retry, no check-in though the switch is on.
        OrderStatusFragment unknown = openOrderStatus(main, "no-such-order", true);
        assertTrue("the error", StartProgram.showsText(main, NOT_LOADED, 100));
        assertNull(unknown.getViewModel().getUiStateHolder().getValue().getLatestOrder());
        idle(20);
        assertEquals("no check-in", R.id.orderStatusFragment, mainNav(main).getCurrentDestination().getId());
        assertFalse(StartProgram.showsText(main, TOO_EARLY, 0));
        // Counted before the click; a later count above it proves that the retry sent a new GET,
        // however many requests the first load made.
        int asked = orderRequests("no-such-order");
        ErrorViewBinding error = ((FragmentOrderStatusBinding) unknown.getBinding()).errorWithRetry;
        // performClick returns true only when a click listener was attached and ran.
        assertTrue(error.button.performClick());
        assertTrue("the retry asks again", StartProgram.until(() -> orderRequests("no-such-order") > asked, 50));

        // A loaded order whose restaurant the service refuses on a reload (the sheet's retry row): the restaurant
        // and the order are cleared, and the error shows.
        String orderId = backend.store().placePickupOrder(EMAIL, 1021, Collections.singletonList("CMP-BOWL"), 30);
        ArrivalViewModel viewModel = openOrderStatus(main, orderId, false).getViewModel();
        assertTrue("its restaurant", StartProgram.showsText(main, "100 Market St", 100));
        assertNotNull(viewModel.getUiStateHolder().getValue().getRestaurantInfo());
        // The restaurant id changes after the first load succeeded with 1021, so only the reload
        // meets the new id.
        assertTrue(backend.store().setOrderField(orderId, "restaurantId", 9999));
        // A bare ErrorItem is enough; the retry row's id selects the reload.
        viewModel.onItemClick(new ErrorItem(), R.id.btn_try_again);
        // Log entries hold the request path, so a match on the new id shows that the reload asked
        // for that restaurant.
        assertTrue("the restaurant asked", StartProgram.until(() -> backend.store().requests().stream()
                .anyMatch(r -> r.contains("/restaurant/9999")), 100));
        assertTrue("the error", StartProgram.showsText(main, NOT_LOADED, 100));
        assertNull(viewModel.getUiStateHolder().getValue().getLatestOrder());
        // The earlier, successfully loaded restaurant is dropped along with the order, not left in
        // the state.
        assertNull("the refused restaurant is not kept", viewModel.getUiStateHolder().getValue().getRestaurantInfo());
    }

    @Test
    public void cancelledDeliveryCallsSupportOnTheGivenOrBuiltInNumber() throws Exception {
        FragmentActivity main = startToMain();
        signIn();
        String orderId = backend.store().placePickupOrder(EMAIL, 1021, Collections.singletonList("CMP-BOWL"), 30);
        ArrivalViewModel viewModel = openOrderStatus(main, orderId, false).getViewModel();
        assertTrue("its restaurant", StartProgram.showsText(main, "100 Market St", 100));
        // Cleared so that nextStarted sees only the intents started by the clicks below, not those
        // left from the launch.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        // Without a support contact the built-in number is dialled.
        viewModel.onItemClick(new CancelledOrderState(null, PepperState2.ENABLED), R.id.tv_contact_support);
        Intent dial = nextStarted();
        assertNotNull("a dial intent", dial);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The data URI is compared as a string, so the tel scheme and digits must match exactly.
        assertEquals("tel:18005550199", String.valueOf(dial.getData()));

        // The contact's own number, and an empty one dials nothing.
        viewModel.onItemClick(new CancelledOrderState(new ContactInfo(new StringResourceHolder(R.string.okay, null, false, null, null), "Call us",
                "18005550123"), PepperState2.ENABLED), R.id.tv_contact_support);
        dial = nextStarted();
        assertNotNull("a dial intent", dial);
        assertEquals("tel:18005550123", String.valueOf(dial.getData()));
        // An empty number starts no activity at all, rather than a dial intent with no number.
        viewModel.onItemClick(new CancelledOrderState(new ContactInfo(new StringResourceHolder(R.string.okay, null, false, null, null), "Call us", ""),
                PepperState2.ENABLED), R.id.tv_contact_support);
        // nextStarted returns null once its twenty idle steps pass with nothing started.
        assertNull("an empty number dials nothing", nextStarted());
    }

    @Test
    public void refusedKitchenStatusFallsBackToTheReceivedStep() throws Exception {
        FragmentActivity main = startToMain();
        signIn();
        // With the location permission the kitchen is asked; it has no status for this order and refuses.
        String orderId = backend.store().placePickupOrder(EMAIL, 1021, Collections.singletonList("CMP-BOWL"), 30);
        // Granted before the screen opens, so its first load already takes the path that asks the
        // kitchen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ArrivalViewModel viewModel = openOrderStatus(main, orderId, false).getViewModel();
        // Log entries end with the response code after an arrow, so 404 marks the kitchen's
        // refusal for this order.
        assertTrue("the kitchen asked", StartProgram.until(() -> backend.store().requests().stream()
                .anyMatch(r -> r.contains(orderId + "/pickupstatus -> 404")), 100));
        assertTrue("the order's progress", StartProgram.showsText(main, "Pickup status", 100));
        // The wait's result is not asserted; the READY check below fails if loading never ended.
        StartProgram.until(() -> viewModel.getUiStateHolder().getValue().getProgressStatus() != LoadStatus.LOADING, 100);
        ArrivalUiState state = viewModel.getUiStateHolder().getValue();
        assertEquals("pickup progress never fails", LoadStatus.READY, state.getProgressStatus());
        // The cast holds because a pickup order's progress is a PickUp, and the refusal falls back
        // to the RECEIVED step.
        assertEquals(OrderStatus2.RECEIVED, ((PickUp) state.getOrderProgress()).getValue());
    }

    @Test
    public void pickupTimeShowsOnTheTwelveHourClockWithItsHalfOfTheDay() throws Exception {
        // The order's local pickup time as its clock reads it: the headline on the 12-hour clock, the subheadline its half of the day.
        FragmentActivity main = startToMain();
        signIn();
        String orderId = backend.store().placePickupOrder(EMAIL, 1021, Collections.singletonList("CMP-BOWL"), 30);
        // 17:05 local should show as 05:05 on the 12-hour clock, the hour less twelve with a
        // leading zero, and PM goes to the subheadline.
        assertTrue(backend.store().setOrderField(orderId, "pickupDateTimeLocal", "2026-12-16T17:05:00"));
        OrderStatusFragment status = openOrderStatus(main, orderId, false);
        assertTrue("the pickup time", StartProgram.showsText(main, "05:05", 100));
        FragmentOrderStatusBinding binding = (FragmentOrderStatusBinding) status.getBinding();
        assertEquals("05:05", String.valueOf(binding.headlineText.getText()));
        assertEquals("PM", String.valueOf(binding.subheadlineText.getText()));
    }

    @Test
    public void quotedDeliveryTimeWithAnOffsetOrAUtcMarkerKeepsItsInstant() {
        TimeZone before = TimeZone.getDefault();
        // New York differs from both the -08:00 offset and UTC, so a parser that dropped the
        // offset or the marker would give a different local string.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            // 2026-12-16 12:05 UTC, in the noon hour, sent with a -08:00 offset and with the UTC marker.
            Date instant = new Date(1797422700000L);
            // No zone is set, so it formats in the New York default.
            SimpleDateFormat local = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            // The Z pattern writes a numeric offset such as -0800, in the zone set on the next
            // line.
            SimpleDateFormat offset = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
            offset.setTimeZone(TimeZone.getTimeZone("GMT-08:00"));
            // The Z here is a literal; setting UTC on the formatter makes that marker true.
            SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            utc.setTimeZone(TimeZone.getTimeZone("UTC"));
            // 12:05 UTC is 07:05 in New York, five hours behind at this instant.
            assertEquals("2026-12-16T07:05:00", local.format(instant));
            // normalizeIsoDate must turn the offset into the default zone and drop it, ending
            // equal to the local form.
            assertEquals(local.format(instant), PhoneUtils.normalizeIsoDate(offset.format(instant)));
            assertEquals(local.format(instant), PhoneUtils.normalizeIsoDate(utc.format(instant)));
        } finally {
            // Restored in finally so that a failed assertion does not leave the zone changed for
            // later tests.
            TimeZone.setDefault(before);
        }
    }

    @Test
    public void vendorsQuotedDeliveryTimeInTheNoonHourKeepsItsHourAndMilliseconds() {
        TimeZone before = TimeZone.getDefault();
        // With UTC as the default, both inputs keep their hour once converted.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            // Seven fraction digits, as the delivery vendor sends them, with an offset and with the UTC marker.
            String shown = "yyyy-MM-dd'T'HH:mm:ss.SSS";
            assertEquals("2026-12-16T12:05:00.123", DateUtil.getFormattedDeliveryTime("2026-12-16T12:05:00.1234567+0000", shown));
            assertEquals("2026-12-16T12:05:00.123", DateUtil.getFormattedDeliveryTime("2026-12-16T12:05:00.1234567Z", shown));
        } finally {
            TimeZone.setDefault(before);
        }
    }

    // ---- helpers ----

    private static Intent nextStarted() throws InterruptedException {
        // Polls up to twenty idle steps and returns the first started intent, or null;
        // getNextStartedActivity removes it from the queue.
        Intent started = null;
        for (int step = 0; step < 20 && started == null; step++) {
            StartProgram.idleStep();
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return started;
    }

    private static int orderRequests(String orderId) {
        // Counts only GET entries whose text contains the id; a plain contains check also counts
        // other paths that include the id.
        return (int) backend.store().requests().stream().filter(r -> r.startsWith("GET ") && r.contains(orderId)).count();
    }

    /** The order status screen as a placed order opens it (navigateToVehicleInfo switches the automatic check-in). */
    private static OrderStatusFragment openOrderStatus(FragmentActivity main, String orderId, boolean checkIn)
            throws InterruptedException {
        // The keys must match the destination's argument names, and the fragment reads orderId
        // back in the wait below.
        Bundle status = new Bundle();
        status.putString("orderId", orderId);
        status.putBoolean("navigateToVehicleInfo", checkIn);
        status.putSerializable("toolbarType", ToolbarType.TRANSPARENT_CLOSE);
        status.putString("fromAction", "");
        mainNav(main).navigate(R.id.orderStatusFragment, status);
        NavHostFragment host = mainHost(main);
        // The order's own screen (the one it opens over may still be the primary fragment for a step).
        assertTrue("the order status screen", StartProgram.until(() -> host.getChildFragmentManager()
                .getPrimaryNavigationFragment() instanceof OrderStatusFragment
                && orderId.equals(host.getChildFragmentManager().getPrimaryNavigationFragment().requireArguments().getString("orderId"))
                && host.getChildFragmentManager().getPrimaryNavigationFragment().getView() != null, 50));
        return (OrderStatusFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static void signIn() throws InterruptedException {
        // runBlocking runs the suspend invoke on this thread by handing the lambda's continuation
        // through, and returns its result.
        Object signedIn = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> KoinJavaComponent
                .<TokenExchangeUseCase>get(TokenExchangeUseCase.class)
                .invoke(new TokenExchangeParams(EMAIL, "order-4-me"), c));
        // The result is included in the message, so a failure shows what the exchange returned
        // instead of ApiSuccess.
        assertTrue("signed in: " + signedIn, signedIn instanceof ApiSuccess);
    }

    private static NavHostFragment mainHost(FragmentActivity main) {
        return (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.fg_nav_host_fragment);
    }

    private static NavController mainNav(FragmentActivity main) {
        return mainHost(main).getNavController();
    }

    private static void setField(Object owner, String name, Object value) throws ReflectiveOperationException {
        // getDeclaredField searches only the object's own runtime class, not its superclasses, so
        // a renamed or moved field throws NoSuchFieldException.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }

    private static void idle(int steps) throws InterruptedException {
        for (int step = 0; step < steps; step++) {
            StartProgram.idleStep();
        }
    }

    private static FragmentActivity startToMain() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        StartProgram.installProviders(application);
        ActivityController<? extends Activity> current = StartProgram.launch(StartProgram.launcherIntent(application));
        // Each loop pass idles once and follows any activity started in the meantime, so every
        // screen between launch and main gets its turn, within 600 steps.
        for (long step = 0; step < 600 && !StartProgram.isMain(current.get()); step++) {
            StartProgram.idleStep();
            Intent next = shadowOf(application).getNextStartedActivity();
            if (next != null) {
                // follow replaces the controller, so the loop goes on with the newly started
                // activity.
                current = StartProgram.follow(current, next);
            }
        }
        assertTrue("the start reaches the main screen", StartProgram.isMain(current.get()));
        // Extra idle steps let the main screen finish settling before the test navigates.
        idle(20);
        return (FragmentActivity) current.get();
    }
}
