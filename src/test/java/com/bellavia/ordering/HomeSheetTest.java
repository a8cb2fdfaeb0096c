/*
 * Tests the home cards under Robolectric, driving the Compose UI by the text its semantics tree
 * exposes. Each test reaches the main screen with startToMain, signs in through startSignedIn when
 * it needs a member, then taps cards by their text and watches the main NavController's
 * destination and arguments. One test instead clicks a card through its Compose OnClick action,
 * after finding the node with the recursive find helpers. The BackendStandIn is started once per
 * class with an add-item card seeded, and its store is read back to check what the app created.
 * Suspend repository calls run through await, a runBlocking wrapper.
 */
package com.bellavia.ordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import backend.BackendStandIn;
import com.bellavia.FulfilmentRepository;
import com.bellavia.FulfilmentRepositoryCallsKt;
import com.bellavia.RestaurantRepository;
import com.bellavia.ApiSuccess;
import com.bellavia.FindRestaurantLocationCallback;
import com.bellavia.OrderRepository5;
import com.bellavia.data.database.entity.OrderEntity;
import com.bellavia.TokenExchangeParams;
import com.bellavia.TokenExchangeUseCase;
import com.bellavia.data.network.model.restaurant.Restaurant;
import com.bellavia.ordering.enums.FulfilmentType;
import com.bellavia.ordering.ui.fragment.fac.FindRestaurantFragment;
import com.bellavia.ordering.ui.fragment.home.HomeBottomSheetFragment;
import com.bellavia.ordering.ui.fragment.home.HomeFragment;
import java.io.IOException;
import java.util.Map;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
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

// A home card's tap opens the home card bottom sheet: the program's start, a pickup restaurant
// picked, the home's offers refreshed (the backend's add-item card, its menu item on that
// restaurant's menu), the card tapped; the sheet shows the card. The backend's group order card
// starts a group order (a guest signs in first; a member picks the pickup restaurant, and back on
// Home the order becomes a group order there) and its campus hub card opens the hub's landing.
@RunWith(RobolectricTestRunner.class)
public class HomeSheetTest {

    /**
     * Shared by all tests of the class; the card seeded at start is there for every test.
     */
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = BackendStandIn.start();
        // Seeded before any test starts, on the Home#Offers surface, with CMP-BOWL as the menu
        // item the card refers to.
        backend.store().addSurfaceContent("Home#Offers", "commerceAddItem", "Add a bowl", "Made your way",
                "Your bowl, ready when you are.", "home-add-bowl", "CMP-BOWL");
        TestKeyStore.install();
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
    public void tappedHomeCardOpensTheHomeSheet() throws Exception {
        FragmentActivity main = startToMain();
        // Restaurant 1021 is fetched and then saved as the fulfilment, with null as the second
        // argument, so the home has a pickup restaurant before its offers are refreshed.
        Restaurant restaurant = (Restaurant) ((ApiSuccess<?>) await((scope, c) -> KoinJavaComponent
                .<RestaurantRepository>get(RestaurantRepository.class).getRestaurant(1021, c))).getData();
        await((scope, c) -> FulfilmentRepositoryCallsKt.saveFulfilment(
                KoinJavaComponent.get(FulfilmentRepository.class), restaurant, null, c));
        NavHostFragment mainHost = (NavHostFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.fg_nav_host_fragment);
        Fragment topLevelHome = mainHost.getChildFragmentManager().getPrimaryNavigationFragment();
        // HomeFragment sits two nav hosts deep: it is the primary fragment of the top-level home's
        // own nested host, which is itself the main host's primary fragment.
        HomeFragment home = (HomeFragment) ((NavHostFragment) topLevelHome.getChildFragmentManager()
                .findFragmentById(R.id.top_level_home_nav_host_fragment)).getChildFragmentManager()
                .getPrimaryNavigationFragment();
        // Reloads the offers now that a restaurant is saved, so the seeded card can appear.
        home.getViewModelLazy().getValue().refresh(true);
        assertTrue("the home shows the add-item card", StartProgram.showsText(main, "Add a bowl", 100));

        // Finds the card's semantics node from the activity's decor view; its OnClick action's
        // Function0 is then invoked directly, without a touch event.
        SemanticsNode card = find(main.getWindow().getDecorView(), "Add a bowl");
        ((Function0<?>) ((AccessibilityAction<?>) card.getConfig().get(SemanticsActions.INSTANCE.getOnClick()))
                .getAction()).invoke();
        for (int step = 0; step < 30; step++) {
            StartProgram.idleStep();
        }
        // This wait's result is not checked; the assertEquals below is what fails if the sheet
        // never opened.
        StartProgram.until(() -> mainHost.getNavController().getCurrentDestination().getId() == R.id.homeCardBottomSheet, 100);

        assertEquals(R.id.homeCardBottomSheet, mainHost.getNavController().getCurrentDestination().getId());
        HomeBottomSheetFragment sheet = null;
        // Keeps the last HomeBottomSheetFragment among the main host's children.
        for (Fragment fragment : mainHost.getChildFragmentManager().getFragments()) {
            if (fragment instanceof HomeBottomSheetFragment) {
                sheet = (HomeBottomSheetFragment) fragment;
            }
        }
        assertNotNull("the home card bottom sheet is open", sheet);
        // The sheet is a dialog, so its text is searched under the dialog window's decor view, not
        // the activity's.
        assertNotNull("the sheet shows the card's text",
                find(sheet.requireDialog().getWindow().getDecorView(), "Your bowl, ready when you are."));
    }

