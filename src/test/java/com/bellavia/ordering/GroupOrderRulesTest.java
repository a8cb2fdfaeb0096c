package com.bellavia.ordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.Choreographer;
import androidx.compose.runtime.MonotonicFrameClock;
import androidx.compose.ui.platform.AndroidUiDispatcher;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import backend.BackendStandIn;
import com.bellavia.ApiSuccess;
import com.bellavia.BagFragmentBinding;
import com.bellavia.FulfilmentRepository;
import com.bellavia.FulfilmentRepositoryCallsKt;
import com.bellavia.JsonAdapters;
import com.bellavia.MenuController;
import com.bellavia.OrderManager;
import com.bellavia.OrderRepository5;
import com.bellavia.Prefs;
import com.bellavia.RestaurantRepository;
import com.bellavia.TokenExchangeParams;
import com.bellavia.TokenExchangeUseCase;
import com.bellavia.data.database.ChipotleDatabase;
import com.bellavia.data.database.entity.OrderEntity;
import com.bellavia.data.enums.OrderStatus;
import com.bellavia.data.enums.OrderStatusRewards;
import com.bellavia.data.network.model.order.common.AddMealBody;
import com.bellavia.data.network.model.order.common.AddMealBodyWrapper;
import com.bellavia.data.network.model.order.common.AddMealItem;
import com.bellavia.data.network.model.order.common.AddToOrderResponse;
import com.bellavia.data.network.model.order.order.Order;
import com.bellavia.data.network.model.restaurant.Restaurant;
import com.bellavia.ordering.enums.FulfilmentType;
import com.bellavia.ordering.ui.fragment.bag.BagFragment;
import com.bellavia.ordering.ui.fragment.menutab.MenuTabsState;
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
import kotlinx.coroutines.flow.FlowKt;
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

