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
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import backend.BackendStandIn;
import com.bellavia.ActionToDietary2;
import com.bellavia.ApiSuccess;
import com.bellavia.DietaryBindingBase;
import com.bellavia.FulfilmentRepository;
import com.bellavia.FulfilmentRepositoryCallsKt;
import com.bellavia.MenuItemBindingBase;
import com.bellavia.RestaurantRepository;
import com.bellavia.data.network.model.restaurant.Restaurant;
import com.bellavia.domain.enums.PcmType;
import com.bellavia.ordering.enums.ToolbarType;
import com.bellavia.ordering.ui.base.BaseViewBindingFragment;
import java.io.IOException;
import java.util.Collections;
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
import org.koin.core.context.GlobalContext;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

// The menu's side screens, from the menu tab of a saved pickup restaurant: the dietary preferences
// (a chosen tag marks the meal builder's items that carry it), a lifestyle category's preconfigured
// meal added to the bag, and a nested category whose choice opens its meal builder.
@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {

    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = BackendStandIn.start();
        TestKeyStore.install();
        backend.store().addDietaryTag("diet", "Diet", "VEG", "Vegetarian");
        backend.store().setItemMetadata("CMP-TACOS", "dietaryTags", Collections.singletonList("VEG"));
        backend.store().addMenuGroupOfType(PcmType.LIFESTYLE.getMetadataGroupId(), "preconfigured", "Lifestyle Bowls",
                "Chosen for you");
        backend.store().addPreconfiguredMeal("PCM-KETO", "Keto Salad Bowl", "Lifestyle", "CMP-BOWL", 11.5, "420", "Keto");
        backend.store().addMenuGroupOfType("build-your-own", "nested", "Build Your Own", "Pick a meal", "bowls-tacos", "sides");
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @After
    public void stopContainer() {
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void dietaryPreferenceMarksTheMealBuildersItems() throws Exception {
        FragmentActivity main = startToMenu();
        NavController nav = mainHost(main).getNavController();
        click(main, "Bowls & Tacos");
        StartProgram.until(() -> nav.getCurrentDestination().getId() == R.id.mealBuilderFragment, 100);
        assertEquals(R.id.mealBuilderFragment, nav.getCurrentDestination().getId());
        assertTrue(StartProgram.showsText(main, "Add to bag", 50));
        assertTrue("no item is marked before a preference", !StartProgram.showsText(main, "Vegetarian", 0));
        // The meal builder's dietary button's directions.
        nav.navigate(new ActionToDietary2(ToolbarType.TRANSPARENT_UP));
        assertTrue("the dietary screen lists the menu's tags", StartProgram.showsText(main, "Vegetarian Vegetarian", 100));
        click(main, "Vegetarian Vegetarian");
        idle(5);
        DietaryBindingBase dietary = (DietaryBindingBase) ((BaseViewBindingFragment<?, ?>) primary(main)).getBinding();
        assertTrue(dietary.applyButton.performClick());
        idle(40);
        StartProgram.until(() -> nav.getCurrentDestination().getId() == R.id.mealBuilderFragment, 100);
        assertEquals("apply closes the screen", R.id.mealBuilderFragment, nav.getCurrentDestination().getId());
        assertTrue("the tagged item is marked", StartProgram.showsText(main, "Vegetarian", 50));
    }

    @Test
    public void lifestyleMealIsAddedToTheBag() throws Exception {
        FragmentActivity main = startToMenu();
        NavController nav = mainHost(main).getNavController();
        click(main, "Lifestyle Bowls");
        StartProgram.until(() -> nav.getCurrentDestination().getId() == R.id.pcmMenuFragment, 100);
        assertEquals(R.id.pcmMenuFragment, nav.getCurrentDestination().getId());
        assertTrue("the category lists its meal", StartProgram.showsText(main, "Keto Salad Bowl", 100));
        assertTrue(StartProgram.showsText(main, "420 cal", 0));
        RecyclerView meals = main.findViewById(R.id.rv_meal_selector);
        MenuItemBindingBase meal = DataBindingUtil.getBinding(meals.getChildAt(0));
        assertTrue(meal.addToBagButton.performClick());
        String add = "POST /order/v3/cart/online/";
        for (int step = 0; step < 100 && backend.store().requests().stream()
                .noneMatch(r -> r.startsWith(add) && r.contains("/preconfiguredmeals") && r.endsWith("200")); step++) {
            StartProgram.idleStep();
        }
        nav.navigate(R.id.bagFragment);
        assertTrue("the bag shows the meal", StartProgram.showsText(main, "Keto Salad Bowl Bowl", 100));
        assertTrue(StartProgram.showsText(main, "Your subtotal is $10.25", 20));
    }

    @Test
    public void nestedGroupChoiceOpensItsMealBuilder() throws Exception {
        FragmentActivity main = startToMenu();
        NavController nav = mainHost(main).getNavController();
        click(main, "Build Your Own");
        StartProgram.until(() -> nav.getCurrentDestination().getId() == R.id.nestedGroupMealSelectorFragment, 100);
        assertEquals(R.id.nestedGroupMealSelectorFragment, nav.getCurrentDestination().getId());
        assertTrue("the selector lists the group's categories", StartProgram.showsText(main, "Sides", 100));
        click(main, "Sides");
        StartProgram.until(() -> nav.getCurrentDestination().getId() == R.id.mealBuilderFragment, 100);
        assertEquals(R.id.mealBuilderFragment, nav.getCurrentDestination().getId());
        assertTrue("the chosen category's meal builder", StartProgram.showsText(main, "Add to bag", 50));
        assertTrue(StartProgram.showsText(main, "Sides", 0));
    }

    private static NavHostFragment mainHost(FragmentActivity main) {
        return (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.fg_nav_host_fragment);
    }

    private static Fragment primary(FragmentActivity main) {
        return mainHost(main).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Taps the row (the nearest clickable view) that shows the text. */
    private static void click(FragmentActivity main, String text) throws InterruptedException {
        View view = find(main.getWindow().getDecorView(), text);
        assertNotNull("the screen shows " + text, view);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        assertTrue(view.performClick());
        idle(40);
    }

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

    private static Object await(Function2<CoroutineScope, Continuation<? super Object>, Object> call)
            throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, call);
    }

    /** The start to the main screen, the pickup restaurant saved (as the finder saves it), the menu tab. */
    private static FragmentActivity startToMenu() throws Exception {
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
        idle(20);
        FragmentActivity main = (FragmentActivity) current.get();
        Restaurant restaurant = (Restaurant) ((ApiSuccess<?>) await((s, c) -> KoinJavaComponent
                .<RestaurantRepository>get(RestaurantRepository.class).getRestaurant(1021, c))).getData();
        await((s, c) -> FulfilmentRepositoryCallsKt.saveFulfilment(
                KoinJavaComponent.get(FulfilmentRepository.class), restaurant, null, c));
        Fragment topLevelHome = primary(main);
        ((NavHostFragment) topLevelHome.getChildFragmentManager().findFragmentById(R.id.top_level_home_nav_host_fragment))
                .getNavController().navigate(R.id.menuFragment);
        assertTrue("the menu tab lists the categories", StartProgram.showsText(main, "Build Your Own", 100));
        return main;
    }
}
