/*
 * Robolectric tests that start the app from its launcher, sign in against a local backend, place a
 * pickup order there and open the order status screen for it. They then check the ArrivalViewModel
 * state and the requests the backend recorded. One backend serves the whole class, while each test
 * gets a reset Compose dispatcher beforehand and a stopped container and emptied status cache
 * afterwards. Each test needs the order startToMain, signIn, place the order, then
 * openOrderStatus, because the order is placed for the signed-in email and the screen is opened by
 * its id.
 */
package com.bellavia.ordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.Choreographer;
import androidx.compose.runtime.MonotonicFrameClock;
import androidx.compose.ui.platform.AndroidUiDispatcher;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import backend.BackendStandIn;
import com.bellavia.ActionToOrderStatus;
import com.bellavia.ApiSuccess;
import com.bellavia.ArrivalUiState;
import com.bellavia.ArrivalViewModel;
import com.bellavia.CachedStatusFetcherKt;
import com.bellavia.OrderStatus2;
import com.bellavia.PickUp;
import com.bellavia.TokenExchangeParams;
import com.bellavia.TokenExchangeUseCase;
import com.bellavia.ordering.enums.ToolbarType;
import com.bellavia.ordering.ui.fragment.orderstatus.OrderStatusFragment;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Collections;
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

// The state the order status screen renders for a placed pickup order, as ArrivalViewModel builds it.
@RunWith(RobolectricTestRunner.class)
public class OrderStatusStateTest {

    /**
     * Used both to sign in and to place the order, so the placed order belongs to the signed-in
     * account.
     */
    private static final String EMAIL = "guest.tester@example.com";

