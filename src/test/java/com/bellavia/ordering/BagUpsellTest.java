/*
 * Runs the app end to end against a backend started once for the class, and checks that an upsell
 * suggestion in the bag, once tapped, reaches the server's order. Each test walks from the
 * launcher to the main screen, then signs in and fills the order by calling the app's repositories
 * through the Koin container. It then opens the bag through the navigation graph and taps a
 * suggestion. Progress is awaited by polling StartProgram's idle steps, and the backend's store is
 * read to confirm what arrived.
 */
package com.bellavia.ordering;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.Choreographer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.compose.runtime.MonotonicFrameClock;
import androidx.compose.ui.platform.AndroidUiDispatcher;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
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
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Collections;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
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

// The bag's upsell, signed in with a meal in the bag (as ErrorPathsTest): the bag suggests the items of the
// stand-in's upsell content that its restaurant's menu holds, and a suggestion tapped is added to the order.
@RunWith(RobolectricTestRunner.class)
public class BagUpsellTest {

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

    /**
     * The Compose main dispatcher is one process-wide context and keeps the Choreographer it first
     * saw. Pointing it and its frame clock at Choreographer.getInstance() ties both to the current
     * test's main thread. Clearing both scheduling flags lets it post work again, rather than
     * waiting on a dispatch an earlier test left pending.
     */
    @Before
    public void freshComposeDispatcher() throws ReflectiveOperationException {
        CoroutineContext main = AndroidUiDispatcher.Companion.getMain();
        AndroidUiDispatcher dispatcher = (AndroidUiDispatcher) main.get(ContinuationInterceptor.Key);
        Object frameClock = main.get(MonotonicFrameClock.Key);
        setField(dispatcher, "choreographer", Choreographer.getInstance());
        setField(frameClock, "choreographer", Choreographer.getInstance());
        setField(dispatcher, "scheduledTrampolineDispatch", false);
        setField(dispatcher, "scheduledFrameDispatch", false);
    }

    @After
    public void stopContainer() {
        StartProgram.stopContainer();
    }

    @Test
    public void upsellItemFromTheBackendIsAddedToTheBag() throws Exception {
        FragmentActivity main = startToMain();
        String orderId = signedInWithAMealInTheBag();
        View bag = openBag(main);
        // The upsell content's chips, priced from the restaurant's menu.
        assertTrue("the bag suggests the chips", StartProgram.showsText(main, "Chips", 100));
        assertTrue("at the menu's price", StartProgram.showsText(main, "$2.45", 10));
        // The text's parent is taken as the suggestion's row, and its first child is the control
        // tapped. performClick returns true only when a click listener ran, so the assertion also
        // fails if nothing there handles taps.
        ViewGroup row = (ViewGroup) find(bag.findViewById(R.id.rv_upsell_items), "Chips").getParent();
        assertTrue(row.getChildAt(0).performClick());
        // Polls for up to 100 idle steps until the stored order mentions the item id.
        // String.valueOf turns a missing order into the text "null" instead of throwing, so the
        // loop just runs out and the assertion below reports the recorded requests.
        for (int step = 0; step < 100 && !String.valueOf(backend.store().order(orderId)).contains("SD-CHIPS"); step++) {
            StartProgram.idleStep();
        }
        assertTrue("the order holds the chips: " + backend.store().requests(),
                String.valueOf(backend.store().order(orderId)).contains("menuItemId=SD-CHIPS"));
        // The suggestion shows as added (its check icon), in the row as the list shows it now.
        assertTrue("the chips show as added", StartProgram.until(() -> {
            // The row is searched afresh on each poll because the list may rebind its rows after
            // the order changes. A null means the chips aren't shown yet.
            View chips = find(bag.findViewById(R.id.rv_upsell_items), "Chips");
            return chips != null && ((ViewGroup) chips.getParent()).getChildAt(1).isShown();
        }, 100));
    }

    /** The bag from the main graph, once it shows the meal; its view. */
    private static View openBag(FragmentActivity main) throws InterruptedException {
        // Navigates the main graph's host straight to the bag and waits for the meal's name. The
        // bag is then the host's primary navigation fragment, and requireView throws if that
        // fragment has no view.
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.fg_nav_host_fragment);
        host.getNavController().navigate(R.id.bagFragment);
        assertTrue("the bag shows the meal", StartProgram.showsText(main, "Lunch", 100));
        return host.getChildFragmentManager().getPrimaryNavigationFragment().requireView();
    }

    /**
     * Depth-first search for the first shown TextView whose text equals the string, in child
     * order. A hidden view prunes its whole subtree, and contentEquals compares characters, so
     * styled text still matches. Returns null when nothing matches.
     */
    private static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Signs in and puts a meal in the current order (as CheckoutTest); the order's id. */
    private static String signedInWithAMealInTheBag() throws Exception {
        // Each step blocks on its suspend call in turn. Sign-in must succeed first; restaurant
        // 1021 is then fetched and saved as a pickup fulfilment with no delivery address; only
        // after that is the current order refreshed for its id.
        assertTrue(await((s, c) -> KoinJavaComponent.<TokenExchangeUseCase>get(TokenExchangeUseCase.class)
                .invoke(new TokenExchangeParams("guest.tester@example.com", "order-4-me"), c)) instanceof ApiSuccess);
        Restaurant restaurant = (Restaurant) ((ApiSuccess<?>) await((s, c) -> KoinJavaComponent
                .<RestaurantRepository>get(RestaurantRepository.class).getRestaurant(1021, c))).getData();
        await((s, c) -> FulfilmentRepositoryCallsKt.saveFulfilment(
                KoinJavaComponent.get(FulfilmentRepository.class), restaurant, null, c));
        OrderManager orders = KoinJavaComponent.get(OrderManager.class);
        String orderId = ((Order) ((ApiSuccess<?>) await((s, c) -> orders.refreshOrderStatus(true, c))).getData())
                .getOrderId();
        // Adds one meal named "Lunch" with a single CMP-BOWL item. The casts assume ApiSuccess, so
        // a failure result throws ClassCastException and fails the test at this step.
        AddToOrderResponse added = (AddToOrderResponse) ((ApiSuccess<?>) await((s, c) -> KoinJavaComponent
                .<OrderRepository5>get(OrderRepository5.class).addMealToOrder(orderId, new AddMealBodyWrapper(
                        new AddMealBody("Lunch", null, Collections.singletonList(new AddMealItem("CMP-BOWL", 1, false)), null)),
                c))).getData();
        await((s, c) -> orders.saveOrderEntityFromOrder(added.getOrder(), c));
        return orderId;
    }

    /**
     * Calls a Kotlin suspend function from Java. runBlocking blocks the test thread until the call
     * completes, and the lambda passes its continuation c as the function's last argument; the
     * untyped result is the call's return value.
     */
    private static Object await(Function2<CoroutineScope, Continuation<? super Object>, Object> call)
            throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, call);
    }

    /**
     * getDeclaredField looks only at the object's exact runtime class, so a field declared in a
     * superclass throws NoSuchFieldException. setAccessible allows private fields to be written.
     */
    private static void setField(Object owner, String name, Object value) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }

    private static FragmentActivity startToMain() throws Exception {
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
        // Twenty more steps let the main screen finish its start-up work before the caller uses
        // it.
        for (int step = 0; step < 20; step++) {
            StartProgram.idleStep();
        }
        return (FragmentActivity) current.get();
    }
}
