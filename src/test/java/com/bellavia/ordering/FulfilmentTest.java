package com.bellavia.ordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.view.Choreographer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.compose.runtime.MonotonicFrameClock;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.platform.AndroidUiDispatcher;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import backend.BackendStandIn;
import com.bellavia.ActionToFindAChipotle;
import com.bellavia.AddressViewModel;
import com.bellavia.DeliveryCardBinding;
import com.bellavia.OrderFormBinding;
import com.bellavia.ordering.ui.fragment.fac.delivery.DeliveryAddressFormFragment;
import com.bellavia.ApiSuccess;
import com.bellavia.ArrivalDetailsBindingBase;
import com.bellavia.CachedStatusFetcherKt;
import com.bellavia.FulfilmentRepository;
import com.bellavia.FulfilmentRepositoryCallsKt;
import com.bellavia.OrderManager;
import com.bellavia.OrderRepository5;
import com.bellavia.RestaurantRepository;
import com.bellavia.data.network.model.customer.delivery.DeliveryAddress;
import com.bellavia.data.network.model.order.common.AddMealBody;
import com.bellavia.data.network.model.order.common.AddMealBodyWrapper;
import com.bellavia.data.network.model.order.common.AddMealItem;
import com.bellavia.data.network.model.order.common.AddToOrderResponse;
import com.bellavia.data.network.model.order.order.Order;
import com.bellavia.data.network.model.restaurant.Restaurant;
import com.bellavia.FindRestaurantLocationCallback;
import com.bellavia.OrderSearchBinding;
import com.bellavia.TokenExchangeParams;
import com.bellavia.TokenExchangeUseCase;
import com.bellavia.ViewRestaurantPickUpCardBinding;
import com.bellavia.ordering.enums.FulfilmentType;
import com.bellavia.ordering.enums.ToolbarType;
import com.bellavia.ordering.ui.fragment.arrival.ArrivalDetailsFragment;
import com.bellavia.ordering.ui.fragment.bag.BagFragment;
import com.bellavia.ordering.ui.fragment.checkout.CheckoutFragment;
import com.bellavia.ordering.ui.fragment.checkout.delivery.CheckoutDeliveryFragment;
import com.bellavia.ordering.ui.fragment.fac.FindRestaurantFragment;
import com.bellavia.ordering.ui.fragment.fac.pickup.options.PickUpOptionsInfoDialogFragment;
import java.io.IOException;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;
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

// Pickup and delivery details around an order: a restaurant's EPOP messages and its pickup options
// from the finder's restaurant card, the curbside arrival form that a placed order's status screen
// opens, delivery instructions and a new delivery address saved from the finder's delivery tab.
@RunWith(RobolectricTestRunner.class)
public class FulfilmentTest {

    /**
     * Every sign-in and every backend store lookup here uses this account, so the addresses and
     * orders seeded in the store belong to the signed-in customer.
     */
    private static final String EMAIL = "guest.tester@example.com";

    /**
     * One backend serves every test in the class, so store changes made by one test can be seen by
     * later ones; the EPOP test removes its messages in a finally block so they don't leak.
     */
    private static BackendStandIn backend;