    /**
     * One instance for every test in the class, started in startBackend and stopped in
     * stopBackend, so its store and recorded requests are shared.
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
        CoroutineContext mainContext = AndroidUiDispatcher.Companion.getMain();
        AndroidUiDispatcher dispatcher = (AndroidUiDispatcher) mainContext.get(ContinuationInterceptor.Key);
        Object frameClock = mainContext.get(MonotonicFrameClock.Key);
        setField(dispatcher, "choreographer", Choreographer.getInstance());
        setField(frameClock, "choreographer", Choreographer.getInstance());
        // Both scheduling flags are cleared so the dispatcher does not treat a dispatch scheduled
        // under an earlier Choreographer as still pending, which would keep it from scheduling
        // frames on the new one.
        setField(dispatcher, "scheduledTrampolineDispatch", false);
        setField(dispatcher, "scheduledFrameDispatch", false);
    }

    /**
     * Looks only at fields declared on the owner's runtime class, not its superclasses, and throws
     * NoSuchFieldException if the name does not match; setAccessible lets private fields be
     * written.
     */
    private static void setField(Object owner, String name, Object value) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }

    @After
    public void stopContainer() {
        StartProgram.stopContainer();
        // Empties the cached statuses so a later test does not read a status cached for an earlier
        // order.
        CachedStatusFetcherKt.getLazyValue().getValue().evictAll();
    }

    @Test
    public void pickupOrderHidesTheRewardsAndTakesTheReceivedStep() throws Exception {
        FragmentActivity main = startToMain();
        signIn();
        // Placed after signIn and before navigation; the returned id is what the order status
        // screen is opened with.
        String orderId = backend.store().placePickupOrder(EMAIL, 1021, Collections.singletonList("CMP-BOWL"), 30);
        OrderStatusFragment status = openOrderStatus(main, orderId);
        assertTrue("the order's progress", StartProgram.showsText(main, "Pickup status", 100));
        ArrivalViewModel viewModel = status.getViewModel();
        // The view model fills its state after the screen appears, so the state is read only once
        // hideRewards has turned true, within the limit passed.
        StartProgram.until(() -> viewModel.getUiStateHolder().getValue().getHideRewards(), 100);
        ArrivalUiState state = viewModel.getUiStateHolder().getValue();
        // Signed in (the hideRewards slot), and a rewards member: the screen's non-member rewards group stays hidden.
        assertTrue("rewards hidden", state.getHideRewards());
        assertEquals("the rewards group", Boolean.FALSE, viewModel.getGroupVisible().getValue());
        // Without the location permission the kitchen status is not switched on: the step is the received one, and the kitchen is not asked.
        assertEquals(OrderStatus2.RECEIVED, ((PickUp) state.getOrderProgress()).getValue());
        // Every request the backend recorded is checked, and a failing assertion names the request
        // that reached the pickup status path.
        for (String request : backend.store().requests()) {
            assertFalse(request, request.contains("/pickupstatus"));
        }
    }

    @Test
    public void withTheLocationPermissionThePickupOrderTakesTheKitchensStep() throws Exception {
        FragmentActivity main = startToMain();
        signIn();
        String orderId = backend.store().placePickupOrder(EMAIL, 1021, Collections.singletonList("CMP-BOWL"), 30);
        // Set before the screen opens, so the first kitchen fetch already sees InProgress and the
        // timeline can show the preparing step.
        backend.store().setKitchenStatus(orderId, "InProgress");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        OrderStatusFragment status = openOrderStatus(main, orderId);
        // With the permission the kitchen is asked, and the sheet's timeline takes its step.
        assertTrue("the kitchen's step", StartProgram.showsText(main, "We are preparing your order.", 100));
        ArrivalUiState state = status.getViewModel().getUiStateHolder().getValue();
        assertEquals(Boolean.TRUE, state.isKitchenStatusEnabled());
        assertEquals(OrderStatus2.PREPARING, ((PickUp) state.getOrderProgress()).getValue());
        boolean asked = false;
        for (String request : backend.store().requests()) {
            // Only a request for this order's own pickup status path counts, and |= keeps the
            // result true once any request matches.
            asked |= request.contains(orderId + "/pickupstatus");
        }
        assertTrue("the kitchen asked", asked);
    }

    private static OrderStatusFragment openOrderStatus(FragmentActivity main, String orderId) throws Exception {
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.fg_nav_host_fragment);
        NavController nav = host.getNavController();
        // The empty last argument and the transparent close toolbar are passed to the generated
        // navigation action along with the order id.
        nav.navigate(new ActionToOrderStatus(ToolbarType.TRANSPARENT_CLOSE, orderId, ""));
        // Idles up to 50 steps until the nav host's primary fragment is the order status screen,
        // because navigation completes asynchronously.
        for (int step = 0; step < 50 && !(host.getChildFragmentManager().getPrimaryNavigationFragment()
                instanceof OrderStatusFragment); step++) {
            StartProgram.idleStep();
        }
        // Checked before the cast so a wrong destination fails with this message rather than a
        // ClassCastException.
        assertEquals("the order status screen", R.id.orderStatusFragment, nav.getCurrentDestination().getId());
        return (OrderStatusFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static void signIn() throws InterruptedException {
        // Calls the suspend use case from Java by handing the lambda's continuation to invoke, and
        // runBlocking waits for its result.
        Object signedIn = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> KoinJavaComponent
                .<TokenExchangeUseCase>get(TokenExchangeUseCase.class)
                .invoke(new TokenExchangeParams(EMAIL, "order-4-me"), c));
        // Any result other than ApiSuccess fails the test and prints that result.
        assertTrue("signed in: " + signedIn, signedIn instanceof ApiSuccess);
    }

    /** Launches the manifest's launcher and follows the activities it starts until the main screen. */
    private static FragmentActivity startToMain() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        StartProgram.installProviders(application);
        ActivityController<? extends Activity> current = StartProgram.launch(StartProgram.launcherIntent(application));
        // Up to 600 idle steps; in each one, any activity started by the current one replaces it
        // as the controller followed, until the main screen is reached.
        for (long step = 0; step < 600 && !StartProgram.isMain(current.get()); step++) {
            StartProgram.idleStep();
            Intent next = shadowOf(application).getNextStartedActivity();
            if (next != null) {
                current = StartProgram.follow(current, next);
            }
        }
        assertTrue("the start reaches the main screen", StartProgram.isMain(current.get()));
        // Twenty more idle steps give the main screen time to finish its start before the test
        // uses it.
        for (int step = 0; step < 20; step++) {
            StartProgram.idleStep();
        }
        return (FragmentActivity) current.get();
    }
}
