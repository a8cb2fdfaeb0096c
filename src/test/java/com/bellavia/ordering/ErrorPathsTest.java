package com.bellavia.ordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.Choreographer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.compose.runtime.MonotonicFrameClock;
import androidx.compose.ui.platform.AndroidUiDispatcher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import backend.BackendStandIn;
import com.bellavia.ApiSuccess;
import com.bellavia.FulfilmentRepository;
import com.bellavia.FulfilmentRepositoryCallsKt;
import com.bellavia.LoginFragmentBinding;
import com.bellavia.OrderManager;
import com.bellavia.OrderRepository5;
import com.bellavia.RestaurantRepository;
import com.bellavia.TokenExchangeParams;
import com.bellavia.TokenExchangeUseCase;
import com.bellavia.data.network.model.customer.delivery.DeliveryAddress;
import com.bellavia.data.network.model.order.common.AddMealBody;
import com.bellavia.data.network.model.order.common.AddMealBodyWrapper;
import com.bellavia.data.network.model.order.common.AddMealItem;
import com.bellavia.data.network.model.order.common.AddToOrderResponse;
import com.bellavia.data.network.model.order.order.Order;
import com.bellavia.data.network.model.restaurant.Restaurant;
import com.bellavia.ordering.ui.base.BaseViewBindingFragment;
import com.bellavia.ordering.ui.fragment.bag.BagFragment;
import com.bellavia.ordering.ui.fragment.checkout.delivery.CheckoutDeliveryFragment;
import com.bellavia.ordering.ui.fragment.checkout.pickup.CheckoutPickUpFragment;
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
import org.robolectric.shadows.ShadowDialog;

// The error branches of the main jobs: login with a wrong password (as HomeNavigationTest), and, each
// switched on by the stand-in's refuseNext (the app's error body) or its stopServing, submit and promo
// code (signed in with a meal in the bag, as CheckoutTest), add to bag (as MealBuilderTest); the backend
// refuses the step and the screen shows the error the code maps it to, and stays.
@RunWith(RobolectricTestRunner.class)
public class ErrorPathsTest {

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
     * Compose's main dispatcher is reached through a static, so it can outlive a single test.
     * Before each test its private fields are pointed at the Choreographer that getInstance
     * returns now, and both scheduled flags are cleared so the next dispatch schedules afresh.
     */
    @Before
    public void freshComposeDispatcher() throws ReflectiveOperationException {
        CoroutineContext main = AndroidUiDispatcher.Companion.getMain();
        AndroidUiDispatcher dispatcher = (AndroidUiDispatcher) main.get(ContinuationInterceptor.Key);
        Object frameClock = main.get(MonotonicFrameClock.Key);
        // The field names are the library's private ones. If a renamed field is looked up,
        // setField throws NoSuchFieldException and every test in the class fails in setup.
        setField(dispatcher, "choreographer", Choreographer.getInstance());
        setField(frameClock, "choreographer", Choreographer.getInstance());
        setField(dispatcher, "scheduledTrampolineDispatch", false);
        setField(dispatcher, "scheduledFrameDispatch", false);
    }

    @After
    public void stopContainer() {
        // After each test the container is stopped, so the next test's startToMain installs fresh
        // providers instead of reusing this test's singletons.
        StartProgram.stopContainer();
    }

