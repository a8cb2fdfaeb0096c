package com.bellavia.ordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
import backend.BackendStandIn;
import java.io.IOException;
import com.bellavia.ApiSuccess;
import com.bellavia.FulfilmentRepository;
import com.bellavia.FulfilmentRepositoryCallsKt;
import com.bellavia.OrderManager;
import com.bellavia.OrderRepository5;
import com.bellavia.RestaurantRepository;
import com.bellavia.data.network.model.order.common.AddMealBody;
import com.bellavia.data.network.model.order.common.AddMealBodyWrapper;
import com.bellavia.data.network.model.order.common.AddMealItem;
import com.bellavia.data.network.model.order.common.AddToOrderResponse;
import com.bellavia.data.network.model.order.order.Order;
import com.bellavia.data.network.model.restaurant.Restaurant;
import java.util.Collections;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import org.koin.java.KoinJavaComponent;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

// The program's start, as StartProgram runs it: the manifest's Application, the launcher
// IntroActivity (the splash's startup sequence) and MainActivity with the home tab.
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Caps the idle steps startToMain spends following activities; if main is not reached within
     * them, its assertion fails.
     */
    private static final long MAX_STEPS = 600;

    private static BackendStandIn backend;
    /**
     * Kept so a test that stops the backend can make it listen on the same port again.
     */
    private static int port;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = BackendStandIn.start();
        // The capture keeps the digits after the last colon, with an optional trailing slash; for
        // a URL ending in ":8080/" the port is 8080.
        port = Integer.parseInt(backend.url().replaceAll(".*:(\\d+)/?$", "$1"));
        TestKeyStore.install();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @After
    public void stopContainer() {
        // Runs after every test, pass or fail, so the next test's start installs its providers
        // anew.
        StartProgram.stopContainer();
    }

    @Test
    public void startShowsTheHomeTab() throws Exception {
        FragmentActivity main = startToMain();

        NavHostFragment mainHost = (NavHostFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.fg_nav_host_fragment);
        // Two hosts are nested: the activity's host must be at the top-level home, and that
        // fragment's own host must be at the home tab.
        assertEquals(R.id.topLevelHomeFragment, mainHost.getNavController().getCurrentDestination().getId());
        Fragment topLevelHome = mainHost.getChildFragmentManager().getPrimaryNavigationFragment();
        NavHostFragment tabsHost = (NavHostFragment) topLevelHome.getChildFragmentManager()
                .findFragmentById(R.id.top_level_home_nav_host_fragment);
        assertEquals(R.id.homeFragment, tabsHost.getNavController().getCurrentDestination().getId());
        assertTrue(backend.store().requests().stream()
                .anyMatch(r -> r.startsWith("GET /" + BackendStandIn.ONLINE_STATUS_PATH + " -> 200")));
        // A home card drawn from the backend's home offers (BackendStore.seeded's "Home#Offers").
        assertTrue("the home tab shows the backend's offer card", StartProgram.showsText(main, "Order together", 100));
    }

    @Test
    public void startGoesOnToMainWhenTheBackendCantBeReached() throws Exception {
        // The splash's status, propositions and token steps fail; the sequence still ends in main.
        backend.stopServing();
        // The finally block makes the backend listen again on the saved port, so later tests in
        // the class still reach it even if this one fails.
        try {
            FragmentActivity main = startToMain();

            assertEquals("com.bellavia.ordering.ui.activity.main.MainActivity", main.getClass().getName());
        } finally {
            backend.listen(port);
        }
    }

    @Test
    public void menuTabShowsTheBackendsCategoriesAndTheBagTheMealAdded() throws Exception {
        FragmentActivity main = startToMain();
        // The pickup restaurant, as the restaurant list saves the one picked.
        Restaurant restaurant = (Restaurant) ((ApiSuccess<?>) await((scope, c) -> KoinJavaComponent
                .<RestaurantRepository>get(RestaurantRepository.class).getRestaurant(1021, c))).getData();
        // A null address makes this a pickup fulfilment, and it is saved before the menu tab is
        // opened.
        await((scope, c) -> FulfilmentRepositoryCallsKt.saveFulfilment(
                KoinJavaComponent.get(FulfilmentRepository.class), restaurant, null, c));
        NavHostFragment mainHost = (NavHostFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.fg_nav_host_fragment);
        Fragment topLevelHome = mainHost.getChildFragmentManager().getPrimaryNavigationFragment();
        ((NavHostFragment) topLevelHome.getChildFragmentManager().findFragmentById(R.id.top_level_home_nav_host_fragment))
                .getNavController().navigate(R.id.menuFragment);
        assertTrue("the menu tab shows the backend's categories", StartProgram.showsText(main, "Bowls & Tacos", 100));

        // The meal builder's add: the current cart, a meal of a menu item, the answered order saved.
        OrderManager orders = KoinJavaComponent.get(OrderManager.class);
        // The current cart's id is needed because the add call names the order it changes.
        String orderId = ((Order) ((ApiSuccess<?>) await((scope, c) -> orders.refreshOrderStatus(true, c))).getData())
                .getOrderId();
        AddToOrderResponse added = (AddToOrderResponse) ((ApiSuccess<?>) await((scope, c) -> KoinJavaComponent
                .<OrderRepository5>get(OrderRepository5.class).addMealToOrder(orderId, new AddMealBodyWrapper(
                        new AddMealBody("Lunch", null, Collections.singletonList(new AddMealItem("CMP-BOWL", 1, false)), null)),
                c))).getData();
        // The answered order is stored before the bag is opened, so the bag can show the added
        // meal.
        await((scope, c) -> orders.saveOrderEntityFromOrder(added.getOrder(), c));
        mainHost.getNavController().navigate(R.id.bagFragment);
        assertTrue("the bag shows the meal", StartProgram.showsText(main, "Lunch", 100));
        assertTrue("priced from the backend's menu", StartProgram.showsText(main, "Your subtotal is $10.25", 20));
    }

    /**
     * runBlocking runs the suspend call to completion on the test thread; the lambda passes the
     * continuation c to the called function as its last argument.
     */
    private static Object await(Function2<CoroutineScope, Continuation<? super Object>, Object> call)
            throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, call);
    }

    /** Launches the manifest's launcher and follows the activities it starts until the main screen. */
    private static FragmentActivity startToMain() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        StartProgram.installProviders(application);
        ActivityController<? extends Activity> current = StartProgram.launch(StartProgram.launcherIntent(application));
        // Each step idles once and then follows any activity that was started; the loop ends at
        // the main screen or after MAX_STEPS steps.
        for (long step = 0; step < MAX_STEPS && !StartProgram.isMain(current.get()); step++) {
            StartProgram.idleStep();
            Intent next = shadowOf(application).getNextStartedActivity();
            // Null means no activity was started during this step, so the current controller is
            // kept.
            if (next != null) {
                current = StartProgram.follow(current, next);
            }
        }
        assertTrue("the start reaches the main screen", StartProgram.isMain(current.get()));
        // Twenty more idle steps let the main screen finish its pending work before the tests
        // inspect it.
        for (int step = 0; step < 20; step++) {
            StartProgram.idleStep();
        }
        return (FragmentActivity) current.get();
    }
}
