package com.bellavia.ordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import backend.BackendStandIn;
import com.bellavia.ApiSuccess;
import com.bellavia.ContentAdapter;
import com.bellavia.FulfilmentRepository;
import com.bellavia.FulfilmentRepositoryCallsKt;
import com.bellavia.OrderManager;
import com.bellavia.OrderRepository5;
import com.bellavia.RestaurantRepository;
import com.bellavia.TipPill;
import com.bellavia.TokenExchangeParams;
import com.bellavia.TokenExchangeUseCase;
import com.bellavia.data.network.model.order.common.AddMealBody;
import com.bellavia.data.network.model.order.common.AddMealBodyWrapper;
import com.bellavia.data.network.model.order.common.AddMealItem;
import com.bellavia.data.network.model.order.common.AddToOrderResponse;
import com.bellavia.data.network.model.order.order.Order;
import com.bellavia.data.network.model.restaurant.Restaurant;
import com.bellavia.ordering.ui.fragment.bag.BagFragment;
import com.bellavia.ordering.ui.fragment.checkout.delivery.CheckoutDeliveryFragment;
import com.bellavia.FragmentCheckoutBinding;
import com.bellavia.ordering.ui.fragment.checkout.CheckoutFragment;
import com.bellavia.data.model.Fulfilment;
import com.bellavia.data.network.model.customer.delivery.DeliveryAddress;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.stream.Collectors;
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
import org.robolectric.shadows.ShadowDialog;

// Delivery checkout: signed in, delivery from the restaurant that delivers to the account's saved address, a meal
// in the bag, the bag's checkout, the delivery tab with the account's card and the delivery estimate, submit, the
// order status screen; the tab's tip on the order, its tip pills, and a tip the order service refuses.
@RunWith(RobolectricTestRunner.class)
public class DeliveryCheckoutTest {

    /**
     * Shared by every test in the class; its request log keeps growing, so each check looks for a
     * specific line rather than a count.
     */
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        // Started once, before the first test launches the app, together with the test key store.
        backend = BackendStandIn.start();
        TestKeyStore.install();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @After
    public void stopContainer() {
        // Stopped after every test so the next launch builds a new container with no objects left
        // over.
        StartProgram.stopContainer();
    }

    @Test
    public void submittedDeliveryOrderShowsOnTheOrderStatusScreen() throws Exception {
        FragmentActivity main = startToMain();
        CheckoutDeliveryFragment delivery = deliveryTab(main);
        NavController nav = ((NavHostFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.fg_nav_host_fragment)).getNavController();
        // The tab's own submit button, so the app builds the submit request from the state it
        // loaded.
        assertTrue(delivery.getBinding().paymentView.submitButton.performClick());
        String submit = "POST /order/v3/submit/online/" + orderId + " -> 204";
        for (int step = 0; step < 100 && backend.store().requests().stream().noneMatch(r -> r.startsWith(submit)); step++) {
            StartProgram.idleStep();
        }
        assertTrue(submit + " in " + backend.store().requests(), backend.store().requests().stream().anyMatch(r -> r.startsWith(submit)));
        // The stored order map is read through its toString, so fields appear as key=value and
        // both the card's wallet id and the drop-off street can be found by substring.
        String sent = String.valueOf(backend.store().order(orderId));
        assertTrue("the order carries the card and the delivery: " + sent,
                sent.contains("chipotleWalletId=9001") && sent.contains("dropOffAddressLine1=185 Berry St"));
        // Waits for navigation separately, because the submit request can be logged before the
        // screen changes.
        for (int step = 0; step < 100 && nav.getCurrentDestination().getId() != R.id.orderStatusFragment; step++) {
            StartProgram.idleStep();
        }
        assertEquals("the order status screen", R.id.orderStatusFragment, nav.getCurrentDestination().getId());
        // Text is polled for up to 100 steps, because the status screen loads its order after it
        // opens.
        assertTrue("the order status screen shows the delivery order's status", StartProgram.showsText(main, "Delivery confirmed", 100));
    }