    /**
     * Runs once before the first test, so the backend process and the key store outlive each
     * test's app container.
     */
    @BeforeClass
    public static void startBackend() throws IOException {
        backend = BackendStandIn.start();
        TestKeyStore.install();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** Compose's main dispatcher is once per JVM: each test gets it on its own Choreographer (as RewardsWalletTest). */
    @Before
    public void freshComposeDispatcher() throws ReflectiveOperationException {
        // The Main context carries both the dispatcher, under the ContinuationInterceptor key, and
        // its frame clock, under the MonotonicFrameClock key; each holds its own choreographer
        // reference, so both are repointed.
        CoroutineContext main = AndroidUiDispatcher.Companion.getMain();
        AndroidUiDispatcher dispatcher = (AndroidUiDispatcher) main.get(ContinuationInterceptor.Key);
        Object frameClock = main.get(MonotonicFrameClock.Key);
        setField(dispatcher, "choreographer", Choreographer.getInstance());
        setField(frameClock, "choreographer", Choreographer.getInstance());
        // Both scheduled flags are reset to false, so the dispatcher starts each test with no
        // dispatch marked as already scheduled.
        setField(dispatcher, "scheduledTrampolineDispatch", false);
        setField(dispatcher, "scheduledFrameDispatch", false);
    }

    @After
    public void stopContainer() {
        StartProgram.stopContainer();
        // Empties the cached status values, so a later test's order status isn't served from
        // entries filled by this one.
        CachedStatusFetcherKt.getLazyValue().getValue().evictAll();
    }

    @Test
    public void restaurantTappedInTheFinderShowsItsEpopMessages() throws Exception {
        // The message is seeded before launch so the restaurant data the finder loads already
        // carries it; openNow then sets hours around the current time.
        backend.store().addEpopMessage(1021, "Patio closed", "Our patio is closed for repairs this week.");
        openNow(1021);
        try {
            FragmentActivity main = startToMain();
            FindRestaurantFragment finder = finderWithNearbyRestaurants(main);
            tapRestaurantRow(main);
            // Waits at most 100 idle steps for the EPOP destination; if it never appears, the
            // assertEquals below reports the destination that is current instead.
            for (int step = 0; step < 100 && mainNav(main).getCurrentDestination().getId() != R.id.epopFragment; step++) {
                StartProgram.idleStep();
            }
            assertEquals("the EPOP screen", R.id.epopFragment, mainNav(main).getCurrentDestination().getId());
            assertTrue("the restaurant's message", StartProgram.showsText(main, "Our patio is closed for repairs this week.", 100));
        } finally {
            // The finally block removes the message even when an assertion fails, so tests sharing
            // the backend don't see it.
            backend.store().clearEpopMessages(1021);
        }
    }

    @Test
    public void restaurantCardsWalkUpIconShowsItsPickupOptions() throws Exception {
        // Replaces the restaurant's experience field with three enabled flags; the dialog is then
        // expected to show the text for both walk-up and inside pickup.
        Map<String, Object> experience = new LinkedHashMap<>();
        experience.put("pickupInsideEnabled", true);
        experience.put("walkupWindowEnabled", true);
        experience.put("diningRoomOpen", true);
        backend.store().setRestaurantField(1021, "experience", experience);
        FragmentActivity main = startToMain();
        FindRestaurantFragment finder = finderWithNearbyRestaurants(main);
        tapRestaurantRow(main);
        idle(20);
        // The detail container's first child is the inflated pickup card; getBinding returns that
        // view's binding, or null if it was inflated without data binding.
        ViewRestaurantPickUpCardBinding card = DataBindingUtil.getBinding(
                ((ViewGroup) ((OrderSearchBinding) finder.getBinding()).viewRestaurantDetail).getChildAt(0));
        assertTrue(card.walkupIcon.performClick());
        idle(30);
        assertEquals("the pickup options dialog", R.id.pickUpOptionsInfoDialog, mainNav(main).getCurrentDestination().getId());
        // A dialog destination is not the host's primary navigation fragment, so the fragment is
        // picked out of the host's child fragments by type; get() throws if none is present.
        PickUpOptionsInfoDialogFragment options = (PickUpOptionsInfoDialogFragment) mainHost(main).getChildFragmentManager()
                .getFragments().stream().filter(f -> f instanceof PickUpOptionsInfoDialogFragment).findFirst().get();
        // The dialog draws in its own window, outside the activity's view tree, so its texts are
        // searched from that window's decor view.
        View dialog = options.requireDialog().getWindow().getDecorView();
        // The local showsText overload runs the check up to 101 times here, with 100 idle steps
        // between checks.
        assertTrue("the walk-up window option", showsText(dialog, "Pick up your order at the walk-up window.", 100));
        assertTrue("the pickup inside option", showsText(dialog, "Pick up your order inside the restaurant.", 100));
    }

    @Test
    public void placedOrdersStatusOpensTheArrivalFormWhoseVehicleIsSent() throws Exception {
        FragmentActivity main = startToMain();
        // startToMain installs the providers, so it must run before signIn resolves the token
        // exchange use case through Koin.
        signIn();
        // A pickup order placed for ten minutes from now: within check-in's quarter of an hour.
        String orderId = backend.store().placePickupOrder(EMAIL, 1021, Collections.singletonList("CMP-BOWL"), 10);
        // navigateToVehicleInfo asks the status screen to move straight on to the arrival form,
        // which the loop below waits up to 150 steps to reach.
        Bundle status = new Bundle();
        status.putString("orderId", orderId);
        status.putBoolean("navigateToVehicleInfo", true);
        status.putSerializable("toolbarType", ToolbarType.TRANSPARENT_CLOSE);
        status.putString("fromAction", "");
        NavController nav = mainNav(main);
        nav.navigate(R.id.orderStatusFragment, status);
        for (int step = 0; step < 150 && nav.getCurrentDestination().getId() != R.id.arrivalDetailsFragment; step++) {
            StartProgram.idleStep();
        }
        assertEquals("order status opens the arrival form", R.id.arrivalDetailsFragment, nav.getCurrentDestination().getId());
        // Once arrivalDetailsFragment is the current destination, its fragment is the host's
        // primary navigation fragment.
        ArrivalDetailsFragment arrival = (ArrivalDetailsFragment) mainHost(main).getChildFragmentManager().getPrimaryNavigationFragment();
        ArrivalDetailsBindingBase form = arrival.getBinding();
        // The make list fills only after the form has loaded its data; waiting for a first row
        // keeps getChildAt(0) below from returning null.
        for (int step = 0; step < 50 && form.secondList.getChildCount() == 0; step++) {
            StartProgram.idleStep();
        }
        // A type, a colour and a make, as the guest taps them.
        assertTrue(form.thirdList.getChildAt(0).performClick());
        assertTrue(form.firstList.getChildAt(0).performClick());
        View make = form.secondList.getChildAt(0);
        // The make's name is read from the row's first TextView, so the same string can be checked
        // in the selector and in the payload the backend receives.
        String makeName = String.valueOf(((TextView) ((ViewGroup) make).getChildAt(0)).getText());
        assertTrue(make.performClick());
        idle(5);
        assertTrue("the chosen make shows in the make selector", StartProgram.showsText(form.makeSelector, makeName));
        assertTrue(form.submitButton.performClick());
        // The submit reaches the backend asynchronously; the loop polls the store's recorded
        // arrivals until one shows up, or for at most 100 steps.
        for (int step = 0; step < 100 && backend.store().arrivals().isEmpty(); step++) {
            StartProgram.idleStep();
        }
        assertEquals("the arrival is sent", 1, backend.store().arrivals().size());
        Map<String, Object> sent = backend.store().arrivals().get(0);
        assertEquals(orderId, sent.get("orderId"));
        // The sent arrival nests the vehicle under vehicleInfo; its make must equal the row tapped
        // above.
        assertEquals(makeName, ((Map<?, ?>) sent.get("vehicleInfo")).get("make"));
        // After a successful submit, the form closes back to the status screen it was opened from.
        for (int step = 0; step < 100 && nav.getCurrentDestination().getId() != R.id.orderStatusFragment; step++) {
            StartProgram.idleStep();
        }
        assertEquals("the form closes to the order status", R.id.orderStatusFragment, nav.getCurrentDestination().getId());
        assertTrue("the order status screen", StartProgram.showsText(main, "Pickup confirmed", 100));
    }

    @Test
    public void deliveryInstructionsAreSavedOntoTheDeliveryOrder() throws Exception {
        FragmentActivity main = startToMain();
        signIn();
        // The delivery order is set up through repositories rather than screens, so the test
        // starts from a signed-in delivery order holding one meal.
        String orderId = deliveryOrderWithAMeal();
        // The finder's graph holds the instructions screen: the finder (as the program opens it), then the screen.
        mainNav(main).navigate(new ActionToFindAChipotle(FulfilmentType.DELIVERY, "", false));
        idle(20);
        mainNav(main).navigate(R.id.deliveryInstructionsFragment);
        assertTrue("the instructions screen", StartProgram.showsText(main, "Add delivery instructions", 100));
        String instructions = "Leave it with the front desk";
        // The instructions screen is built with Compose, so its field and button are found through
        // the semantics tree of the Compose roots under this view, not by view id.
        View screen = mainHost(main).getChildFragmentManager().getPrimaryNavigationFragment().requireView();
        // The first node offering a SetText action is taken as the text field; invoking that
        // action sets the whole value at once, with no key events.
        SemanticsNode field = findNode(screen, n -> n.getConfig().contains(SemanticsActions.INSTANCE.getSetText()));
        field.getConfig().get(SemanticsActions.INSTANCE.getSetText()).getAction()
                .invoke(new AnnotatedString(instructions, Collections.emptyList(), Collections.emptyList()));
        // The counter is 200 minus the typed length: the text is 28 characters long, so the screen
        // must show "172 characters left".
        assertTrue("the characters left", StartProgram.showsText(main, (200 - instructions.length()) + " characters left", 50));
        // The Save button is the first clickable node whose own text, or a descendant's text, is
        // exactly "Save".
        SemanticsNode save = findNode(screen, n -> n.getConfig().contains(SemanticsActions.INSTANCE.getOnClick()) && hasText(n, "Save"));
        save.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        // The save is asynchronous; the loop polls the stored address's notes until they equal the
        // typed text, for at most 100 steps.
        for (int step = 0; step < 100 && !instructions.equals(backend.store().deliveryAddress(EMAIL, "185 Berry St").get("notes")); step++) {
            StartProgram.idleStep();
        }
        assertEquals("the saved address keeps the instructions", instructions,
                backend.store().deliveryAddress(EMAIL, "185 Berry St").get("notes"));
        // The order's delivery map is turned into a string and read again on each step, because
        // the instructions reach the order after they reach the address.
        String delivery = String.valueOf(((Map<?, ?>) backend.store().order(orderId).get("order")).get("delivery"));
        for (int step = 0; step < 100 && !delivery.contains(instructions); step++) {
            StartProgram.idleStep();
            delivery = String.valueOf(((Map<?, ?>) backend.store().order(orderId).get("order")).get("delivery"));
        }
        // The expected substring follows Map.toString's key=value form, so the check needs the
        // delivery field stored under the key dropOffInstructions.
        assertTrue("the delivery order carries the instructions: " + delivery, delivery.contains("dropOffInstructions=" + instructions));
    }

    @Test
    public void newDeliveryAddressSavedFromTheFinderIsListedInItsDeliveryTab() throws Exception {
        FragmentActivity main = startToMain();
        signIn();
        // Opens the finder in delivery mode, the same way the earlier instructions test reaches
        // it.
        mainNav(main).navigate(new ActionToFindAChipotle(FulfilmentType.DELIVERY, "", false));
        idle(40);
        FindRestaurantFragment finder = (FindRestaurantFragment) mainHost(main).getChildFragmentManager().getPrimaryNavigationFragment();
        // Tab index 1 is the delivery tab; with smoothScroll false the pager switches pages at
        // once, with no animation to wait for.
        ViewPager2 tabs = findPager(main.getWindow().getDecorView());
        tabs.setCurrentItem(1, false);
        assertTrue("the delivery tab lists the saved address", StartProgram.showsText(main, "185 Berry St", 100));
        // A typed address's suggestion comes from the Places SDK, which can't be reached here: the finder gets
        // the geocoded address as its geocode hands it on.
        Address typed = new Address(Locale.US);
        typed.setAddressLine(0, "1 Dock St");
        typed.setSubThoroughfare("1");
        typed.setThoroughfare("Dock St");
        typed.setLocality("San Francisco");
        typed.setAdminArea("CA");
        typed.setPostalCode("94107");
        typed.setCountryCode("US");
        typed.setLatitude(37.7790);
        typed.setLongitude(-122.3890);
        // The fragment's view model is a Kotlin lazy delegate held in the field
        // addressViewModel$delegate; calling getValue on it returns the same instance the fragment
        // uses.
        AddressViewModel search = (AddressViewModel) ((kotlin.Lazy<?>) field(finder, "addressViewModel$delegate")).getValue();
        // handleGeocodedAddress is a suspend function; await supplies its continuation and blocks
        // until it returns.
        await((s, c) -> search.handleGeocodedAddress(typed, c));
        idle(20);
        // The potential delivery card is the first child of its container; its binding gives
        // access to the delivery button.
        DeliveryCardBinding card = DataBindingUtil.getBinding(
                ((OrderSearchBinding) finder.getBinding()).viewPotentialDeliveryCard.getChildAt(0));
        assertTrue(card.deliveryButton.performClick());
        for (int step = 0; step < 50 && mainNav(main).getCurrentDestination().getId() != R.id.deliveryAddressFormFragment; step++) {
            StartProgram.idleStep();
        }
        assertEquals("the delivery address form", R.id.deliveryAddressFormFragment, mainNav(main).getCurrentDestination().getId());
        // The destination can become current before its fragment is primary, so a second loop
        // waits for the form's fragment instance itself.
        for (int step = 0; step < 50 && !(mainHost(main).getChildFragmentManager().getPrimaryNavigationFragment()
                instanceof DeliveryAddressFormFragment); step++) {
            StartProgram.idleStep();
        }
        OrderFormBinding form = ((DeliveryAddressFormFragment) mainHost(main).getChildFragmentManager()
                .getPrimaryNavigationFragment()).getBinding();
        assertEquals("the form has the address", "1 Dock St", String.valueOf(form.addressEditText.getText()));
        form.customerNameEditText.setText("Sam Rivera");
        form.phoneEditText.setText("4155550123");
        form.nicknameEditText.setText("Studio");
        idle(5);
        assertTrue(form.saveButton.performClick());
        for (int step = 0; step < 100 && mainNav(main).getCurrentDestination().getId() != R.id.findRestaurantFragment; step++) {
            StartProgram.idleStep();
        }
        assertEquals("the form closes to the finder", R.id.findRestaurantFragment, mainNav(main).getCurrentDestination().getId());
        // The backend stores the nickname typed into the form under the key name.
        assertEquals("Studio", backend.store().deliveryAddress(EMAIL, "1 Dock St").get("name"));
        // The finder's view comes back a few steps after its destination does.
        StartProgram.until(() -> findPager(main.getWindow().getDecorView()) != null, 100);
        // The finder's view was rebuilt after the form closed, so the pager is looked up again;
        // the earlier reference belongs to the old view.
        ViewPager2 tabsAgain = findPager(main.getWindow().getDecorView());
        tabsAgain.setCurrentItem(1, false);
        boolean listed = false;
        // The assignment inside the condition stores each check's result, so listed holds the last
        // check when the loop ends, whether by a match or by running out of steps.
        for (int step = 0; step < 100 && !(listed = findText(tabsAgain, "1 Dock St") != null); step++) {
            StartProgram.idleStep();
        }
        assertTrue("the finder's delivery tab lists the new address", listed);
    }

    @Test
    public void openBagFollowsAMealAddedToTheCurrentOrder() throws Exception {
        FragmentActivity main = startToMain();
        signIn();
        String orderId = deliveryOrderWithAMeal();
        mainNav(main).navigate(R.id.bagFragment);
        assertTrue("the bag shows the meal", StartProgram.showsText(main, "Lunch", 100));
        // A second meal reaches the current order while the bag is open (as the meal builder adds one).
        addMeal(orderId, "Dinner");
        // No navigation happens here: the open bag has to pick up the saved order on its own
        // within 100 steps.
        assertTrue("the open bag shows the added meal", StartProgram.showsText(main, "Dinner", 100));
    }

    @Test
    public void deliveryOrderOpensOnCheckoutsDeliveryTab() throws Exception {
        FragmentActivity main = startToMain();
        signIn();
        deliveryOrderWithAMeal();
        mainNav(main).navigate(R.id.bagFragment);
        assertTrue("the bag shows the meal", StartProgram.showsText(main, "Lunch", 100));
        BagFragment bag = (BagFragment) mainHost(main).getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(bag.getBinding().checkoutButton.performClick());
        Fragment checkout = null;
        // The assignment in the condition keeps the last primary fragment seen, so checkout refers
        // to the checkout screen once the loop exits on a match.
        for (int step = 0; step < 100 && !((checkout = mainHost(main).getChildFragmentManager().getPrimaryNavigationFragment())
                instanceof CheckoutFragment); step++) {
            StartProgram.idleStep();
        }
        Fragment page = null;
        // The checkout pager may hold other pages; only a CheckoutDeliveryFragment whose view
        // exists and is shown (the view and every ancestor visible) counts as the open delivery
        // tab.
        for (int step = 0; step < 100 && page == null; step++) {
            StartProgram.idleStep();
            page = checkout.getChildFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof CheckoutDeliveryFragment && f.getView() != null && f.getView().isShown())
                    .findFirst().orElse(null);
        }
        assertTrue("checkout shows its delivery tab", page != null);
        // The card label comes from the payment data the backend holds for this account.
        assertTrue("the delivery tab lists the account's card", showsText(page.requireView(), "VISA 4242", 100));
    }

