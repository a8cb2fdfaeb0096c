/*
 * One test signs in through the login form, so that the sign-in requests the account's rewards,
 * and then, through injected repositories, fetches restaurant 1021, saves it as the fulfilment,
 * refreshes the order, adds a meal named Lunch and saves the returned order. It then opens the
 * bag, pauses and resumes the same activity, checks the reward card's text, calls selectReward and
 * polls the request log for a successful promotions POST. The reward is added to the account in
 * @BeforeClass, before any sign-in can fetch it.
 */
package com.bellavia.ordering;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import backend.BackendStandIn;
import com.bellavia.ApiSuccess;
import com.bellavia.FulfilmentRepository;
import com.bellavia.FulfilmentRepositoryCallsKt;
import com.bellavia.OrderManager;
import com.bellavia.OrderRepository5;
import com.bellavia.RestaurantRepository;
import com.bellavia.LoginFragmentBinding;
import com.bellavia.data.network.model.order.common.AddMealBody;
import com.bellavia.data.network.model.order.common.AddMealBodyWrapper;
import com.bellavia.data.network.model.order.common.AddMealItem;
import com.bellavia.data.network.model.order.common.AddToOrderResponse;
import com.bellavia.data.network.model.order.order.Order;
import com.bellavia.data.network.model.restaurant.Restaurant;
import com.bellavia.ordering.ui.base.BaseViewBindingFragment;
import com.bellavia.ordering.ui.fragment.bag.BagFragment;
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.TopLevelHomeFragment;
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

// The account's reward in the bag: the stand-in's account holds the FREECHIPS offer code's reward (as
// RewardsUseTest adds it), signs in at the login screen (the sign-in fetches the rewards), a meal in the bag (as
// CheckoutTest adds it); after a pause and return the bag shows its reward card, and its button
// applies the reward to the order (the stand-in's promotions call).
@RunWith(RobolectricTestRunner.class)
public class BagRewardTest {

    /**
     * Shared by the class; the reward added here stays in its store for the test.
     */
    private static BackendStandIn backend;
    /**
     * Static so that the test can pause and resume the activity that the helper reached, and
     * updated each time the helper follows a started activity.
     */
    private static ActivityController<? extends Activity> controller;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = BackendStandIn.start();
        TestKeyStore.install();
        // Must come before the sign-in, because the rewards are fetched during the sign-in.
        assertTrue(backend.store().addRewardTo("guest.tester@example.com", "FREECHIPS"));
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @After
    public void stopContainer() {
        // No guard here, because the single test always starts the app and its container.
        StartProgram.stopContainer();
    }

    @Test
    public void bagShowsTheRewardAndAppliesIt() throws Exception {
        FragmentActivity main = signedInWithAMealInTheBag();
        NavController nav = ((NavHostFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.fg_nav_host_fragment)).getNavController();
        nav.navigate(R.id.bagFragment);
        // The meal's name, Lunch, is the text that shows that the bag loaded the added order.
        assertTrue("the bag shows the meal", StartProgram.showsText(main, "Lunch", 100));
        // A pause and return (the bag reads the account's rewards as it pauses).
        controller.pause();
        StartProgram.idleStep();
        controller.resume();
        // The current destination's label goes into the message, so a failure shows which screen
        // was showing.
        assertTrue("the bag shows its reward card (at " + nav.getCurrentDestination().getLabel() + ")",
                StartProgram.showsText(main, "You've got rewards available", 100));
        assertTrue("the card offers the reward", StartProgram.showsText(main, "Use a reward", 10));
        BagFragment bag = (BagFragment) ((NavHostFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.fg_nav_host_fragment)).getChildFragmentManager().getPrimaryNavigationFragment();
        // The card's button (the bag's apply action).
        bag.getViewModel().selectReward();
        String applied = "POST /order/v3/cart/online/";
        // Polls up to a hundred idle steps until an entry is a cart POST to a promotions path that
        // ended with 200.
        for (int step = 0; step < 100 && backend.store().requests().stream()
                .noneMatch(r -> r.startsWith(applied) && r.contains("/promotions") && r.endsWith("200")); step++) {
            StartProgram.idleStep();
        }
        assertTrue("the reward is applied to the order: " + backend.store().requests(), backend.store().requests().stream()
                .anyMatch(r -> r.startsWith(applied) && r.contains("/promotions") && r.endsWith("200")));
    }