    @Test
    public void aDeliveryTipGoesOnTheOrderAndItsTotal() throws Exception {
        FragmentActivity main = startToMain();
        CheckoutDeliveryFragment delivery = deliveryTab(main);
        // Taken before the tip so the new total can be checked as this value plus the tip.
        double total = ((Number) backend.store().cart(orderId).get("orderTotalAmount")).doubleValue();
        // A custom tip of 2.50, as the tip list's custom entry hands it on (CustomTipViewHolder.commitCustomTip).
        ((ContentAdapter) delivery.getTipsAdapter()).getCallbacks().onCustomTipChanged(2.5);
        // Matched exactly, not by prefix, so the log line must end with the 200 status.
        String tip = "PUT /order/v2/online/" + orderId + "/delivery/tip -> 200";
        for (int step = 0; step < 100 && !backend.store().requests().contains(tip); step++) {
            StartProgram.idleStep();
        }
        assertTrue(tip + " in " + backend.store().requests(), backend.store().requests().contains(tip));
        Map<String, Object> cart = backend.store().cart(orderId);
        assertEquals(2.5, ((Number) cart.get("orderTipAmount")).doubleValue(), 0.001);
        assertEquals(total + 2.5, ((Number) cart.get("orderTotalAmount")).doubleValue(), 0.001);
        // The tab's tip follows the order the app stored.
        for (int step = 0; step < 100 && !"$2.50".equals(delivery.getViewModel().getTipSummary().getValue()); step++) {
            StartProgram.idleStep();
        }
        assertEquals("$2.50", delivery.getViewModel().getTipSummary().getValue());
    }

    @Test
    public void theDeliveryTabsTipPillsPutTheTappedTipOnTheOrder() throws Exception {
        FragmentActivity main = startToMain();
        CheckoutDeliveryFragment delivery = deliveryTab(main);
        // The meals come to 10.25 (25 or less): the order's quick tips are 2, 3 and 5, then the custom entry.
        RecyclerView pills = delivery.getBinding().paymentView.deliveryList;
        // Polled until the first pill is drawn, because the list fills in after the tab's order
        // loads.
        assertTrue("the tip list shows the first pill", StartProgram.until(() -> StartProgram.showsText(pills, "$2.00"), 100));
        // Each item's value in order; the trailing null is the custom entry, which has no fixed
        // amount.
        assertEquals(Arrays.asList(2.0, 3.0, 5.0, null), ((ContentAdapter) delivery.getTipsAdapter()).getItems().stream()
                .map(pill -> ((TipPill) pill).getValue()).collect(Collectors.toList()));
        // Only the visible children are searched, and the one showing $2.00 is clicked, as a tap
        // would do.
        for (int i = 0; i < pills.getChildCount(); i++) {
            if (StartProgram.showsText(pills.getChildAt(i), "$2.00")) {
                assertTrue(pills.getChildAt(i).performClick());
            }
        }
        String tip = "PUT /order/v2/online/" + orderId + "/delivery/tip -> 200";
        assertTrue(tip + " in " + backend.store().requests(), StartProgram.until(() -> backend.store().requests().contains(tip), 100));
        // The stored tip equals the tapped pill's value, which shows the pill's amount was the one
        // sent.
        assertEquals(2.0, ((Number) backend.store().cart(orderId).get("orderTipAmount")).doubleValue(), 0.001);
    }

    @Test
    public void aTipRefusedAsOverHalfTheOrderAsksAboutTheBigTipAndTakesItOff() throws Exception {
        FragmentActivity main = startToMain();
        CheckoutDeliveryFragment delivery = deliveryTab(main);
        // Recorded before the refusal so the end total can be shown unchanged.
        double total = ((Number) backend.store().cart(orderId).get("orderTotalAmount")).doubleValue();
        // The order service refuses the tip as over half the order (COP-1144: the app's CREW_TIP_CANNOT_EXCEED_250).
        backend.store().refuseNext("PUT", "order/v2/online/" + orderId + "/delivery/tip", 400, "COP-1144", "Tip too large");
        ((ContentAdapter) delivery.getTipsAdapter()).getCallbacks().onCustomTipChanged(40.0);
        // Waits for a shown dialog containing that text, for up to 101 checks.
        assertTrue("the checkout asks about the big tip", dialogShows("That's a big tip", 100));
        // The refused tip is taken off (zero): the order's total as it was.
        String tip = "PUT /order/v2/online/" + orderId + "/delivery/tip";
        // Waits for the follow-up PUT that succeeds, which sets the tip back to zero.
        for (int step = 0; step < 100 && !backend.store().requests().contains(tip + " -> 200"); step++) {
            StartProgram.idleStep();
        }
        // Exactly two tip PUTs, in this order, so the app neither retried the large tip nor sent
        // extra requests.
        assertEquals(Arrays.asList(tip + " -> 400", tip + " -> 200"),
                backend.store().requests().stream().filter(r -> r.startsWith(tip)).collect(Collectors.toList()));
        Map<String, Object> cart = backend.store().cart(orderId);
        assertEquals(0.0, ((Number) cart.get("orderTipAmount")).doubleValue(), 0.001);
        assertEquals(total, ((Number) cart.get("orderTotalAmount")).doubleValue(), 0.001);
        // The refusal keeps the user on checkout instead of navigating away.
        assertEquals("checkout stays", R.id.checkoutFragment, ((NavHostFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.fg_nav_host_fragment)).getNavController().getCurrentDestination().getId());
    }

