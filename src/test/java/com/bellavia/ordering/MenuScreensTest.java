/*
 * Drives the ordering app in Robolectric through the menu's side screens, against a backend seeded
 * once for the whole class with a dietary tag, a tagged item, a lifestyle group with one
 * preconfigured meal, and a nested group. Each test begins with startToMenu, which follows the
 * launch until the main activity, saves restaurant 1021 as the pickup fulfilment and opens the
 * menu tab. The tests then tap views found by their exact text, step the main looper through
 * StartProgram, and check the navigation destination, the backend's request log and the text
 * shown. Coroutine-based repositories taken from Koin are called synchronously through await.
 */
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
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import backend.BackendStandIn;
import androidx.viewpager2.widget.ViewPager2;
import com.bellavia.ActionToFindAChipotle;
import com.bellavia.OrderManager;
import com.bellavia.OrderRepository5;
import com.bellavia.TokenExchangeParams;
import com.bellavia.TokenExchangeUseCase;
import com.bellavia.data.network.model.order.common.AddMealBody;
import com.bellavia.data.network.model.order.common.AddMealBodyWrapper;
import com.bellavia.data.network.model.order.common.AddMealItem;
import com.bellavia.data.network.model.order.common.AddToOrderResponse;
import com.bellavia.data.network.model.order.order.Order;
import com.bellavia.ordering.enums.FulfilmentType;
import java.util.LinkedHashMap;
import java.util.Map;
import com.bellavia.ActionToDietary2;
import com.bellavia.ApiSuccess;
import com.bellavia.DeliveryAddressDetailBinding;
import com.bellavia.DietaryBindingBase;
import com.bellavia.FulfilmentRepository;
import com.bellavia.FulfilmentRepositoryCallsKt;
import com.bellavia.MenuItemBindingBase;
import com.bellavia.RestaurantRepository;
import com.bellavia.data.network.model.restaurant.Restaurant;
import com.bellavia.domain.enums.PcmType;
import com.bellavia.ordering.enums.ToolbarType;
import com.bellavia.ordering.ui.base.BaseViewBindingFragment;
import com.bellavia.ordering.ui.fragment.fac.FindRestaurantFragment;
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
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

