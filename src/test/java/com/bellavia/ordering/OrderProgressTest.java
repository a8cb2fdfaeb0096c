/*
 * Checks the order status screen's timeline and pictures for orders placed directly in the
 * backend's store. Each test first starts the app to its main screen, then signs in through the
 * Koin-provided token exchange. It places an order for that guest, optionally with a fulfilment
 * mode, an arrival record or delivery data. Then it navigates the outer controller to the status
 * destination and polls the bottom sheet, the view model's state or the status image. Before each
 * test, Compose's main dispatcher is rewired by reflection. After each test, the container is
 * stopped and the status fetcher's cache is evicted.
 */
package com.bellavia.ordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.Choreographer;
import android.widget.ImageView;
import androidx.compose.runtime.MonotonicFrameClock;
import androidx.compose.ui.platform.AndroidUiDispatcher;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import backend.BackendStandIn;
import com.bellavia.ActionToOrderStatus;
import com.bellavia.ApiSuccess;
import com.bellavia.CachedStatusFetcherKt;
import com.bellavia.FragmentOrderStatusBinding;
import com.bellavia.FulfilmentMode;
import com.bellavia.TokenExchangeParams;
import com.bellavia.TokenExchangeUseCase;
import com.bellavia.data.network.model.arrival.VehicleInfo;
import com.bellavia.ordering.enums.ToolbarType;
import com.bellavia.ordering.ui.fragment.orderstatus.OrderStatusFragment;
import java.io.IOException;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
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
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

// The order status screen's progress timeline: a placed pickup order's status sheet lists its step (in the
// wording of the order's pickup location), a curbside order shows its car and loads its vehicle, a delivery's sheet
// its courier's.
@RunWith(RobolectricTestRunner.class)
public class OrderProgressTest {

    /**
     * The guest who signs in and who is named as the owner of every placed order.
     */
    private static final String EMAIL = "guest.tester@example.com";