    /** Delivery from 1022 to the account's saved address, with a meal in the bag (as DeliveryCheckoutTest); the order's id. */
    private static String deliveryOrderWithAMeal() throws Exception {
        // The id of the stored address is taken from the backend, so the DeliveryAddress built
        // below refers to the address the account already has.
        String addressId = (String) backend.store().deliveryAddress(EMAIL, "185 Berry St").get("addressId");
        // A result other than ApiSuccess makes the cast throw, so a failed fetch fails the test
        // here.
        Restaurant restaurant = (Restaurant) ((ApiSuccess<?>) await((s, c) -> KoinJavaComponent
                .<RestaurantRepository>get(RestaurantRepository.class).getRestaurant(1022, c))).getData();
        DeliveryAddress home = new DeliveryAddress(addressId, "San Francisco", null, "US", null, "Sam Rivera", null, null,
                "Home", null, "4155550123", "94107", null, "CA", "185 Berry St", null, false);
        // The fulfilment is saved with both the restaurant and the address, and only then does
        // refreshOrderStatus(true) read back the order whose id is returned.
        await((s, c) -> FulfilmentRepositoryCallsKt.saveFulfilment(KoinJavaComponent.get(FulfilmentRepository.class), restaurant, home, c));
        OrderManager orders = KoinJavaComponent.get(OrderManager.class);
        String orderId = ((Order) ((ApiSuccess<?>) await((s, c) -> orders.refreshOrderStatus(true, c))).getData()).getOrderId();
        addMeal(orderId, "Lunch");
        return orderId;
    }

