package com.bellavia.ordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import backend.BackendStandIn;
import com.bellavia.ApiSuccess;
import com.bellavia.FulfilmentRepository;
import com.bellavia.FulfilmentRepositoryCallsKt;
import com.bellavia.OrderManager;
import com.bellavia.OrderRepository5;
import com.bellavia.RestaurantRepository;
import com.bellavia.TokenExchangeParams;
import com.bellavia.TokenExchangeUseCase;
import com.bellavia.data.network.model.order.common.AddMealBody;
import com.bellavia.data.network.model.order.common.AddMealBodyWrapper;
import com.bellavia.data.network.model.order.common.AddMealItem;
import com.bellavia.data.network.model.order.common.AddToOrderResponse;
import com.bellavia.data.network.model.order.order.Order;
import com.bellavia.data.network.model.restaurant.Restaurant;
import com.bellavia.ordering.ui.fragment.checkout.pickup.CheckoutPickUpFragment;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

// Check out: signed in, a meal in the bag (as StartTest adds it), the bag's checkout button, the
// checkout screen with the account's cards loaded, a pickup time, the pickup tab's submit, the order
// status screen.
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

    /**
     * Shared by every test in the class, it is started once before them and stopped once after
     * them. Its store keeps a log of requests that the test searches by prefix, and the orders it
     * received, keyed by order id.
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
        // JUnit runs this after each test even when the test fails, so the container is stopped
        // before the next test launches the app again.
        StartProgram.stopContainer();
    }

    @Test
    public void submittedOrderShowsOnTheOrderStatusScreen() throws Exception {
        // The app is launched before the Koin lookups below.
        FragmentActivity main = startToMain();
        // Signing in must yield ApiSuccess; any other result fails here, before any screen is
        // driven.
        assertTrue(await((s, c) -> KoinJavaComponent.<TokenExchangeUseCase>get(TokenExchangeUseCase.class)
                .invoke(new TokenExchangeParams("guest.tester@example.com", "order-4-me"), c)) instanceof ApiSuccess);
        Restaurant restaurant = (Restaurant) ((ApiSuccess<?>) await((s, c) -> KoinJavaComponent
                .<RestaurantRepository>get(RestaurantRepository.class).getRestaurant(1021, c))).getData();
        // The fulfilment is saved with a null second argument for the restaurant fetched above (id
        // 1021).
        await((s, c) -> FulfilmentRepositoryCallsKt.saveFulfilment(
                KoinJavaComponent.get(FulfilmentRepository.class), restaurant, null, c));
        OrderManager orders = KoinJavaComponent.get(OrderManager.class);
        // Passing true gets the current order, and its id is reused for the add-meal call, the
        // submit path and the store lookup.
        String orderId = ((Order) ((ApiSuccess<?>) await((s, c) -> orders.refreshOrderStatus(true, c))).getData())
                .getOrderId();
        // Adds one "CMP-BOWL" (quantity 1, false flag) under the meal name "Lunch". The returned
        // order is then saved locally on the next line, which is what makes the bag badge read
        // "1".
        AddToOrderResponse added = (AddToOrderResponse) ((ApiSuccess<?>) await((s, c) -> KoinJavaComponent
                .<OrderRepository5>get(OrderRepository5.class).addMealToOrder(orderId, new AddMealBodyWrapper(
                        new AddMealBody("Lunch", null, Collections.singletonList(new AddMealItem("CMP-BOWL", 1, false)), null)),
                c))).getData();
        await((s, c) -> orders.saveOrderEntityFromOrder(added.getOrder(), c));

        NavController nav = ((NavHostFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.fg_nav_host_fragment)).getNavController();
        assertTrue("the bag icon's badge counts the meal", StartProgram.showsText(main, "1", 100));
        assertTrue("the Home tab's bag icon is tapped", StartProgram.tap(main, "Bag", 20));
        assertTrue("the bag shows the meal", StartProgram.showsText(main, "Lunch", 100));
        // The absence checks pass a budget of 0 instead of the larger budgets the presence checks
        // use.
        assertFalse("a pickup bag shows no delivery minimum",
                StartProgram.showsText(main, "Delivery requires a minimum subtotal of .", 0));
        assertTrue("the bag's checkout is tapped", StartProgram.tap(main, "Checkout", 20));
        // Navigation is asynchronous, so the loop polls up to 50 idle steps; the assertEquals
        // after it reports the destination actually reached if checkout never appears.
        for (int step = 0; step < 50 && nav.getCurrentDestination().getId() != R.id.checkoutFragment; step++) {
            StartProgram.idleStep();
        }
        assertEquals("the checkout screen", R.id.checkoutFragment, nav.getCurrentDestination().getId());
        // The checkout's loads through the stand-in: the restaurant's payment provider, the account's cards.
        for (String call : new String[] {"GET /payment/v1/paymentproviders -> 200", "GET /payment/v1/wallet -> 200"}) {
            // The prefix includes the status, so a call that returned something other than 200
            // counts as missing. The failure message lists every recorded request.
            for (int step = 0; step < 100 && backend.store().requests().stream().noneMatch(r -> r.startsWith(call)); step++) {
                StartProgram.idleStep();
            }
            assertTrue(call + " in " + backend.store().requests(),
                    backend.store().requests().stream().anyMatch(r -> r.startsWith(call)));
        }
        assertTrue("the pickup tab lists the account's card", StartProgram.showsText(main, "VISA 4242", 100));
        assertFalse("no no-payment message beside a usable card",
                StartProgram.showsText(main, "No payment method is available for this pickup order with a reward.", 0));
        // Submit: a pickup time tapped, the pickup tab's submit button; the order goes to the stand-in, then its status screen.
        Fragment checkout = ((NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.fg_nav_host_fragment))
                .getChildFragmentManager().getPrimaryNavigationFragment();
        // The pickup tab is found among the checkout fragment's children; get() throws
        // NoSuchElementException if no CheckoutPickUpFragment is attached.
        CheckoutPickUpFragment pickup = (CheckoutPickUpFragment) checkout.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CheckoutPickUpFragment).findFirst().get();
        RecyclerView times = pickup.getBinding().pickupTimes.multipickup_time_toggle;
        // The time list binds its items after the data arrives, so the test waits until it has at
        // least one child.
        for (int step = 0; step < 100 && times.getChildCount() == 0; step++) {
            StartProgram.idleStep();
        }
        assertTrue("the pickup tab shows pickup times", times.getChildCount() > 0);
        // The click lands on the first child view inside the first list item. performClick returns
        // true only when a click listener is set, so this also asserts that the view is clickable.
        assertTrue(((ViewGroup) times.getChildAt(0)).getChildAt(0).performClick());
        // One idle step lets the time selection settle before submit is clicked.
        StartProgram.idleStep();
        assertTrue(pickup.getBinding().payment.submitButton.performClick());
        // The submit path embeds the order id and expects a 204 response.
        String submit = "POST /order/v3/submit/online/" + orderId + " -> 204";
        for (int step = 0; step < 100 && backend.store().requests().stream().noneMatch(r -> r.startsWith(submit)); step++) {
            StartProgram.idleStep();
        }
        assertTrue(submit + " in " + backend.store().requests(), backend.store().requests().stream().anyMatch(r -> r.startsWith(submit)));
        // String.valueOf turns a missing order into "null", so the contains checks below fail with
        // a message instead of throwing a NullPointerException.
        String sent = String.valueOf(backend.store().order(orderId));
        // The first time in the view model's pickup-times state is taken as the one the first list
        // item stood for.
        String time = pickup.getViewModel().getUiState2().getValue().getPickupTimesState().getTimes().get(0).getTime();
        assertTrue("the order carries the card and the pickup time: " + sent,
                sent.contains("chipotleWalletId=9001") && sent.contains("pickupDateTimeLocal=" + time));
        for (int step = 0; step < 100 && nav.getCurrentDestination().getId() != R.id.orderStatusFragment; step++) {
            StartProgram.idleStep();
        }
        assertEquals("the order status screen", R.id.orderStatusFragment, nav.getCurrentDestination().getId());
        assertTrue("the order status screen shows the submitted order's status",
                StartProgram.showsText(main, "Pickup confirmed", 100));
        closeTheStatusToTheMainScreen(main, nav, orderId);
    }

    /**
     * Blocks the test thread until the suspend call completes. Each lambda ignores the scope and
     * passes the continuation on as the suspend function's last argument. The result comes back as
     * a raw Object, which the callers cast to ApiSuccess and unwrap.
     */
    private static Object await(Function2<CoroutineScope, Continuation<? super Object>, Object> call)
            throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, call);
    }

    /** Launches the manifest's launcher and follows the activities it starts until the main screen. */
    private static FragmentActivity startToMain() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // Providers are installed before the launch.
        StartProgram.installProviders(application);
        ActivityController<? extends Activity> current = StartProgram.launch(StartProgram.launcherIntent(application));
        // Each step idles the looper and then checks for a newly started activity. If there is
        // one, the controller is replaced by one driving that intent, so a chain of start
        // activities is followed for up to 600 steps.
        for (long step = 0; step < 600 && !StartProgram.isMain(current.get()); step++) {
            StartProgram.idleStep();
            Intent next = shadowOf(application).getNextStartedActivity();
            if (next != null) {
                current = StartProgram.follow(current, next);
            }
        }
        assertTrue("the start reaches the main screen", StartProgram.isMain(current.get()));
        // Twenty more idle steps let the main screen finish its first loads before the test uses
        // it.
        for (int step = 0; step < 20; step++) {
            StartProgram.idleStep();
        }
        return (FragmentActivity) current.get();
    }

    /**
     * The status's close icon: the bag and the checkout are no longer under it, so it returns to the main screen,
     * whose Reorder tab lists the order (its card shows the date the order was placed on, and its meal).
     */
    private static void closeTheStatusToTheMainScreen(FragmentActivity main, NavController nav, String orderId)
            throws Exception {
        assertTrue("the status's toolbar shows its close icon", StartProgram.tap(main, "Close", 20));
        assertTrue("closing the status returns to the main screen",
                StartProgram.until(() -> nav.getCurrentDestination().getId() == R.id.topLevelHomeFragment, 50));
        assertTrue("the bottom bar shows Reorder", StartProgram.tap(main, "Reorder", 100));
        Map<?, ?> order = (Map<?, ?>) backend.store().order(orderId).get("order");
        // The placed time is parsed in the fixed "yyyy-MM-dd'T'HH:mm:ss" shape with Locale.US,
        // then formatted as "MMMM d, yyyy" in the default locale so it is the month-name form the
        // test expects on the card. A value in any other shape throws ParseException.
        String placed = new SimpleDateFormat("MMMM d, yyyy", Locale.getDefault()).format(
                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse((String) order.get("orderDateTimeLocal")));
        assertTrue("the Reorder tab lists the order placed on " + placed, StartProgram.showsText(main, placed, 100));
        assertTrue("the order's card shows its meal", StartProgram.showsText(main, "Lunch", 100));
        assertFalse("no order's card says its items are gone",
                StartProgram.showsText(main, "Some items are no longer available.", 0));
    }
}
