package com.bellavia.ordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Choreographer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.compose.runtime.MonotonicFrameClock;
import androidx.appcompat.app.AlertDialog;
import androidx.compose.ui.platform.AndroidUiDispatcher;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
import backend.BackendStandIn;
import com.bellavia.ApiSuccess;
import com.bellavia.FulfilmentRepository;
import com.bellavia.FulfilmentRepositoryCallsKt;
import com.bellavia.OrderManager;
import com.bellavia.OrderRepository5;
import com.bellavia.RestaurantRepository;
import com.bellavia.TokenExchangeParams;
import com.bellavia.TokenExchangeUseCase;
import com.bellavia.data.network.model.order.common.AddMealBody;
import com.bellavia.data.network.model.order.common.AddMealBodyWrapper;
import com.bellavia.data.network.model.order.common.AddMealItem;
import com.bellavia.data.network.model.order.common.AddToOrderResponse;
import com.bellavia.data.network.model.order.order.Order;
import com.bellavia.data.network.model.restaurant.Restaurant;
import com.google.android.material.textfield.TextInputLayout;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Map;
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
import org.robolectric.shadows.ShadowDialog;

// The bag's own jobs, signed in with a meal in the bag (as ErrorPathsTest): the promo code typed into
// the bag's field and applied (a code the stand-in doesn't know shows its error on the field first),
// the menu's non-food items (utensils) offered in the bag and added to the order, and a meal's remove,
// duplicate and rename.
@RunWith(RobolectricTestRunner.class)
public class BagTest {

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

    @Before
    public void freshComposeDispatcher() throws ReflectiveOperationException {
        // The Compose main dispatcher and its frame clock outlive a single test, so before each
        // test both are pointed at the Choreographer that Choreographer.getInstance returns at
        // that time.
        CoroutineContext main = AndroidUiDispatcher.Companion.getMain();
        AndroidUiDispatcher dispatcher = (AndroidUiDispatcher) main.get(ContinuationInterceptor.Key);
        Object frameClock = main.get(MonotonicFrameClock.Key);
        setField(dispatcher, "choreographer", Choreographer.getInstance());
        setField(frameClock, "choreographer", Choreographer.getInstance());
        // Clearing both flags makes the dispatcher schedule its next dispatch afresh rather than
        // counting on one left pending from an earlier test.
        setField(dispatcher, "scheduledTrampolineDispatch", false);
        setField(dispatcher, "scheduledFrameDispatch", false);
    }

    @After
    public void stopContainer() {
        // The Koin container is stopped after each test, so the next test's startToMain installs a
        // fresh one.
        StartProgram.stopContainer();
    }

    @Test
    public void promoCodeTypedInTheBagIsApplied() throws Exception {
        FragmentActivity main = startToMain();
        String orderId = signedInWithAMealInTheBag();
        View bag = openBag(main);
        TextView field = bag.findViewById(R.id.promo_code);
        TextInputLayout layout = bag.findViewById(R.id.promo_code_layout);
        // A code the stand-in doesn't know: the field shows the promo error.
        field.setText("NOSUCHCODE");
        assertTrue(bag.findViewById(R.id.apply_promo_code).performClick());
        // Polls for up to 100 idle steps and stops as soon as the layout holds an error; the
        // assertion below then checks the exact message.
        for (int step = 0; step < 100 && layout.getError() == null; step++) {
            StartProgram.idleStep();
        }
        assertEquals("This promo is not valid.", String.valueOf(layout.getError()));
        // The offer code's: applied to the order, the error gone.
        field.setText("FREECHIPS");
        assertTrue(bag.findViewById(R.id.apply_promo_code).performClick());
        String applied = "POST /order/v3/cart/online/" + orderId + "/promotions";
        for (int step = 0; step < 100 && backend.store().requests().stream()
                .noneMatch(r -> r.startsWith(applied) && r.endsWith("200")); step++) {
            StartProgram.idleStep();
        }
        assertTrue("the code is applied to the order: " + backend.store().requests(),
                String.valueOf(backend.store().order(orderId)).contains("discountCode=FREECHIPS"));
        // A few more steps after the backend accepts the code give the bag time to clear the
        // earlier error from the field.
        idle(10);
        assertNull(layout.getError());
    }

