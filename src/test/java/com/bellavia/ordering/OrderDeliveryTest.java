/*
 * Drives one delivery order with Robolectric. The app runs from its launcher to the main screen,
 * the customer signs in through TokenExchangeUseCase, and the test taps through the finder, menu,
 * meal builder, bag and checkout by their visible text. Progress is checked against the main
 * NavController's destination, the request log kept by the backend's store, and the stored
 * fulfilment. The backend starts once per class, with one menu item's filling set up for the meal
 * builder, and the container stops after each test. Private helpers search the view tree by text
 * or content description, step the looper, and follow started activities to the main screen.
 */
package com.bellavia.ordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import backend.BackendStandIn;
import com.bellavia.ApiSuccess;
import com.bellavia.DeliveryAddressDetailBinding;
import com.bellavia.FulfilmentRepository;
import com.bellavia.FulfilmentRepositoryCallsKt;
import com.bellavia.OrderSearchBinding;
import com.bellavia.ordering.ui.fragment.fac.FindRestaurantFragment;
import com.bellavia.TokenExchangeParams;
import com.bellavia.TokenExchangeUseCase;
import com.bellavia.data.model.Fulfilment;
import java.io.IOException;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

// Ordering for delivery: a signed-in customer opens the restaurant finder from the menu tab, takes
// the delivery tab, and picks a saved delivery address; the app's delivery estimate names the
// restaurant that delivers there, and the menu shows with delivery chosen. A meal built there goes
// to the bag, whose checkout submits the delivery order.
@RunWith(RobolectricTestRunner.class)
public class OrderDeliveryTest {

    /**
     * Shared by the whole class: started in startBackend, stopped in stopBackend, and read by the
     * test through store().requests().
     */
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = BackendStandIn.start();
        TestKeyStore.install();
        // Gives the bowl at restaurant 1022 a primary filling named Chicken, which is the text the
        // meal builder step taps later.
        backend.store().setMenuItemField(1022, "CMP-BOWL", "primaryFillingName", "Chicken");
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
    public void savedDeliveryAddressPickedInTheFinderOpensTheMenuForDelivery() throws Exception {
        FragmentActivity main = startToMain();
        // The main window shows, as on a device (the hold-to-pay button's animation runs only in a shown window).
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(main.getWindow().getDecorView().getViewRootImpl(),
                "dispatchAppVisibility", org.robolectric.util.ReflectionHelpers.ClassParameter.from(boolean.class, true));
        idle(5);
        // Signs in by calling the use case directly on a blocking coroutine rather than through
        // the login screen. The whole result goes into the assert message, so a failed exchange
        // shows what came back.
        Object signedIn = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> KoinJavaComponent
                .<TokenExchangeUseCase>get(TokenExchangeUseCase.class)
                .invoke(new TokenExchangeParams("guest.tester@example.com", "order-4-me"), c));
        assertTrue("signed in: " + signedIn, signedIn instanceof ApiSuccess);

        NavHostFragment mainHost = (NavHostFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.fg_nav_host_fragment);
        // Text taps: each tap finds the view by its shown text, so any later text change on these
        // screens breaks the test here.
        assertTrue("the bottom bar's Menu tab is tapped", StartProgram.tap(main, "Menu", 20));
        assertTrue("the menu tab lists the categories", StartProgram.showsText(main, "Bowls & Tacos", 100));
        // With no restaurant chosen yet, tapping a category routes to the finder, as the
        // destination check below asserts.
        assertTrue(StartProgram.tap(main, "Bowls & Tacos", 20));
        idle(40);
        // The until result is ignored here; the assertEquals after it is what fails if the finder
        // never opens within 100 polls.
        StartProgram.until(() -> mainHost.getNavController().getCurrentDestination().getId() == R.id.findRestaurantFragment, 100);
        assertEquals(R.id.findRestaurantFragment, mainHost.getNavController().getCurrentDestination().getId());

