// Rules of the orders after submission: which stored order is current/active/unnotified and every order and fulfilment column read back; OrderManager's current order, refresh by id and stale cache; an order's meals as shown (OrderService); a group order's reorder and its conflict/other refusals; the order rewards' member/points gating (OrderViewModel).
package com.bellavia.ordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import backend.BackendStandIn;
import com.bellavia.AddressFormatter;
import com.bellavia.ApiResult;
import com.bellavia.ApiSuccess;
import com.bellavia.ConnectionProvider;
import com.bellavia.DisplayMeal;
import com.bellavia.Failure;
import com.bellavia.FlowUtils;
import com.bellavia.FulfilmentRepository;
import com.bellavia.HistoryRequest;
import com.bellavia.HttpError;
import com.bellavia.JsonAdapters;
import com.bellavia.MealsOrderInfo;
import com.bellavia.OrderHistoryRepository;
import com.bellavia.OrderHistoryWriter;
import com.bellavia.OrderManager;
import com.bellavia.OrderRepository5;
import com.bellavia.OrderRewardsState;
import com.bellavia.OrderService;
import com.bellavia.OrderViewModel;
import com.bellavia.RestaurantRepository;
import com.bellavia.ScreenContent;
import com.bellavia.TokenExchangeParams;
import com.bellavia.TokenExchangeUseCase;
import com.bellavia.data.database.ChipotleDatabase;
import com.bellavia.data.database.entity.OrderEntity;
import com.bellavia.data.enums.OrderHistoryMode;
import com.bellavia.data.model.Fulfilment;
import com.bellavia.data.network.model.customer.delivery.DeliveryAddress;
import com.bellavia.data.enums.OrderStatus;
import com.bellavia.data.enums.OrderStatusRewards;
import com.bellavia.data.network.model.arrival.VehicleInfo;
import com.bellavia.data.network.model.order.common.OrderWrapper;
import com.bellavia.data.network.model.order.order.Delivery;
import com.bellavia.data.network.model.order.order.Meal;
import com.bellavia.data.network.model.order.order.Order;
import com.bellavia.data.network.model.restaurant.Restaurant;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.function.Function;
import java.util.stream.Collectors;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.BuildersKt;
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
import org.robolectric.shadows.ShadowSystem;

@RunWith(RobolectricTestRunner.class)
public class OrderRulesTest {

