/*
 * Runs the app end to end under Robolectric against a local backend and checks that a favourite on
 * the REORDER tab opens its order details. Class setup seeds one past meal order at restaurant
 * 1021 and saves it as a favourite named "My usual". The single test launches the app, signs in
 * through the login form, saves 1021 as the pickup restaurant, switches the home to the REORDER
 * tab and clicks the favourite's name. Screens are found through the activity's
 * fg_nav_host_fragment and its primary navigation child, and Compose text is clicked by walking
 * semantics trees. Every wait is a bounded loop of StartProgram.idleStep calls.
 */
package com.bellavia.ordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import backend.BackendStandIn;
import com.bellavia.ApiSuccess;
import com.bellavia.FulfilmentRepository;
import com.bellavia.FulfilmentRepositoryCallsKt;
import com.bellavia.RestaurantRepository;
import com.bellavia.TabNavigation;
import com.bellavia.LoginFragmentBinding;
import com.bellavia.data.network.model.restaurant.Restaurant;
import com.bellavia.ordering.ui.base.BaseViewBindingFragment;
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.BottomNavTab;
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.TopLevelHomeFragment;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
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

// The REORDER tab's actions reach the main graph's screens: a signed-in member with a past order (a
// Lunch bowl at Market Street, a favourite named "My usual").
@RunWith(RobolectricTestRunner.class)
public class ReorderTabTest {

