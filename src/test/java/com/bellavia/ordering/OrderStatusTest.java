/*
 * Runs the order status screen end to end under Robolectric. Each test launches the app through
 * its launcher into the main activity, signs in through the Koin-provided TokenExchangeUseCase
 * unless it tests a guest, places an order directly in the backend's store, and navigates to the
 * status fragment with ActionToOrderStatus. Checks poll the UI with capped loops of
 * StartProgram.idleStep rather than fixed waits. The backend and key store are started once for
 * the whole class, so orders and accounts pile up across tests. The DI container, the status cache
 * and the controller field are reset or replaced around each test.
 */
package com.bellavia.ordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import backend.BackendStandIn;
import com.bellavia.ActionToOrderStatus;
import com.bellavia.ApiSuccess;
import com.bellavia.FragmentOrderStatusBinding;
import com.bellavia.OrderStatusBinding2;
import com.bellavia.TokenExchangeParams;
import com.bellavia.TokenExchangeUseCase;
import com.bellavia.ordering.enums.ToolbarType;
import com.bellavia.ordering.enums.UserType;
import com.bellavia.ordering.ui.fragment.orderstatus.OrderStatusFragment;
import android.view.Choreographer;
import androidx.compose.runtime.MonotonicFrameClock;
import androidx.compose.ui.platform.AndroidUiDispatcher;
import com.bellavia.CachedStatusFetcherKt;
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
import org.robolectric.shadows.ShadowDialog;

// The order status screen of a placed order (as the checkout's submit opens it): what it shows for a
// pickup or a delivery order, its refresh when the app comes back to the foreground (the order, the
// courier), and its buttons (directions, the restaurant's nickname).
@RunWith(RobolectricTestRunner.class)
public class OrderStatusTest {

    /**
     * The account every signed-in test uses and the one every order is placed on, even in the
     * guest test. signIn pairs it with the password order-4-me.
     */
    private static final String EMAIL = "guest.tester@example.com";

    /**
     * Started once in startBackend and shared by every test of the class, so data one test adds is
     * still there for the next.
     */
    private static BackendStandIn backend;
    /**
     * Set only at the end of startToMain. The foreground-return tests use it to pause, stop,
     * restart and resume the very activity the test is driving, so those tests must call
     * startToMain first.
     */
    private ActivityController<? extends Activity> controller;