    private static BackendStandIn backend;
    private TimeZone zone;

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
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        Application application = RuntimeEnvironment.getApplication();
        StartProgram.installProviders(application);
    }

    @After
    public void stopContainer() {
        StartProgram.stopContainer();
        TimeZone.setDefault(zone);
    }

    @Test
    public void storedOrdersAreChosenByTheirStatusAndKeys() throws Exception {
        ConnectionProvider dao = KoinJavaComponent.<ChipotleDatabase>get(ChipotleDatabase.class).getOrderDao();
        OrderEntity current = entity("cur", OrderStatus.CURRENT, null, null, false);
        OrderEntity older = entity("old", OrderStatus.ACTIVE, "2026-03-01T12:00", "DELIVERED", false);
        OrderEntity newer = entity("new", OrderStatus.ACTIVE, "2026-03-02T12:00", "DELIVERED", true);
        OrderEntity undated = entity("und", OrderStatus.ACTIVE, null, "ON_THE_WAY", false);
        OrderEntity complete = entity("done", OrderStatus.COMPLETE, "2026-03-03T12:00", "DELIVERED", false);
        for (OrderEntity e : Arrays.asList(older, complete, current, undated, newer)) {
            call(c -> dao.saveOrder(e, c));
        }
        // The CURRENT row is the current order, from the read and from the observed flow.
        assertEquals(current, call(dao::latestOrderEntity));
        assertEquals(current, call(c -> FlowKt.first(dao.observeCurrentOrder(), c)));
        // The ACTIVE rows only, newest order time first, an undated one last.
        assertEquals(Arrays.asList("new", "old", "und"), ids(call(dao::getOrders)));
        // Unnotified: ACTIVE, notification not shown, with the delivery status asked for; once shown, gone.
        assertEquals(Collections.singletonList("old"), ids(call(c -> dao.getUnnotifiedOrders("DELIVERED", c))));
        call(c -> dao.setNotificationShown("old", c));
        assertEquals(Collections.emptyList(), ids(call(c -> dao.getUnnotifiedOrders("DELIVERED", c))));
        // By the row's id, and by the order's id (each entity's order id is its id + "-order").
        assertEquals(newer, call(c -> dao.getOrderByCode("new", c)));
        assertEquals(undated, call(c -> dao.getOrderByOrderId("und-order", c)));
        assertNull(call(c -> dao.getOrderByOrderId("und", c)));
        // Clearing the current order leaves the others.
        call(dao::clearCurrentOrder);
        assertNull(call(dao::latestOrderEntity));
        assertEquals(3, ((List<?>) call(dao::getOrders)).size());
    }

    @Test
    public void theStoredOrderAndFulfilmentReadBackAsWritten() throws Exception {
        ConnectionProvider dao = KoinJavaComponent.<ChipotleDatabase>get(ChipotleDatabase.class).getOrderDao();
        // Every column set, to a value of its own (the flags in four patterns, each flag's own one); then the
        // least an order can carry (the nullable columns null).
        List<OrderEntity> rows = new java.util.ArrayList<>();
        for (int pattern = 0; pattern < 4; pattern++) {
            boolean[] flag = flags(pattern);
            rows.add(new OrderEntity("full" + pattern, fullOrder(pattern), OrderStatus.CURRENT, "2026-03-04T10:11:12",
                    "upsell-meal", "DELIVERED", "ON_THE_WAY", OrderStatusRewards.HIDE, flag[0], flag[1], flag[2],
                    new VehicleInfo("red", "Volvo", "V70"), flag[3], Arrays.asList("meal-1", "meal-2")));
        }
        rows.add(new OrderEntity("bare", order("{\"orderId\":\"bare-order\"}"), OrderStatus.CURRENT, null,
                null, null, null, OrderStatusRewards.SHOW, false, false, false, null, false, null));
        for (OrderEntity e : rows) {
            call(dao::clearCurrentOrder);
            call(c -> dao.saveOrder(e, c));
            assertEquals("the current order", e, call(dao::latestOrderEntity));
            assertEquals("the observed current order", e, call(c -> FlowKt.first(dao.observeCurrentOrder(), c)));
            assertEquals("by id", e, call(c -> dao.getOrderByCode(e.getId(), c)));
            assertEquals("by order id", e, call(c -> dao.getOrderByOrderId(e.getOrder().getOrderId(), c)));
            OrderEntity active = e.copy(e.getId(), e.getOrder(), OrderStatus.ACTIVE, e.getCacheDate(),
                    e.getCurrentUpsellMealId(), "DELIVERED", e.getPreviousDeliveryStatus(), e.getOrderRewardsStatus(),
                    e.isRated(), false, e.getHasPreviewedBottomSheet(), e.getVehicleInfo(),
                    e.isGroupOrderParticipant(), e.getParticipantMealIds());
            call(c -> dao.update(active, c));
            assertTrue("an active order", ((List<?>) call(dao::getOrders)).contains(active));
            assertTrue("an unnotified order", ((List<?>) call(c -> dao.getUnnotifiedOrders("DELIVERED", c))).contains(active));
        }
        // The chosen restaurant (the backend's) and delivery address, as the fulfilment row.
        Restaurant restaurant = restaurant(1021);
        FulfilmentRepository fulfilments = KoinJavaComponent.get(FulfilmentRepository.class);
        DeliveryAddress address = new DeliveryAddress("addr-1", "San Francisco", "Acme", "US", new Date(1_700_000_000_000L),
                "Sam Rivera", "37.77", "-122.39", "Home", "Ring twice", "4155550123", "94107",
                new Date(1_700_000_600_000L), "CA", "185 Berry St", "Unit 4", Boolean.FALSE);
        call(c -> fulfilments.saveFulfilment(restaurant, address, continuationImpl(c)));
        Fulfilment stored = call(c -> fulfilments.getFulfilment(continuationImpl(c)));
        assertEquals(restaurant, stored.getRestaurant());
        assertEquals(address, stored.getDeliveryAddress());
        // A pickup: the restaurant alone, no address.
        call(c -> fulfilments.saveFulfilment(restaurant, null, continuationImpl(c)));
        stored = call(c -> fulfilments.getFulfilment(continuationImpl(c)));
        assertEquals(restaurant, stored.getRestaurant());
        assertNull(stored.getDeliveryAddress());
    }

    @Test
    public void theCurrentOrderIsTheCachedOneInProcessOrANewCartWithTheDeliveryAddressWhereOrderingIsAllowed() throws Exception {
        OrderManager manager = KoinJavaComponent.get(OrderManager.class);
        int carts = cartsCreated();
        // No restaurant chosen: no active order, and no cart is asked for.
        assertEquals(new Failure(FlowUtils.noActiveOrder), call(c -> manager.refreshOrderStatus(true, c)));
        chooseRestaurant(1021);
        // A chosen restaurant, but the caller doesn't allow ordering: still none.
        assertEquals(new Failure(FlowUtils.noActiveOrder), call(c -> manager.refreshOrderStatus(false, c)));
        assertEquals(carts, cartsCreated());
        // Allowed: a new cart at the chosen restaurant, stored as the current order.
        Object created = call(c -> manager.refreshOrderStatus(true, c));
        assertTrue(String.valueOf(created), created instanceof ApiSuccess);
        Order cart = (Order) ((ApiSuccess<?>) created).getData();
        assertEquals(Integer.valueOf(1021), cart.getRestaurantId());
        assertEquals(carts + 1, cartsCreated());
        OrderEntity stored = call(c -> KoinJavaComponent.<OrderRepository5>get(OrderRepository5.class).getLatestOrderEntity(c));
        assertEquals(OrderStatus.CURRENT, stored.getStatus());
        assertEquals(cart, stored.getOrder());
        // The cart is in process: it comes back from the cache, whether or not ordering is allowed; no new cart.
        assertEquals(new ApiSuccess<>(cart), call(c -> manager.refreshOrderStatus(true, c)));
        assertEquals(new ApiSuccess<>(cart), call(c -> manager.refreshOrderStatus(false, c)));
        assertEquals(carts + 1, cartsCreated());
        // A delivery: the new cart takes the fulfilment's address (contactless unless the address says not).
        ConnectionProvider dao = KoinJavaComponent.<ChipotleDatabase>get(ChipotleDatabase.class).getOrderDao();
        FulfilmentRepository fulfilments = KoinJavaComponent.get(FulfilmentRepository.class);
        for (Boolean contactless : Arrays.asList(Boolean.FALSE, null)) {
            call(dao::clearCurrentOrder);
            DeliveryAddress address = new DeliveryAddress("addr-1", "San Francisco", null, "US", null, "Sam Rivera",
                    null, null, "Home", "Ring twice", "4155550123", "94107", null, "CA", "185 Berry St", "Unit 4",
                    contactless);
            Restaurant restaurant = restaurant(1021);
            call(c -> fulfilments.saveFulfilment(restaurant, address, continuationImpl(c)));
            Object delivered = call(c -> manager.refreshOrderStatus(true, c));
            assertTrue(String.valueOf(delivered), delivered instanceof ApiSuccess);
            Delivery delivery = ((Order) ((ApiSuccess<?>) delivered).getData()).getDelivery();
            assertEquals(Arrays.asList("addr-1", "185 Berry St", "Unit 4", "San Francisco", "CA", "94107", "US",
                    "Ring twice", "4155550123", contactless == null),
                    Arrays.asList(delivery.getDropOffAddressId(), delivery.getDropOffAddressLine1(),
                            delivery.getDropOffAddressLine2(), delivery.getDropOffAddressCity(),
                            delivery.getDropOffAddressState(), delivery.getDropOffAddressZipCode(),
                            delivery.getDropOffAddressCountryCode(), delivery.getDropOffInstructions(),
                            delivery.getDropOffContactPhoneNumber(), delivery.isContactlessDelivery()));
            OrderEntity current = call(dao::latestOrderEntity);
            assertEquals(delivery, current.getOrder().getDelivery());
        }
    }

    @Test
    public void theCachedOrderIsRefreshedByItsIdKeepingWhatOnlyTheDeviceKnows() throws Exception {
        OrderManager manager = KoinJavaComponent.get(OrderManager.class);
        ConnectionProvider dao = KoinJavaComponent.<ChipotleDatabase>get(ChipotleDatabase.class).getOrderDao();
        // Nothing cached: the order is not found.
        assertEquals(new Failure(FlowUtils.orderNotFound), call(manager::refreshOrderDetails));
        // A cached order the backend knows (the pickup order placed): its order is the backend's, the rest is kept.
        String orderId = backend.store().placePickupOrder(EMAIL, 1021,
                Collections.singletonList("CMP-BOWL"), 30);
        OrderEntity cached = new OrderEntity("row-1", order("{\"orderId\":\"" + orderId + "\",\"orderStatus\":\"INPROCESS\"}"),
                OrderStatus.CURRENT, "2026-03-04T10:11:12", "upsell-meal", null, null, OrderStatusRewards.HIDE, true,
                false, false, null, false, null);
        call(c -> dao.saveOrder(cached, c));
        Object refreshed = call(manager::refreshOrderDetails);
        assertTrue(String.valueOf(refreshed), refreshed instanceof ApiSuccess);
        Order fetched = (Order) ((ApiSuccess<?>) refreshed).getData();
        assertEquals(orderId, fetched.getOrderId());
        assertEquals("the backend's status", "Submitted", fetched.getOrderStatus());
        OrderEntity stored = call(dao::latestOrderEntity);
        assertEquals(fetched, stored.getOrder());
        assertEquals("row-1", stored.getId());
        assertEquals("2026-03-04T10:11:12", stored.getCacheDate());
        assertEquals("upsell-meal", stored.getCurrentUpsellMealId());
        assertEquals(OrderStatusRewards.HIDE, stored.getOrderRewardsStatus());
        assertTrue(stored.isRated());
        // An order the backend doesn't know: its error comes back and the cache is left as it was.
        OrderEntity unknown = cached.copy("row-1", order("{\"orderId\":\"no-such-order\"}"), OrderStatus.CURRENT,
                null, null, null, null, OrderStatusRewards.SHOW, false, false, false, null, false, null);
        call(c -> dao.saveOrder(unknown, c));
        assertTrue(call(manager::refreshOrderDetails) instanceof Failure);
        assertEquals(unknown, call(dao::latestOrderEntity));
    }

    @Test
    public void aSyncedServerOrderReplacesTheStoredOrderOfItsIdKeepingWhatOnlyTheDeviceKnows() throws Exception {
        ConnectionProvider dao = KoinJavaComponent.<ChipotleDatabase>get(ChipotleDatabase.class).getOrderDao();
        OrderRepository5 store = KoinJavaComponent.get(OrderRepository5.class);
        OrderEntity stored = entity("act", OrderStatus.ACTIVE, "2026-03-01T12:00", "ON_THE_WAY", false);
        call(c -> dao.saveOrder(stored, c));
        // The server's answer for that order: the same id, with the customer's name now set.
        Order fromServer = order("{\"orderId\":\"act-order\",\"orderDateTimeLocal\":\"2026-03-01T12:00\",\"customerFirstName\":\"Ada\"}");
        call(c -> store.syncOrder(fromServer, c));
        OrderEntity read = call(c -> dao.getOrderByCode("act", c));
        assertEquals("the server's order is stored", "Ada", read.getOrder().getCustomerFirstName());
        assertEquals("what only the device knows stays", "ON_THE_WAY", read.getLastSeenDeliveryStatus());
    }

    @Test
    public void theOrderCacheIsStaleOnlyFromADayBeforeToday() throws Exception {
        OrderManager manager = KoinJavaComponent.get(OrderManager.class);
        ConnectionProvider dao = KoinJavaComponent.<ChipotleDatabase>get(ChipotleDatabase.class).getOrderDao();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        // Today as the device's clock has it (Robolectric's, which DateUtils reads).
        long now = ShadowSystem.currentTimeMillis();
        // Nothing cached, or no cache date: fresh.
        assertEquals(Boolean.FALSE, call(manager::isCacheStale));
        OrderEntity undated = entity("row", OrderStatus.CURRENT, null, null, false);
        call(c -> dao.saveOrder(undated, c));
        assertEquals(Boolean.FALSE, call(manager::isCacheStale));
        // Cached today: fresh; cached yesterday: stale.
        call(c -> manager.updateCacheDate(format.format(new Date(now)), c));
        assertEquals(Boolean.FALSE, call(manager::isCacheStale));
        call(c -> manager.updateCacheDate(format.format(new Date(now - 24 * 3600_000L)), c));
        assertEquals(Boolean.TRUE, call(manager::isCacheStale));
    }

    @Test
    public void anOrdersMealsShowTheOnesTheMenuStillHasButTheUpsellAndNoEntreePriceForPreconfiguredOrSideOnlyMeals()
            throws Exception {
        OrderService service = KoinJavaComponent.get(OrderService.class);
        ConnectionProvider dao = KoinJavaComponent.<ChipotleDatabase>get(ChipotleDatabase.class).getOrderDao();
        backend.store().setMenuItemAvailable(1021, "CMP-TACOS", false);
        try {
            Order order = order("{\"orderId\":\"o-1\",\"restaurantId\":1021,\"orderType\":0,\"meals\":["
                    + meal("m-bowl", "CMP-BOWL", null, 10.25) + "," + meal("m-tacos", "CMP-TACOS", null, 9.75) + ","
                    + meal("m-upsell", "CMP-BOWL", null, 10.25) + "," + meal("m-pcm", "CMP-BOWL", "PCM-1", 12.5) + ","
                    + "{\"mealId\":\"m-chips\",\"mealName\":\"Chips\",\"mealExtendedPrice\":2.45,\"entrees\":[],\"drinks\":[],"
                    + "\"sides\":[{\"menuItemId\":\"SD-CHIPS\",\"menuItemName\":\"Chips\",\"itemUnitPrice\":2.45}]}]}");
            // The guest's current (regular) order offers the meal m-upsell as its upsell.
            OrderEntity current = new OrderEntity("o-1", order, OrderStatus.CURRENT, null, "m-upsell", null, null,
                    OrderStatusRewards.SHOW, false, false, false, null, false, null);
            call(c -> dao.saveOrder(current, c));
            List<DisplayMeal> meals = displayMeals(service, order);
            // The unavailable tacos and the upsell meal are left out.
            assertEquals(Arrays.asList("m-bowl", "m-pcm", "m-chips"),
                    meals.stream().map(DisplayMeal::getMealId).collect(Collectors.toList()));
            // The entree's price only for a made-to-order entree; the meal's price for each.
            assertEquals(Arrays.asList(10.25, 0.0, 0.0),
                    meals.stream().map(DisplayMeal::getEntreeUnitPrice).collect(Collectors.toList()));
            assertEquals(Arrays.asList(10.25, 12.5, 2.45),
                    meals.stream().map(DisplayMeal::getMealUnitPrice).collect(Collectors.toList()));
            // The preconfigured meal's name only on the preconfigured meal.
            assertEquals(Arrays.asList("", "Lifestyle Bowl", ""),
                    meals.stream().map(DisplayMeal::getPreconfiguredMealName).collect(Collectors.toList()));
            // The order's restaurant's country; a regular order's meals are the guest's to edit.
            for (DisplayMeal meal : meals) {
                assertEquals(AddressFormatter.fromCountryCode("US"), meal.getOriginOrderCountry());
                assertTrue(meal.isEditable());
                assertFalse(meal.isUserMeal());
            }
            // With no current order stored, none can be edited.
            call(dao::clearCurrentOrder);
            for (DisplayMeal meal : displayMeals(service, order)) {
                assertFalse(meal.getMealId(), meal.isEditable());
            }
        } finally {
            backend.store().setMenuItemAvailable(1021, "CMP-TACOS", true);
        }
    }

    @Test
    public void aGroupOrdersReorderAddsEachOfItsMealsToTheCartAndStoresTheCart() throws Exception {
        OrderHistoryRepository reorder = KoinJavaComponent.get(OrderHistoryRepository.class);
        chooseRestaurant(1021);
        storeRecentGroupOrder("hist-1");
        int added = requestCount(MEAL_ADDED);
        int preconfiguredAdded = requestCount(PRECONFIGURED_MEAL_ADDED);
        assertEquals(new ApiSuccess<>(kotlin.Unit.INSTANCE), call(c -> reorder.execute(new HistoryRequest("hist-1", true), c)));
        // Each meal on its own (the preconfigured one by its id), not the copy of a regular order's meals.
        assertEquals(added + 1, requestCount(MEAL_ADDED));
        assertEquals(preconfiguredAdded + 1, requestCount(PRECONFIGURED_MEAL_ADDED));
        assertEquals(0, requestCount("POST /order/v3/cart/online/[^/]+/meals/copy/.*"));
        // The current order stored is the cart with both meals.
        OrderEntity stored = call(c -> KoinJavaComponent.<OrderRepository5>get(OrderRepository5.class).getLatestOrderEntity(c));
        assertEquals(Integer.valueOf(1021), stored.getOrder().getRestaurantId());
        assertEquals(Arrays.asList(null, "PCM-1"), stored.getOrder().getMeals().stream()
                .map(Meal::getPreconfiguredMealId).collect(Collectors.toList()));
    }

    @Test
    public void aReorderRefusedForAConflictIsSentAgainAfterTheOrderIsFetchedOtherRefusalsComeBack() throws Exception {
        OrderHistoryRepository reorder = KoinJavaComponent.get(OrderHistoryRepository.class);
        chooseRestaurant(1021);
        storeRecentGroupOrder("hist-2");
        // 409: the order held here is behind the backend's; it is fetched again and the reorder sent once more.
        backend.store().refuseNext("POST", "order/v3/cart/online/[^/]+/meals", 409, "COP-409", "The order changed");
        int added = requestCount(MEAL_ADDED);
        int fetched = requestCount(CART_FETCHED);
        assertEquals(new ApiSuccess<>(kotlin.Unit.INSTANCE), call(c -> reorder.execute(new HistoryRequest("hist-2", true), c)));
        assertEquals(added + 2, requestCount(MEAL_ADDED));
        assertTrue("the order fetched again", requestCount(CART_FETCHED) >= fetched + 2);
        // Any other refusal comes back as it is, without a second attempt.
        backend.store().refuseNext("POST", "order/v3/cart/online/[^/]+/meals", 422, "INVALID_MENU_ITEM", "Not on the menu");
        added = requestCount(MEAL_ADDED);
        Object refused = call(c -> reorder.execute(new HistoryRequest("hist-2", true), c));
        assertTrue(String.valueOf(refused), refused instanceof Failure && ((Failure) refused).getError() instanceof HttpError);
        assertEquals(422, ((HttpError) ((Failure) refused).getError()).getCode());
        assertEquals(added + 1, requestCount(MEAL_ADDED));
    }

    @Test
    public void theRewardsLoadPointsAndOffersOnlyForAMemberWithRewardsOnAndARefusedBalanceShowsNone() throws Exception {
        Object signedIn = call(c -> KoinJavaComponent.<TokenExchangeUseCase>get(TokenExchangeUseCase.class)
                .invoke(new TokenExchangeParams(EMAIL, "order-4-me"), c));
        assertTrue("signed in: " + signedIn, signedIn instanceof ApiSuccess);
        OrderViewModel rewards = KoinJavaComponent.get(OrderViewModel.class);
        // A member with rewards on: the balance and the reward-store offers.
        call(c -> rewards.refreshRewards(true, true, c));
        OrderRewardsState state = rewards.getState().getValue();
        assertTrue(state.isLoyaltyMember() && state.isRewardsAvailable());
        assertEquals(1250, state.getPoints());
        assertTrue(String.valueOf(state.getOffers()), state.getOffers() != null && !state.getOffers().isEmpty());
        assertEquals(ScreenContent.INSTANCE, rewards.getScreenState().getValue());
        // Not a member (rewards on or not), or a member with rewards off: none, and the balance isn't asked for.
        int asked = requestCount(POINTS_ASKED);
        call(c -> rewards.refreshRewards(false, true, c));
        state = rewards.getState().getValue();
        assertFalse(state.isLoyaltyMember() || state.isRewardsAvailable());
        assertEquals(0, state.getPoints());
        assertNull(state.getOffers());
        call(c -> rewards.refreshRewards(true, true, c));
        call(c -> rewards.refreshRewards(true, false, c));
        state = rewards.getState().getValue();
        assertTrue(state.isLoyaltyMember());
        assertFalse(state.isRewardsAvailable());
        assertEquals(0, state.getPoints());
        assertNull(state.getOffers());
        assertEquals(asked + 1, requestCount(POINTS_ASKED));
        // The balance refused: none shown (not the last one), the screen still shows its content.
        call(c -> rewards.refreshRewards(true, true, c));
        assertEquals(1250, rewards.getState().getValue().getPoints());
        backend.store().refuseNext("GET", "loyalty/v2/points", 500, "LOY-500", "Try later");
        call(c -> rewards.refreshRewards(true, true, c));
        assertEquals(0, rewards.getState().getValue().getPoints());
        assertEquals(ScreenContent.INSTANCE, rewards.getScreenState().getValue());
    }

    // ---- the stored data ----

    /** An order entity of the given status whose order (id + "-order") has the given local order time. */
    private static OrderEntity entity(String id, OrderStatus status, String orderTime, String deliveryStatus,
            boolean notified) throws IOException {
        String time = orderTime == null ? "" : ",\"orderDateTimeLocal\":\"" + orderTime + "\"";
        return new OrderEntity(id, order("{\"orderId\":\"" + id + "-order\"" + time + "}"), status, null, null,
                deliveryStatus, null, OrderStatusRewards.SHOW, false, notified, false, null, false, null);
    }

    private static Order order(String json) throws IOException {
        return JsonAdapters.factory().adapter(Order.class).fromJson(json);
    }

    /** An order with every stored field set (restaurantLocked is no column), each to a value of its own. */
    private static Order fullOrder(int pattern) throws IOException {
        boolean[] flag = flags(pattern);
        return order("{\"bagPickupLocationId\":7,\"createdDateTimeUtc\":\"2026-03-04T09:00:00Z\",\"customerFirstName\":\"Ada\","
                + "\"delivery\":{\"deliveryId\":\"dlv-1\",\"dropOffAddressLine1\":\"1 Main St\",\"tipAmount\":1.5,"
                + "\"isContactlessDelivery\":true},"
                + "\"deliveryFeeObtained\":" + flag[4] + ","
                + "\"discounts\":[{\"discountCode\":\"SAVE1\",\"discountAmount\":1.0,\"discountIsReusable\":true}],"
                + "\"discountsWereCalculated\":" + flag[5] + ",\"donations\":[],\"groupOrderId\":\"grp-1\",\"groupOrderMessage\":\"hi\","
                + "\"isAboveStorePayment\":" + flag[6] + ",\"isOrderActuallyEligibleForDelivery\":" + flag[7]
                + ",\"isOrderAvailable\":" + flag[8] + ","
                + "\"isOrderComplete\":" + flag[9] + ",\"isOrderPotentiallyEligibleForDelivery\":" + flag[10] + ","
                + "\"lastUpdateDateTimeUtc\":\"2026-03-04T09:05\","
                + "\"meals\":[{\"mealId\":\"meal-1\",\"mealName\":\"Ada's bowl\",\"mealExtendedPrice\":9.25,"
                + "\"entrees\":[],\"sides\":[],\"drinks\":[],\"isHostMeal\":true,\"isMealAvailable\":true}],"
                + "\"onlineOrderDatabaseOrderId\":123456789012,\"orderDateTimeLocal\":\"2026-03-04T09:01\","
                + "\"orderDiscountAmount\":1.1,\"orderDonationAmount\":1.2,\"orderFeeAmount\":1.3,\"orderId\":\"full-order-" + pattern + "\","
                + "\"orderMealsExtendedPrice\":2.1,\"orderMealsSubTotalAmount\":2.2,\"orderMealsUnitPrice\":2.3,"
                + "\"orderPreDiscountSubTotalAmount\":2.4,\"orderShortCode\":\"SC1\",\"orderSource\":\"APP\","
                + "\"orderStatus\":\"SUBMITTED\",\"orderSubTotalAmount\":3.1,\"orderTaxAmount\":3.2,\"orderTipAmount\":3.3,"
                + "\"orderCrewTipAmount\":3.4,\"orderTotalAmount\":3.5,\"orderType\":2,\"orderTypeName\":\"Delivery\","
                + "\"pickupDateTimeLocal\":\"2026-03-04T09:30\",\"restaurantId\":1021,"
                + "\"taxesAndFees\":{\"taxAndFeeTotal\":4.1,\"tax\":4.2,\"deliveryServiceFee\":4.3,\"deliveryRegulatoryFee\":4.4},"
                + "\"taxWasCalculated\":" + flag[11] + ",\"payments\":[],\"nonFoodItems\":[],"
                + "\"authorizationTransaction\":{\"amount\":5.1,\"lastFourAccountNumbers\":1234.0,\"paymentTypeName\":5.3},"
                + "\"discountErrorCode\":\"DE-1\",\"discountErrorContent\":\"not today\"}");
    }

    /** The stored flags' values in a pattern (0 to 3): flag i is bit [pattern] of i + 1, so no two flags are alike in all four. */
    private static boolean[] flags(int pattern) {
        boolean[] flag = new boolean[12];
        for (int i = 0; i < flag.length; i++) {
            flag[i] = ((i + 1) >> pattern & 1) == 1;
        }
        return flag;
    }

    /** A meal of one entree (a preconfigured one when given its id), at the price given. */
    private static String meal(String mealId, String entreeItemId, String preconfiguredMealId, double price) {
        return "{\"mealId\":\"" + mealId + "\",\"mealName\":\"Sam\",\"mealExtendedPrice\":" + price
                + (preconfiguredMealId == null ? "" : ",\"preconfiguredMealId\":\"" + preconfiguredMealId
                        + "\",\"preconfiguredMealName\":\"Lifestyle Bowl\"")
                + ",\"entrees\":[{\"menuItemId\":\"" + entreeItemId + "\",\"quantity\":1,\"itemUnitPrice\":" + price
                + ",\"contents\":[]}],\"sides\":[],\"drinks\":[]}";
    }

    @SuppressWarnings("unchecked")
    private static List<DisplayMeal> displayMeals(OrderService service, Order order) throws InterruptedException {
        Object result = call(c -> service.execute(new MealsOrderInfo(order, null, "meals_order_info"), c));
        assertTrue(String.valueOf(result), result instanceof ApiSuccess);
        return (List<DisplayMeal>) ((ApiSuccess<?>) result).getData();
    }

    private static List<String> ids(Object entities) {
        return ((List<?>) entities).stream().map(e -> ((OrderEntity) e).getId()).collect(Collectors.toList());
    }

    /** The restaurant the guest picks (the backend's), saved as the fulfilment, as the finder saves it. */
    private static void chooseRestaurant(int number) throws InterruptedException {
        Restaurant restaurant = restaurant(number);
        FulfilmentRepository fulfilment = KoinJavaComponent.get(FulfilmentRepository.class);
        call(c -> fulfilment.saveFulfilment(restaurant, null, continuationImpl(c)));
    }

    private static final String EMAIL = "guest.tester@example.com";
    private static final String POINTS_ASKED = "GET /loyalty/v2/points[ ?].*";
    private static final String MEAL_ADDED = "POST /order/v3/cart/online/[^/]+/meals[ ?].*";
    private static final String PRECONFIGURED_MEAL_ADDED = "POST /order/v3/cart/online/[^/]+/preconfiguredmeals[ ?].*";
    private static final String CART_FETCHED = "GET /order/v3/cart/online/[^/]+[ ?].*";

    /** A past group order (a bowl and a preconfigured meal) in the order history, as the history's load stores it. */
    private static void storeRecentGroupOrder(String orderId) throws Exception {
        backend.store().addPreconfiguredMeal("PCM-1", "Lifestyle Bowl", "BOWL", "CMP-BOWL", 12.5, "600");
        Order past = order("{\"orderId\":\"" + orderId + "\",\"restaurantId\":1021,\"orderType\":1,\"orderStatus\":\"Submitted\","
                + "\"meals\":[" + meal("m-bowl", "CMP-BOWL", null, 10.25) + "," + meal("m-pcm", "CMP-BOWL", "PCM-1", 12.5) + "]}");
        ChipotleDatabase database = KoinJavaComponent.get(ChipotleDatabase.class);
        call(c -> new OrderHistoryWriter(database.getOrderWrapperDao(), OrderHistoryMode.RECENTS,
                Collections.singletonList(new OrderWrapper(null, orderId, past))).invoke(c));
    }

    private static int requestCount(String pattern) {
        return (int) backend.store().requests().stream().filter(r -> r.matches(pattern)).count();
    }

    /** The backend's restaurant, as the app reads it. */
    private static Restaurant restaurant(int number) throws InterruptedException {
        ApiResult<?> found = call(c -> KoinJavaComponent.<RestaurantRepository>get(RestaurantRepository.class)
                .getRestaurant(number, c));
        return (Restaurant) ((ApiSuccess<?>) found).getData();
    }

    private static int cartsCreated() {
        int carts = 0;
        for (String request : backend.store().requests()) {
            carts += request.matches("POST /order/v3/cart/online[ ?].*") ? 1 : 0;
        }
        return carts;
    }

    // ---- calling the suspend functions ----

    @SuppressWarnings("unchecked")
    private static <T> T call(Function<Continuation<Object>, Object> body) throws InterruptedException {
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> body.apply((Continuation<Object>) c));
    }

    /** The Java repository's methods take a ContinuationImpl (the Kotlin callers' own): one that hands on the result. */
    private static ContinuationImpl continuationImpl(Continuation<Object> completion) {
        return new ContinuationImpl(completion) {
            @Override
            protected Object invokeSuspend(Object result) {
                ResultKt.throwOnFailure(result);
                return result;
            }
        };
    }
}
