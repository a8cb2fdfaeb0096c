package com.bellavia.ordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import androidx.recyclerview.widget.RecyclerView;
import backend.BackendStandIn;
import com.bellavia.ApiSuccess;
import com.bellavia.BagState;
import com.bellavia.FillingItem;
import com.bellavia.FillingViewModel;
import com.bellavia.FulfilmentRepository;
import com.bellavia.FulfilmentRepositoryCallsKt;
import com.bellavia.LoadStatus;
import com.bellavia.MealBuilderHeaderErrorViewType;
import com.bellavia.MealBuilderState;
import com.bellavia.MenuItem2;
import com.bellavia.MenuItemExtensions;
import com.bellavia.ObservableState;
import com.bellavia.OptionSource;
import com.bellavia.RestaurantRepository;
import com.bellavia.VariantPicker;
import com.bellavia.data.network.model.customer.delivery.DeliveryAddress;
import com.bellavia.data.network.model.restaurant.Restaurant;
import com.bellavia.domain.model.menu.TopLevelMenuItem;
import com.bellavia.ordering.ui.fragment.bag.BagFragment;
import com.bellavia.ordering.ui.fragment.mealbuilder.MealBuilderFragment;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.Triple;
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
import org.koin.core.parameter.ParametersHolderKt;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

// The meal builder's rules (FillingViewModel and MealBuilderState as the screen and Koin join them, the menu from the
// backend stand-in): an add refused while a required section is empty and the choice that clears its error, an item
// refused as not available or not for delivery, a quantity category's option switching the builder to its child
// category, a bag meal's editor handing the bag its edit result, the details sheet's reorder tapped before it has an
// entree.
@RunWith(RobolectricTestRunner.class)
public class MealBuilderRulesTest {

    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = BackendStandIn.start();
        TestKeyStore.install();
        backend.store().setMenuItemField(1021, "CMP-BOWL", "primaryFillingName", "Chicken");
        backend.store().setMenuItemField(1021, "CMP-TACOS", "primaryFillingName", "Steak");
        backend.store().addMenuGroup("one-bowl", "One bowl", "A bowl", "CMP-BOWL");
        backend.store().addMenuGroup("one-tacos", "One tacos", "Tacos", "CMP-TACOS");
        backend.store().addMenuGroupOfType("table", "quantity", "For the table", "Pick how many", "one-bowl", "one-tacos");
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
    public void addingIsRefusedUntilTheRequiredFillingIsChosenAndTheChoiceClearsTheError() throws Exception {
        FragmentActivity main = startToMenu();
        NavController nav = mainHost(main).getNavController();
        FillingViewModel builder = openBuilder(main, nav, "Bowls & Tacos");
        // Nothing chosen: the add is refused, the Filling section is named missing and gets its error row.
        builder.addToBag();
        idle(40);
        assertEquals("the builder stays open", R.id.mealBuilderFragment, nav.getCurrentDestination().getId());
        MealBuilderState state = builder.getMealState().getValue();
        assertTrue(state.getHasAttemptedToAddToBag());
        assertEquals(Collections.singletonList("Filling"), state.getCoordinatedState().getMissingRequiredSection());
        assertEquals(1, errorRows(builder));
        // A filling chosen after the refused add covers the section: its error goes at once.
        click(main, "Chicken");
        state = builder.getMealState().getValue();
        assertEquals(Collections.singleton("CMP-BOWL"), state.getSelections().getFillings().keySet());
        assertTrue(state.getCoordinatedState().getMissingRequiredSection().isEmpty());
        assertEquals(0, errorRows(builder));
    }

    @Test
    public void anItemTheRestaurantCantMakeOrDeliverIsRefusedWithItsCoaching() throws Exception {
        backend.store().setMenuItemAvailable(1021, "CMP-TACOS", false);
        backend.store().setMenuItemField(1021, "CMP-BOWL", "eligibleForDelivery", false);
        try {
            FragmentActivity main = startToMenu(null);
            NavController nav = mainHost(main).getNavController();
            FillingViewModel builder = openBuilder(main, nav, "Bowls & Tacos");
            click(main, "Steak");
            assertTrue("the coaching says why", StartProgram.showsText(main, "Not available", 20));
            assertTrue("nothing is chosen", builder.getMealState().getValue().getSelections().getFillings().isEmpty());
            // For pickup the bowl that isn't delivered is taken.
            click(main, "Chicken");
            assertEquals(Collections.singleton("CMP-BOWL"),
                    builder.getMealState().getValue().getSelections().getFillings().keySet());

            // A delivery from the same restaurant: the bowl is refused for delivery, the tacos still as not available.
            nav.popBackStack();
            idle(20);
            saveFulfilment(HOME);
            builder = openBuilder(main, nav, "Bowls & Tacos");
            assertTrue(builder.getMealState().getValue().getCoordinatedState().isDelivery());
            click(main, "Chicken");
            assertTrue(StartProgram.showsText(main, "Not available for delivery", 20));
            click(main, "Steak");
            assertTrue(StartProgram.showsText(main, "Not available", 20));
            assertTrue(builder.getMealState().getValue().getSelections().getFillings().isEmpty());
        } finally {
            backend.store().setMenuItemAvailable(1021, "CMP-TACOS", true);
            backend.store().setMenuItemField(1021, "CMP-BOWL", "eligibleForDelivery", true);
        }
    }