    @BeforeClass
    public static void startBackend() throws IOException {
        // The backend is started before the key store is installed, and both happen before any
        // test launches an activity.
        backend = BackendStandIn.start();
        TestKeyStore.install();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** Compose's main dispatcher, once per JVM, pointed at this test's Choreographer (as RewardsWalletTest's). */
    @Before
    public void freshComposeDispatcher() throws ReflectiveOperationException {
        // The main Compose context is read, not created, here: the dispatcher and the frame clock
        // are both looked up in it by their keys.
        CoroutineContext mainContext = AndroidUiDispatcher.Companion.getMain();
        AndroidUiDispatcher dispatcher = (AndroidUiDispatcher) mainContext.get(ContinuationInterceptor.Key);
        // The frame clock is a separate object in the same context with its own choreographer
        // field, so it must be repointed along with the dispatcher.
        Object frameClock = mainContext.get(MonotonicFrameClock.Key);
        setField(dispatcher, "choreographer", Choreographer.getInstance());
        setField(frameClock, "choreographer", Choreographer.getInstance());
        // Clearing both flags lets the dispatcher schedule work again. A flag still true from a
        // frame the previous test's Choreographer never ran would keep new work from being posted.
        setField(dispatcher, "scheduledTrampolineDispatch", false);
        setField(dispatcher, "scheduledFrameDispatch", false);
    }

    /**
     * getDeclaredField looks only at the runtime class itself, so the named field must be declared
     * there and not on a superclass, or NoSuchFieldException is thrown.
     */
    private static void setField(Object owner, String name, Object value) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }

    @After
    public void stopContainer() {
        // Runs after every test. Stopping the container and then evicting every cached status
        // keeps one test's order statuses from being served to the next.
        StartProgram.stopContainer();
        CachedStatusFetcherKt.getLazyValue().getValue().evictAll();
    }

    @Test
    public void pickupOrderShowsItsRestaurantAndPickupTime() throws Exception {
        FragmentActivity main = startToMain();
        signIn();
        // The numbers passed to placePickupOrder are the store's own parameters. The returned id
        // is what the status screen is opened with.
        String orderId = backend.store().placePickupOrder(EMAIL, 1021, Collections.singletonList("CMP-BOWL"), 30);
        openOrderStatus(main, orderId);
        // showsText polls up to the given number of idle steps. The first check gets the longest
        // wait because it also covers loading the order.
        assertTrue("the pickup order's title", StartProgram.showsText(main, "Pickup confirmed", 100));
        // A shorter wait is enough here because the screen has already drawn once the title check
        // has passed.
        assertTrue("its time's title", StartProgram.showsText(main, "Pickup time", 20));
        assertTrue("its restaurant", StartProgram.showsText(main, "100 Market St", 100));
        assertTrue("its progress", StartProgram.showsText(main, "Pickup status", 100));
    }

    @Test
    public void deliveryOrderShowsItsDropOff() throws Exception {
        FragmentActivity main = startToMain();
        signIn();
        // deliveryOrder gives the order drop-off instructions, so the text checked below comes
        // from that map.
        String orderId = deliveryOrder("dlv-77");
        openOrderStatus(main, orderId);
        assertTrue("the delivery order's title", StartProgram.showsText(main, "Delivery confirmed", 100));
        assertTrue("its time's title", StartProgram.showsText(main, "Estimated delivery", 20));
        assertTrue("its drop-off instructions", StartProgram.showsText(main, "Ring the bell twice", 100));
    }

    @Test
    public void courierIssueShowsWhenTheAppReturns() throws Exception {
        FragmentActivity main = startToMain();
        signIn();
        String orderId = deliveryOrder("dlv-78");
        // The quoted time is 40 minutes ahead (40 * 60_000 = 2,400,000 ms), written as a local
        // date-time with no zone.
        String quoted = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date(System.currentTimeMillis() + 40 * 60_000L));
        // The courier is set on the way before the screen opens, so the first read shows a
        // delivery in progress.
        backend.store().setVendorDelivery("dlv-78", orderId, "EnrouteDropoff", quoted);
        String issue = "Your courier couldn't finish this delivery. Call us and we'll make it right.";
        backend.store().addCustomerCare(issue, "Call support", "18005550123");
        openOrderStatus(main, orderId);
        assertTrue("the delivery order's status", StartProgram.showsText(main, "Delivery status", 100));
        // Absence cannot be waited for, so only 5 steps are spent looking for the issue text
        // before concluding it is not shown.
        assertTrue("no issue while the courier is on the way", !StartProgram.showsText(main, issue, 5));
        // The courier gives up; the app goes to the background and comes back.
        backend.store().setVendorDelivery("dlv-78", orderId, "Cancelled", quoted);
        controller.pause().stop();
        // One idle step between stop and restart lets the stop callbacks run before the activity
        // comes back.
        StartProgram.idleStep();
        controller.restart().resume();
        assertTrue("the courier's issue explained", StartProgram.showsText(main, issue, 100));
    }