    @Test
    public void memberTappingTheGroupOrderCardStartsAGroupOrderAtThePickedRestaurant() throws Exception {
        FragmentActivity main = startSignedIn();
        NavController nav = mainNav(main);
        assertTrue("the home's group order card", StartProgram.tap(main, "Order together", 100));
        assertTrue("the restaurant finder opens", StartProgram.until(() -> nav.getCurrentDestination().getId()
                == R.id.findRestaurantFragment, 100));
        // The finder's arguments say why it opened: fromAction names the group-order flow and
        // fulfilmentMode is PICKUP.
        Bundle args = nav.getCurrentBackStackEntry().getArguments();
        assertEquals("arg_from_create_group_order_fac", args.getString("fromAction"));
        assertEquals(FulfilmentType.PICKUP, args.get("fulfilmentMode"));

        // The device's location fix (the fused provider can't run here), then the restaurant picked by taps.
        Location here = new Location("fused");
        here.setLatitude(37.7940);
        here.setLongitude(-122.3960);
        // The fix is fed straight into a FindRestaurantLocationCallback built on the finder, which
        // is the main host's primary fragment at this point.
        new FindRestaurantLocationCallback((FindRestaurantFragment) ((NavHostFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.fg_nav_host_fragment)).getChildFragmentManager().getPrimaryNavigationFragment())
                .onLocationChanged(here);
        assertTrue(StartProgram.tap(main, "Search nearby", 100));
        assertTrue("the finder lists the nearby restaurant", StartProgram.tap(main, "100 Market St", 100));
        assertTrue(StartProgram.tap(main, "Order now", 100));
        // Back on Home, the host's order is made at the restaurant as a group order, which the app keeps.
        assertTrue("back on home", StartProgram.until(() -> nav.getCurrentDestination().getId()
                == R.id.topLevelHomeFragment, 100));
        // A one-element array lets the lambda below pass the id out, since a Java lambda can only
        // capture effectively final locals.
        String[] groupOrderId = new String[1];
        assertTrue("the app keeps a group order", StartProgram.until(() -> {
            try {
                // Each poll reads the latest saved order; kept is null until one is saved, and its
                // group order id stays null until the order is a group order.
                OrderEntity kept = (OrderEntity) await((scope, c) -> KoinJavaComponent
                        .<OrderRepository5>get(OrderRepository5.class).getLatestOrderEntity(c));
                groupOrderId[0] = kept == null ? null : kept.getOrder().getGroupOrderId();
            } catch (InterruptedException e) {
                // runBlocking throws the checked InterruptedException, which a condition lambda
                // can't declare, so it is wrapped.
                throw new AssertionError(e);
            }
            return groupOrderId[0] != null;
        }, 100));
        Map<?, ?> group = (Map<?, ?>) backend.store().groupOrder(groupOrderId[0]).get("order");
        // restaurantId is read through Number so any boxed numeric type compares with 1021.
        assertEquals("the backend's group order is at the restaurant", 1021, ((Number) group.get("restaurantId")).intValue());
    }