    /**
     * Shared by every test in the class: started before the first test and stopped after the last.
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
        // Both the dispatcher and the frame clock are read from the one Main context, since each
        // holds its own choreographer field and both must point at this test's instance.
        CoroutineContext mainContext = AndroidUiDispatcher.Companion.getMain();
        AndroidUiDispatcher dispatcher = (AndroidUiDispatcher) mainContext.get(ContinuationInterceptor.Key);
        Object frameClock = mainContext.get(MonotonicFrameClock.Key);
        setField(dispatcher, "choreographer", Choreographer.getInstance());
        setField(frameClock, "choreographer", Choreographer.getInstance());
        // The two flags are cleared so that no frame or trampoline dispatch is taken as already
        // scheduled when this test starts.
        setField(dispatcher, "scheduledTrampolineDispatch", false);
        setField(dispatcher, "scheduledFrameDispatch", false);
    }

    /**
     * getDeclaredField searches only the owner's runtime class, not its superclasses, so a field
     * declared higher up throws NoSuchFieldException; setAccessible is what permits writing
     * private fields.
     */
    private static void setField(Object owner, String name, Object value) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }

    @After
    public void stopContainer() {
        StartProgram.stopContainer();
        // The cache hangs off a top-level Kotlin lazy value, not off the container, so it is
        // cleared separately to keep one test's statuses out of the next test.
        CachedStatusFetcherKt.getLazyValue().getValue().evictAll();
    }

    @Test
    public void placedPickupOrderShowsItsReceivedStep() throws Exception {
        FragmentActivity main = startToMain();
        signIn();
        // The store returns the new order's id, which is the only link between the placed order
        // and the screen that the test opens.
        String orderId = backend.store().placePickupOrder(EMAIL, 1021, Collections.singletonList("CMP-BOWL"), 30);
        OrderStatusFragment status = openOrderStatus(main, orderId);
        assertTrue("the order status screen", StartProgram.showsText(main, "Pickup confirmed", 100));
        assertTrue("the timeline's received step", sheetShows(status, "Your order was received."));
    }

    @Test
    public void walkupWindowOrderShowsItsWalkupStep() throws Exception {
        FragmentActivity main = startToMain();
        signIn();
        // The extra argument passes the fulfilment mode's value, and the sheet's wording for the
        // received step follows it.
        String orderId = backend.store().placePickupOrder(EMAIL, 1021, Collections.singletonList("CMP-BOWL"), 30,
                FulfilmentMode.WALKUP_WINDOW_SELECTION.getValue());
        OrderStatusFragment status = openOrderStatus(main, orderId);
        assertTrue("the walk-up window's received step",
                sheetShows(status, "Your order was received. Pick it up at the walk-up window."));
    }

    @Test
    public void curbsideOrderShowsItsCarAndLoadsItsVehicle() throws Exception {
        FragmentActivity main = startToMain();
        signIn();
        String orderId = backend.store().placePickupOrder(EMAIL, 1021, Collections.singletonList("CMP-BOWL"), 30,
                FulfilmentMode.CURBSIDE_SELECTION.getValue());
        // Insertion-ordered maps, so the arrival record is built with its keys in a fixed order
        // and with the vehicle nested under vehicleInfo.
        Map<String, Object> vehicle = new LinkedHashMap<>();
        vehicle.put("color", "Red");
        vehicle.put("make", "Honda");
        vehicle.put("model", "Civic");
        Map<String, Object> arrival = new LinkedHashMap<>();
        arrival.put("restaurantId", 1021);
        arrival.put("orderId", orderId);
        arrival.put("vehicleInfo", vehicle);
        // The arrival is recorded before the screen opens, so it is already there when the status
        // loads.
        backend.store().recordArrival(arrival);
        OrderStatusFragment status = openOrderStatus(main, orderId);
        // Polls the view model's state for up to 100 steps; if the vehicle never loads, the
        // assertEquals below reports the null. VehicleInfo is compared by its colour, make and
        // model, in that order, matching the map.
        for (int step = 0; step < 100 && status.getViewModel().getUiStateHolder().getValue().getVehicleInfo() == null; step++) {
            StartProgram.idleStep();
        }
        assertEquals("the order's vehicle", new VehicleInfo("Red", "Honda", "Civic"),
                status.getViewModel().getUiStateHolder().getValue().getVehicleInfo());
        ImageView image = ((FragmentOrderStatusBinding) status.getBinding()).statusImageView;
        // Waits for a non-null drawable first, because shadowOf needs one; getCreatedFromResId
        // gives the resource the drawable was loaded from.
        StartProgram.until(() -> image.getDrawable() != null
                && shadowOf(image.getDrawable()).getCreatedFromResId() == R.drawable.ic_curbside_pickup, 100);
        assertEquals("curbside's picture", R.drawable.ic_curbside_pickup, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void deliveryOrderShowsItsCouriersStep() throws Exception {
        FragmentActivity main = startToMain();
        signIn();
        // Restaurant 1022 this time. The delivery block set on the stored order below is what
        // turns the pickup order into a delivery.
        String orderId = backend.store().placePickupOrder(EMAIL, 1022, Collections.singletonList("CMP-BOWL"), 40);
        Map<String, Object> delivery = new LinkedHashMap<>();
        delivery.put("deliveryId", "dlv-90");
        delivery.put("dropOffAddressId", "-1");
        delivery.put("dropOffAddressLine1", "185 Berry St");
        delivery.put("dropOffAddressCity", "San Francisco");
        delivery.put("dropOffAddressState", "CA");
        delivery.put("dropOffAddressZipCode", "94107");
        // The assertion stops the test at once if the store did not set the field, rather than
        // letting it fail later at the sheet.
        assertTrue(backend.store().setOrderField(orderId, "delivery", delivery));
        // The quoted time is now plus 40 minutes (40 × 60,000 = 2,400,000 ms), formatted in the
        // default time zone without an offset. For example, a clock at 12:00:00 gives
        // "…T12:40:00".
        String quoted = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date(System.currentTimeMillis() + 40 * 60_000L));
        // The vendor's record is keyed by the same delivery id as the order's delivery block,
        // "dlv-90", and carries the status "Scheduled".
        backend.store().setVendorDelivery("dlv-90", orderId, "Scheduled", quoted);
        OrderStatusFragment status = openOrderStatus(main, orderId);
        assertTrue("the delivery order's status", StartProgram.showsText(main, "Delivery status", 100));
        assertTrue("the courier's step", sheetShows(status, "Looking for a driver"));
    }

    /**
     * The check comes before each idle step, so text already shown returns with no idling. After
     * 100 checks and 100 steps without a match, it returns false and the caller's assertion fails.
     */
    private static boolean sheetShows(OrderStatusFragment status, String text) throws InterruptedException {
        RecyclerView sheet = status.requireView().findViewById(R.id.rv_order_status_bottom_sheet);
        for (int step = 0; step < 100; step++) {
            if (StartProgram.showsText(sheet, text)) {
                return true;
            }
            StartProgram.idleStep();
        }
        return false;
    }

    private static OrderStatusFragment openOrderStatus(FragmentActivity main, String orderId) throws Exception {
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.fg_nav_host_fragment);
        NavController nav = host.getNavController();
        // navigate switches the current destination when called, but the fragment is created
        // later, so the loop waits for the primary fragment itself, for up to 50 steps, before the
        // cast on return.
        nav.navigate(new ActionToOrderStatus(ToolbarType.TRANSPARENT_CLOSE, orderId, ""));
        for (int step = 0; step < 50 && !(host.getChildFragmentManager().getPrimaryNavigationFragment()
                instanceof OrderStatusFragment); step++) {
            StartProgram.idleStep();
        }
        assertEquals("the order status screen", R.id.orderStatusFragment, nav.getCurrentDestination().getId());
        return (OrderStatusFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static void signIn() throws InterruptedException {
        // runBlocking with an empty context runs the suspending invoke on this thread, passing the
        // lambda's continuation through. The returned ApiResult goes into the failure message, so
        // a refused sign-in shows its error.
        Object signedIn = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> KoinJavaComponent
                .<TokenExchangeUseCase>get(TokenExchangeUseCase.class)
                .invoke(new TokenExchangeParams(EMAIL, "order-4-me"), c));
        assertTrue("signed in: " + signedIn, signedIn instanceof ApiSuccess);
    }

    /** Launches the manifest's launcher and follows the activities it starts until the main screen. */
    private static FragmentActivity startToMain() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        StartProgram.installProviders(application);
        ActivityController<? extends Activity> current = StartProgram.launch(StartProgram.launcherIntent(application));
        // Each step idles once, then follows at most one started activity, which
        // getNextStartedActivity removes from Robolectric's record. The loop gives up after 600
        // steps, and the assertion then fails.
        for (long step = 0; step < 600 && !StartProgram.isMain(current.get()); step++) {
            StartProgram.idleStep();
            Intent next = shadowOf(application).getNextStartedActivity();
            if (next != null) {
                current = StartProgram.follow(current, next);
            }
        }
        assertTrue("the start reaches the main screen", StartProgram.isMain(current.get()));
        // Twenty more steps after the main screen appears, so its fragments settle before the test
        // navigates.
        for (int step = 0; step < 20; step++) {
            StartProgram.idleStep();
        }
        return (FragmentActivity) current.get();
    }
}