        // The finder's segment control: "Delivery" shows the saved address, "Pickup" the pickup list again.
        assertTrue(StartProgram.tap(main, "Delivery", 20));
        assertTrue("the delivery tab lists the saved address", StartProgram.showsText(main, "185 Berry St", 100));
        // Going to Pickup and back checks that the segment control redraws each list on every
        // switch, not only on the first.
        assertTrue(StartProgram.tap(main, "Pickup", 20));
        assertTrue("the pickup tab shows again", StartProgram.showsText(main, "Most recent", 100));
        // A tap on the delivery tab's saved address asks for an estimate.
        assertTrue(StartProgram.tap(main, "Delivery", 20));
        // The && means the address is tapped only after it has shown.
        assertTrue(StartProgram.showsText(main, "185 Berry St", 100) && StartProgram.tap(main, "185 Berry St", 0));
        idle(40);
        // Log entries read as method, path, an arrow and the status, so a prefix match finds the
        // successful estimate whatever follows the status.
        assertTrue("the estimate is asked for", StartProgram.until(() -> backend.store().requests().stream()
                .anyMatch(r -> r.startsWith("POST /order/v3/delivery/estimate -> 200")), 100));

        // The delivery card shows the address; its order button chooses delivery from there.
        FindRestaurantFragment finder = (FindRestaurantFragment) mainHost.getChildFragmentManager().getPrimaryNavigationFragment();
        // The included card's first child is its layout root. DataBindingUtil.getBinding returns
        // the binding attached to that root, which gives direct access to the card's state and
        // views.
        DeliveryAddressDetailBinding card = DataBindingUtil.getBinding(
                ((ViewGroup) ((OrderSearchBinding) finder.getBinding()).viewDeliveryAddressDetail).getChildAt(0));
        // mEtaState stays null until an estimate arrives; the >= 0 check also accepts a
        // zero-minute estimate.
        assertTrue("the card shows the estimate", StartProgram.until(() -> card.mEtaState != null && card.mEtaState.getMinutes() >= 0, 100));
        StartProgram.until(() -> "185 Berry St".equals(String.valueOf(card.deliveryZoneAddress.getText())), 100);
        assertEquals("185 Berry St", card.deliveryZoneAddress.getText().toString());
        assertTrue(StartProgram.tap(main, "Order delivery", 0));
        // The address is searched for only under the parent of the "Delivering to" view, so the
        // match has to come from the snackbar and not from the card still on screen.
        assertTrue("the snackbar names the delivery address", StartProgram.showsText(main, "Delivering to", 60)
                && findText((View) findText(main.getWindow().getDecorView(), "Delivering to").getParent(), "185 Berry St") != null);
        idle(60);
        StartProgram.until(() -> mainHost.getNavController().getCurrentDestination().getId() == R.id.topLevelHomeFragment, 100);
        assertEquals(R.id.topLevelHomeFragment, mainHost.getNavController().getCurrentDestination().getId());
        assertTrue("the menu lists the categories", StartProgram.showsText(main, "Bowls & Tacos", 100));
        // The menu fetch has to be for restaurant 1022, the restaurant the estimate named, not
        // some earlier or default restaurant.
        assertTrue("the menu is the delivering restaurant's", StartProgram.until(() -> backend.store().requests().stream()
                .anyMatch(r -> r.startsWith("GET /menu/v1/restaurants/1022/menu -> 200")), 100));
        // Reads the fulfilment back from the repository to prove the choice was saved, not just
        // drawn.
        Fulfilment chosen = (Fulfilment) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
                FulfilmentRepositoryCallsKt.getFulfilment(KoinJavaComponent.get(FulfilmentRepository.class), c));
        assertEquals("delivery is chosen, to the saved address", "185 Berry St",
                chosen.getDeliveryAddress().getStreetAddress1());
        assertEquals(1022, chosen.getRestaurant().getRestaurantNumber());

        // A meal built from the menu, the Home tab's bag icon, the bag's checkout on its delivery tab, the order submitted.
        NavController nav = mainHost.getNavController();
        // Now that a restaurant is chosen, the same category tap opens the meal builder instead of
        // the finder.
        assertTrue(StartProgram.tap(main, "Bowls & Tacos", 20));
        StartProgram.until(() -> nav.getCurrentDestination().getId() == R.id.mealBuilderFragment, 100);
        assertEquals(R.id.mealBuilderFragment, nav.getCurrentDestination().getId());
        assertTrue(StartProgram.showsText(main, "Chicken", 100) && StartProgram.tap(main, "Chicken", 20));
        assertTrue(StartProgram.tap(main, "Add to bag", 20));
        StartProgram.until(() -> nav.getCurrentDestination().getId() == R.id.topLevelHomeFragment, 100);
        assertTrue("the bottom bar's Home tab is tapped", StartProgram.tap(main, "Home", 20));
        // showsText matches any view reading "1", so this passes whenever such a view is on
        // screen.
        assertTrue("the bag icon's badge counts the meal", StartProgram.showsText(main, "1", 100));
        assertTrue("the Home tab's bag icon is tapped", StartProgram.tap(main, "Bag", 20));
        assertTrue("the bag shows the meal", StartProgram.showsText(main, "Bowl", 100));
        assertTrue("the bag's checkout is tapped", StartProgram.tap(main, "Checkout", 20));
        StartProgram.until(() -> nav.getCurrentDestination().getId() == R.id.checkoutFragment, 100);
        assertEquals("the checkout screen", R.id.checkoutFragment, nav.getCurrentDestination().getId());
        assertTrue("the delivery tab lists the account's card", StartProgram.showsText(main, "VISA 4242", 100));
        // With the card chosen, the hold-to-pay button pays: pressed and held until its animation ends.
        StartProgram.until(() -> findDescribed(main.getWindow().getDecorView(), "Hold to pay") != null, 100);
        View hold = findDescribed(main.getWindow().getDecorView(), "Hold to pay");
        assertTrue("the delivery tab's hold-to-pay button shows", hold != null);
        // Only the press is sent here. The release waits until the submit shows up in the log, so
        // the button stays held for as long as its animation needs.
        assertTrue(hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));
        // The trailing .* lets anything follow the 204, and the .* in the path accepts any order
        // id.
        assertTrue("the delivery order is submitted: " + backend.store().requests(), StartProgram.until(() -> backend.store()
                .requests().stream().anyMatch(r -> r.matches("POST /order/v3/submit/online/.* -> 204.*")), 100));
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        assertTrue("the status shows the delivery order", StartProgram.showsText(main, "Delivery confirmed", 100));
        // The status's enrolled rewards card: its "Got it" leads on to the rewards (the exchange or the consolidated one).
        assertTrue("the enrolled card's button", StartProgram.tap(main, "Got it", 50));
        // Searches the whole back stack rather than the current destination, and accepts either
        // rewards destination.
        assertTrue("the rewards open", StartProgram.until(() -> nav.getCurrentBackStack().getValue().stream()
                .anyMatch(entry -> entry.getDestination().getId() == R.id.rewardsExchangeHomeFragment
                        || entry.getDestination().getId() == R.id.consolidatedRewardsExchangeFragment), 50));
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the string exactly, or
     * null if none does. Unlike findDescribed it doesn't skip hidden views.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A view that isn't shown stops the search of its whole subtree, so only a visible view can
     * match.
     */
    private static View findDescribed(View view, String description) {
        if (!view.isShown()) {
            return null;
        }
        // String.valueOf turns a missing description into the text "null", so a view with no
        // description never matches a real label.
        if (description.contentEquals(String.valueOf(view.getContentDescription()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findDescribed(((ViewGroup) view).getChildAt(i), description);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The count is a number of StartProgram.idleStep calls, not a length of time.
     */
    private static void idle(int steps) throws InterruptedException {
        for (int step = 0; step < steps; step++) {
            StartProgram.idleStep();
        }
    }

    /**
     * Launches the launcher intent and follows each activity the current one starts, until
     * StartProgram.isMain accepts the current activity. It then idles 20 steps so the main screen
     * can settle.
     */
    private static FragmentActivity startToMain() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        StartProgram.installProviders(application);
        ActivityController<? extends Activity> current = StartProgram.launch(StartProgram.launcherIntent(application));
        // Capped at 600 steps. At most one started intent is followed per step, and the assert
        // below fails if the main screen was never reached.
        for (long step = 0; step < 600 && !StartProgram.isMain(current.get()); step++) {
            StartProgram.idleStep();
            Intent next = shadowOf(application).getNextStartedActivity();
            if (next != null) {
                current = StartProgram.follow(current, next);
            }
        }
        assertTrue("the start reaches the main screen", StartProgram.isMain(current.get()));
        idle(20);
        return (FragmentActivity) current.get();
    }
}