    @Test
    public void signedInNonMemberSeesTheRewardsCardAndItsNonLoyaltyPath() throws Exception {
        // A signed-in customer who is not a rewards member (the loyalty subscription ended).
        String nonMember = "non.member@example.com";
        // Only this test creates the account, and the guard keeps the shared store from being
        // given it twice. The account is marked as not a loyalty member.
        if (!backend.store().hasAccount(nonMember)) {
            backend.store().addAccount(nonMember, "order-4-me", "Alex", "Kim", 0);
            backend.store().setLoyaltyMember(nonMember, false);
        }
        FragmentActivity main = startToMain();
        signIn(nonMember);
        // The drop-off was never saved ("-1") and the account has fewer than five saved addresses.
        String orderId = deliveryOrder("dlv-79");
        OrderStatusFragment status = openOrderStatus(main, orderId);
        assertTrue("the delivery order's title", StartProgram.showsText(main, "Delivery confirmed", 100));
        // The flag is read straight from the view model's UI state, up to 100 idle steps, because
        // nothing on screen marks it directly.
        for (int step = 0; step < 100 && !status.getViewModel().getUiStateHolder().getValue().getCanSaveDeliveryAddress(); step++) {
            StartProgram.idleStep();
        }
        assertTrue("its address may be saved", status.getViewModel().getUiStateHolder().getValue().getCanSaveDeliveryAddress());
        // The card's binding is not public on the screen's binding, so it is read by reflection
        // from the rewardsNonMember field and cast to OrderStatusBinding2.
        Field card = status.getBinding().getClass().getDeclaredField("rewardsNonMember");
        card.setAccessible(true);
        OrderStatusBinding2 rewards = (OrderStatusBinding2) card.get(status.getBinding());
        // The card appears only after the state settles, so its visibility is polled for up to 100
        // steps.
        for (int step = 0; step < 100 && rewards.group.getVisibility() != View.VISIBLE; step++) {
            StartProgram.idleStep();
        }
        assertEquals("the rewards card", View.VISIBLE, rewards.group.getVisibility());
        // The card's button: with the address still to save, the non-loyalty onboarding.
        assertTrue(rewards.secondButton.performClick());
        NavController nav = mainNav(main);
        // Navigation finishes asynchronously, so the current destination is polled for up to 50
        // steps.
        for (int step = 0; step < 50 && nav.getCurrentDestination().getId() != R.id.rewardsOnBoardingFragment; step++) {
            StartProgram.idleStep();
        }
        assertEquals("the rewards onboarding", R.id.rewardsOnBoardingFragment, nav.getCurrentDestination().getId());
        // The onboarding receives the caller's kind as the userType argument. Here it is
        // NON_LOYALTY, against GUEST in the guest test.
        assertEquals(UserType.NON_LOYALTY, nav.getCurrentBackStackEntry().getArguments().get("userType"));
    }

    @Test
    public void guestSeesTheRewardsCardAndItsGuestPath() throws Exception {
        FragmentActivity main = startToMain();
        // Not signed in: the order's status is opened as a guest.
        String orderId = backend.store().placePickupOrder(EMAIL, 1021, Collections.singletonList("CMP-BOWL"), 30);
        OrderStatusFragment status = openOrderStatus(main, orderId);
        assertTrue("the pickup order's title", StartProgram.showsText(main, "Pickup confirmed", 100));
        Field card = status.getBinding().getClass().getDeclaredField("rewardsNonMember");
        card.setAccessible(true);
        OrderStatusBinding2 rewards = (OrderStatusBinding2) card.get(status.getBinding());
        for (int step = 0; step < 100 && rewards.group.getVisibility() != View.VISIBLE; step++) {
            StartProgram.idleStep();
        }
        assertEquals("the rewards card", View.VISIBLE, rewards.group.getVisibility());
        // This is the same button as in the member test. Only the userType the onboarding receives
        // tells the two paths apart.
        assertTrue(rewards.secondButton.performClick());
        NavController nav = mainNav(main);
        for (int step = 0; step < 50 && nav.getCurrentDestination().getId() != R.id.rewardsOnBoardingFragment; step++) {
            StartProgram.idleStep();
        }
        assertEquals("the rewards onboarding", R.id.rewardsOnBoardingFragment, nav.getCurrentDestination().getId());
        assertEquals(UserType.GUEST, nav.getCurrentBackStackEntry().getArguments().get("userType"));
    }

