/*
 * Drives a guest checkout end to end under Robolectric against a backend started once for the
 * whole class. openGuestCheckout boots the app to its main screen, creates the guest session, adds
 * a card, saves a restaurant as the fulfilment and adds one meal to the order, then taps from the
 * bag to the checkout and returns the pickup tab fragment. The first test fills the guest form and
 * checks the submit request, the stored order and the order-status screen. The second test checks
 * that each field's validation blocks the submit, and that a refused submit leaves the order open.
 * openGuestCheckout sets main, nav and orderId, so each test must call it before reading them.
 */
package com.bellavia.ordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import backend.BackendStandIn;
import com.bellavia.ApiSuccess;
import com.bellavia.CheckoutViewModel4;
import com.bellavia.CreateGuestUseCase;
import com.bellavia.FetchConfigUseCase;
import com.bellavia.FulfilmentRepository;
import com.bellavia.FulfilmentRepositoryCallsKt;
import com.bellavia.GuestState;
import com.bellavia.LoadStatus;
import com.bellavia.OrderManager;
import com.bellavia.OrderRepository5;
import com.bellavia.RestaurantRepository;
import com.bellavia.SnackBarData;
import com.bellavia.ViewCheckoutGuestInfoBinding;
import com.bellavia.data.network.model.order.common.AddMealBody;
import com.bellavia.data.network.model.order.common.AddMealBodyWrapper;
import com.bellavia.data.network.model.order.common.AddMealItem;
import com.bellavia.data.network.model.order.common.AddToOrderResponse;
import com.bellavia.data.network.model.order.order.Order;
import com.bellavia.data.network.model.restaurant.Restaurant;
import com.bellavia.ordering.model.StringResourceHolder;
import com.bellavia.ordering.ui.fragment.bag.BagFragment;
import com.bellavia.ordering.ui.fragment.checkout.pickup.CheckoutPickUpFragment;
import java.io.IOException;
import java.util.Collections;
import kotlin.Unit;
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

// Check out as a guest (no one signed in): the meal builder's guest sign-up (CreateGuestUseCase) and a meal in
// the bag, the bag's checkout button, the checkout's pickup tab with the guest form (name, email, phone:
// CheckoutViewModel4 over BaseCheckoutViewModel's guest state, through the form's own fields), the guest's card
// (added as the add-card form adds it to the guest account's wallet), a pickup time, the tab's submit.
@RunWith(RobolectricTestRunner.class)
public class GuestCheckoutTest {

    /**
     * One instance serves both tests and every helper: it is started before the first test,
     * stopped after the last, and its request log is what sent searches.
     */
    private static BackendStandIn backend;

    /**
     * The activity that startToMain reaches; it is used for string lookups and to find the nav
     * host fragment.
     */
    private FragmentActivity main;
    /**
     * The controller of the main nav host; the tests read its current destination to follow screen
     * changes.
     */
    private NavController nav;
    /**
     * The open order's id from refreshOrderStatus; it forms the submit path the tests look for and
     * is the key for the backend's stored order.
     */
    private String orderId;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = BackendStandIn.start();
        TestKeyStore.install();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @After
    public void stopContainer() {
        // Runs after each test, so every test's openGuestCheckout launches the app again from its
        // launcher.
        StartProgram.stopContainer();
    }