    @Test
    public void wrongPasswordMarksTheLoginFields() throws Exception {
        FragmentActivity main = startToMain();
        NavController nav = nav(main);
        assertTrue("the bottom bar shows Scan", StartProgram.tap(main, "Scan", 100));
        assertTrue("the join card shows Sign in", StartProgram.tap(main, "Sign in", 100));
        assertTrue("the login form opens", StartProgram.until(() -> nav.getCurrentDestination().getId() == R.id.loginFragment, 50));
        // Gives the login form time to settle before its binding is read and filled.
        idle(20);
        // The primary navigation fragment of the top host is the login screen here. Its binding
        // holds the two fields that setText fills directly, without typing.
        LoginFragmentBinding form = (LoginFragmentBinding) ((BaseViewBindingFragment<?, ?>) current(main)).getBinding();
        form.emailEditText.setText("guest.tester@example.com");
        form.passwordEditText.setText("not-my-Passw0rd");
        assertTrue(StartProgram.tap(main, "Sign in", 20));
        assertTrue("the login screen says the email or password is wrong",
                StartProgram.showsText(main, "The email or password is incorrect.", 100));
        // Request log entries have the form method, path, arrow, status. This and the other
        // request checks rely on that exact format.
        assertTrue("the sign-in was refused: " + backend.store().requests(),
                backend.store().requests().contains("POST /auth/v2/login -> 400"));
        assertEquals("the login screen stays", R.id.loginFragment, nav.getCurrentDestination().getId());
        // The password cleared and typed again signs in: the form closes.
        form.passwordEditText.setText("");
        // The same binding is reused after the failed attempt, which shows that the login screen
        // was never recreated.
        form.passwordEditText.setText("order-4-me");
        assertTrue(StartProgram.tap(main, "Sign in", 20));
        assertTrue("the corrected password signs in: " + backend.store().requests(),
                StartProgram.until(() -> nav.getCurrentDestination().getId() != R.id.loginFragment, 100));
        assertTrue(backend.store().requests().contains("POST /auth/v2/login -> 200"));
    }

    @Test
    public void refusedSubmitShowsRestaurantUnavailableAndStaysOnCheckout() throws Exception {
        FragmentActivity main = startToMain();
        String orderId = signedInWithAMealInTheBag();
        CheckoutPickUpFragment pickup = checkoutWithAPickupTime(main);
        // The restaurant stopped taking online orders (COP-1081) when the order is submitted.
        backend.store().refuseNext("POST", "order/v3/submit/online/" + orderId, 400, "COP-1081",
                "Online ordering is unavailable at this restaurant");
        // The refusal is queued before the tap, so the submit request is the one that receives the
        // 400.
        assertTrue(pickup.getBinding().payment.submitButton.performClick());
        String refused = "POST /order/v3/submit/online/" + orderId + " -> 400";
        // Idles until the refused submit appears in the log, up to 100 steps. The assertion that
        // follows reports the whole log if it never arrives.
        for (int step = 0; step < 100 && !backend.store().requests().contains(refused); step++) {
            StartProgram.idleStep();
        }
        assertTrue(refused + " in " + backend.store().requests(), backend.store().requests().contains(refused));
        assertTrue("the checkout says the restaurant is unavailable", dialogShows("Restaurant unavailable", 100));
        assertEquals("checkout stays", R.id.checkoutFragment, nav(main).getCurrentDestination().getId());
        // The stored order's string form must not contain a Submitted status. A submit that went
        // through despite the dialog would therefore fail here.
        assertTrue("the order is still open, not submitted",
                !String.valueOf(backend.store().order(orderId)).contains("orderStatus=Submitted"));
    }

