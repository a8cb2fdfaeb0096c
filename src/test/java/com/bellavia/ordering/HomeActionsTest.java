package com.bellavia.ordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.view.Choreographer;
import android.view.View;
import android.view.ViewGroup;
import androidx.arch.core.internal.SafeIterableMap;
import androidx.compose.runtime.MonotonicFrameClock;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.platform.AndroidUiDispatcher;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleRegistry;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import backend.BackendStandIn;
import com.bellavia.ApiSuccess;
import com.bellavia.TokenExchangeParams;
import com.bellavia.TokenExchangeUseCase;
import com.bellavia.CachedStatusFetcherKt;
import com.bellavia.FulfilmentRepository;
import com.bellavia.FulfilmentRepositoryCallsKt;
import com.bellavia.LocationTracker;
import com.bellavia.RestaurantRepository;
import com.bellavia.data.network.model.customer.delivery.DeliveryAddress;
import com.bellavia.data.network.model.restaurant.Restaurant;
import com.bellavia.ordering.enums.FulfilmentType;
import com.bellavia.ordering.ui.fragment.home.HomeFragment;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.Map;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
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

// The home tab's actions: the too-far prompt that a location fix far from the picked restaurant
// (or delivery address) opens: its button opens the restaurant finder for that fulfilment; its
// close keeps it shut for the next fix. A fulfilment refresh opens no screen.
@RunWith(RobolectricTestRunner.class)
public class HomeActionsTest {

    /**
     * Expected text of the pickup prompt; the delivery test checks its own address wording
     * instead.
     */
    private static final String TOO_FAR = "You are far from this restaurant.";

    /**
     * Shared by every test in the class: started once before them and stopped once after them.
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

    /** Compose's main dispatcher is once per JVM: each test gets it on its own Choreographer (as RewardsWalletTest). */
    @Before
    public void freshComposeDispatcher() throws ReflectiveOperationException {
        // Compose's main context is shared by the whole process, so its dispatcher and frame clock
        // are taken out by their context keys and rebound here rather than recreated.
        CoroutineContext main = AndroidUiDispatcher.Companion.getMain();
        AndroidUiDispatcher dispatcher = (AndroidUiDispatcher) main.get(ContinuationInterceptor.Key);
        Object frameClock = main.get(MonotonicFrameClock.Key);
        // Both hold their own private choreographer field, and each is pointed at the
        // Choreographer that Choreographer.getInstance returns in the running test.
        setField(dispatcher, "choreographer", Choreographer.getInstance());
        setField(frameClock, "choreographer", Choreographer.getInstance());
        // Both pending-dispatch flags go back to false, so each test starts with no trampoline or
        // frame dispatch marked as already scheduled.
        setField(dispatcher, "scheduledTrampolineDispatch", false);
        setField(dispatcher, "scheduledFrameDispatch", false);
    }

    @After
    public void stopContainer() {
        StartProgram.stopContainer();
        // Also evicts everything from the cached status fetcher's lazily made cache, so a value
        // cached in one test is not read by the next.
        CachedStatusFetcherKt.getLazyValue().getValue().evictAll();
    }

    @Test
    public void farFixOpensTheTooFarPromptWhoseButtonOpensTheRestaurantFinder() throws Exception {
        FragmentActivity main = startToMain();
        HomeFragment home = homeWithPickupRestaurant(main);
        // New York is thousands of miles from restaurant 1021 in San Francisco, well past the
        // distance that raises the prompt.
        deviceFixInNewYork(home);
        assertTrue("the too-far prompt", StartProgram.showsText(main, TOO_FAR, 50));

        // The button is matched by its exact visible text anywhere under the decor view. The 40
        // idle steps after the click let the navigation finish before the destination is read.
        tap(find(main.getWindow().getDecorView(), "Change restaurant"));
        idle(40);
        assertEquals("the restaurant finder", R.id.findRestaurantFragment,
                mainNav(main).getCurrentDestination().getId());
        // The finder gets the fulfilment as its back stack entry's fulfilmentMode argument;
        // homeWithPickupRestaurant saves no address, so pickup is expected.
        assertEquals("the finder for pickup", FulfilmentType.PICKUP,
                mainNav(main).getCurrentBackStackEntry().getArguments().get("fulfilmentMode"));
        assertTrue("the finder's search", StartProgram.showsText(main, "Search by city, state or ZIP code", 20));
    }