    /** A placed order made a delivery one (the courier's delivery id, the drop-off address and instructions). */
    private static String deliveryOrder(String deliveryId) {
        // The order is placed as a pickup order and then turned into a delivery order by
        // overwriting its delivery field.
        String orderId = backend.store().placePickupOrder(EMAIL, 1022, Collections.singletonList("CMP-BOWL"), 40);
        // A LinkedHashMap keeps the fields in the order they were put.
        Map<String, Object> delivery = new LinkedHashMap<>();
        delivery.put("deliveryId", deliveryId);
        delivery.put("dropOffAddressId", "-1");
        delivery.put("dropOffAddressLine1", "185 Berry St");
        delivery.put("dropOffAddressCity", "San Francisco");
        delivery.put("dropOffAddressState", "CA");
        delivery.put("dropOffAddressZipCode", "94107");
        delivery.put("dropOffAddressCountryCode", "US");
        delivery.put("dropOffInstructions", "Ring the bell twice");
        // The assert fails the test at once if the store did not accept the change, rather than
        // letting the screen show a pickup order.
        assertTrue(backend.store().setOrderField(orderId, "delivery", delivery));
        return orderId;
    }

    @Test
    public void movedPickupTimeShowsWhenTheAppReturns() throws Exception {
        FragmentActivity main = startToMain();
        signIn();
        String orderId = backend.store().placePickupOrder(EMAIL, 1021, Collections.singletonList("CMP-BOWL"), 30);
        openOrderStatus(main, orderId);
        assertTrue("the order status screen", StartProgram.showsText(main, "Pickup confirmed", 100));
        // The restaurant moves the pickup on by 50 minutes; the app goes to the background and comes back.
        Date moved = new Date(System.currentTimeMillis() + 80 * 60_000L);
        backend.store().setOrderField(orderId, "pickupDateTimeLocal",
                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(moved));
        // The screen is expected to show the time as 12-hour hh:mm. For example, a moved time of
        // 14:35 is looked for as "02:35".
        String shown = new SimpleDateFormat("hh:mm", Locale.US).format(moved);
        // The new time must not be on screen before the app returns, or the final check would
        // prove nothing.
        assertTrue("not shown before", !StartProgram.showsText(main, shown, 5));
        controller.pause().stop();
        StartProgram.idleStep();
        controller.restart().resume();
        assertTrue("the moved pickup time " + shown, StartProgram.showsText(main, shown, 100));
    }