    @Test
    public void refusedDeliveryTipShowsTipTooLargeAndStaysOnCheckout() throws Exception {
        FragmentActivity main = startToMain();
        // A delivery order (as DeliveryCheckoutTest) opens checkout on its delivery tab.
        String orderId = signedInWithAMealInTheBag(1022, new DeliveryAddress(null, "San Francisco", null, "US", null,
                "Sam Rivera", null, null, "Home", null, "4155550123", "94107", null, "CA", "185 Berry St", null, false));
        nav(main).navigate(R.id.bagFragment);
        assertTrue("the bag shows the meal", StartProgram.showsText(main, "Lunch", 100));
        assertTrue(((BagFragment) current(main)).getBinding().checkoutButton.performClick());
        // Both checkout tabs can be child fragments at once. Only the one whose view is actually
        // shown counts, so the loop waits until the delivery tab is displayed, not merely created.
        CheckoutDeliveryFragment delivery = null;
        for (int step = 0; step < 100 && delivery == null; step++) {
            StartProgram.idleStep();
            delivery = (CheckoutDeliveryFragment) current(main).getChildFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof CheckoutDeliveryFragment && f.getView() != null && f.getView().isShown())
                    .findFirst().orElse(null);
        }
        assertNotNull("checkout opens on its delivery tab", delivery);
        assertTrue("the delivery tab lists the account's card", StartProgram.showsText(main, "VISA 4242", 100));
        // The delivery tip is over the limit (COP-1131: the app's DELIVERY_TIP_CANNOT_EXCEED_250) at submit.
        backend.store().refuseNext("POST", "order/v3/submit/online/" + orderId, 400, "COP-1131",
                "The delivery tip cannot exceed $250");
        assertTrue(delivery.getBinding().paymentView.submitButton.performClick());
        assertTrue("the checkout says the tip is too large", dialogShows("Tip too large", 100));
        assertTrue("the submit was refused: " + backend.store().requests(),
                backend.store().requests().contains("POST /order/v3/submit/online/" + orderId + " -> 400"));
        assertEquals("checkout stays", R.id.checkoutFragment, nav(main).getCurrentDestination().getId());
    }

    @Test
    public void unreachableBackendAtSubmitShowsTheGenericErrorAndStaysOnCheckout() throws Exception {
        FragmentActivity main = startToMain();
        String orderId = signedInWithAMealInTheBag();
        CheckoutPickUpFragment pickup = checkoutWithAPickupTime(main);
        // The backend can't be reached when the order is submitted (once the checkout's own loading has settled).
        for (int step = 0, quiet = 0, seen = -1; step < 200 && quiet < 10; step++) {
            int now = backend.store().requests().size();
            quiet = now == seen ? quiet + 1 : 0;
            seen = now;
            StartProgram.idleStep();
        }
        // The URL is kept before stopServing so the same port can be reopened afterwards.
        String url = backend.url();
        backend.stopServing();
        try {
            assertTrue(pickup.getBinding().payment.submitButton.performClick());
            assertTrue("the checkout says something went wrong", StartProgram.showsText(main, "Something went wrong", 100));
            assertEquals("checkout stays", R.id.checkoutFragment, nav(main).getCurrentDestination().getId());
        } finally {
            // Runs in finally because the backend is shared: later tests need it listening even if
            // an assertion above failed. The port is the text between the last colon and the URL's
            // final character, which is dropped.
            backend.listen(Integer.parseInt(url.substring(url.lastIndexOf(':') + 1, url.length() - 1)));
        }
        assertTrue("the order is still open, not submitted",
                !String.valueOf(backend.store().order(orderId)).contains("orderStatus=Submitted"));
    }

    @Test
    public void invalidPromoCodeGivesTheBagItsPromoError() throws Exception {
        FragmentActivity main = startToMain();
        String orderId = signedInWithAMealInTheBag();
        NavController nav = nav(main);
        nav.navigate(R.id.bagFragment);
        assertTrue("the bag shows the meal", StartProgram.showsText(main, "Lunch", 100));
        BagFragment bag = (BagFragment) current(main);
        // The promotions call refuses the code (COP-1039: PromoError's INVALID_PROMO).
        backend.store().refuseNext("POST", "order/v3/cart/online/" + orderId + "/promotions", 400, "COP-1039",
                "The promotion code is not valid");
        // Calls the bag's view model directly and blocks until it returns, so the promotions
        // response has already been handled when the state is read below.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> bag.getViewModel().applyPromoCode("NOSUCHCODE", null, c));
        assertTrue("the promotions call was refused: " + backend.store().requests(), backend.store().requests().stream()
                .anyMatch(r -> r.contains("/promotions") && r.endsWith("400")));
        // The bag's state holds the promo error's message.
        assertEquals("This promo is not valid.", bag.getViewModel().getUiStateHolder().getValue().getPromoError().resolve(main));
        assertTrue("the bag keeps the meal", StartProgram.showsText(main, "Lunch", 10));
    }

    @Test
    public void unavailableItemAddedToTheBagShowsTheErrorAndStaysInTheBuilder() throws Exception {
        // The menu's bowl shows its filling (as MealBuilderTest).
        backend.store().setMenuItemField(1021, "CMP-BOWL", "primaryFillingName", "Chicken");
        FragmentActivity main = startToMain();
        Restaurant restaurant = (Restaurant) ((ApiSuccess<?>) await((s, c) -> KoinJavaComponent
                .<RestaurantRepository>get(RestaurantRepository.class).getRestaurant(1021, c))).getData();
        // A null address saves a pickup fulfilment for the restaurant, which the menu and builder
        // screens then use.
        await((s, c) -> FulfilmentRepositoryCallsKt.saveFulfilment(
                KoinJavaComponent.get(FulfilmentRepository.class), restaurant, null, c));
        // The main screen hosts its own nested navigation graph, so the menu is opened through
        // that inner host's controller while the outer controller is the one checked afterwards.
        NavController nav = nav(main);
        ((NavHostFragment) current(main).getChildFragmentManager().findFragmentById(R.id.top_level_home_nav_host_fragment))
                .getNavController().navigate(R.id.menuFragment);
        assertTrue("the menu tab lists the categories", StartProgram.showsText(main, "Bowls & Tacos", 100));
        click(main, "Bowls & Tacos");
        assertEquals(R.id.mealBuilderFragment, nav.getCurrentDestination().getId());
        assertTrue(StartProgram.showsText(main, "Add to bag", 100));
        click(main, "Chicken");
        // The extra-portion prompt appears only once the filling is selected. The add below
        // therefore sends a meal that includes it.
        assertTrue("the chosen item offers its extra portion", StartProgram.showsText(main, "Swipe for extra", 20));
        // The item is no longer available when the meal is added (COP-1021).
        backend.store().refuseNext("POST", "order/v3/cart/online/[^/]+/meals", 400, "COP-1021",
                "An item of the meal is not available");
        // Tapped without idling on: the snackbar shows for a few seconds.
        View add = find(main.getWindow().getDecorView(), "Add to bag");
        // Climbs from the label to its first clickable ancestor, as click does, but skips click's
        // idle(40) so the snackbar is checked while still showing.
        while (!add.isClickable()) {
            add = (View) add.getParent();
        }
        assertTrue(add.performClick());
        assertTrue("the meal builder says something went wrong", StartProgram.showsText(main, "Something went wrong", 100));
        assertTrue("the add was refused: " + backend.store().requests(), backend.store().requests().stream()
                .anyMatch(r -> r.contains("/meals") && r.endsWith("-> 400")));
        assertEquals("the meal builder stays", R.id.mealBuilderFragment, nav.getCurrentDestination().getId());
    }

    /** The bag's checkout button, then the checkout's pickup tab with the first pickup time tapped. */
    private static CheckoutPickUpFragment checkoutWithAPickupTime(FragmentActivity main) throws InterruptedException {
        NavController nav = nav(main);
        nav.navigate(R.id.bagFragment);
        assertTrue("the bag shows the meal", StartProgram.showsText(main, "Lunch", 100));
        assertTrue(((BagFragment) current(main)).getBinding().checkoutButton.performClick());
        // The checkout button navigates asynchronously, so this idles until the destination
        // changes, up to 50 steps.
        for (int step = 0; step < 50 && nav.getCurrentDestination().getId() != R.id.checkoutFragment; step++) {
            StartProgram.idleStep();
        }
        assertTrue("the pickup tab lists the account's card", StartProgram.showsText(main, "VISA 4242", 100));
        CheckoutPickUpFragment pickup = (CheckoutPickUpFragment) current(main).getChildFragmentManager().getFragments()
                .stream().filter(f -> f instanceof CheckoutPickUpFragment).findFirst().get();
        // The pickup-time list fills after the checkout loads its times. Tapping before any row
        // exists would make getChildAt return null.
        RecyclerView times = pickup.getBinding().pickupTimes.multipickup_time_toggle;
        for (int step = 0; step < 100 && times.getChildCount() == 0; step++) {
            StartProgram.idleStep();
        }
        // Each row is a group whose first child is the tappable time. Tapping the first row's
        // child chooses the earliest listed time, which submit needs.
        assertTrue(((ViewGroup) times.getChildAt(0)).getChildAt(0).performClick());
        StartProgram.idleStep();
        return pickup;
    }

    /** Taps the row (the nearest clickable view) that shows the text. */
    private static void click(FragmentActivity main, String text) throws InterruptedException {
        // find returns null if the text is not on screen, and the assertion turns that into a
        // readable failure before any parent is climbed.
        View view = find(main.getWindow().getDecorView(), text);
        assertNotNull("the screen shows " + text, view);
        // Labels are usually not clickable themselves, so the loop walks up to the row or button
        // that handles the tap.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        assertTrue(view.performClick());
        idle(40);
    }

    /**
     * Depth-first search in child order that returns the first shown TextView whose text matches
     * exactly. A hidden view's whole subtree is skipped, because isShown is false when any
     * ancestor is hidden. contentEquals compares characters, so styled text matches too.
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

    private static void idle(int steps) throws InterruptedException {
        for (int step = 0; step < steps; step++) {
            StartProgram.idleStep();
        }
    }

    /**
     * Looks only at the most recent dialog, making up to steps plus one checks with an idle step
     * after each miss. For example, 100 gives 101 checks. An older dialog still open under a newer
     * one is not seen.
     */
    private static boolean dialogShows(String text, int steps) throws InterruptedException {
        for (int step = 0; step <= steps; step++) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && StartProgram.showsText(dialog.getWindow().getDecorView(), text)) {
                return true;
            }
            StartProgram.idleStep();
        }
        return false;
    }

    private static NavController nav(FragmentActivity main) {
        return ((NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.fg_nav_host_fragment)).getNavController();
    }

    /**
     * The outer host's primary navigation fragment is the fragment of the current destination,
     * such as the bag or the checkout.
     */
    private static Fragment current(FragmentActivity main) {
        return ((NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.fg_nav_host_fragment))
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Signs in and puts a meal in the current order (as CheckoutTest); the order's id. */
    private static String signedInWithAMealInTheBag() throws Exception {
        return signedInWithAMealInTheBag(1021, null);
    }

    /** The same for the restaurant's pickup, or its delivery to the address. */
    private static String signedInWithAMealInTheBag(int restaurantId, DeliveryAddress address) throws Exception {
        assertTrue(await((s, c) -> KoinJavaComponent.<TokenExchangeUseCase>get(TokenExchangeUseCase.class)
                .invoke(new TokenExchangeParams("guest.tester@example.com", "order-4-me"), c)) instanceof ApiSuccess);
        Restaurant restaurant = (Restaurant) ((ApiSuccess<?>) await((s, c) -> KoinJavaComponent
                .<RestaurantRepository>get(RestaurantRepository.class).getRestaurant(restaurantId, c))).getData();
        await((s, c) -> FulfilmentRepositoryCallsKt.saveFulfilment(
                KoinJavaComponent.get(FulfilmentRepository.class), restaurant, address, c));
        OrderManager orders = KoinJavaComponent.get(OrderManager.class);
        // Refreshing the order status returns the open order, whose id is then used for the add
        // and returned to the caller.
        String orderId = ((Order) ((ApiSuccess<?>) await((s, c) -> orders.refreshOrderStatus(true, c))).getData())
                .getOrderId();
        AddToOrderResponse added = (AddToOrderResponse) ((ApiSuccess<?>) await((s, c) -> KoinJavaComponent
                .<OrderRepository5>get(OrderRepository5.class).addMealToOrder(orderId, new AddMealBodyWrapper(
                        new AddMealBody("Lunch", null, Collections.singletonList(new AddMealItem("CMP-BOWL", 1, false)), null)),
                c))).getData();
        // The order from the add response is stored as the current order, so the bag and checkout
        // screens read the meal without waiting for a refetch.
        await((s, c) -> orders.saveOrderEntityFromOrder(added.getOrder(), c));
        return orderId;
    }

    private static Object await(Function2<CoroutineScope, Continuation<? super Object>, Object> call)
            throws InterruptedException {
        // Blocks the test thread until the suspend call finishes and returns its raw result.
        // Callers cast it to ApiSuccess, so a failure shows up as a ClassCastException rather than
        // an assertion message.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, call);
    }

    private static void setField(Object owner, String name, Object value) throws ReflectiveOperationException {
        // getDeclaredField searches only the object's own runtime class. A field declared in a
        // superclass causes NoSuchFieldException.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }

    private static FragmentActivity startToMain() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        StartProgram.installProviders(application);
        ActivityController<? extends Activity> current = StartProgram.launch(StartProgram.launcherIntent(application));
        // Each activity the launcher starts is followed in turn, for up to 600 idle steps, until
        // the main screen is current. Each pass idles first, then picks up the next started
        // intent, if any.
        for (long step = 0; step < 600 && !StartProgram.isMain(current.get()); step++) {
            StartProgram.idleStep();
            Intent next = shadowOf(application).getNextStartedActivity();
            if (next != null) {
                current = StartProgram.follow(current, next);
            }
        }
        assertTrue("the start reaches the main screen", StartProgram.isMain(current.get()));
        // Twenty further steps let the main screen's first loads finish before the test begins
        // tapping.
        for (int step = 0; step < 20; step++) {
            StartProgram.idleStep();
        }
        return (FragmentActivity) current.get();
    }
}
