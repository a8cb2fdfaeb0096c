/*
 * Runs the order history checks as one Robolectric test. The app starts once, signs in through the
 * login form, and sets restaurant 1021 as the pickup fulfilment; then each job runs in a fixed
 * order on that one activity. Class setup places a past meal order and a named favourite in the
 * backend's store, and keeps the order's id in a static field that every job reads. The jobs
 * navigate with generated nav actions or by tapping text, and wait by stepping the looper. Each
 * job returns to the top-level home, three of them through backToHome. Helpers click Compose nodes
 * by text and run suspend calls with runBlocking.
 */
package com.bellavia.ordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import backend.BackendStandIn;
import com.bellavia.ActionToOrderDetails;
import com.bellavia.ActionToParticipantOrderStatus;
import com.bellavia.ActionToParticipantWelcome;
import com.bellavia.ActionToViewAllOrders;
import com.bellavia.ApiSuccess;
import com.bellavia.FulfilmentRepository;
import com.bellavia.FulfilmentRepositoryCallsKt;
import com.bellavia.GetOrderHistoryByIdUseCase;
import com.bellavia.LoginFragmentBinding;
import com.bellavia.RestaurantRepository;
import com.bellavia.TabNavigation;
import com.bellavia.ViewDataBindingBase3;
import com.bellavia.data.network.model.restaurant.Restaurant;
import com.bellavia.ordering.enums.ParticipantOrderClosureType;
import com.bellavia.ordering.enums.ToolbarType;
import com.bellavia.ordering.ui.base.BaseViewBindingFragment;
import com.bellavia.ordering.ui.fragment.orderhistory.view.OrderHistoryCardType;
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.BottomNavTab;
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.TopLevelHomeFragment;
import com.bellavia.ordering.ui.fragment.participant.welcome.ParticipantWelcomeFragment;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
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

// Order history: a signed-in member's past order (a Lunch bowl with chips at Market Street, a favourite named
// "My usual") on the REORDER tab and back into the bag, its details, the favourites, and a group order's
// participant screens as far as the built code goes (its welcome, the order status, leaving the group).
@RunWith(RobolectricTestRunner.class)
public class OrderHistoryTest {