    /**
     * Adds one CMP-BOWL item as a meal under the given name, then saves the returned order locally
     * so screens that read the stored order see the new meal.
     */
    private static void addMeal(String orderId, String name) throws Exception {
        AddToOrderResponse added = (AddToOrderResponse) ((ApiSuccess<?>) await((s, c) -> KoinJavaComponent
                .<OrderRepository5>get(OrderRepository5.class).addMealToOrder(orderId, new AddMealBodyWrapper(
                        new AddMealBody(name, null, Collections.singletonList(new AddMealItem("CMP-BOWL", 1, false)), null)),
                c))).getData();
        await((s, c) -> KoinJavaComponent.<OrderManager>get(OrderManager.class).saveOrderEntityFromOrder(added.getOrder(), c));
    }

    /** The menu tab, a category tap (no restaurant yet) opens the finder; a location fix and locate-me list the restaurants. */
    private static FindRestaurantFragment finderWithNearbyRestaurants(FragmentActivity main) throws Exception {
        // The top-level home fragment holds its own nested nav host for the tabs, which is why the
        // menu is opened through that inner controller.
        Fragment topLevelHome = mainHost(main).getChildFragmentManager().getPrimaryNavigationFragment();
        ((NavHostFragment) topLevelHome.getChildFragmentManager().findFragmentById(R.id.top_level_home_nav_host_fragment))
                .getNavController().navigate(R.id.menuFragment);
        assertTrue("the menu tab lists the categories", StartProgram.showsText(main, "Bowls & Tacos", 100));
        ((RecyclerView) main.findViewById(R.id.rv_menu)).getChildAt(0).performClick();
        idle(40);
        assertEquals(R.id.findRestaurantFragment, mainNav(main).getCurrentDestination().getId());
        FindRestaurantFragment finder = (FindRestaurantFragment) mainHost(main).getChildFragmentManager().getPrimaryNavigationFragment();
        // The fix is passed straight to the finder's location callback, so no location service is
        // involved; the locate-me button then lists the restaurants around it.
        Location here = new Location("fused");
        here.setLatitude(37.7940);
        here.setLongitude(-122.3960);
        new FindRestaurantLocationCallback(finder).onLocationChanged(here);
        ((OrderSearchBinding) finder.getBinding()).fabPrimary.performClick();
        assertTrue("the finder lists the nearby restaurant", StartProgram.showsText(main, "100 Market St", 100));
        return finder;
    }