    @Test
    public void farFixFromADeliveryAddressOpensThePromptWhoseButtonOpensTheFinderForDelivery() throws Exception {
        FragmentActivity main = startToMain();
        // A San Francisco delivery address whose latitude and longitude are given as strings.
        // Passing it into homeWithFulfilment is what makes this test expect the delivery prompt
        // and the delivery finder.
        DeliveryAddress berrySt = new DeliveryAddress(null, "San Francisco", null, "US", null, "Sam Rivera", "37.7766",
                "-122.3947", "Home", null, "4155550123", "94107", null, "CA", "185 Berry St", null, false);
        HomeFragment home = homeWithFulfilment(main, 1022, berrySt);
        deviceFixInNewYork(home);
        // With an address saved, the prompt speaks of the address rather than the restaurant.
        assertTrue("the too-far prompt for the address",
                StartProgram.showsText(main, "This address is far from the restaurant.", 50));

        tap(find(main.getWindow().getDecorView(), "Change address"));
        idle(40);
        assertEquals("the restaurant finder", R.id.findRestaurantFragment,
                mainNav(main).getCurrentDestination().getId());
        assertEquals("the finder for delivery", FulfilmentType.DELIVERY,
                mainNav(main).getCurrentBackStackEntry().getArguments().get("fulfilmentMode"));
        assertTrue("the finder's search", StartProgram.showsText(main, "Search by city, state or ZIP code", 20));
    }

    @Test
    public void closedTooFarPromptStaysShutForTheNextFix() throws Exception {
        FragmentActivity main = startToMain();
        HomeFragment home = homeWithPickupRestaurant(main);
        deviceFixInNewYork(home);
        assertTrue("the too-far prompt", StartProgram.showsText(main, TOO_FAR, 50));

        // The close control is taken to be the first clickable node with no text under the popup
        // view, which tells it apart from the labelled button.
        View popup = home.requireView().findViewById(R.id.popup_view);
        tap(findClickableWithoutText(popup));
        idle(10);
        assertFalse("the prompt is closed", StartProgram.showsText(main, TOO_FAR, 0));
        // A second far position right after closing must not bring the prompt back.
        deviceFixInNewYork(home);
        idle(20);
        assertFalse("a fix soon after shows no prompt", StartProgram.showsText(main, TOO_FAR, 0));
    }

    @Test
    public void fulfilmentRefreshOpensNoAccountHub() throws Exception {
        FragmentActivity main = startToMain();
        // Signs in through the token exchange use case before the home is built, so the home's
        // state can report a logged-in member.
        assertTrue(await((scope, c) -> KoinJavaComponent.<TokenExchangeUseCase>get(TokenExchangeUseCase.class)
                .invoke(new TokenExchangeParams("guest.tester@example.com", "order-4-me"), c)) instanceof ApiSuccess);
        HomeFragment home = homeWithPickupRestaurant(main);
        assertTrue("the home knows the member",
                StartProgram.until(() -> home.getViewModel().getUiState().getValue().isLoggedIn(), 100));
        // Forces a fulfilment refresh as a logged-in member. The test then only checks that the
        // main nav controller is still on the top-level home destination.
        home.getViewModel().refreshFulfilment(true);
        idle(20);
        assertEquals("the main screen stays", R.id.topLevelHomeFragment, mainNav(main).getCurrentDestination().getId());
    }

    /** The home tab after the customer picked the backend's restaurant 1021 (San Francisco) for pickup. */
    private static HomeFragment homeWithPickupRestaurant(FragmentActivity main) throws Exception {
        return homeWithFulfilment(main, 1021, null);
    }

    /** The home tab after the customer picked the restaurant (and, for delivery, the address). */
    private static HomeFragment homeWithFulfilment(FragmentActivity main, int restaurantNumber, DeliveryAddress address)
            throws Exception {
        // ApiSuccess is unwrapped without a check, so any other result makes the cast throw and
        // fails the test.
        Restaurant restaurant = (Restaurant) ((ApiSuccess<?>) await((scope, c) -> KoinJavaComponent
                .<RestaurantRepository>get(RestaurantRepository.class).getRestaurant(restaurantNumber, c))).getData();
        await((scope, c) -> FulfilmentRepositoryCallsKt.saveFulfilment(
                KoinJavaComponent.get(FulfilmentRepository.class), restaurant, address, c));
        // The main host's primary fragment is the top-level home. The primary fragment of that
        // screen's own nav host is the HomeFragment.
        Fragment topLevelHome = mainHost(main).getChildFragmentManager().getPrimaryNavigationFragment();
        HomeFragment home = (HomeFragment) ((NavHostFragment) topLevelHome.getChildFragmentManager()
                .findFragmentById(R.id.top_level_home_nav_host_fragment)).getChildFragmentManager()
                .getPrimaryNavigationFragment();
        // Steps the main loop at most 100 times, stopping early once the view model's state holds
        // the saved fulfilment; the assertion below fails the test if it never arrives.
        for (int step = 0; step < 100 && home.getViewModel().getUiState().getValue().getFulfilment() == null; step++) {
            StartProgram.idleStep();
        }
        assertNotNull("the home holds the picked restaurant", home.getViewModel().getUiState().getValue().getFulfilment());
        return home;
    }