    private static BackendStandIn backend;
    /**
     * Set once in startBackend from submitMealOrder, then used by every job as the order to open,
     * copy or join.
     */
    private static String pastOrderId;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = BackendStandIn.start();
        TestKeyStore.install();
        Map<String, Object> meal = new LinkedHashMap<>();
        meal.put("mealName", "Lunch");
        meal.put("entrees", Collections.singletonList(line("CMP-BOWL")));
        meal.put("sides", Collections.singletonList(line("SD-CHIPS")));
        // Restaurant 1021 is the same restaurant signedInAtMarketStreet later saves as the
        // fulfilment.
        pastOrderId = backend.store().submitMealOrder("guest.tester@example.com", 1021, meal, 60);
        // The name "My usual" is the text the favourites job looks for and clicks.
        backend.store().addFavoriteOrder("guest.tester@example.com", pastOrderId, "My usual");
    }

    /**
     * Builds one order line for the given item with quantity 1. LinkedHashMap keeps the keys in
     * the order they were put.
     */
    private static Map<String, Object> line(String itemId) {
        Map<String, Object> line = new LinkedHashMap<>();
        line.put("menuItemId", itemId);
        line.put("quantity", 1);
        return line;
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @After
    public void stopContainer() {
        StartProgram.stopContainer();
    }

    // One app start for the four jobs: a second start in the same JVM didn't recompose its Compose
    // screens here (the order cards loaded, the screen stayed as first drawn), so the jobs run in turn.
    @Test
    public void orderHistoryJobs() throws Exception {
        // Every job expects to start at the top-level home and leaves the app there for the next
        // one. A failing job therefore stops the rest of the run.
        FragmentActivity main = signedInAtMarketStreet();
        orderDetailsShowTheOrdersItems(main);
        favouritesListTheFavouriteAndItsNameOpensItsDetails(main);
        reorderPutsThePastMealInTheBag(main);
        groupOrderParticipantWelcomeThenOrderStatus(main);
        leavingTheGroupOrderFromItsWelcomeGoesHome(main);
    }

    /** Details: the order's meal and its side. */
    private static void orderDetailsShowTheOrdersItems(FragmentActivity main) throws Exception {
        // The details read the order from the app's database, which the home fills with the recent orders it
        // fetches after the sign-in: wait for that fetch to be stored.
        GetOrderHistoryByIdUseCase stored = KoinJavaComponent.get(GetOrderHistoryByIdUseCase.class);
        // Polls for at most 100 steps. If the order is never stored, the loop simply ends and the
        // "Lunch" assert below fails instead.
        for (int step = 0; step < 100 && !(await((s, c) -> stored.invoke(pastOrderId, c)) instanceof ApiSuccess); step++) {
            StartProgram.idleStep();
        }
        mainNav(main).navigate(new ActionToOrderDetails(pastOrderId, null, OrderHistoryCardType.RECENT,
                ToolbarType.TRANSPARENT_UP));
        assertTrue("the details show the order's meal", StartProgram.showsText(main, "Lunch", 100));
        // Checked only after the meal's text shows, so the destination is read once the details
        // have drawn.
        assertEquals(R.id.orderDetailsFragment, mainNav(main).getCurrentDestination().getId());
        assertTrue("and its side", StartProgram.showsText(main, "Chips", 20));
        backToHome(main);
    }

    /** Favourites: the list names the favourite; its name (where favourites are named) opens its details. */
    private static void favouritesListTheFavouriteAndItsNameOpensItsDetails(FragmentActivity main) throws Exception {
        mainNav(main).navigate(new ActionToViewAllOrders(OrderHistoryCardType.FAVORITE, ToolbarType.UP));
        assertTrue("the favourites list the favourite by its name", StartProgram.showsText(main, "My usual", 100));
        // The favourite's name is a Compose node, so it is clicked through its semantics action
        // rather than a View click.
        assertTrue(clickText(main, "My usual"));
        // Navigation happens after the click returns, so the destination is polled for up to 100
        // steps before the assert.
        for (int step = 0; step < 100 && mainNav(main).getCurrentDestination().getId() != R.id.orderDetailsFragment; step++) {
            StartProgram.idleStep();
        }
        assertEquals(R.id.orderDetailsFragment, mainNav(main).getCurrentDestination().getId());
        assertTrue("the details show the favourite's meal", StartProgram.showsText(main, "Lunch", 100));
        backToHome(main);
    }

    /** Reorder: the REORDER tab's card, its Add to bag (the past order's meals copied into a cart), the bag. */
    private static void reorderPutsThePastMealInTheBag(FragmentActivity main) throws Exception {
        // Switches tabs through the home's view model instead of tapping the bottom bar.
        TabNavigation.navigateToBottomTab(topLevelHome(main).getHomeViewModel(), BottomNavTab.REORDER);
        assertTrue("the reorder tab shows the past meal", StartProgram.showsText(main, "Lunch", 100));
        assertTrue(clickText(main, "Add to bag"));
        // Log entries end with the path, the arrow and the status, so endsWith matches the
        // successful copy of this order whatever method and prefix come before it.
        String copy = "/meals/copy/" + pastOrderId + " -> 204";
        for (int step = 0; step < 100 && backend.store().requests().stream().noneMatch(r -> r.endsWith(copy)); step++) {
            StartProgram.idleStep();
        }
        // The message lists the whole request log, so a failure shows which requests did arrive.
        assertTrue(copy + " in " + backend.store().requests(),
                backend.store().requests().stream().anyMatch(r -> r.endsWith(copy)));
        // Lets the copied cart settle before the bag is opened by its destination id.
        idle(20);
        mainNav(main).navigate(R.id.bagFragment);
        assertTrue("the bag shows the meal", StartProgram.showsText(main, "Lunch Bowl", 100));
        backToHome(main);
    }

    /** Group order (as far as the built code goes): the participant's welcome, the order status, back home. */
    private static void groupOrderParticipantWelcomeThenOrderStatus(FragmentActivity main) throws Exception {
        // Opened straight from the nav action with the past order's id, and checked only by
        // destination id.
        mainNav(main).navigate(new ActionToParticipantWelcome(ToolbarType.NONE, pastOrderId));
        idle(20);
        assertEquals(R.id.participantWelcomeFragment, mainNav(main).getCurrentDestination().getId());
        // "Sam" is passed in here and comes back in the status text asserted below.
        mainNav(main).navigate(new ActionToParticipantOrderStatus(ParticipantOrderClosureType.ORDER_SUBMITTED,
                ToolbarType.NONE, "Sam"));
        assertTrue("the participant's order status names the host's group order",
                StartProgram.showsText(main, "Your order was added to Sam's group order.", 100));
        // Back takes the participant home.
        main.getOnBackPressedDispatcher().onBackPressed();
        // Waits up to 50 steps for the back press to land on the top-level home.
        for (int step = 0; step < 50 && mainNav(main).getCurrentDestination().getId() != R.id.topLevelHomeFragment; step++) {
            StartProgram.idleStep();
        }
        assertEquals(R.id.topLevelHomeFragment, mainNav(main).getCurrentDestination().getId());
        idle(20);
    }

    /**
     * Group order: a joined order's welcome (as the home opens it on the join result), its "leave group" link asks
     * first (LeaveGroupOrderDialog), and leaving takes the participant home.
     */
    private static void leavingTheGroupOrderFromItsWelcomeGoesHome(FragmentActivity main) throws Exception {
        // Calls the join-success handler directly with the past order's id, as if a join had
        // returned it.
        topLevelHome(main).getHomeViewModel().onGroupOrderJoinSuccess(pastOrderId);
        // Waits for both the destination and the primary fragment, because the fragment's binding
        // is read right after.
        assertTrue("the participant's welcome", StartProgram.until(() -> mainNav(main).getCurrentDestination().getId()
                == R.id.participantWelcomeFragment && primary(main) instanceof ParticipantWelcomeFragment, 100));
        assertTrue("it names the host", StartProgram.showsText(main, "Sam invited you to a group order.", 50));
        // The cast reaches leaveGroupText directly, so the link is clicked as a View.
        ViewDataBindingBase3 welcome = (ViewDataBindingBase3) ((ParticipantWelcomeFragment) primary(main)).getBinding();
        assertTrue(welcome.leaveGroupText.performClick());
        // One step lets the click create its dialog before ShadowDialog.getLatestDialog reads it;
        // the assertNotNull catches the case where none appeared.
        StartProgram.idleStep();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull("the leave confirmation", dialog);
        assertTrue("it asks first", StartProgram.showsText(dialog.getWindow().getDecorView(), "Leave group order?"));
        assertTrue(StartProgram.showsText(dialog.getWindow().getDecorView(),
                "If you leave, your meal will be removed from the group order."));
        // The positive button confirms leaving; performClick returns true only if the button has a
        // click listener.
        assertTrue(dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        assertTrue("leaving takes the participant home", StartProgram.until(
                () -> mainNav(main).getCurrentDestination().getId() == R.id.topLevelHomeFragment, 100));
        idle(20);
    }

    /**
     * Returns the fragment the main nav host is showing, its child manager's primary navigation
     * fragment. It is the same lookup as topLevelHome, without the cast.
     */
    private static Fragment primary(FragmentActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fg_nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static void backToHome(FragmentActivity main) throws InterruptedException {
        // With inclusive false, every destination above the top-level home is popped and the home
        // itself stays. If the home isn't on the back stack, nothing is popped.
        mainNav(main).popBackStack(R.id.topLevelHomeFragment, false);
        idle(20);
    }

    private static NavController mainNav(FragmentActivity main) {
        return ((NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.fg_nav_host_fragment))
                .getNavController();
    }

    /**
     * Valid only while the home is the primary fragment; at any other time the cast throws
     * ClassCastException.
     */
    private static TopLevelHomeFragment topLevelHome(FragmentActivity main) {
        return (TopLevelHomeFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.fg_nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Clicks the first Compose node (of the merged tree) that shows the text and takes a click. */
    private static boolean clickText(Activity activity, String text) {
        return clickText(activity.getWindow().getDecorView(), text);
    }

    /**
     * Visits the view tree depth-first and skips hidden views. At a Compose root it first measures
     * and lays out, so the semantics reflect the current state, then searches those semantics
     * before the root's child views.
     */
    private static boolean clickText(View view, String text) {
        if (!view.isShown()) {
            return false;
        }
        if (view instanceof RootForTest) {
            ((RootForTest) view).measureAndLayoutForTest();
            if (clickText(((RootForTest) view).getSemanticsOwner().getRootSemanticsNode(), text)) {
                return true;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Matches only a node that has both a Text property and an OnClick action. A node with several
     * texts matches if any one of them equals the string exactly; the first match in depth-first
     * order is clicked and the search stops.
     */
    private static boolean clickText(SemanticsNode node, String text) {
        SemanticsConfiguration config = node.getConfig();
        if (config.contains(SemanticsProperties.INSTANCE.getText())
                && config.contains(SemanticsActions.INSTANCE.getOnClick())) {
            for (Object shown : config.get(SemanticsProperties.INSTANCE.getText())) {
                if (text.equals(shown.toString())) {
                    // The action's Boolean result is ignored; finding the node counts as a click.
                    config.get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
                    return true;
                }
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            if (clickText(child, text)) {
                return true;
            }
        }
        return false;
    }

    private static void idle(int steps) throws InterruptedException {
        for (int step = 0; step < steps; step++) {
            StartProgram.idleStep();
        }
    }

    /** The start, sign-in through the login screen, and Market Street as the pickup restaurant. */
    private static FragmentActivity signedInAtMarketStreet() throws Exception {
        FragmentActivity main = startToMain();
        // signIn opens the login screen; after 20 steps the login fragment is the primary
        // fragment, and the form is read from its binding.
        topLevelHome(main).getHomeViewModel().signIn();
        idle(20);
        BaseViewBindingFragment<?, ?> login = (BaseViewBindingFragment<?, ?>) main.getSupportFragmentManager()
                .findFragmentById(R.id.fg_nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
        LoginFragmentBinding form = (LoginFragmentBinding) login.getBinding();
        form.emailEditText.setText("guest.tester@example.com");
        form.passwordEditText.setText("order-4-me");
        // The fields are set before the click, so the form is submitted with both values filled
        // in.
        form.loginButton.performClick();
        idle(60);
        assertTrue("signed in", StartProgram.until(
                () -> mainNav(main).getCurrentDestination().getId() == R.id.topLevelHomeFragment, 100));
        // The cast to ApiSuccess throws if the restaurant fetch fails. The restaurant is then
        // saved as the fulfilment with null as the other argument, which gives the home a pickup
        // restaurant.
        Restaurant restaurant = (Restaurant) ((ApiSuccess<?>) await((s, c) -> KoinJavaComponent
                .<RestaurantRepository>get(RestaurantRepository.class).getRestaurant(1021, c))).getData();
        await((s, c) -> FulfilmentRepositoryCallsKt.saveFulfilment(
                KoinJavaComponent.get(FulfilmentRepository.class), restaurant, null, c));
        return main;
    }

    /**
     * Runs a suspend call to completion on the test thread and returns its raw result; the callers
     * cast it as needed.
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
        // Capped at 600 steps, following at most one started intent per step. The assert below
        // fails if the main screen was never reached.
        for (long step = 0; step < 600 && !StartProgram.isMain(current.get()); step++) {
            StartProgram.idleStep();
            Intent next = shadowOf(application).getNextStartedActivity();
            if (next != null) {
                current = StartProgram.follow(current, next);
            }
        }
        assertTrue("the start reaches the main screen", StartProgram.isMain(current.get()));
        for (int step = 0; step < 20; step++) {
            StartProgram.idleStep();
        }
        return (FragmentActivity) current.get();
    }
}