    /** Opening hours around now (device time: the restaurant has no time zone): its EPOP messages are shown when it is open. */
    private static void openNow(int restaurantNumber) {
        // The pattern carries no zone, so times are written in the device's default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        Map<String, Object> hours = new LinkedHashMap<>();
        hours.put("dayOfWeek", "Today");
        // Opening is 2 × 3,600,000 ms = 7,200,000 ms (two hours) before now and closing is ten
        // hours after, so the restaurant is open for the whole test.
        hours.put("openDateTime", format.format(new Date(System.currentTimeMillis() - 2 * 3_600_000L)));
        hours.put("closeDateTime", format.format(new Date(System.currentTimeMillis() + 10 * 3_600_000L)));
        backend.store().setRestaurantField(restaurantNumber, "realHours", Collections.singletonList(hours));
    }

    /**
     * Checks once before each idle step and once after the last: with steps 100 that is 101 checks
     * and 100 idle steps.
     */
    private static boolean showsText(View view, String text, int steps) throws InterruptedException {
        for (int step = 0; step <= steps; step++) {
            if (StartProgram.showsText(view, text)) {
                return true;
            }
            StartProgram.idleStep();
        }
        return false;
    }

    /**
     * Climbs from the address text to its ancestor with id view_container, the row that takes the
     * tap. If no ancestor has that id, the climb reaches a parent that isn't a View and the cast
     * fails; if the text is missing, row is null and the loop throws.
     */
    private static void tapRestaurantRow(FragmentActivity main) {
        View row = findText(main.getWindow().getDecorView(), "100 Market St");
        while (row.getId() != R.id.view_container) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    private static void signIn() throws InterruptedException {
        // The result is put into the assertion message, so a failed sign-in shows what the use
        // case returned.
        Object signedIn = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> KoinJavaComponent
                .<TokenExchangeUseCase>get(TokenExchangeUseCase.class)
                .invoke(new TokenExchangeParams(EMAIL, "order-4-me"), c));
        assertTrue("signed in: " + signedIn, signedIn instanceof ApiSuccess);
    }