    @Test
    public void aGuestFillsTheGuestFormAndTheOrderIsSubmitted() throws Exception {
        CheckoutPickUpFragment pickup = openGuestCheckout();
        ViewCheckoutGuestInfoBinding form = pickup.getBinding().guestInfo;
        // An auth status of false is how the tab's state marks a customer who is not signed in.
        assertFalse("the checkout takes the customer as a guest", pickup.getViewModel().getUiState().getValue().getAuthStatus());
        assertTrue("the guest form is shown", form.getRoot().isShown());
                // The first listed time is picked; the stored-order check below reads
                // getTimes().get(0), the same entry.
                pickTime(pickup);
        type(form.nameEditText, "Alex Guest");
        type(form.emailEditText, "alex.guest@example.com");
        // Ten digits are typed with no country code; the view model stores them as +1 646-786-1234
        // and writes that back into the field, as the next two asserts check.
        type(form.phoneEditText, "6467861234");
        GuestState guest = pickup.getViewModel().getUiState().getValue().getGuestState();
        assertEquals("Alex Guest", guest.getGuestName());
        assertEquals("alex.guest@example.com", guest.getGuestEmail());
        assertEquals("the phone as formatted for the country", "+1 646-786-1234", guest.getGuestPhone());
        assertEquals("the phone field shows the formatted number", "+1 646-786-1234", form.phoneEditText.getText().toString());

        // The submit pays with the selected card, which the tab takes from the wallet's answer once the card list is laid out.
        StartProgram.until(() -> pickup.getViewModel().getUiState().getValue().getPaymentCardsState().getSelectedCard() != null, 100);
        // performClick returns true only when a click listener handled the tap, so this also
        // asserts that the button is wired.
        assertTrue(pickup.getBinding().payment.submitButton.performClick());
        // The backend logs each request as "METHOD /path -> status"; this submit must carry this
        // order's id and get 204.
        String submit = "POST /order/v3/submit/online/" + orderId + " -> 204";
        // The wait's own result is not checked; the assert after it repeats the match so that a
        // miss fails with the whole request log in its message.
        StartProgram.until(() -> sent(submit), 100);
        assertTrue(submit + " in " + backend.store().requests(), sent(submit));
        // String.valueOf turns a missing order into "null" instead of throwing, so the contains
        // checks below simply fail.
        String order = String.valueOf(backend.store().order(orderId));
        String time = pickup.getViewModel().getUiState2().getValue().getPickupTimesState().getTimes().get(0).getTime();
        // Matched on the stored order's text: a submitted status, a wallet id field present, and a
        // pickup time equal to the first time offered.
        assertTrue("the order carries the guest's card and the pickup time: " + order,
                order.contains("orderStatus=Submitted") && order.contains("chipotleWalletId=") && order.contains("pickupDateTimeLocal=" + time));
        StartProgram.until(() -> nav.getCurrentDestination().getId() == R.id.orderStatusFragment, 100);
        assertEquals("the order status screen", R.id.orderStatusFragment, nav.getCurrentDestination().getId());
    }

    @Test
    public void theGuestFormsChecksBlockTheSubmitAndARefusedSubmitKeepsTheOrderOpen() throws Exception {
        CheckoutPickUpFragment pickup = openGuestCheckout();
        CheckoutViewModel4 tab = pickup.getViewModel();
        ViewCheckoutGuestInfoBinding form = pickup.getBinding().guestInfo;
                pickTime(pickup);
        String submitted = "POST /order/v3/submit/online/" + orderId;

        // Leaving a field checks it (CheckoutGuestFocusListener): an empty one shows no error, a wrong one its own.
        assertTrue(form.nameEditText.requestFocus());
        assertTrue(form.emailEditText.requestFocus());
        idle(2);
        assertFalse("an empty name left shows no error", tab.getUiState().getValue().getGuestState().getShowNameError());
        // This email is left in place while focus moves to phone, so its error is set before the
        // field is cleared again.
        type(form.emailEditText, "alex.guest@example");
        assertTrue(form.phoneEditText.requestFocus());
        idle(2);
        assertTrue("a wrong email left shows its error", tab.getUiState().getValue().getGuestState().getShowEmailError());
        assertEquals(main.getString(R.string.pickup_guest_invalid_email), String.valueOf(form.emailInput.getError()));
        // Clearing the email leaves all three fields empty for the submit below.
        type(form.emailEditText, "");

        // An empty form: each of the three fields shows its own error, the submit is refused, nothing is sent.
        assertTrue(pickup.getBinding().payment.submitButton.performClick());
        // A blocked submit sends nothing, so there is no request to wait for; a fixed number of
        // idle steps is used instead of until.
        idle(10);
        GuestState guest = tab.getUiState().getValue().getGuestState();
        assertTrue("name, email and phone each in error: " + guest,
                guest.getShowNameError() && guest.getShowEmailError() && guest.getShowPhoneError());
        assertEquals(LoadStatus.ERROR, tab.getUiState().getValue().getStatus());
        assertFalse(sent(submitted));

        // Typing into a field clears its error; the others keep theirs.
        type(form.nameEditText, "Alex Guest");
        guest = tab.getUiState().getValue().getGuestState();
        assertTrue(!guest.getShowNameError() && guest.getShowEmailError() && guest.getShowPhoneError());
        type(form.emailEditText, "alex.guest@example.com");
        type(form.phoneEditText, "6467861234");
        guest = tab.getUiState().getValue().getGuestState();
        assertFalse(guest.getShowEmailError() || guest.getShowPhoneError());

        // Each field's check: a name with a digit, an email with a plus (its own message) or without a domain,
        // a phone number the country doesn't have; any one of them blocks the submit.
        type(form.nameEditText, "Alex 2");
        submitBlocked(pickup, submitted);
        assertTrue(tab.getUiState().getValue().getGuestState().getShowNameError());
        assertEquals(main.getString(R.string.pickup_guest_invalid_name), String.valueOf(form.nameInput.getError()));
        // This name stays for the rest of the test; the later submit that reaches the backend
        // shows that it passes the name check.
        type(form.nameEditText, "Alex O'Guest-Smith");
        type(form.emailEditText, "alex+food@example.com");
        submitBlocked(pickup, submitted);
        assertEquals(main.getString(R.string.error_email_invalid_contains_plus_character), String.valueOf(form.emailInput.getError()));
        type(form.emailEditText, "alex.guest@example");
        submitBlocked(pickup, submitted);
        assertEquals(main.getString(R.string.pickup_guest_invalid_email), String.valueOf(form.emailInput.getError()));
        type(form.emailEditText, "alex.guest@example.com");
        type(form.phoneEditText, "12345");
        submitBlocked(pickup, submitted);
        assertTrue(tab.getUiState().getValue().getGuestState().getShowPhoneError());
        assertEquals(main.getString(R.string.pickup_guest_invalid_phone), String.valueOf(form.phoneInput.getError()));
        // Retyping a valid number must remove the error text on the input layout, not only the
        // flag in the state.
        type(form.phoneEditText, "6467861234");
        assertNull("a typed phone clears its error", form.phoneInput.getError());

        // All three valid: the submit is sent; the order service refuses it, the checkout stays with the order open.
        backend.store().refuseNext("POST", "order/v3/submit/online/.*", 500, null, null);
        // The submit needs a selected card, as in the first test, so it is awaited again before
        // the tap.
        StartProgram.until(() -> tab.getUiState().getValue().getPaymentCardsState().getSelectedCard() != null, 100);
        assertTrue(pickup.getBinding().payment.submitButton.performClick());
        StartProgram.until(() -> sent(submitted + " -> 500"), 100);
        assertTrue(backend.store().requests().toString(), sent(submitted + " -> 500"));
        // Extra idle steps let the 500 answer reach the view model before the snackbar is polled.
        idle(20);
        // The checkout takes the refusal in once its answer arrives (its generic error): the stay is checked after that.
        assertTrue("the refused submit shows the generic error", StartProgram.until(() -> {
            // The instanceof check skips a null or other event value; the title must equal a
            // StringResourceHolder for the generic error title built with these exact arguments.
            Object snack = pickup.getViewModel2().getSnackBarEvents().getValue();
            return snack instanceof SnackBarData && new StringResourceHolder(R.string.error_generic_title, null, null, 30)
                    .equals(((SnackBarData) snack).title);
        }, 100));
        assertEquals("the checkout stays", R.id.checkoutFragment, nav.getCurrentDestination().getId());
        // The stored order text has no submitted status, which shows that the refusal left the
        // order open.
        assertFalse("the order is still open", String.valueOf(backend.store().order(orderId)).contains("orderStatus=Submitted"));
    }