    @Test
    public void restaurantAddressOpensDirections() throws Exception {
        FragmentActivity main = startToMain();
        signIn();
        String orderId = backend.store().placePickupOrder(EMAIL, 1021, Collections.singletonList("CMP-BOWL"), 30);
        OrderStatusFragment status = openOrderStatus(main, orderId);
        assertTrue("its restaurant", StartProgram.showsText(main, "100 Market St", 100));
        // The binding is cast to the generated class to reach the address text view.
        FragmentOrderStatusBinding binding = (FragmentOrderStatusBinding) status.getBinding();
        assertTrue(binding.restaurantAddressText.performClick());
        Intent directions = null;
        // getNextStartedActivity removes the intent it returns from the shadow's queue, so the
        // loop stops at the first activity started after the tap, within 20 steps.
        for (int step = 0; step < 20 && directions == null; step++) {
            StartProgram.idleStep();
            directions = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("a maps intent", directions);
        // Only the action and the start of the URI's decoded scheme-specific part are checked, so
        // a different map app or URI suffix still passes.
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        // The query is encoded: the address is its decoded text.
        assertTrue(String.valueOf(directions.getData()), directions.getData().getSchemeSpecificPart().startsWith("0,0?q=100 Market St"));
    }

    @Test
    public void nicknameSavedForTheRestaurantShows() throws Exception {
        FragmentActivity main = startToMain();
        signIn();
        String orderId = backend.store().placePickupOrder(EMAIL, 1021, Collections.singletonList("CMP-BOWL"), 30);
        OrderStatusFragment status = openOrderStatus(main, orderId);
        assertTrue("its restaurant", StartProgram.showsText(main, "100 Market St", 100));
        FragmentOrderStatusBinding binding = (FragmentOrderStatusBinding) status.getBinding();
        assertTrue(binding.nicknameButton.performClick());
        // One idle step is enough for the dialog to be created. getLatestDialog returns the most
        // recently shown one.
        StartProgram.idleStep();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull("the nickname dialog", dialog);
        ((EditText) dialog.findViewById(R.id.et_input_text)).setText("Office lunch spot");
        // The positive button must have a listener for performClick to return true, and its
        // handler is what saves the nickname.
        assertTrue(dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        assertTrue("the restaurant's nickname", StartProgram.showsText(main, "Office lunch spot", 100));
    }

    private OrderStatusFragment openOrderStatus(FragmentActivity main, String orderId) throws Exception {
        NavController nav = mainNav(main);
        // The action carries the toolbar type, the order id and an empty string as its third
        // argument.
        nav.navigate(new ActionToOrderStatus(ToolbarType.TRANSPARENT_CLOSE, orderId, ""));
        // The destination changes before the fragment transaction commits, so the destination is
        // awaited first and the fragment after it.
        for (int step = 0; step < 50 && nav.getCurrentDestination().getId() != R.id.orderStatusFragment; step++) {
            StartProgram.idleStep();
        }
        assertEquals("the order status screen", R.id.orderStatusFragment, nav.getCurrentDestination().getId());
        // The primary navigation fragment is the status fragment only once the nav host has
        // committed it. That can take further idle steps after the destination id has changed.
        for (int step = 0; step < 50 && !(mainHost(main).getChildFragmentManager().getPrimaryNavigationFragment()
                instanceof OrderStatusFragment); step++) {
            StartProgram.idleStep();
        }
        return (OrderStatusFragment) mainHost(main).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static void signIn() throws InterruptedException {
        signIn(EMAIL);
    }

    private static void signIn(String email) throws InterruptedException {
        // runBlocking is called from Java with a lambda taking the scope and the continuation,
        // which is passed to the suspend invoke. It blocks the test thread until the token
        // exchange completes.
        Object signedIn = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> KoinJavaComponent
                .<TokenExchangeUseCase>get(TokenExchangeUseCase.class)
                .invoke(new TokenExchangeParams(email, "order-4-me"), c));
        // The result is printed in the message, so a failed sign-in shows what came back instead
        // of ApiSuccess.
        assertTrue("signed in: " + signedIn, signedIn instanceof ApiSuccess);
    }

    private static NavHostFragment mainHost(FragmentActivity main) {
        // The main activity's navigation host is found by its container id, and the helper's
        // callers rely on it.
        return (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.fg_nav_host_fragment);
    }

    private static NavController mainNav(FragmentActivity main) {
        return mainHost(main).getNavController();
    }

    /** Launches the manifest's launcher and follows the activities it starts until the main screen. */
    private FragmentActivity startToMain() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // Providers are installed on the application before the launcher activity is created.
        StartProgram.installProviders(application);
        ActivityController<? extends Activity> current = StartProgram.launch(StartProgram.launcherIntent(application));
        // Each of up to 600 steps idles once and, if the current activity started another, follows
        // that intent. This walks the start-up chain activity by activity until the main one.
        for (long step = 0; step < 600 && !StartProgram.isMain(current.get()); step++) {
            StartProgram.idleStep();
            Intent next = shadowOf(application).getNextStartedActivity();
            if (next != null) {
                current = StartProgram.follow(current, next);
            }
        }
        assertTrue("the start reaches the main screen", StartProgram.isMain(current.get()));
        // Another 20 steps let the main activity's first fragment settle before tests navigate
        // from it.
        for (int step = 0; step < 20; step++) {
            StartProgram.idleStep();
        }
        // The controller kept is the main activity's, not the launcher's, so pausing it
        // backgrounds the screen under test.
        controller = current;
        return (FragmentActivity) current.get();
    }
}