    private static NavHostFragment mainHost(FragmentActivity main) {
        // fg_nav_host_fragment is the main activity's top-level nav host; every navigation in
        // these tests goes through its controller.
        return (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.fg_nav_host_fragment);
    }

    private static NavController mainNav(FragmentActivity main) {
        return mainHost(main).getNavController();
    }

    /**
     * Depth-first search for the first TextView whose text equals the string exactly;
     * contentEquals compares characters only, so spans on the text don't matter.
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
     * Blocks the test thread until the suspend call finishes; the lambda receives the continuation
     * c, which it passes as the last argument to the Kotlin suspend function it calls.
     */
    private static Object await(Function2<CoroutineScope, Continuation<? super Object>, Object> call)
            throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, call);
    }

    /** The first Compose node (unmerged) under the view that matches. */
    private static SemanticsNode findNode(View view, Predicate<SemanticsNode> match) {
        // Measuring and laying out first brings the semantics tree up to date before it is
        // searched.
        if (view instanceof RootForTest) {
            ((RootForTest) view).measureAndLayoutForTest();
            SemanticsNode found = findNode(((RootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), match);
            if (found != null) {
                return found;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SemanticsNode found = findNode(((ViewGroup) view).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Pre-order depth-first: the node itself is tested before its children, so the outermost match
     * wins.
     */
    private static SemanticsNode findNode(SemanticsNode node, Predicate<SemanticsNode> match) {
        if (match.test(node)) {
            return node;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = findNode(child, match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static boolean hasText(SemanticsNode node, String text) {
        // The Text property holds a list of AnnotatedString values; a node matches if any entry's
        // toString equals the text, and descendants are searched as well.
        return findNode(node, n -> n.getConfig().contains(SemanticsProperties.INSTANCE.getText())
                && n.getConfig().get(SemanticsProperties.INSTANCE.getText()).stream().anyMatch(t -> text.equals(t.toString()))) != null;
    }

    /**
     * getDeclaredField sees only fields declared on the runtime class itself, so an inherited
     * field throws NoSuchFieldException; setField below works the same way.
     */
    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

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

    private static void setField(Object owner, String name, Object value) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }

    /**
     * Runs a fixed number of idle steps with no stop condition, for waits where nothing specific
     * can be polled.
     */
    private static void idle(int steps) throws InterruptedException {
        for (int step = 0; step < steps; step++) {
            StartProgram.idleStep();
        }
    }

    /**
     * Launches the launcher intent and follows each started activity for up to 600 steps until the
     * main screen is current, then idles 20 more steps so it can settle.
     */
    private static FragmentActivity startToMain() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        StartProgram.installProviders(application);
        ActivityController<? extends Activity> current = StartProgram.launch(StartProgram.launcherIntent(application));
        for (long step = 0; step < 600 && !StartProgram.isMain(current.get()); step++) {
            StartProgram.idleStep();
            // getNextStartedActivity returns and removes the next recorded start intent, so each
            // intent is followed only once.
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
