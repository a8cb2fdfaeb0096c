/*
 * Launches the app under Robolectric, follows its start-up screens to the main activity, saves
 * restaurant 1021 for pickup through the app's own Koin repositories and opens the menu tab, so
 * each test begins on a freshly started menu. Tests act as a user would: they find visible text in
 * the view tree, tap its nearest clickable ancestor and then run the main looper for a fixed
 * number of idle steps. Screen changes are read from the main nav host's controller. The backend
 * is shared by the whole class, while the app container is stopped after every test.
 */
package com.bellavia.ordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import backend.BackendStandIn;
import com.bellavia.ApiSuccess;
import com.bellavia.FulfilmentRepository;
import com.bellavia.FulfilmentRepositoryCallsKt;
import com.bellavia.RestaurantRepository;
import com.bellavia.data.network.model.restaurant.Restaurant;
import java.io.IOException;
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

// The meal builder, from the menu tab of a saved pickup restaurant (no one signed in): a meal built
// from a category's items and added to the bag, and a bag meal edited and saved.
@RunWith(RobolectricTestRunner.class)
public class MealBuilderTest {

    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = BackendStandIn.start();
        TestKeyStore.install();
        // The menu rows show each entree's primary filling, so these are the texts the tests tap:
        // Chicken picks the bowl and Steak the tacos.
        backend.store().setMenuItemField(1021, "CMP-BOWL", "primaryFillingName", "Chicken");
        backend.store().setMenuItemField(1021, "CMP-TACOS", "primaryFillingName", "Steak");
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @After
    public void stopContainer() {
        // Runs after every test, before the next test launches the app again through startToMenu.
        StartProgram.stopContainer();
    }

    @Test
    public void builtMealIsAddedToTheBag() throws Exception {
        FragmentActivity main = startToMenu();
        NavController nav = mainHost(main).getNavController();
        addToBag(main, nav, "Chicken");
        nav.navigate(R.id.bagFragment);
        // Checking the meal's name first, with the longer wait, gives the bag time to load before
        // the price is looked for.
        assertTrue("the bag shows the meal", StartProgram.showsText(main, "Bowl", 100));
        assertTrue("and its price", StartProgram.showsText(main, "$10.25", 20));
    }

    @Test
    public void bagMealIsEditedAndSaved() throws Exception {
        FragmentActivity main = startToMenu();
        NavController nav = mainHost(main).getNavController();
        addToBag(main, nav, "Chicken");
        nav.navigate(R.id.bagFragment);
        assertTrue(StartProgram.showsText(main, "$10.25", 100));
        click(main, "Edit");
        StartProgram.until(() -> nav.getCurrentDestination().getId() == R.id.mealBuilderFragment, 100);
        assertEquals("edit opens the meal builder", R.id.mealBuilderFragment, nav.getCurrentDestination().getId());
        assertTrue("in edit mode", StartProgram.showsText(main, "Save", 50));
        // Tapping the other filling in edit mode swaps the bowl for the tacos, which is why the
        // bag later shows Tacos and a new price.
        click(main, "Steak");
        click(main, "Save");
        // Waits at most 100 idle steps and stops as soon as the builder is no longer shown; a
        // timeout here does not fail, the assertion below does.
        for (int step = 0; step < 100 && nav.getCurrentDestination().getId() == R.id.mealBuilderFragment; step++) {
            StartProgram.idleStep();
        }
        assertEquals("save goes back to the bag", R.id.bagFragment, nav.getCurrentDestination().getId());
        // The bag left open under the builder doesn't show the stored order's change yet (its
        // current-order stream gives no new value after the update): the bag opened again does.
        nav.popBackStack();
        // Lets the pop settle before the bag is opened again, so it is built anew and reads the
        // stored order.
        idle(20);
        nav.navigate(R.id.bagFragment);
        assertTrue("the bag shows the changed meal", StartProgram.showsText(main, "Tacos", 100));
        assertTrue("and its price", StartProgram.showsText(main, "$9.75", 20));
    }

