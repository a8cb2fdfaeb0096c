/*
 * Drives the app under Robolectric through ordering for pickup, against a backend that is started
 * once for the whole class and whose recorded requests the test reads. startToMain launches the
 * manifest's launcher and follows each activity it starts until the main screen. The test then
 * moves through nested NavHostFragments: the menu destination through the home tab's inner
 * controller, while the finder and home destinations are checked on the outer one. It feeds a
 * fixed location to the finder, clicks through the views, and checks each step by destination id,
 * by shown text and by the backend's request log.
 */
package com.bellavia.ordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import backend.BackendStandIn;
import com.bellavia.FindRestaurantLocationCallback;
import com.bellavia.FulfilmentRepository;
import com.bellavia.data.model.Fulfilment;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import org.koin.java.KoinJavaComponent;
import com.bellavia.OrderSearchBinding;
import com.bellavia.ViewRestaurantPickUpCardBinding;
import com.bellavia.ordering.ui.fragment.fac.FindRestaurantFragment;
import java.io.IOException;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

// Ordering for pickup: the menu tab's category tap, with no restaurant chosen yet, opens the
// restaurant finder; a nearby search lists the backend's restaurants; the picked one's menu
// shows its categories, and a category tap shows its items.
@RunWith(RobolectricTestRunner.class)
public class OrderPickupTest {

    /**
     * Shared by every test in the class: set before the first test and stopped after the last.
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

    /**
     * JUnit runs this after every test, failed ones included, so an assertion failure does not
     * leave the container running into the next test.
     */
    @After
    public void stopContainer() {
        StartProgram.stopContainer();
    }

    @Test
    public void pickupRestaurantChosenInTheFinderOpensItsMenu() throws Exception {
        FragmentActivity main = startToMain();
        // The activity's outer nav host; the home tab's own nav host sits inside that host's
        // primary fragment, so reaching the menu takes two child fragment managers.
        NavHostFragment mainHost = (NavHostFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.fg_nav_host_fragment);
        Fragment topLevelHome = mainHost.getChildFragmentManager().getPrimaryNavigationFragment();
        ((NavHostFragment) topLevelHome.getChildFragmentManager().findFragmentById(R.id.top_level_home_nav_host_fragment))
                .getNavController().navigate(R.id.menuFragment);
        assertTrue("the menu tab lists the categories", StartProgram.showsText(main, "Bowls & Tacos", 100));

        // A category tap with no restaurant chosen opens the finder.
        ((RecyclerView) main.findViewById(R.id.rv_menu)).getChildAt(0).performClick();
        // The idle steps let the click's navigation run; the result of StartProgram.until is
        // ignored, so the following assertEquals is what fails, and it reports the actual
        // destination id.
        idle(40);
        StartProgram.until(() -> mainHost.getNavController().getCurrentDestination().getId() == R.id.findRestaurantFragment, 100);
        assertEquals(R.id.findRestaurantFragment, mainHost.getNavController().getCurrentDestination().getId());

        // The device's location fix (the fused location provider can't run here), then locate-me.
        FindRestaurantFragment finder = (FindRestaurantFragment) mainHost.getChildFragmentManager().getPrimaryNavigationFragment();
        // The provider name and coordinates go straight into the finder's location callback, with
        // no location service involved.
        Location here = new Location("fused");
        here.setLatitude(37.7940);
        here.setLongitude(-122.3960);
        new FindRestaurantLocationCallback(finder).onLocationChanged(here);
        ((OrderSearchBinding) finder.getBinding()).fabPrimary.performClick();
        assertTrue("the finder lists the nearby restaurant", StartProgram.showsText(main, "100 Market St", 100));

        // The restaurant's row (its container), then its card's order button.
        View row = findText(main.getWindow().getDecorView(), "100 Market St");
        while (row.getId() != R.id.view_container) {
            row = (View) row.getParent();
        }
        row.performClick();
        idle(20);
        // The card is the detail view's first child; DataBindingUtil.getBinding returns the
        // binding attached when that child was inflated, or null if it was not inflated through
        // data binding.
        ViewRestaurantPickUpCardBinding card = DataBindingUtil.getBinding(
                ((ViewGroup) ((OrderSearchBinding) finder.getBinding()).viewRestaurantDetail).getChildAt(0));
        card.orderButton.performClick();
        // With the short-circuit &&, the second lookup only runs once the snackbar text shows; it
        // then requires "Market Street" within the same parent as "Picking up from".
        assertTrue("the snackbar names the pickup restaurant", StartProgram.showsText(main, "Picking up from", 60)
                && findText((View) findText(main.getWindow().getDecorView(), "Picking up from").getParent(), "Market Street") != null);
        idle(60);
        StartProgram.until(() -> mainHost.getNavController().getCurrentDestination().getId() == R.id.topLevelHomeFragment, 100);
        assertEquals(R.id.topLevelHomeFragment, mainHost.getNavController().getCurrentDestination().getId());
        assertTrue("the restaurant's menu lists the categories", StartProgram.showsText(main, "Bowls & Tacos", 100));
        // The categories above may still be the menu shown before the pick: wait for the picked restaurant's menu call.
        assertTrue("the menu is the picked restaurant's", StartProgram.until(() -> backend.store().requests().stream()
                .anyMatch(r -> r.startsWith("GET /menu/v1/restaurants/1021/menu -> 200")), 100));

        // A category tap with the restaurant chosen opens its meal builder, which lists the category's items.
        ((RecyclerView) main.findViewById(R.id.rv_menu)).getChildAt(0).performClick();
        idle(40);
        StartProgram.until(() -> mainHost.getNavController().getCurrentDestination().getId() == R.id.mealBuilderFragment, 100);
        assertEquals(R.id.mealBuilderFragment, mainHost.getNavController().getCurrentDestination().getId());
        // Waiting for more than two children makes sure getChildAt(2), the third row, exists
        // before its content description is read.
        RecyclerView rows = main.findViewById(R.id.rv_meal_builder);
        StartProgram.until(() -> rows.getChildCount() > 2, 100);
        assertEquals("the meal builder lists the category's items", "Tacos", String.valueOf(rows.getChildAt(2).getContentDescription()));
    }

    private static Object await(Function2<CoroutineScope, Continuation<? super Object>, Object> call)
            throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, call);
    }

    /**
     * A depth-first, pre-order search that visits children in index order and returns the first
     * TextView whose text equals the given string char for char (contentEquals ignores spans). It
     * returns null when nothing matches.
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
     * Runs a fixed number of idle steps with no early exit, for places where no single condition
     * can be waited on.
     */
    private static void idle(int steps) throws InterruptedException {
        for (int step = 0; step < steps; step++) {
            StartProgram.idleStep();
        }
    }

    /**
     * Each loop step idles once, then takes at most one intent from Robolectric's record of
     * started activities; getNextStartedActivity removes what it returns, so each intent is
     * followed only once. The main-screen check comes before each step, so a launcher that is
     * already the main screen takes no steps. The 600-step bound ends the loop, and the assertion
     * then fails.
     */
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
        // Twenty more idle steps after the main screen appears, so its first fragments can settle
        // before the test looks them up.
        idle(20);
        return (FragmentActivity) current.get();
    }
}