    /**
     * The meal is added through repositories rather than the menu screens, so the test depends
     * only on the bag and reward paths.
     */
    private static FragmentActivity signedInWithAMealInTheBag() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        StartProgram.installProviders(application);
        controller = StartProgram.launch(StartProgram.launcherIntent(application));
        for (long step = 0; step < 600 && !StartProgram.isMain(controller.get()); step++) {
            StartProgram.idleStep();
            Intent next = shadowOf(application).getNextStartedActivity();
            if (next != null) {
                controller = StartProgram.follow(controller, next);
            }
        }
        assertTrue("the start reaches the main screen", StartProgram.isMain(controller.get()));
        for (int step = 0; step < 20; step++) {
            StartProgram.idleStep();
        }
        // Signed in through the login screen (as ReorderTabTest): the sign-in's sync fetches the account's rewards.
        FragmentActivity main = (FragmentActivity) controller.get();
        ((TopLevelHomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.fg_nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment()).getHomeViewModel().signIn();
        idle(20);
        // The login screen is kept so that the wait below can tell when it is no longer primary.
        BaseViewBindingFragment<?, ?> login = (BaseViewBindingFragment<?, ?>) main.getSupportFragmentManager()
                .findFragmentById(R.id.fg_nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
        LoginFragmentBinding form = (LoginFragmentBinding) login.getBinding();
        form.emailEditText.setText("guest.tester@example.com");
        form.passwordEditText.setText("order-4-me");
        form.loginButton.performClick();
        // Polls until the rewards request logged a 200, and the assertion after it includes the
        // whole log on failure.
        for (int step = 0; step < 100 && backend.store().requests().stream()
                .noneMatch(r -> r.endsWith("offers/v1/rewards -> 200")); step++) {
            StartProgram.idleStep();
        }
        assertTrue("the sign-in fetched the account's rewards: " + backend.store().requests(),
                backend.store().requests().stream().anyMatch(r -> r.endsWith("offers/v1/rewards -> 200")));
        // The rest of the sign-in (profile, points, the order check) runs on: the login screen closes once it is over.
        assertTrue("the sign-in ends: the login screen closes", StartProgram.until(() -> main.getSupportFragmentManager()
                .findFragmentById(R.id.fg_nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment() != login, 100));
        idle(60);
        // Each await runs its suspend call to completion, and the casts assume ApiSuccess; any
        // other result fails with a ClassCastException.
        Restaurant restaurant = (Restaurant) ((ApiSuccess<?>) await((s, c) -> KoinJavaComponent
                .<RestaurantRepository>get(RestaurantRepository.class).getRestaurant(1021, c))).getData();
        // The restaurant must be saved as the fulfilment before the order is refreshed and the
        // meal added.
        await((s, c) -> FulfilmentRepositoryCallsKt.saveFulfilment(
                KoinJavaComponent.get(FulfilmentRepository.class), restaurant, null, c));
        OrderManager orders = KoinJavaComponent.get(OrderManager.class);
        // The refreshed order's id is the cart that the meal goes into.
        String orderId = ((Order) ((ApiSuccess<?>) await((s, c) -> orders.refreshOrderStatus(true, c))).getData())
                .getOrderId();
        AddToOrderResponse added = (AddToOrderResponse) ((ApiSuccess<?>) await((s, c) -> KoinJavaComponent
                .<OrderRepository5>get(OrderRepository5.class).addMealToOrder(orderId, new AddMealBodyWrapper(
                        new AddMealBody("Lunch", null, Collections.singletonList(new AddMealItem("CMP-BOWL", 1, false)), null)),
                c))).getData();
        // Saving the returned order is what lets the bag show the meal.
        await((s, c) -> orders.saveOrderEntityFromOrder(added.getOrder(), c));
        return main;
    }

    private static void idle(int steps) throws InterruptedException {
        for (int step = 0; step < steps; step++) {
            StartProgram.idleStep();
        }
    }

    /**
     * Runs a suspend call as a lambda of scope and continuation on this thread, blocking until it
     * returns.
     */
    private static Object await(Function2<CoroutineScope, Continuation<? super Object>, Object> call)
            throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, call);
    }
}
