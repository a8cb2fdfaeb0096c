// Rules the bag's jobs rest on, signed in with a meal in the bag (as BagTest), through the app's Koin container and
// the backend stand-in: an upsell item added to the order (AddMealUseCase) is refused without a stored order, starts
// a meal of its own and then joins that same meal, a drink and a side together; a reward's code applied to the bag
// (CartViewModel2) is taken off again by the bag's promo refresh, and the bag's reward button opens the picker for
// several rewards and applies nothing for none; an upsell add refused because the backend no longer has the order
// empties the bag (the stored order's meals taken off) and its reload leaves the retry status; a group order
// participant's bag (OrderManager) keeps as its own only the meals it added that the group order still holds, and
// follows the order's restaurant where a host's bag doesn't; a stored meal the restaurant no longer has is reported
// as the bag resumes, and the report's OK fetches the order again.
package com.bellavia.ordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import backend.BackendStandIn;
import com.bellavia.AddMealParams;
import com.bellavia.AddMealUseCase;
import com.bellavia.ApiSuccess;
import com.bellavia.BagState;
import com.bellavia.CartViewModel2;
import com.bellavia.ContentMode;
import com.bellavia.DialogState;
import com.bellavia.Failure;
import com.bellavia.FlowUtils;
import com.bellavia.FulfilmentRepository;
import com.bellavia.FulfilmentRepositoryCallsKt;
import com.bellavia.JsonAdapters;
import com.bellavia.LoadStatus;
import com.bellavia.OrderManager;
import com.bellavia.OrderRepository5;
import com.bellavia.RestaurantRepository;
import com.bellavia.TokenExchangeParams;
import com.bellavia.TokenExchangeUseCase;
import com.bellavia.UpsellMenuItem;
import com.bellavia.data.database.entity.OrderEntity;
import com.bellavia.data.enums.OrderStatus;
import com.bellavia.data.enums.OrderStatusRewards;
import com.bellavia.data.model.Fulfilment;
import com.bellavia.data.network.model.order.common.AddMealBody;
import com.bellavia.data.network.model.order.common.AddMealBodyWrapper;
import com.bellavia.data.network.model.order.common.AddMealItem;
import com.bellavia.data.network.model.order.common.AddToOrderResponse;
import com.bellavia.data.network.model.order.order.Order;
import com.bellavia.data.network.model.restaurant.Restaurant;
import com.bellavia.data.network.model.rewards.Reward;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BagRulesTest {

    private static final String EMAIL = "guest.tester@example.com";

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
    public void start() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        StartProgram.installProviders(application);
    }

    @After
    public void stopContainer() {
        StartProgram.stopContainer();
    }

    @Test
    public void anUpsellItemIsRefusedWithoutAnOrderStartsItsOwnMealAndThenJoinsThatMeal() throws Exception {
        AddMealUseCase addMeal = KoinJavaComponent.get(AddMealUseCase.class);
        // No stored order: the add is refused as the order not found, and nothing is sent.
        int before = backend.store().requests().size();
        assertEquals(new Failure(FlowUtils.orderNotFound), call(c -> addMeal.execute(new AddMealParams("DR-WATER",
                Collections.emptyList(), false), c)));
        List<String> sent = backend.store().requests();
        assertTrue("no call for a refused add: " + sent, sent.subList(before, sent.size()).stream()
                .noneMatch(line -> line.contains("cart/online")));
        String orderId = signedInWithAMealInTheBag();
        // The first item (a drink) starts a meal of its own beside the bag's meal, the meal added then current.
        assertTrue(call(c -> addMeal.execute(new AddMealParams("DR-WATER", Collections.emptyList(), false), c))
                instanceof ApiSuccess);
        List<?> meals = (List<?>) backend.store().cart(orderId).get("meals");
        assertEquals("a meal of its own: " + meals, 2, meals.size());
        Map<?, ?> added = (Map<?, ?>) meals.get(1);
        assertEquals("Added", added.get("mealName"));
        assertTrue("the water as its drink: " + added, String.valueOf(added.get("drinks")).contains("menuItemId=DR-WATER"));
        // The next item (a side) joins that same meal, which keeps its drink and its name.
        Object joined = call(c -> addMeal.execute(new AddMealParams("SD-CHIPS", Collections.emptyList(), false), c));
        assertTrue("the side joins the meal: " + joined + " " + backend.store().requests(), joined instanceof ApiSuccess);
        meals = (List<?>) backend.store().cart(orderId).get("meals");
        assertEquals("no third meal: " + meals, 2, meals.size());
        added = (Map<?, ?>) meals.get(1);
        assertEquals("Added", added.get("mealName"));
        assertTrue("the chips as its side: " + added, String.valueOf(added.get("sides")).contains("menuItemId=SD-CHIPS"));
        assertTrue("the water kept: " + added, String.valueOf(added.get("drinks")).contains("menuItemId=DR-WATER"));
        assertEquals("Lunch", ((Map<?, ?>) meals.get(0)).get("mealName"));
    }

    @Test
    public void aRewardsCodeAppliedToTheBagIsTakenOffByItsRefreshAndTheRewardButtonFollowsTheRewardCount()
            throws Exception {
        String orderId = signedInWithAMealInTheBag();
        CartViewModel2 bag = KoinJavaComponent.get(CartViewModel2.class);
        assertTrue("the bag holds the stored order", StartProgram.until(() -> order(bag) != null
                && orderId.equals(order(bag).getOrderId()) && !order(bag).getMeals().isEmpty(), 100));
        // The reward's code applied: the reward stays selected, the bag's order carries the code as its coded
        // discount, and no other reward can be applied.
        Reward chips = reward("FREECHIPS");
        call(c -> bag.applyPromoCode("FREECHIPS", chips, c));
        assertEquals("the applied reward stays selected", chips, state(bag).getRewardsState().getSelectedReward());
        assertTrue("the bag's order carries the code: " + backend.store().requests(),
                StartProgram.until(() -> "FREECHIPS".equals(discountCode(bag)), 100));
        assertFalse(state(bag).getRewardsState().getCanApplyReward());
        // The bag's promo refresh takes the code off the order again, the backend's and the bag's.
        bag.refreshPromos();
        assertTrue("the code taken off: " + backend.store().requests(),
                StartProgram.until(() -> discountCode(bag) == null, 100));
        assertEquals("[]", String.valueOf(backend.store().cart(orderId).get("discounts")));
        assertNull(state(bag).getRewardsState().getSelectedReward());
        // Several rewards: the button opens the picker and applies none of them.
        int promotions = promotionsApplied();
        bag.updateRewards(Arrays.asList(reward("FREECHIPS"), reward("FREEDRINK")));
        assertTrue(StartProgram.until(() -> state(bag).getRewardsState().getBagRewardState() == ContentMode.MULTIPLE_REWARDS, 20));
        bag.selectReward();
        idle(20);
        assertEquals("none applied", promotions, promotionsApplied());
        assertNull(state(bag).getRewardsState().getSelectedReward());
        // No reward: the button applies nothing and selects nothing.
        bag.updateRewards(Collections.emptyList());
        assertTrue(StartProgram.until(() -> state(bag).getRewardsState().getBagRewardState() == ContentMode.NO_REWARD, 20));
        bag.selectReward();
        idle(20);
        assertEquals("none applied", promotions, promotionsApplied());
        assertNull(state(bag).getRewardsState().getSelectedReward());
    }

    @Test
    public void anUpsellAddRefusedForAnOrderTheBackendNoLongerHasEmptiesTheBagAndLeavesItsRetry() throws Exception {
        String orderId = signedInWithAMealInTheBag();
        CartViewModel2 bag = KoinJavaComponent.get(CartViewModel2.class);
        assertTrue("the bag holds the stored order", StartProgram.until(() -> order(bag) != null
                && orderId.equals(order(bag).getOrderId()) && !state(bag).getMealData().isEmpty(), 100));
        assertFalse(state(bag).isBagEmpty());
        bag.refreshRecommendations();
        assertTrue("the bag suggests the chips", StartProgram.until(() -> chips(bag) != null, 100));
        // The order gone from the backend (deleted elsewhere): the chips' add is refused.
        assertTrue(call(c -> KoinJavaComponent.<OrderRepository5>get(OrderRepository5.class).clearCart(orderId, c))
                instanceof ApiSuccess);
        call(c -> bag.addUpsellItem(chips(bag), c));
        assertFalse("the chips neither added nor loading", chips(bag).isSelected || chips(bag).isLoading);
        // The missing order: its meals are taken off the stored order, the bag is empty, and its reload
        // (the order not found) leaves the retry status with the progress gone.
        assertTrue("the retry status: " + backend.store().requests(), StartProgram.until(() ->
                state(bag).getStatus() == LoadStatus.ERROR_RETRY && !state(bag).getProgress(), 100));
        assertTrue("the stored order has no meals", StartProgram.until(() -> storedMeals() == 0, 100));
        assertTrue("the bag is empty", StartProgram.until(() -> state(bag).isBagEmpty(), 100));
        Application application = RuntimeEnvironment.getApplication();
        assertEquals(application.getString(R.string.your_bag_is_empty),
                state(bag).getEmptyBagMessage().resolve(application));
        assertTrue("signed in, the empty bag offers to order", state(bag).getShowLoginCheckout());
    }

    @Test
    public void aParticipantsBagKeepsOnlyItsMealsTheGroupOrderStillHoldsAndFollowsTheOrdersRestaurant() throws Exception {
        String groupOrderId = backend.store().makeGroupOrder(1021);
        String cartId = (String) ((Map<?, ?>) backend.store().groupOrder(groupOrderId).get("order")).get("orderId");
        OrderManager orders = KoinJavaComponent.get(OrderManager.class);
        OrderRepository5 store = KoinJavaComponent.get(OrderRepository5.class);
        Order invitation = JsonAdapters.factory().adapter(Order.class).fromJson("{\"orderId\":\"" + cartId
                + "\",\"groupOrderId\":\"" + groupOrderId + "\",\"restaurantId\":1021,\"orderStatus\":\"INPROCESS\"}");
        // The host's own bag refreshed: no restaurant is chosen for it.
        call(c -> store.saveOrderEntity(entity(cartId, invitation, false, null), c));
        assertTrue(call(orders::refreshOrderDetails) instanceof ApiSuccess);
        assertNull("a host's fulfilment is left alone", fulfilment());
        // A participant's meal added (the upsell add): recorded as the participant's, the restaurant then chosen.
        call(c -> store.saveOrderEntity(entity(cartId, invitation, true, Collections.singletonList("gone-meal")), c));
        assertTrue(call(c -> KoinJavaComponent.<AddMealUseCase>get(AddMealUseCase.class).execute(new AddMealParams(
                "SD-CHIPS", Collections.emptyList(), false), c)) instanceof ApiSuccess);
        String mine = (String) ((Map<?, ?>) ((List<?>) backend.store().cart(cartId).get("meals")).get(0)).get("mealId");
        assertEquals("only the meal the order holds", Collections.singletonList(mine), participantMeals(store));
        assertEquals("the participant follows the order's restaurant", 1021,
                fulfilment().getRestaurant().getRestaurantNumber());
        // The host adds a meal and the participant's bag is refreshed: the host's meal isn't the participant's, and an
        // id the order no longer holds is dropped.
        call(c -> store.addMealToOrder(cartId, new AddMealBodyWrapper(new AddMealBody("Host's", null,
                Collections.singletonList(new AddMealItem("CMP-BOWL", 1, false)), null)), c));
        OrderEntity current = call(store::getLatestOrderEntity);
        call(c -> store.saveOrderEntity(entity(cartId, current.getOrder(), true, Arrays.asList(mine, "gone-meal")), c));
        Object refreshed = call(orders::refreshOrderDetails);
        assertTrue("fetched by the group order id: " + refreshed, refreshed instanceof ApiSuccess
                && ((Order) ((ApiSuccess<?>) refreshed).getData()).getMeals().size() == 2);
        assertEquals(Collections.singletonList(mine), participantMeals(store));
        // The participant's meal taken off: none is left, stored as none.
        call(c -> orders.removeParticipantMeal(mine, c));
        assertNull(participantMeals(store));
    }

    @Test
    public void aMealTheRestaurantNoLongerHasIsReportedOnResumeAndTheOkReloadsTheOrder() throws Exception {
        String orderId = signedInWithAMealInTheBag();
        CartViewModel2 bag = KoinJavaComponent.get(CartViewModel2.class);
        assertTrue("the bag holds the stored order", StartProgram.until(() -> order(bag) != null
                && orderId.equals(order(bag).getOrderId()) && !order(bag).getMeals().isEmpty(), 100));
        // Every meal available: a resume reports nothing.
        bag.onResume(() -> null);
        idle(20);
        assertNull(bag.getDialogEvents().getValue());
        // The stored order's meal gone from the restaurant (as a stale cart has it): the resume reports it.
        com.squareup.moshi.JsonAdapter<Order> json = JsonAdapters.factory().adapter(Order.class);
        Order stale = json.fromJson(json.toJson(order(bag)).replace("\"isMealAvailable\":true", "\"isMealAvailable\":false"));
        OrderManager orders = KoinJavaComponent.get(OrderManager.class);
        call(c -> orders.saveOrderEntityFromOrder(stale, c));
        assertTrue(StartProgram.until(() -> !order(bag).getMeals().get(0).isMealAvailable(), 100));
        bag.onResume(() -> null);
        assertTrue("the unavailable dialog", StartProgram.until(() -> bag.getDialogEvents().getValue() != null, 100));
        DialogState dialog = (DialogState) bag.getDialogEvents().getValue();
        assertEquals(Integer.valueOf(R.string.unavailable_dialog_title), dialog.getTitle().getId());
        assertTrue("the check's progress is gone", StartProgram.until(() -> !state(bag).getProgress(), 100));
        assertFalse(bag.isCheckingOut());
        // Its OK: the order is fetched again, the backend's meal in the bag.
        dialog.getPositiveAction().invoke();
        assertTrue("the reloaded order: " + backend.store().requests(), StartProgram.until(() ->
                order(bag).getMeals().get(0).isMealAvailable() && !state(bag).getProgress(), 100));
    }

    @Test
    public void aBagMealWhoseEntreeLeftTheMenuIsReportedNotFoundWhenEdited() throws Exception {
        signedInWithAMealInTheBag();
        OrderRepository5 store = KoinJavaComponent.get(OrderRepository5.class);
        OrderEntity current = call(store::getLatestOrderEntity);
        com.squareup.moshi.JsonAdapter<Order> json = JsonAdapters.factory().adapter(Order.class);
        // The stored meal's entree is one the restaurant's menu no longer lists.
        Order retired = json.fromJson(json.toJson(current.getOrder()).replace("\"CMP-BOWL\"", "\"CMP-RETIRED\""));
        call(c -> KoinJavaComponent.<OrderManager>get(OrderManager.class).saveOrderEntityFromOrder(retired, c));
        String mealId = retired.getMeals().get(0).getMealId();
        Object result = call(c -> KoinJavaComponent.<com.bellavia.OrderMenuItemLoader>get(com.bellavia.OrderMenuItemLoader.class)
                .execute(mealId, c));
        assertTrue("the edit is refused as not found: " + result, result instanceof Failure
                && ((Failure) result).getError() == com.bellavia.MenuItemNotFound.INSTANCE);
    }

    // ---- helpers ----

    private static OrderEntity entity(String id, Order order, boolean participant, List<String> mealIds) {
        return new OrderEntity(id, order, OrderStatus.CURRENT, null, null, null, null, OrderStatusRewards.SHOW, false,
                false, false, null, participant, mealIds);
    }

    private static int storedMeals() {
        try {
            return ((OrderEntity) call(c -> KoinJavaComponent.<OrderRepository5>get(OrderRepository5.class)
                    .getLatestOrderEntity(c))).getOrder().getMeals().size();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<?> participantMeals(OrderRepository5 store) throws InterruptedException {
        return ((OrderEntity) call(store::getLatestOrderEntity)).getParticipantMealIds();
    }

    private static Fulfilment fulfilment() throws InterruptedException {
        return call(c -> FulfilmentRepositoryCallsKt.getFulfilment(KoinJavaComponent.get(FulfilmentRepository.class), c));
    }

    private static UpsellMenuItem chips(CartViewModel2 bag) {
        return state(bag).getUpsellMenuItems().stream().filter(i -> "SD-CHIPS".equals(i.menuItemId)).findFirst()
                .orElse(null);
    }

    private static BagState state(CartViewModel2 bag) {
        return bag.getUiStateHolder().getValue();
    }

    private static Order order(CartViewModel2 bag) {
        return state(bag).getOrderState().getOrder();
    }

    private static String discountCode(CartViewModel2 bag) {
        Order order = order(bag);
        return order == null || order.getDiscounts() == null || order.getDiscounts().isEmpty() ? null
                : order.getDiscounts().get(0).getDiscountCode();
    }

    private static int promotionsApplied() {
        return (int) backend.store().requests().stream()
                .filter(r -> r.matches("POST /order/v3/cart/online/[^/]+/promotions[ ?].*")).count();
    }

    private static Reward reward(String code) {
        return new Reward(code, "Campaign " + code, "Reward " + code, "", "", "", null, null, true, false, 1L, false,
                null, Collections.emptyList());
    }

    private static void idle(int steps) throws InterruptedException {
        for (int step = 0; step < steps; step++) {
            StartProgram.idleStep();
        }
    }

    /** Signs in and puts a meal in the current order (as BagTest); the order's id. */
    private static String signedInWithAMealInTheBag() throws Exception {
        assertTrue(call(c -> KoinJavaComponent.<TokenExchangeUseCase>get(TokenExchangeUseCase.class)
                .invoke(new TokenExchangeParams(EMAIL, "order-4-me"), c)) instanceof ApiSuccess);
        Restaurant restaurant = (Restaurant) ((ApiSuccess<?>) call(c -> KoinJavaComponent
                .<RestaurantRepository>get(RestaurantRepository.class).getRestaurant(1021, c))).getData();
        call(c -> FulfilmentRepositoryCallsKt.saveFulfilment(KoinJavaComponent.get(FulfilmentRepository.class),
                restaurant, null, c));
        OrderManager orders = KoinJavaComponent.get(OrderManager.class);
        String orderId = ((Order) ((ApiSuccess<?>) call(c -> orders.refreshOrderStatus(true, c))).getData()).getOrderId();
        AddToOrderResponse added = (AddToOrderResponse) ((ApiSuccess<?>) call(c -> KoinJavaComponent
                .<OrderRepository5>get(OrderRepository5.class).addMealToOrder(orderId, new AddMealBodyWrapper(
                        new AddMealBody("Lunch", null, Collections.singletonList(new AddMealItem("CMP-BOWL", 1, false)), null)),
                c))).getData();
        call(c -> orders.saveOrderEntityFromOrder(added.getOrder(), c));
        return orderId;
    }

    @SuppressWarnings("unchecked")
    private static <T> T call(Function<Continuation<Object>, Object> body) throws InterruptedException {
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> body.apply((Continuation<Object>) c));
    }
}