    /** The menu's first category, its item (the row shows the entree's filling) chosen, added to the bag. */
    private static void addToBag(FragmentActivity main, NavController nav, String item) throws InterruptedException {
        click(main, "Bowls & Tacos");
        StartProgram.until(() -> nav.getCurrentDestination().getId() == R.id.mealBuilderFragment, 100);
        assertEquals(R.id.mealBuilderFragment, nav.getCurrentDestination().getId());
        assertTrue(StartProgram.showsText(main, "Add to bag", 50));
        click(main, item);
        // The extra-portion hint appears only once the item is chosen, so it confirms that the tap
        // took before the add.
        assertTrue("the chosen item offers its extra portion", StartProgram.showsText(main, "Swipe for extra", 20));
        click(main, "Add to bag");
        for (int step = 0; step < 100 && nav.getCurrentDestination().getId() == R.id.mealBuilderFragment; step++) {
            StartProgram.idleStep();
        }
        assertTrue("the add closes the meal builder", nav.getCurrentDestination().getId() != R.id.mealBuilderFragment);
    }

    private static NavHostFragment mainHost(FragmentActivity main) {
        // The activity's top navigation host, whose controller the tests use for moving between
        // and checking screens.
        return (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.fg_nav_host_fragment);
    }

    private static Fragment primary(FragmentActivity main) {
        // The fragment currently shown in that host, such as the top-level home or the meal
        // builder.
        return mainHost(main).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Taps the row (the nearest clickable view) that shows the text. */
    private static void click(FragmentActivity main, String text) throws InterruptedException {
        // Gives a screen still loading up to 50 idle steps to show the text before the search
        // below is trusted.
        StartProgram.until(() -> find(main.getWindow().getDecorView(), text) != null, 50);
        View view = find(main.getWindow().getDecorView(), text);
        assertNotNull("the screen shows " + text, view);
        // The text is often a plain label inside a clickable row, so the tap moves up through
        // parents to the first view that takes clicks.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        assertTrue(view.performClick());
        idle(40);
    }

    private static View find(View view, String text) {
        // isShown is false when the view or any ancestor is hidden, so hidden subtrees are
        // skipped; the search is depth-first, and the first match in child order wins.
        if (!view.isShown()) {
            return null;
        }
        // contentEquals compares against any CharSequence, styled text included, and needs a
        // whole-text match, so "Save" does not match "Saved".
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

    private static Object await(Function2<CoroutineScope, Continuation<? super Object>, Object> call)
            throws InterruptedException {
        // Blocks the test thread until the suspend call ends; the lambda receives the Continuation
        // c and passes it to the repository call.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, call);
    }

    /** The start to the main screen, the pickup restaurant saved (as the finder saves it), the menu tab. */
    private static FragmentActivity startToMenu() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        StartProgram.installProviders(application);
        ActivityController<? extends Activity> current = StartProgram.launch(StartProgram.launcherIntent(application));
        // Up to 600 idle steps; each one follows any activity the current one started, so the
        // chain of start-up screens is walked until the main screen is reached.
        for (long step = 0; step < 600 && !StartProgram.isMain(current.get()); step++) {
            StartProgram.idleStep();
            Intent next = shadowOf(application).getNextStartedActivity();
            if (next != null) {
                current = StartProgram.follow(current, next);
            }
        }
        assertTrue("the start reaches the main screen", StartProgram.isMain(current.get()));
        idle(20);
        FragmentActivity main = (FragmentActivity) current.get();
        // An error result from the fetch fails the test at the ApiSuccess cast.
        Restaurant restaurant = (Restaurant) ((ApiSuccess<?>) await((s, c) -> KoinJavaComponent
                .<RestaurantRepository>get(RestaurantRepository.class).getRestaurant(1021, c))).getData();
        // A null delivery address saves the restaurant for pickup.
        await((s, c) -> FulfilmentRepositoryCallsKt.saveFulfilment(
                KoinJavaComponent.get(FulfilmentRepository.class), restaurant, null, c));
        // The main host's current fragment is the top-level home, which holds its own nav host;
        // navigating that inner controller opens the menu tab.
        Fragment topLevelHome = primary(main);
        ((NavHostFragment) topLevelHome.getChildFragmentManager().findFragmentById(R.id.top_level_home_nav_host_fragment))
                .getNavController().navigate(R.id.menuFragment);
        assertTrue("the menu tab lists the categories", StartProgram.showsText(main, "Bowls & Tacos", 100));
        return main;
    }
}