// Group orders as far as the built code goes: the bag's group order button (BagOrderBinding, CartViewModel2
// createGroupOrder) on a signed-in customer's regular cart sends the host to pick a pickup restaurant under the
// group order's action, and changes nothing on the cart (the finder closes back on the bag, which takes no
// result; the home's group order card goes on to make the group order: HomeSheetTest).
// A participant's join (MenuController executeParticipantJoinRestaurant, the menu's call after the sign-in result)
// is run here through the menu's controller on a stored invitation, as the screen has no built way to start it.
@RunWith(RobolectricTestRunner.class)
public class GroupOrderRulesTest {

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
        CoroutineContext main = AndroidUiDispatcher.Companion.getMain();
        AndroidUiDispatcher dispatcher = (AndroidUiDispatcher) main.get(ContinuationInterceptor.Key);
        Object frameClock = main.get(MonotonicFrameClock.Key);
        setField(dispatcher, "choreographer", Choreographer.getInstance());
        setField(frameClock, "choreographer", Choreographer.getInstance());
        setField(dispatcher, "scheduledTrampolineDispatch", false);
        setField(dispatcher, "scheduledFrameDispatch", false);
    }

    @After
    public void stopContainer() {
        StartProgram.stopContainer();
    }

    /**
     * The host's start: on a regular cart (not yet a group order) the bag's group order button of a signed-in
     * customer opens the restaurant finder for pickup with "arg_from_create_group_order_fac" (the action the home
     * hub answers), rather than the home hub (a group cart's way) or the sign-in (a signed-out customer's); the
     * cart stays as it was, no group route called.
     */
    @Test
    public void bagGroupOrderButtonSendsASignedInHostToPickAPickupRestaurant() throws Exception {
        FragmentActivity main = startToMain();
        String orderId = signedInWithAMealInTheBag();
        NavController nav = mainNav(main);
        nav.navigate(R.id.bagFragment);
        assertTrue("the bag shows the meal", StartProgram.showsText(main, "Lunch", 100));
        BagFragmentBinding bag = ((BagFragment) primary(main)).getBinding();
        // The button reads the bag's sign-in state, which its auth flow sets apart from the meal shown.
        StartProgram.until(() -> ((BagFragment) primary(main)).getViewModel().getUiStateHolder().getValue().isUserSignedIn(), 100);
        int before = backend.store().requests().size();
        assertTrue(bag.groupOrderButton.performClick());
        assertTrue("the restaurant finder opens", StartProgram.until(() -> nav.getCurrentDestination().getId()
                == R.id.findRestaurantFragment, 100));
        Bundle args = nav.getCurrentBackStackEntry().getArguments();
        assertEquals("arg_from_create_group_order_fac", args.getString("fromAction"));
        assertEquals(FulfilmentType.PICKUP, args.get("fulfilmentMode"));
        assertTrue("no group route was called: " + backend.store().requests(), backend.store().requests()
                .subList(before, backend.store().requests().size()).stream().noneMatch(r -> r.contains("group")));
        assertEquals("the cart is still a regular one", null, backend.store().cart(orderId).get("groupOrderId"));
    }

    /**
     * A participant's join, as the menu runs it on the stored order's group order id: an id the backend doesn't know
     * is refused (the generic error, the invitation stays as it was, no participant); a known open group order is
     * stored as the participant's current order: the participant stream reads a participant and the menu's current
     * order is the group order.
     */
    @Test
    public void joinedGroupOrderIsStoredAsTheParticipants() throws Exception {
        StartProgram.installProviders(RuntimeEnvironment.getApplication());
        String groupOrderId = backend.store().makeGroupOrder(1021);
        String groupCartId = (String) ((Map<?, ?>) backend.store().groupOrder(groupOrderId).get("order")).get("orderId");
        MenuController menu = KoinJavaComponent.get(MenuController.class);

        invited(groupCartId, "no-such-group-order");
        assertTrue(StartProgram.until(() -> menuOrderIn(menu, "no-such-group-order"), 100));
        menu.executeParticipantJoinRestaurant();
        assertTrue("the unknown group order is refused", StartProgram.until(() -> menu.getSnackBarEvents().getValue() != null, 100));
        assertTrue(backend.store().requests().stream().anyMatch(r -> r.contains("order/v3/cart/group/no-such-group-order")));
        MenuTabsState refused = menu.state.getStateFlow().getValue();
        assertFalse(refused.getProgress());
        assertFalse("no participant", participant() || refused.isGroupOrderParticipant());
        assertEquals("the invitation stays", "no-such-group-order", refused.getOrder().getGroupOrderId());

        invited(groupCartId, groupOrderId);
        assertTrue(StartProgram.until(() -> menuOrderIn(menu, groupOrderId), 100));
        menu.executeParticipantJoinRestaurant();
        assertTrue("the participant stream reads a participant", StartProgram.until(() -> participant(), 100));
        // The menu's own participant flag, collected from that stream since the menu was made, follows the join.
        assertTrue("the menu reads a participant", StartProgram.until(() ->
                menu.state.getStateFlow().getValue().isGroupOrderParticipant(), 100));
        assertTrue("the group order is the current order", StartProgram.until(() -> "INPROCESS".equals(
                menu.state.getStateFlow().getValue().getOrder().getOrderStatus()), 100));
        // The join clears its progress once it returns, which may be after the stored order reached the menu.
        StartProgram.until(() -> !menu.state.getStateFlow().getValue().getProgress(), 100);
        MenuTabsState joined = menu.state.getStateFlow().getValue();
        assertEquals(groupCartId, joined.getOrder().getOrderId());
        assertEquals(Integer.valueOf(1021), joined.getOrder().getRestaurantId());
        assertFalse(joined.getProgress());
    }

    /** The participant's stored current order, as an invitation: the group cart's id and a group order id. */
    private static void invited(String orderId, String groupOrderId) throws Exception {
        Order order = JsonAdapters.factory().adapter(Order.class)
                .fromJson("{\"orderId\":\"" + orderId + "\",\"groupOrderId\":\"" + groupOrderId + "\"}");
        OrderEntity invitation = new OrderEntity(orderId, order, OrderStatus.CURRENT, null, null, null, null,
                OrderStatusRewards.SHOW, false, false, false, null, false, null);
        await((s, c) -> KoinJavaComponent.<ChipotleDatabase>get(ChipotleDatabase.class).getOrderDao()
                .saveOrder(invitation, c));
    }

    /** The participant stream's (GroupOrderParticipantFlowUseCase's) reading for a screen subscribing now. */
    private static boolean participant() {
        try {
            return (Boolean) await((s, c) -> FlowKt.first(KoinJavaComponent.<Prefs>get(Prefs.class).get(), c));
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean menuOrderIn(MenuController menu, String groupOrderId) {
        Order order = menu.state.getStateFlow().getValue().getOrder();
        return order != null && groupOrderId.equals(order.getGroupOrderId());
    }

    private static NavController mainNav(FragmentActivity main) {
        return ((NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.fg_nav_host_fragment))
                .getNavController();
    }

    private static androidx.fragment.app.Fragment primary(FragmentActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fg_nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Signs in and puts a meal in the current order (as BagTest); the order's id. */
    private static String signedInWithAMealInTheBag() throws Exception {
        assertTrue(await((s, c) -> KoinJavaComponent.<TokenExchangeUseCase>get(TokenExchangeUseCase.class)
                .invoke(new TokenExchangeParams("guest.tester@example.com", "order-4-me"), c)) instanceof ApiSuccess);
        Restaurant restaurant = (Restaurant) ((ApiSuccess<?>) await((s, c) -> KoinJavaComponent
                .<RestaurantRepository>get(RestaurantRepository.class).getRestaurant(1021, c))).getData();
        await((s, c) -> FulfilmentRepositoryCallsKt.saveFulfilment(
                KoinJavaComponent.get(FulfilmentRepository.class), restaurant, null, c));
        OrderManager orders = KoinJavaComponent.get(OrderManager.class);
        String orderId = ((Order) ((ApiSuccess<?>) await((s, c) -> orders.refreshOrderStatus(true, c))).getData())
                .getOrderId();
        AddToOrderResponse added = (AddToOrderResponse) ((ApiSuccess<?>) await((s, c) -> KoinJavaComponent
                .<OrderRepository5>get(OrderRepository5.class).addMealToOrder(orderId, new AddMealBodyWrapper(
                        new AddMealBody("Lunch", null, Collections.singletonList(new AddMealItem("CMP-BOWL", 1, false)), null)),
                c))).getData();
        await((s, c) -> orders.saveOrderEntityFromOrder(added.getOrder(), c));
        return orderId;
    }

    private static Object await(Function2<CoroutineScope, Continuation<? super Object>, Object> call)
            throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, call);
    }

    private static void setField(Object owner, String name, Object value) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }

    private static FragmentActivity startToMain() throws Exception {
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
        for (int step = 0; step < 20; step++) {
            StartProgram.idleStep();
        }
        return (FragmentActivity) current.get();
    }
}