    @Test
    public void utensilsOfferedInTheBagAreAddedToTheOrder() throws Exception {
        FragmentActivity main = startToMain();
        String orderId = signedInWithAMealInTheBag();
        openBag(main);
        assertTrue("the bag offers the menu's utensils", StartProgram.showsText(main, "Include Utensils", 100));
        // The include choice is taken as the second child of the label's parent, so this relies on
        // the child order of that row.
        RadioButton include = (RadioButton) ((ViewGroup) find(main.getWindow().getDecorView(), "Include Utensils")
                .getParent()).getChildAt(1);
        assertTrue(include.performClick());
        for (int step = 0; step < 100 && !String.valueOf(backend.store().order(orderId)).contains("NF-UTENSILS"); step++) {
            StartProgram.idleStep();
        }
        assertTrue("the order holds the utensils: " + backend.store().requests(),
                String.valueOf(backend.store().order(orderId)).contains("menuItemId=NF-UTENSILS"));
        // The radio button is checked separately, since the bag may update after the backend
        // already holds the item.
        for (int step = 0; step < 100 && !include.isChecked(); step++) {
            StartProgram.idleStep();
        }
        assertTrue("the bag shows them included", include.isChecked());
    }

    @Test
    public void mealRemovedFromTheBagLeavesTheOrder() throws Exception {
        FragmentActivity main = startToMain();
        String orderId = signedInWithAMealInTheBag();
        View bag = openBag(main);
        assertTrue(bag.findViewById(R.id.btn_remove_meal).performClick());
        // One idle step lets the confirmation dialog appear before ShadowDialog.getLatestDialog
        // reads it.
        StartProgram.idleStep();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull("the remove confirmation", dialog);
        assertTrue(dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        // Steps while the meal's name is still shown, at most 100 times.
        for (int step = 0; step < 100 && StartProgram.showsText(main, "Lunch", 0); step++) {
            StartProgram.idleStep();
        }
        Map<String, Object> cart = backend.store().cart(orderId);
        // Meals and total are joined with "|" so that one assertion covers both, e.g. an emptied
        // cart reads "[]|0.0".
        assertEquals("the backend's order has no meal and no total: " + backend.store().requests(), "[]|0.0",
                cart.get("meals") + "|" + cart.get("orderTotalAmount"));
        assertFalse("the bag no longer shows the meal", StartProgram.showsText(main, "Lunch", 0));
    }

    @Test
    public void mealDuplicatedInTheBagIsAddedToTheOrder() throws Exception {
        FragmentActivity main = startToMain();
        String orderId = signedInWithAMealInTheBag();
        View bag = openBag(main);
        assertTrue(bag.findViewById(R.id.btn_duplicate_meal).performClick());
        for (int step = 0; step < 100 && ((java.util.List<?>) backend.store().cart(orderId).get("meals")).size() < 2; step++) {
            StartProgram.idleStep();
        }
        java.util.List<?> meals = (java.util.List<?>) backend.store().cart(orderId).get("meals");
        assertEquals("the backend's order holds the meal twice: " + backend.store().requests(), 2, meals.size());
        assertTrue("the copy has the meal's bowl: " + meals, String.valueOf(meals.get(1)).contains("menuItemId=CMP-BOWL"));
        // The copy's name is read from the backend rather than assumed, and the bag must then show
        // that same name.
        String copyName = (String) ((Map<?, ?>) meals.get(1)).get("mealName");
        assertTrue("the bag shows the copy under its name " + copyName, StartProgram.showsText(main, copyName, 100));
    }

    @Test
    public void mealRenamedInTheBagTakesTheNewName() throws Exception {
        FragmentActivity main = startToMain();
        String orderId = signedInWithAMealInTheBag();
        View bag = openBag(main);
        assertTrue(bag.findViewById(R.id.tv_meal_name).performClick());
        // As with the remove, one idle step lets the rename dialog appear before it is read.
        StartProgram.idleStep();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull("the rename dialog", dialog);
        TextView input = dialog.findViewById(R.id.et_input_text);
        assertEquals("prefilled with the meal's name", "Lunch", input.getText().toString());
        input.setText("Dinner");
        assertTrue(dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        for (int step = 0; step < 100 && !StartProgram.showsText(main, "Dinner", 0); step++) {
            StartProgram.idleStep();
        }
        assertEquals("the backend's meal is renamed: " + backend.store().requests(), "Dinner",
                ((Map<?, ?>) ((java.util.List<?>) backend.store().cart(orderId).get("meals")).get(0)).get("mealName"));
        assertTrue("the bag shows the new name", StartProgram.showsText(main, "Dinner", 0));
    }

    /** The bag, by the Home tab's bag icon once its badge counts the meal, once it shows the meal; its view. */
    private static View openBag(FragmentActivity main) throws InterruptedException {
        // The badge text "1" is the count for the single meal placed by signedInWithAMealInTheBag.
        assertTrue("the bag icon's badge counts the meal", StartProgram.showsText(main, "1", 100));
        assertTrue("the Home tab's bag icon is tapped", StartProgram.tap(main, "Bag", 20));
        assertTrue("the bag shows the meal", StartProgram.showsText(main, "Lunch", 100));
        // The bag screen is the nav host's primary navigation fragment; requireView throws if that
        // fragment has no view.
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.fg_nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment().requireView();
    }

    private static View find(View view, String text) {
        // Depth-first search over the view tree; an unshown view ends the search of its whole
        // subtree, because none of its descendants is shown either.
        if (!view.isShown()) {
            return null;
        }
        // The first TextView whose text equals the wanted text exactly is returned; null means no
        // shown view matches.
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

    /** Signs in and puts a meal in the current order (as CheckoutTest); the order's id. */
    private static String signedInWithAMealInTheBag() throws Exception {
        // The steps run in a fixed order: token exchange (sign-in), fetch of restaurant 1021, then
        // saving it as the fulfilment, so the refreshed current order belongs to that restaurant.
        assertTrue(await((s, c) -> KoinJavaComponent.<TokenExchangeUseCase>get(TokenExchangeUseCase.class)
                .invoke(new TokenExchangeParams("guest.tester@example.com", "order-4-me"), c)) instanceof ApiSuccess);
        Restaurant restaurant = (Restaurant) ((ApiSuccess<?>) await((s, c) -> KoinJavaComponent
                .<RestaurantRepository>get(RestaurantRepository.class).getRestaurant(1021, c))).getData();
        await((s, c) -> FulfilmentRepositoryCallsKt.saveFulfilment(
                KoinJavaComponent.get(FulfilmentRepository.class), restaurant, null, c));
        OrderManager orders = KoinJavaComponent.get(OrderManager.class);
        String orderId = ((Order) ((ApiSuccess<?>) await((s, c) -> orders.refreshOrderStatus(true, c))).getData())
                .getOrderId();
        // The meal "Lunch" is sent straight to the repository with one CMP-BOWL, quantity 1.
        AddToOrderResponse added = (AddToOrderResponse) ((ApiSuccess<?>) await((s, c) -> KoinJavaComponent
                .<OrderRepository5>get(OrderRepository5.class).addMealToOrder(orderId, new AddMealBodyWrapper(
                        new AddMealBody("Lunch", null, Collections.singletonList(new AddMealItem("CMP-BOWL", 1, false)), null)),
                c))).getData();
        // The order returned by the add is saved locally, so the bag shows the meal without
        // fetching the order again.
        await((s, c) -> orders.saveOrderEntityFromOrder(added.getOrder(), c));
        return orderId;
    }

    /**
     * Runs a suspend call on the test thread with runBlocking and returns its result; each lambda
     * passes the given continuation on to the Kotlin suspend function it calls from Java.
     */
    private static Object await(Function2<CoroutineScope, Continuation<? super Object>, Object> call)
            throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, call);
    }

    private static void setField(Object owner, String name, Object value) throws ReflectiveOperationException {
        // getDeclaredField looks only at the runtime class itself, so a field declared in a
        // superclass would throw NoSuchFieldException.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }

    private static FragmentActivity startToMain() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        StartProgram.installProviders(application);
        // Launches the app from its launcher intent and keeps the controller of the activity now
        // in front.
        ActivityController<? extends Activity> current = StartProgram.launch(StartProgram.launcherIntent(application));
        // Up to 600 idle steps; each step may start another activity, which is then followed until
        // the main screen is reached.
        for (long step = 0; step < 600 && !StartProgram.isMain(current.get()); step++) {
            StartProgram.idleStep();
            // getNextStartedActivity hands back the next intent that Robolectric recorded as
            // started, or null when there is none, so each launch is followed once.
            Intent next = shadowOf(application).getNextStartedActivity();
            if (next != null) {
                current = StartProgram.follow(current, next);
            }
        }
        assertTrue("the start reaches the main screen", StartProgram.isMain(current.get()));
        // Twenty more steps give the main screen time to settle before the test uses it.
        for (int step = 0; step < 20; step++) {
            StartProgram.idleStep();
        }
        return (FragmentActivity) current.get();
    }
}