    @Test
    public void guestTappingTheGroupOrderCardSignsInFirst() throws Exception {
        // No sign-in, so the card's tap goes to the login form instead of the finder.
        FragmentActivity main = startToMain();
        NavController nav = mainNav(main);
        assertTrue("the home's group order card", StartProgram.tap(main, "Order together", 100));
        assertTrue("the login form opens", StartProgram.until(() -> nav.getCurrentDestination().getId()
                == R.id.loginFragment, 100));
        // fromAction tells the login form it was opened by the group order flow.
        assertEquals("arg_from_create_group_order_login",
                nav.getCurrentBackStackEntry().getArguments().getString("fromAction"));
    }

    @Test
    public void campusHubCardOpensTheHubsLanding() throws Exception {
        FragmentActivity main = startSignedIn();
        NavController nav = mainNav(main);
        assertTrue("the home's campus hub card", StartProgram.tap(main, "Campus challenges", 100));
        assertTrue("the campus landing opens", StartProgram.until(() -> nav.getCurrentDestination().getId()
                == R.id.chipotleULandingPageFragment, 100));
        // BackendStore's semester, in the hub's header.
        assertTrue("the hub shows the semester", StartProgram.showsText(main, "Fall 2026", 100));
    }

    /**
     * The NavController of the activity's top-level nav host.
     */
    private static NavController mainNav(FragmentActivity main) {
        return ((NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.fg_nav_host_fragment))
                .getNavController();
    }

    /** The start, then sign-in through the login's token exchange (as SignedInTest does). */
    private static FragmentActivity startSignedIn() throws Exception {
        FragmentActivity main = startToMain();
        // Signs in by calling the use case directly, after the start and without the login form.
        Object signedIn = await((scope, c) -> KoinJavaComponent.<TokenExchangeUseCase>get(TokenExchangeUseCase.class)
                .invoke(new TokenExchangeParams("guest.tester@example.com", "order-4-me"), c));
        assertTrue("signed in: " + signedIn, signedIn instanceof ApiSuccess);
        return main;
    }

    /** The clickable (merged) Compose node under the view that shows the text, or null. */
    private static SemanticsNode find(View view, String text) {
        // For a Compose root, measure and layout run first so the semantics tree matches the
        // current UI, then that tree is searched. A miss falls through to the view's children, so
        // a search goes depth-first and the first match wins.
        if (view instanceof RootForTest) {
            ((RootForTest) view).measureAndLayoutForTest();
            SemanticsNode found = find(((RootForTest) view).getSemanticsOwner().getRootSemanticsNode(), text);
            if (found != null) {
                return found;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SemanticsNode found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Matches a node when any entry of its Text property equals the string exactly. Otherwise it
     * searches the children depth-first and returns the first match; null if none.
     */
    private static SemanticsNode find(SemanticsNode node, String text) {
        SemanticsConfiguration config = node.getConfig();
        if (config.contains(SemanticsProperties.INSTANCE.getText())) {
            for (Object shown : config.get(SemanticsProperties.INSTANCE.getText())) {
                // Text entries are AnnotatedStrings, whose toString gives their plain text.
                if (text.equals(shown.toString())) {
                    return node;
                }
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static Object await(Function2<CoroutineScope, Continuation<? super Object>, Object> call)
            throws InterruptedException {
        // Runs a suspend call to completion on this thread and returns its raw result, which
        // callers cast.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, call);
    }

    /** Launches the manifest's launcher and follows the activities it starts until the main screen. */
    private static FragmentActivity startToMain() throws Exception {
        // Same launch loop as the other start helper: one idle step per pass, following each
        // started activity until the main screen or 600 passes.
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
        // Twenty idle steps let the main screen settle before tests read its fragments.
        for (int step = 0; step < 20; step++) {
            StartProgram.idleStep();
        }
        return (FragmentActivity) current.get();
    }
}