    /**
     * The device's location services on and a fix in New York, given to the home's own location
     * tracker callback (as the fused location provider would; Robolectric has no Play services).
     */
    private static void deviceFixInNewYork(HomeFragment home) throws ReflectiveOperationException, InterruptedException {
        // The tracker is found among the observers registered on the fragment's view lifecycle,
        // read from LifecycleRegistry's private observerMap. If several match, the last one seen
        // is kept.
        LocationTracker tracker = null;
        Field observers = LifecycleRegistry.class.getDeclaredField("observerMap");
        observers.setAccessible(true);
        Iterator<Map.Entry<Object, Object>> entries = ((SafeIterableMap<Object, Object>) observers
                .get(home.getViewLifecycleOwner().getLifecycle())).iterator();
        while (entries.hasNext()) {
            Object observer = entries.next().getKey();
            if (observer instanceof LocationTracker) {
                tracker = (LocationTracker) observer;
            }
        }
        assertNotNull("the home follows the device's location", tracker);
        // Provider name "fused", latitude 40.7128 and longitude -74.0060, which is New York City.
        Location newYork = new Location("fused");
        newYork.setLatitude(40.7128);
        newYork.setLongitude(-74.0060);
        // Settings are reported satisfied first; HomeCardsRulesTest shows that a distant position
        // with settings off raises no prompt.
        tracker.getCallback().setSettingsSatisfied(true);
        tracker.getCallback().onLocationChanged(newYork);
        StartProgram.idleStep();
    }

    /**
     * Asserts that the node exists, then runs its OnClick accessibility action directly instead of
     * sending a touch, and idles one step so the click takes effect.
     */
    private static void tap(SemanticsNode node) throws InterruptedException {
        assertNotNull("the control is shown", node);
        ((Function0<?>) ((AccessibilityAction<?>) node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()))
                .getAction()).invoke();
        StartProgram.idleStep();
    }

    /** The clickable (merged) Compose node under the view that shows the text, or null. */
    private static SemanticsNode find(View view, String text) {
        // Tries each Compose root under the view in tree order and returns the first node whose
        // text matches exactly.
        for (SemanticsNode root : roots(view)) {
            SemanticsNode found = find(root, text, false);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static SemanticsNode findClickableWithoutText(View view) {
        for (SemanticsNode root : roots(view)) {
            SemanticsNode found = find(root, null, true);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static java.util.List<SemanticsNode> roots(View view) {
        // Collects the semantics root of every Compose root view in the tree, depth-first.
        // measureAndLayoutForTest runs first so the semantics match the current layout, and a view
        // that is both a root and a group is also searched for nested roots.
        java.util.List<SemanticsNode> roots = new java.util.ArrayList<>();
        if (view instanceof RootForTest) {
            ((RootForTest) view).measureAndLayoutForTest();
            roots.add(((RootForTest) view).getSemanticsOwner().getRootSemanticsNode());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                roots.addAll(roots(((ViewGroup) view).getChildAt(i)));
            }
        }
        return roots;
    }

    private static SemanticsNode find(SemanticsNode node, String text, boolean clickableWithoutText) {
        // Pre-order depth-first search: a node is tested before its children, so the outermost
        // match is returned.
        SemanticsConfiguration config = node.getConfig();
        boolean hasText = config.contains(SemanticsProperties.INSTANCE.getText());
        // In clickable-without-text mode a node qualifies only if it has an OnClick action and no
        // Text property at all.
        if (clickableWithoutText && !hasText && config.contains(SemanticsActions.INSTANCE.getOnClick())) {
            return node;
        }
        if (text != null && hasText) {
            // Text holds a list of strings; each is compared through toString, so only a whole,
            // exact match counts.
            for (Object shown : config.get(SemanticsProperties.INSTANCE.getText())) {
                if (text.equals(shown.toString())) {
                    return node;
                }
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, text, clickableWithoutText);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static NavHostFragment mainHost(FragmentActivity main) {
        return (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.fg_nav_host_fragment);
    }

    private static NavController mainNav(FragmentActivity main) {
        return mainHost(main).getNavController();
    }

    private static Object await(Function2<CoroutineScope, Continuation<? super Object>, Object> call)
            throws InterruptedException {
        // Blocks the test thread until the suspending call completes, so Java tests can call
        // Kotlin suspend functions; the lambda passes the continuation c on to the call.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, call);
    }

    private static void setField(Object owner, String name, Object value) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }

    private static void idle(int steps) throws InterruptedException {
        for (int step = 0; step < steps; step++) {
            StartProgram.idleStep();
        }
    }

    private static FragmentActivity startToMain() throws Exception {
        // Installs the providers, launches from the launcher intent and, for at most 600 steps,
        // swaps in a controller for each activity the app starts, until the main activity is
        // current.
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
        // Twenty more steps let the main screen's first content settle before the test reads it.
        idle(20);
        return (FragmentActivity) current.get();
    }
}