    /**
     * Shared by every test in the class: started once in startBackend and stopped once in
     * stopBackend, so seeded orders stay for the whole class.
     */
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        // The backend and the test key store are set up before the order is seeded, because the
        // store that takes the order belongs to this backend.
        backend = BackendStandIn.start();
        TestKeyStore.install();
        // The meal is one entree line and one side line. The map's keys are the field names the
        // store's submitMealOrder reads.
        Map<String, Object> meal = new LinkedHashMap<>();
        meal.put("mealName", "Lunch");
        meal.put("entrees", Collections.singletonList(line("CMP-BOWL")));
        meal.put("sides", Collections.singletonList(line("SD-CHIPS")));
        // The returned id is the new order's id. The next line needs it to attach the favourite to
        // this order.
        String pastOrderId = backend.store().submitMealOrder("guest.tester@example.com", 1021, meal, 60);
        // "My usual" is the exact text the test later finds and clicks on the REORDER tab.
        backend.store().addFavoriteOrder("guest.tester@example.com", pastOrderId, "My usual");
    }

    /**
     * Builds one order line: the menu item id with a quantity of 1.
     */
    private static Map<String, Object> line(String itemId) {
        Map<String, Object> line = new LinkedHashMap<>();
        line.put("menuItemId", itemId);
        line.put("quantity", 1);
        return line;
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @After
    public void stopContainer() {
        // Runs after each test, even a failing one, so StartProgram.stopContainer is always called
        // before the next test starts.
        StartProgram.stopContainer();
    }

    @Test
    public void reorderTabJobs() throws Exception {
        // Sign-in and the pickup restaurant are done before the tab is opened, so the tab loads
        // with a signed-in member.
        FragmentActivity main = signedInAtMarketStreet();
        favouritesNameOnTheReorderTabOpensItsDetails(main);
    }

    /** REORDER tab: the past order's card names the favourite; its name opens the order's details. */
    private static void favouritesNameOnTheReorderTabOpensItsDetails(FragmentActivity main) throws Exception {
        // Switches tabs through the home view model instead of tapping the bottom bar.
        // topLevelHome's cast holds here only because sign-in left topLevelHomeFragment current.
        TabNavigation.navigateToBottomTab(topLevelHome(main).getHomeViewModel(), BottomNavTab.REORDER);
        assertTrue("the reorder tab names the favourite", StartProgram.showsText(main, "My usual", 100));
        // clickText returns false when no clickable node shows the text, so a missing card fails
        // here instead of in the navigation wait below.
        assertTrue(clickText(main, "My usual"));
        // Polls for at most 50 idle steps and stops as soon as orderDetailsFragment is current. A
        // timeout is not an error here; the assertEquals on the next line reports it.
        for (int step = 0; step < 50 && mainNav(main).getCurrentDestination().getId() != R.id.orderDetailsFragment; step++) {
            StartProgram.idleStep();
        }
        assertEquals(R.id.orderDetailsFragment, mainNav(main).getCurrentDestination().getId());
        assertTrue("the details show the order's meal", StartProgram.showsText(main, "Lunch", 100));
        // With inclusive set to false, the pop keeps topLevelHomeFragment on the stack and shows
        // it. The 20 idle steps let that transaction finish.
        mainNav(main).popBackStack(R.id.topLevelHomeFragment, false);
        idle(20);
    }

    /**
     * The cast throws ClassCastException if fg_nav_host_fragment does not hold a NavHostFragment.
     */
    private static NavController mainNav(FragmentActivity main) {
        return ((NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.fg_nav_host_fragment))
                .getNavController();
    }

    /**
     * Returns whatever fragment the main graph currently shows. The cast to TopLevelHomeFragment
     * only succeeds while the home is the current destination.
     */
    private static TopLevelHomeFragment topLevelHome(FragmentActivity main) {
        return (TopLevelHomeFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.fg_nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Clicks the first Compose node (of the merged tree) that shows the text and takes a click. */
    private static boolean clickText(Activity activity, String text) {
        return clickText(activity.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first search of the view tree. Views that are not shown are skipped with all their
     * children. A Compose root's semantics are searched before its child views, and the first
     * match stops the search.
     */
    private static boolean clickText(View view, String text) {
        if (!view.isShown()) {
            return false;
        }
        // Measuring and laying out first makes the semantics tree reflect the latest composition
        // before it is read.
        if (view instanceof RootForTest) {
            ((RootForTest) view).measureAndLayoutForTest();
            if (clickText(((RootForTest) view).getSemanticsOwner().getRootSemanticsNode(), text)) {
                return true;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Matches a node only if it has both a Text property and an OnClick action. In the merged tree
     * a clickable container carries its descendants' text, so tapping a card's label clicks the
     * card itself.
     */
    private static boolean clickText(SemanticsNode node, String text) {
        SemanticsConfiguration config = node.getConfig();
        if (config.contains(SemanticsProperties.INSTANCE.getText())
                && config.contains(SemanticsActions.INSTANCE.getOnClick())) {
            for (Object shown : config.get(SemanticsProperties.INSTANCE.getText())) {
                // An exact, case-sensitive match on each text entry's string form. A partial match
                // does not count.
                if (text.equals(shown.toString())) {
                    // Calls the node's click lambda directly, with no touch events, and ignores
                    // what the lambda returns.
                    config.get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
                    return true;
                }
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            if (clickText(child, text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Pumps the given number of StartProgram.idleStep calls; 0 pumps none.
     */
    private static void idle(int steps) throws InterruptedException {
        for (int step = 0; step < steps; step++) {
            StartProgram.idleStep();
        }
    }

    /** The start, sign-in through the login screen, and Market Street as the pickup restaurant. */
    private static FragmentActivity signedInAtMarketStreet() throws Exception {
        FragmentActivity main = startToMain();
        // signIn on the home view model opens the login screen, which the next lines then read
        // from the nav host.
        topLevelHome(main).getHomeViewModel().signIn();
        idle(20);
        // After the 20 idle steps the login fragment is the primary navigation fragment. Its
        // binding gives direct access to the form's views.
        BaseViewBindingFragment<?, ?> login = (BaseViewBindingFragment<?, ?>) main.getSupportFragmentManager()
                .findFragmentById(R.id.fg_nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
        LoginFragmentBinding form = (LoginFragmentBinding) login.getBinding();
        form.emailEditText.setText("guest.tester@example.com");
        form.passwordEditText.setText("order-4-me");
        form.loginButton.performClick();
        idle(60);
        // StartProgram.until polls for at most 100 rounds. The assert fails if the login never
        // returns to topLevelHomeFragment.
        assertTrue("signed in", StartProgram.until(
                () -> mainNav(main).getCurrentDestination().getId() == R.id.topLevelHomeFragment, 100));
        // Loads restaurant 1021, the one the seeded order used. The cast to ApiSuccess throws
        // ClassCastException if the repository returns any other result.
        Restaurant restaurant = (Restaurant) ((ApiSuccess<?>) await((s, c) -> KoinJavaComponent
                .<RestaurantRepository>get(RestaurantRepository.class).getRestaurant(1021, c))).getData();
        // Saves the restaurant as the app's fulfilment, so the reorder tab works for a chosen
        // pickup restaurant.
        await((s, c) -> FulfilmentRepositoryCallsKt.saveFulfilment(
                KoinJavaComponent.get(FulfilmentRepository.class), restaurant, null, c));
        return main;
    }

    /**
     * Runs a suspend call on the test thread and blocks until it finishes. The lambda receives the
     * coroutine scope and the continuation that callers pass to the suspend function. The raw
     * result is returned uncast.
     */
    private static Object await(Function2<CoroutineScope, Continuation<? super Object>, Object> call)
            throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, call);
    }

    /** Launches the manifest's launcher and follows the activities it starts until the main screen. */
    private static FragmentActivity startToMain() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // Providers are installed before launch so the program's Koin lookups resolve while the
        // first activity starts.
        StartProgram.installProviders(application);
        ActivityController<? extends Activity> current = StartProgram.launch(StartProgram.launcherIntent(application));
        // Follows the start-up chain for at most 600 steps. In each step, idling lets the current
        // activity run, and getNextStartedActivity takes the next queued start intent off the
        // shadow application's queue, so each intent is followed once.
        for (long step = 0; step < 600 && !StartProgram.isMain(current.get()); step++) {
            StartProgram.idleStep();
            Intent next = shadowOf(application).getNextStartedActivity();
            if (next != null) {
                current = StartProgram.follow(current, next);
            }
        }
        assertTrue("the start reaches the main screen", StartProgram.isMain(current.get()));
        // Twenty more idle steps let the main activity's first fragments settle before callers
        // read them.
        for (int step = 0; step < 20; step++) {
            StartProgram.idleStep();
        }
        return (FragmentActivity) current.get();
    }
}