    // ---- the guest's way to the checkout ----

    private CheckoutPickUpFragment openGuestCheckout() throws Exception {
        // Each step below runs blocking on the test thread and asserts or casts its ApiSuccess, so
        // any failed call stops the setup with an assertion or a ClassCastException.
        main = startToMain();
        // The meal builder's step before a guest's first meal is saved: the guest account's session.
        assertEquals(new ApiSuccess<>(true), await((s, c) -> KoinJavaComponent.<CreateGuestUseCase>get(CreateGuestUseCase.class)
                .invoke(Unit.INSTANCE, c)));
        addCard();
        // Restaurant 1021 is the one whose pickup times the checkout later requests.
        Restaurant restaurant = (Restaurant) ((ApiSuccess<?>) await((s, c) -> KoinJavaComponent
                .<RestaurantRepository>get(RestaurantRepository.class).getRestaurant(1021, c))).getData();
        // The fetched restaurant is stored as the fulfilment before the order is refreshed.
        await((s, c) -> FulfilmentRepositoryCallsKt.saveFulfilment(
                KoinJavaComponent.get(FulfilmentRepository.class), restaurant, null, c));
        OrderManager orders = KoinJavaComponent.get(OrderManager.class);
        // refreshOrderStatus(true) yields the open order; its id is kept for adding the meal, the
        // submit path and the backend lookups.
        orderId = ((Order) ((ApiSuccess<?>) await((s, c) -> orders.refreshOrderStatus(true, c))).getData()).getOrderId();
        // One item with quantity 1, under the meal name "Lunch", which the bag check below looks
        // for.
        AddToOrderResponse added = (AddToOrderResponse) ((ApiSuccess<?>) await((s, c) -> KoinJavaComponent
                .<OrderRepository5>get(OrderRepository5.class).addMealToOrder(orderId, new AddMealBodyWrapper(
                        new AddMealBody("Lunch", null, Collections.singletonList(new AddMealItem("CMP-BOWL", 1, false)), null)),
                c))).getData();
        // The response's order is saved through OrderManager so that the bag screen has the meal
        // to show.
        await((s, c) -> orders.saveOrderEntityFromOrder(added.getOrder(), c));

        // The current screen fragment is the primary navigation fragment of the nav host's child
        // manager, which is why the host is looked up by id again below.
        nav = ((NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.fg_nav_host_fragment)).getNavController();
        nav.navigate(R.id.bagFragment);
        assertTrue("the bag shows the meal", StartProgram.showsText(main, "Lunch", 100));
        BagFragment bag = (BagFragment) ((NavHostFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.fg_nav_host_fragment)).getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(bag.getBinding().checkoutButton.performClick());
        StartProgram.until(() -> nav.getCurrentDestination().getId() == R.id.checkoutFragment, 50);
        assertEquals("the checkout screen", R.id.checkoutFragment, nav.getCurrentDestination().getId());
        // Reaching the checkout destination is not enough: the pickup-times request for restaurant
        // 1021 shows the screen has loaded, and the extra idle steps give any session check time
        // to navigate away.
        StartProgram.until(() -> sent("GET /sput/v1/pickuptimes/1021"), 100);
        idle(10);
        assertEquals("still the checkout screen (the guest's session holds)", R.id.checkoutFragment,
                nav.getCurrentDestination().getId());
        Fragment checkout = ((NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.fg_nav_host_fragment))
                .getChildFragmentManager().getPrimaryNavigationFragment();
        // The pickup tab is a child fragment of the checkout fragment; get() throws if no
        // CheckoutPickUpFragment is among them.
        return (CheckoutPickUpFragment) checkout.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CheckoutPickUpFragment).findFirst().get();
    }

    /** The guest's card, saved as the add-card form saves it (its provider's token added to the guest's wallet). */
    private static void addCard() throws InterruptedException {
        // fetchConfig is called with fixed card details and must return an ApiSuccess.
        assertTrue(await((s, c) -> KoinJavaComponent.<FetchConfigUseCase>get(FetchConfigUseCase.class).fetchConfig(
                "guest-tok", "Alex Guest", "1111", "VISA", "chase", "1230", "10001", null, c)) instanceof ApiSuccess);
    }

    /**
     * Waits for the pickup times list to lay out, then clicks the first child view of its first
     * row.
     */
    private static void pickTime(CheckoutPickUpFragment pickup) throws InterruptedException {
        RecyclerView times = pickup.getBinding().pickupTimes.multipickup_time_toggle;
        StartProgram.until(() -> times.getChildCount() > 0, 100);
        assertTrue("the pickup tab shows pickup times", times.getChildCount() > 0);
        assertTrue(((ViewGroup) times.getChildAt(0)).getChildAt(0).performClick());
        idle(2);
    }

    /**
     * setText fires the field's text watchers; two idle steps let the resulting state update
     * settle before the caller reads it.
     */
    private static void type(EditText field, String text) throws InterruptedException {
        field.setText(text);
        idle(2);
    }

    /**
     * A submit tap must be handled, yet it only sets the error status and sends no submit request.
     */
    private static void submitBlocked(CheckoutPickUpFragment pickup, String submitted) throws InterruptedException {
        assertTrue(pickup.getBinding().payment.submitButton.performClick());
        idle(10);
        assertEquals(LoadStatus.ERROR, pickup.getViewModel().getUiState().getValue().getStatus());
        assertFalse("nothing is submitted", sent(submitted));
    }

    /**
     * A prefix match, so a request given without its " -> status" part matches any status.
     */
    private static boolean sent(String request) {
        return backend.store().requests().stream().anyMatch(r -> r.startsWith(request));
    }

    /**
     * Runs the given number of StartProgram idle steps with no condition to stop early.
     */
    private static void idle(int steps) throws InterruptedException {
        for (int step = 0; step < steps; step++) {
            StartProgram.idleStep();
        }
    }

    private static Object await(Function2<CoroutineScope, Continuation<? super Object>, Object> call)
            throws InterruptedException {
        // runBlocking with an empty context runs the suspend call on the test thread and returns
        // its value; no caller uses the scope argument.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, call);
    }

    /** Launches the manifest's launcher and follows the activities it starts until the main screen. */
    private static FragmentActivity startToMain() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        StartProgram.installProviders(application);
        ActivityController<? extends Activity> current = StartProgram.launch(StartProgram.launcherIntent(application));
        // Allows at most 600 steps; on each step, an activity started by the current one replaces
        // it, until isMain holds.
        for (long step = 0; step < 600 && !StartProgram.isMain(current.get()); step++) {
            StartProgram.idleStep();
            Intent next = shadowOf(application).getNextStartedActivity();
            if (next != null) {
                current = StartProgram.follow(current, next);
            }
        }
        assertTrue("the start reaches the main screen", StartProgram.isMain(current.get()));
        // Twenty extra steps let the main screen settle after it is reached.
        for (int step = 0; step < 20; step++) {
            StartProgram.idleStep();
        }
        return (FragmentActivity) current.get();
    }
}