    /** The bag's checkout of a delivery order (deliveryCheckout), its delivery tab with the estimate and the account's card. */
    private CheckoutDeliveryFragment deliveryTab(FragmentActivity main) throws Exception {
        // Waits for checkout to become the primary fragment, because deliveryCheckout only waited
        // for the destination id.
        deliveryCheckout(main);
        FragmentManager screens = ((NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.fg_nav_host_fragment))
                .getChildFragmentManager();
        for (int step = 0; step < 50 && !(screens.getPrimaryNavigationFragment() instanceof CheckoutFragment); step++) {
            StartProgram.idleStep();
        }
        Fragment checkout = screens.getPrimaryNavigationFragment();
        // The segment control's delivery side, as a tap on it selects it.
        ((FragmentCheckoutBinding) ((CheckoutFragment) checkout).getBinding()).segmentControl.selectRight(true);
        // The delivery tab is a child of checkout; its view must exist before its binding and view
        // model are used.
        for (int step = 0; step < 100 && checkout.getChildFragmentManager().getFragments().stream()
                .noneMatch(f -> f instanceof CheckoutDeliveryFragment && f.getView() != null); step++) {
            StartProgram.idleStep();
        }
        CheckoutDeliveryFragment delivery = (CheckoutDeliveryFragment) checkout.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CheckoutDeliveryFragment).findFirst().get();
        // The tab requests a delivery estimate once it opens. The wait covers the request, then
        // the view model's state holding the estimate.
        String estimate = "POST /order/v3/delivery/estimate -> 200";
        for (int step = 0; step < 100 && backend.store().requests().stream().noneMatch(r -> r.startsWith(estimate)); step++) {
            StartProgram.idleStep();
        }
        assertTrue(estimate + " in " + backend.store().requests(), backend.store().requests().stream().anyMatch(r -> r.startsWith(estimate)));
        assertTrue("the delivery tab has the estimate", StartProgram.until(() -> delivery.getViewModel().getFormState().getValue()
                .getDeliveryTimesState().getDeliveryEstimate() != null, 100));
        // The card's label appears only after the wallet has loaded, so this also shows that the
        // payment list is ready.
        assertTrue("the delivery tab lists the account's card", StartProgram.showsText(main, "VISA 4242", 100));
        return delivery;
    }

    private static boolean dialogShows(String text, int steps) throws InterruptedException {
        // Uses <= so the dialog is checked steps + 1 times, once before each idle step and once
        // after the last.
        for (int step = 0; step <= steps; step++) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && StartProgram.showsText(dialog.getWindow().getDecorView(), text)) {
                return true;
            }
            StartProgram.idleStep();
        }
        return false;
    }

    /**
     * Set by deliveryCheckout from the refreshed order and used by each test to build the exact
     * request lines it expects.
     */
    private String orderId;

    /** Signed in, delivery from 1022 to the account's saved address, a meal in the bag, then the bag's checkout. */
    private NavController deliveryCheckout(FragmentActivity main) throws Exception {
        assertTrue(await((s, c) -> KoinJavaComponent.<TokenExchangeUseCase>get(TokenExchangeUseCase.class)
                .invoke(new TokenExchangeParams("guest.tester@example.com", "order-4-me"), c)) instanceof ApiSuccess);
        Restaurant restaurant = (Restaurant) ((ApiSuccess<?>) await((s, c) -> KoinJavaComponent
                .<RestaurantRepository>get(RestaurantRepository.class).getRestaurant(1022, c))).getData();
        // The address is built in code and passed positionally; the street and city are the ones
        // the submit check later finds on the order.
        DeliveryAddress home = new DeliveryAddress(null, "San Francisco", null, "US", null, "Sam Rivera", null, null,
                "Home", null, "4155550123", "94107", null, "CA", "185 Berry St", null, false);
        // Saving the fulfilment makes this a delivery order before the cart exists, so checkout
        // later offers the delivery tab.
        await((s, c) -> FulfilmentRepositoryCallsKt.saveFulfilment(
                KoinJavaComponent.get(FulfilmentRepository.class), restaurant, home, c));
        OrderManager orders = KoinJavaComponent.get(OrderManager.class);
        // Refreshing the order status returns the open order; its id becomes orderId for every
        // request checked later.
        orderId = ((Order) ((ApiSuccess<?>) await((s, c) -> orders.refreshOrderStatus(true, c))).getData()).getOrderId();
        // One meal with one item, added through the repository, not through the menu screens.
        AddToOrderResponse added = (AddToOrderResponse) ((ApiSuccess<?>) await((s, c) -> KoinJavaComponent
                .<OrderRepository5>get(OrderRepository5.class).addMealToOrder(orderId, new AddMealBodyWrapper(
                        new AddMealBody("Lunch", null, Collections.singletonList(new AddMealItem("CMP-BOWL", 1, false)), null)),
                c))).getData();
        // The returned order is stored locally so the bag screen shows the meal without another
        // fetch.
        await((s, c) -> orders.saveOrderEntityFromOrder(added.getOrder(), c));

        NavController nav = ((NavHostFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.fg_nav_host_fragment)).getNavController();
        nav.navigate(R.id.bagFragment);
        assertTrue("the bag shows the meal", StartProgram.showsText(main, "Lunch", 100));
        BagFragment bag = (BagFragment) ((NavHostFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.fg_nav_host_fragment)).getChildFragmentManager().getPrimaryNavigationFragment();
        // The bag's own checkout button starts navigation, as a tap would.
        assertTrue(bag.getBinding().checkoutButton.performClick());
        for (int step = 0; step < 50 && nav.getCurrentDestination().getId() != R.id.checkoutFragment; step++) {
            StartProgram.idleStep();
        }
        assertEquals("the checkout screen", R.id.checkoutFragment, nav.getCurrentDestination().getId());
        // A loop over a single call; it waits until the wallet has been fetched before the
        // delivery tab is opened.
        for (String call : new String[] {"GET /payment/v1/wallet -> 200"}) {
            for (int step = 0; step < 100 && backend.store().requests().stream().noneMatch(r -> r.startsWith(call)); step++) {
                StartProgram.idleStep();
            }
            assertTrue(call + " in " + backend.store().requests(),
                    backend.store().requests().stream().anyMatch(r -> r.startsWith(call)));
        }
        return nav;
    }

    /**
     * A suspend lambda seen from Java takes a scope and a continuation; runBlocking blocks the
     * test thread until it completes.
     */
    private static Object await(Function2<CoroutineScope, Continuation<? super Object>, Object> call)
            throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, call);
    }

    /** Launches the manifest's launcher and follows the activities it starts until the main screen. */
    private static FragmentActivity startToMain() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        StartProgram.installProviders(application);
        // Launches the manifest's launcher activity. Each later activity it starts is taken from
        // Robolectric's queue and followed, for at most 600 steps.
        ActivityController<? extends Activity> current = StartProgram.launch(StartProgram.launcherIntent(application));
        for (long step = 0; step < 600 && !StartProgram.isMain(current.get()); step++) {
            StartProgram.idleStep();
            Intent next = shadowOf(application).getNextStartedActivity();
            if (next != null) {
                current = StartProgram.follow(current, next);
            }
        }
        assertTrue("the start reaches the main screen", StartProgram.isMain(current.get()));
        // Twenty more steps let the main screen settle before the test uses it.
        for (int step = 0; step < 20; step++) {
            StartProgram.idleStep();
        }
        return (FragmentActivity) current.get();
    }
}