// The menu's side screens, from the menu tab of a saved pickup restaurant: the dietary preferences
// (a chosen tag marks the meal builder's items that carry it), a lifestyle category's preconfigured
// meal added to the bag, a nested category whose choice opens its meal builder, and the bag's items that the
// delivery restaurant can't make, named (UnavailableItemsDialog) when the finder switches the bag to delivery.
@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {

    /**
     * Shared by every test in the class; it is started and seeded in startBackend and stopped in
     * stopBackend, so each test sees the same seeded menu data.
     */
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        // The backend must be running before the seeding calls below, which all go through its
        // store.
        backend = BackendStandIn.start();
        TestKeyStore.install();
        backend.store().addDietaryTag("diet", "Diet", "VEG", "Vegetarian");
        // Tags the tacos item with the same code as the dietary tag above, so choosing that tag in
        // the meal builder has an item to mark.
        backend.store().setItemMetadata("CMP-TACOS", "dietaryTags", Collections.singletonList("VEG"));
        // Uses the lifestyle type's metadata group id so that this group opens the
        // preconfigured-meal screen that lifestyleMealIsAddedToTheBag expects.
        backend.store().addMenuGroupOfType(PcmType.LIFESTYLE.getMetadataGroupId(), "preconfigured", "Lifestyle Bowls",
                "Chosen for you");
        backend.store().addPreconfiguredMeal("PCM-KETO", "Keto Salad Bowl", "Lifestyle", "CMP-BOWL", 11.5, "420", "Keto");
        // The trailing arguments list the group's categories; the nested test picks the sides one.
        backend.store().addMenuGroupOfType("build-your-own", "nested", "Build Your Own", "Pick a meal", "bowls-tacos", "sides");
    }

    @AfterClass
    public static void stopBackend() {
        // Runs once, after the last test.
        backend.stop();
    }

    @After
    public void stopContainer() {
        // Runs after every test, because each test launches the app again through startToMenu.
        StartProgram.stopContainer();
    }

    @Test
    public void dietaryPreferenceMarksTheMealBuildersItems() throws Exception {
        FragmentActivity main = startToMenu();
        NavController nav = mainHost(main).getNavController();
        click(main, "Bowls & Tacos");
        // The result of until is ignored here, so the assertEquals on the next line is what fails
        // the test if the builder never opens.
        StartProgram.until(() -> nav.getCurrentDestination().getId() == R.id.mealBuilderFragment, 100);
        assertEquals(R.id.mealBuilderFragment, nav.getCurrentDestination().getId());
        assertTrue(StartProgram.showsText(main, "Add to bag", 50));
        // Checked before any preference is applied, so the later match on the tag's name proves
        // the apply step added the mark.
        assertTrue("no item is marked before a preference", !StartProgram.showsText(main, "Vegetarian", 0));
        // The meal builder's dietary button's directions.
        nav.navigate(new ActionToDietary2(ToolbarType.TRANSPARENT_UP));
        assertTrue("the dietary screen lists the menu's tags", StartProgram.showsText(main, "Vegetarian Vegetarian", 100));
        // find compares a TextView's whole text, so the row must be named by exactly the text it
        // shows.
        click(main, "Vegetarian Vegetarian");
        idle(5);
        // The primary navigation fragment is now the dietary screen; its binding gives direct
        // access to the apply button.
        DietaryBindingBase dietary = (DietaryBindingBase) ((BaseViewBindingFragment<?, ?>) primary(main)).getBinding();
        // performClick returns true only when a click listener is attached, so this also checks
        // that the button is wired.
        assertTrue(dietary.applyButton.performClick());
        idle(40);
        // Applying pops back to the meal builder asynchronously, hence the idle steps and the wait
        // before the destination check.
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
        // The preconfigured meal was seeded with "420", which the meal row shows with a " cal"
        // suffix.
        assertTrue(StartProgram.showsText(main, "420 cal", 0));
        assertFalse("a meal with no sides or drinks has no with line", StartProgram.showsText(main, "with ", 0));
        RecyclerView meals = main.findViewById(R.id.rv_meal_selector);
        // The first row is the category's only seeded meal; its data binding exposes the
        // add-to-bag button.
        MenuItemBindingBase meal = DataBindingUtil.getBinding(meals.getChildAt(0));
        assertTrue(meal.addToBagButton.performClick());
        String add = "POST /order/v3/cart/online/";
        // Waits up to 100 steps for a successful preconfigured-meal add in the request log; the
        // loop does not fail on its own, and the bag assertions below decide the outcome.
        for (int step = 0; step < 100 && backend.store().requests().stream()
                .noneMatch(r -> r.startsWith(add) && r.contains("/preconfiguredmeals") && r.endsWith("200")); step++) {
            StartProgram.idleStep();
        }
        // Opens the bag directly rather than through the menu, since only its contents are being
        // checked.
        nav.navigate(R.id.bagFragment);
        assertTrue("the bag shows the meal", StartProgram.showsText(main, "Keto Salad Bowl Bowl", 100));
        assertTrue(StartProgram.showsText(main, "Your subtotal is $10.25", 20));
    }

    @Test
    public void nestedGroupChoiceOpensItsMealBuilder() throws Exception {
        FragmentActivity main = startToMenu();
        NavController nav = mainHost(main).getNavController();
        click(main, "Build Your Own");
        // The nested group opens a selector listing the group's categories, not a meal builder.
        StartProgram.until(() -> nav.getCurrentDestination().getId() == R.id.nestedGroupMealSelectorFragment, 100);
        assertEquals(R.id.nestedGroupMealSelectorFragment, nav.getCurrentDestination().getId());
        assertTrue("the selector lists the group's categories", StartProgram.showsText(main, "Sides", 100));
        click(main, "Sides");
        StartProgram.until(() -> nav.getCurrentDestination().getId() == R.id.mealBuilderFragment, 100);
        assertEquals(R.id.mealBuilderFragment, nav.getCurrentDestination().getId());
        assertTrue("the chosen category's meal builder", StartProgram.showsText(main, "Add to bag", 50));
        // The sides title stays visible on the meal builder, which shows that the builder opened
        // is the one for the chosen category.
        assertTrue(StartProgram.showsText(main, "Sides", 0));
    }

    /** The finder's delivery tab: a saved address's delivery refused for the bag's bowl names the bowl. */
    @Test
    public void bagItemsTheDeliveryRestaurantCantMakeAreNamedBeforeTheSwitch() throws Exception {
        FragmentActivity main = startToMenu();
        NavController nav = mainHost(main).getNavController();
        // Signed in, a pickup bag at Mission Bay (the restaurant that delivers to the account's saved address).
        assertTrue(await((s, c) -> KoinJavaComponent.<TokenExchangeUseCase>get(TokenExchangeUseCase.class)
                .invoke(new TokenExchangeParams("guest.tester@example.com", "order-4-me"), c)) instanceof ApiSuccess);
        // A different restaurant, 1022, replaces the 1021 pickup saved by startToMenu, so the bag
        // belongs to the restaurant whose delivery is then refused.
        Restaurant missionBay = (Restaurant) ((ApiSuccess<?>) await((s, c) -> KoinJavaComponent
                .<RestaurantRepository>get(RestaurantRepository.class).getRestaurant(1022, c))).getData();
        await((s, c) -> FulfilmentRepositoryCallsKt.saveFulfilment(
                KoinJavaComponent.get(FulfilmentRepository.class), missionBay, null, c));
        OrderManager orders = KoinJavaComponent.get(OrderManager.class);
        // refreshOrderStatus is asked for a fresh order; its id names both the cart the bowl is
        // added to and the delivery path refused below.
        String orderId = ((Order) ((ApiSuccess<?>) await((s, c) -> orders.refreshOrderStatus(true, c))).getData()).getOrderId();
        AddToOrderResponse added = (AddToOrderResponse) ((ApiSuccess<?>) await((s, c) -> KoinJavaComponent
                .<OrderRepository5>get(OrderRepository5.class).addMealToOrder(orderId, new AddMealBodyWrapper(
                        new AddMealBody("Lunch", null, Collections.singletonList(new AddMealItem("CMP-BOWL", 1, false)), null)),
                c))).getData();
        // Stores the returned order locally so the app sees the bowl in the bag without its own
        // refresh.
        await((s, c) -> orders.saveOrderEntityFromOrder(added.getOrder(), c));
        // The order service can't deliver the bowl: the cart's delivery is refused with the item (COP-1021).
        Map<String, Object> bowl = new LinkedHashMap<>();
        bowl.put("errorCode", "COP-1021");
        bowl.put("errorDescription", "Item not available");
        bowl.put("errorData", "CMP-BOWL");
        // Arranged before the finder opens, so the delivery switch that the button sends is the
        // request refused with status 400 and this error list.
        backend.store().refuseNextWithErrors("POST", "order/v3/cart/online/" + orderId + "/delivery", 400,
                Collections.singletonList(bowl));
        // The finder's delivery tab: the saved address, then its delivery.
        nav.navigate(new ActionToFindAChipotle(FulfilmentType.DELIVERY, "", false));
        idle(40);
        // The finder's tab pager is searched for rather than looked up by id; findPager returns
        // the first one in the view tree.
        ViewPager2 tabs = findPager(main.getWindow().getDecorView());
        // Page 1 is the delivery tab; false skips the smooth-scroll animation so the page changes
        // at once.
        tabs.setCurrentItem(1, false);
        assertTrue("the delivery tab lists the saved address", StartProgram.showsText(main, "185 Berry St", 100));
        click(main, "185 Berry St");
        // The address's card (its delivery estimate), and its order-delivery button.
        ViewGroup card = main.findViewById(R.id.view_delivery_address_detail);
        // The address card is shown only once the address is chosen, so waiting for isShown
        // confirms the tap took effect.
        assertTrue("the address's card", StartProgram.until(() -> card.isShown(), 100));
        assertTrue("its delivery estimate", StartProgram.until(() -> backend.store().requests().stream()
                .anyMatch(r -> r.startsWith("POST /order/v3/delivery/estimate -> 200")), 100));
        // The order button sends the delivery for the restaurant the estimate's answer names, which arrives after the log.
        assertTrue("the estimate's restaurant reaches the finder", StartProgram.until(() -> ((FindRestaurantFragment)
                primary(main)).getViewModel().getDeliveryRestaurantNumber() != 0, 100));
        // Lets the delivery restaurant number settle in the view model before the button reads it.
        idle(20);
        // The card's first child is the bound detail layout; its binding exposes the save
        // (order-delivery) button.
        DeliveryAddressDetailBinding details = DataBindingUtil.getBinding(card.getChildAt(0));
        assertTrue(details.saveButton.performClick());
        String refused = "POST /order/v3/cart/online/" + orderId + "/delivery";
        // The message carries the whole request log, so a failure shows which requests were
        // actually sent.
        assertTrue(refused + " in " + backend.store().requests(), StartProgram.until(() -> backend.store().requests()
                .stream().anyMatch(r -> r.startsWith(refused) && r.endsWith(" -> 400")), 100));
        // The dialog names the item (by its menu name) before the restaurant is switched.
        assertTrue("the unavailable items dialog", StartProgram.until(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing(), 100));
        // The dialog has its own window, so its text is searched from the dialog's decor view
        // rather than from the activity's.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(StartProgram.showsText(dialog, "Some items are not available for delivery"));
        assertTrue("the bowl, by its name", StartProgram.showsText(dialog, "Bowl"));
    }

    /**
     * Depth-first search in child order; it returns the first ViewPager2 at or under the given
     * view, or null when there is none.
     */
    private static ViewPager2 findPager(View view) {
        if (view instanceof ViewPager2) {
            return (ViewPager2) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager2 found = findPager(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static NavHostFragment mainHost(FragmentActivity main) {
        // The activity-level navigation host; every test navigates through its controller.
        return (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.fg_nav_host_fragment);
    }

    private static Fragment primary(FragmentActivity main) {
        // The host's primary navigation fragment is the destination currently on screen, which is
        // why tests cast it to the screen they expect.
        return mainHost(main).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Taps the row (the nearest clickable view) that shows the text. */
    private static void click(FragmentActivity main, String text) throws InterruptedException {
        // Searches the whole window, but only among shown views, so matches in hidden screens are
        // skipped.
        View view = find(main.getWindow().getDecorView(), text);
        assertNotNull("the screen shows " + text, view);
        // A label is often not clickable itself; climbing to the nearest clickable ancestor taps
        // the row or button that holds it.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        assertTrue(view.performClick());
        // Forty looper steps give the click's navigation or network work time to run before the
        // caller checks the result.
        idle(40);
    }

    private static View find(View view, String text) {
        // isShown is false when the view or any ancestor is hidden or detached, so a whole hidden
        // subtree is skipped at once.
        if (!view.isShown()) {
            return null;
        }
        // contentEquals needs the whole text to match, so a row showing more text than the
        // argument is not found.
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
            // Each step runs one StartProgram idle step; the count bounds the waiting instead of a
            // wait on a condition.
            StartProgram.idleStep();
        }
    }

    private static Object await(Function2<CoroutineScope, Continuation<? super Object>, Object> call)
            throws InterruptedException {
        // runBlocking runs the suspend lambda to completion on the test thread and returns its
        // result, which callers cast to ApiSuccess and its data.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, call);
    }

    /** The start to the main screen, the pickup restaurant saved (as the finder saves it), the menu tab. */
    private static FragmentActivity startToMenu() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        StartProgram.installProviders(application);
        ActivityController<? extends Activity> current = StartProgram.launch(StartProgram.launcherIntent(application));
        // Up to 600 steps; after each idle step, any activity the current one started becomes the
        // controller followed next, until the main screen is reached.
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
        // The restaurant must be saved as the fulfilment before the menu opens, because the menu
        // lists the categories for the saved restaurant.
        Restaurant restaurant = (Restaurant) ((ApiSuccess<?>) await((s, c) -> KoinJavaComponent
                .<RestaurantRepository>get(RestaurantRepository.class).getRestaurant(1021, c))).getData();
        await((s, c) -> FulfilmentRepositoryCallsKt.saveFulfilment(
                KoinJavaComponent.get(FulfilmentRepository.class), restaurant, null, c));
        // At this point the primary fragment is the top-level home, which owns a nested host; the
        // menu tab is opened through that inner controller.
        Fragment topLevelHome = primary(main);
        ((NavHostFragment) topLevelHome.getChildFragmentManager().findFragmentById(R.id.top_level_home_nav_host_fragment))
                .getNavController().navigate(R.id.menuFragment);
        // Waiting for the nested group's title means the menu's categories have loaded before any
        // test taps one.
        assertTrue("the menu tab lists the categories", StartProgram.showsText(main, "Build Your Own", 100));
        return main;
    }
}