    @Test
    public void aQuantityOptionPicksItsChildCategorysItemsAndDropsTheChoice() throws Exception {
        startToMenu();
        // The "For the table" category (one bowl or one tacos) as the menu tab hands it to the builder, and the builder's
        // view model as the screen joins it: the sub-category and variation shown load the sections (the header flow).
        TopLevelMenuItem table = new TopLevelMenuItem("table", "For the table", OptionSource.QUANTITY, true, null, null,
                null, null, Collections.emptyList(), "Pick how many");
        FillingViewModel builder = KoinJavaComponent.get(FillingViewModel.class, null,
                () -> ParametersHolderKt.parametersOf(table, Collections.emptyList(), null, null, null));
        builder.getHeaderFlow().observeForever(header -> {
            Triple<?, ?, ?> shown = (Triple<?, ?, ?>) header;
            if (shown.getThird() != Boolean.TRUE) {
                builder.requestMenuRefresh((String) shown.getFirst(), (String) shown.getSecond(), false);
            }
        });
        builder.getViewTypesFlow().observeForever(rows -> { });
        StartProgram.until(() -> fillingIds(builder).contains("CMP-BOWL"), 100);
        // The first child is shown, its picker set on it.
        assertEquals("one-bowl", builder.getMealState().getValue().getSubCategoryId());
        assertEquals(Collections.singletonList("CMP-BOWL"), fillingIds(builder));
        click(builder, "CMP-BOWL");
        assertEquals(Collections.singleton("CMP-BOWL"), builder.getMealState().getValue().getSelections().getFillings().keySet());
        // The other quantity picked: its category's items replace the first's, and the bowl chosen is dropped.
        picker(builder).getOnSelect().invoke("one-tacos");
        StartProgram.until(() -> fillingIds(builder).contains("CMP-TACOS"), 100);
        MealBuilderState state = builder.getMealState().getValue();
        assertEquals("one-tacos", state.getSubCategoryId());
        assertEquals(Collections.singletonList("CMP-TACOS"), fillingIds(builder));
        assertEquals("one-tacos", picker(builder).getSubCategoryId());
        assertTrue(state.getSelections().getFillings().isEmpty());
    }

    @Test
    public void aBagMealsEditorClosedHandsTheBagItsEditResult() throws Exception {
        FragmentActivity main = startToMenu();
        NavController nav = mainHost(main).getNavController();
        FillingViewModel builder = openBuilder(main, nav, "Bowls & Tacos");
        assertFalse("a new meal is no edit", builder.getMealState().getValue().isEditMode());
        click(main, "Chicken");
        click(main, "Add to bag");
        StartProgram.until(() -> nav.getCurrentDestination().getId() != R.id.mealBuilderFragment, 100);
        nav.navigate(R.id.bagFragment);
        assertTrue(StartProgram.showsText(main, "$10.25", 100));
        ObservableState<?> bagState = ((BagFragment) primary(main)).getViewModel().getUiStateHolder();
        click(main, "Edit");
        StartProgram.until(() -> nav.getCurrentDestination().getId() == R.id.mealBuilderFragment, 100);
        builder = ((MealBuilderFragment) primary(main)).getViewModel();
        assertTrue("the bag's meal opens in edit mode", builder.getMealState().getValue().isEditMode());
        // Closed without a save: back at the bag, which is told it resumes from the meal's edit (its state says so
        // until the bag's resume has read it).
        AtomicBoolean told = new AtomicBoolean();
        bagState.observeForever(state -> told.compareAndSet(false, ((BagState) state).isResumingFromEditMeal()));
        builder.closeScreen(false);
        idle(40);
        assertEquals(R.id.bagFragment, nav.getCurrentDestination().getId());
        StartProgram.until(told::get, 100);
        assertTrue("the bag is told of the edit", told.get());
    }

    @Test
    public void theDetailsSheetsReorderTappedBeforeTheSheetHasAnEntreeChangesNothing() throws Exception {
        FragmentActivity main = startToMenu();
        FillingViewModel builder = openBuilder(main, mainHost(main).getNavController(), "Bowls & Tacos");
        // A new meal: the details sheet's one row has no reorder entree yet.
        RecyclerView details = primary(main).requireView().findViewById(R.id.rv_meal_details_bottom_sheet);
        assertTrue(StartProgram.until(() -> details.getChildCount() == 1, 20));
        View reorder = find(details.getChildAt(0), "Reorder");
        assertNotNull(reorder);
        MealBuilderState before = builder.getMealState().getValue();
        // The tap hands the builder no entree, which it passes by.
        assertTrue(reorder.performClick());
        idle(5);
        assertEquals(before, builder.getMealState().getValue());
    }

    /** The filling rows the builder lists. */
    private static List<String> fillingIds(FillingViewModel builder) {
        List<String> ids = new ArrayList<>();
        for (Object row : builder.getMealState().getValue().getMealBuilderItems()) {
            if (row instanceof FillingItem) {
                ids.add(((FillingItem) row).getItemId());
            }
        }
        return ids;
    }

    private static VariantPicker picker(FillingViewModel builder) {
        for (Object row : builder.getMealState().getValue().getMealBuilderItems()) {
            if (row instanceof VariantPicker) {
                return (VariantPicker) row;
            }
        }
        throw new AssertionError("no quantity picker in " + builder.getMealState().getValue().getMealBuilderItems());
    }

    /** A row tapped: the row hands the view model its item with the choice turned over (MenuItemExtensions). */
    private static void click(FillingViewModel builder, String id) throws InterruptedException {
        List<Object> rows = builder.getMealState().getValue().getMealBuilderItems();
        for (int position = 0; position < rows.size(); position++) {
            if (rows.get(position) instanceof MenuItem2 && ((MenuItem2) rows.get(position)).getId().equals(id)) {
                builder.onItemClick(position, MenuItemExtensions.resolveSelection((MenuItem2) rows.get(position)));
                idle(5);
                return;
            }
        }
        throw new AssertionError("no row " + id);
    }

    /** The error rows (a required section left empty after an add) among the builder's list rows. */
    private static int errorRows(FillingViewModel builder) {
        int count = 0;
        for (Object row : (List<?>) builder.getViewTypesFlow().getValue()) {
            if (row instanceof MealBuilderHeaderErrorViewType) {
                count++;
            }
        }
        return count;
    }

    private static FillingViewModel openBuilder(FragmentActivity main, NavController nav, String category) throws InterruptedException {
        click(main, category);
        StartProgram.until(() -> nav.getCurrentDestination().getId() == R.id.mealBuilderFragment, 100);
        assertEquals(R.id.mealBuilderFragment, nav.getCurrentDestination().getId());
        assertTrue(StartProgram.showsText(main, "Add to bag", 50));
        FillingViewModel builder = ((MealBuilderFragment) primary(main)).getViewModel();
        // The sections (restrictions, delivery flag, rows) come with the menu's load, after the screen shows.
        assertTrue("the builder's menu loads", StartProgram.until(() -> builder.getPendingFetch() == null
                && builder.getMealState().getValue().getStatus() == LoadStatus.READY, 100));
        idle(20);
        return builder;
    }

    private static NavHostFragment mainHost(FragmentActivity main) {
        return (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.fg_nav_host_fragment);
    }

    private static Fragment primary(FragmentActivity main) {
        return mainHost(main).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Taps the row (the nearest clickable view) that shows the text. */
    private static void click(FragmentActivity main, String text) throws InterruptedException {
        StartProgram.until(() -> find(main.getWindow().getDecorView(), text) != null, 100);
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

    /** The start to the main screen, the restaurant saved for pickup, the menu tab. */
    private static FragmentActivity startToMenu() throws Exception {
        return startToMenu(null);
    }

    /** The restaurant saved (as the finder saves it), for pickup or for delivery to the address. */
    private static void saveFulfilment(DeliveryAddress delivery) throws InterruptedException {
        Restaurant restaurant = (Restaurant) ((ApiSuccess<?>) await((s, c) -> KoinJavaComponent
                .<RestaurantRepository>get(RestaurantRepository.class).getRestaurant(1021, c))).getData();
        await((s, c) -> FulfilmentRepositoryCallsKt.saveFulfilment(
                KoinJavaComponent.get(FulfilmentRepository.class), restaurant, delivery, c));
    }

    private static final DeliveryAddress HOME = new DeliveryAddress(null, "San Francisco", null, "US", null, "Sam Rivera",
            null, null, "Home", null, "4155550123", "94105", null, "CA", "185 Berry St", null, false);

    /** The start to the main screen, the restaurant saved for pickup or delivery, the menu tab. */
    private static FragmentActivity startToMenu(DeliveryAddress delivery) throws Exception {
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
        saveFulfilment(delivery);
        Fragment topLevelHome = primary(main);
        ((NavHostFragment) topLevelHome.getChildFragmentManager().findFragmentById(R.id.top_level_home_nav_host_fragment))
                .getNavController().navigate(R.id.menuFragment);
        assertTrue("the menu tab lists the categories", StartProgram.showsText(main, "Bowls & Tacos", 100));
        return main;
    }
}
