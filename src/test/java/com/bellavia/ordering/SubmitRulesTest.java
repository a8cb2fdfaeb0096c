// Rules of an order's fulfilment changed before submission (SubmitOrderUseCase2, as the app's Koin container builds
// it, against the backend stand-in): a pickup switched to delivery and a delivery taken off again, each order stored
// with its fulfilment; a refused removal keeps a precondition failure (412) and turns any other refusal into the
// generic remove-delivery error; a restaurant change goes first and its refusal leaves everything as it was; a refused
// delivery comes back as the mapped error with the order kept; with no stored order only the fulfilment is replaced
// (the saved timestamps dropped on a restaurant change, the card tokens cleared on a country change); a delivery switched
// to pickup before the pickup tab has its restaurant takes its progress down again (CheckoutViewModel4).
package com.bellavia.ordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import backend.BackendStandIn;
import com.bellavia.ApiError;
import com.bellavia.ApiResult;
import com.bellavia.ApiSuccess;
import com.bellavia.AppError;
import com.bellavia.CheckoutViewModel4;
import com.bellavia.ErrorCode;
import com.bellavia.Failure;
import com.bellavia.FlowUtils;
import com.bellavia.FulfilmentRepository;
import com.bellavia.OrderManager;
import com.bellavia.OrderRepository5;
import com.bellavia.PreferencesStore;
import com.bellavia.RestaurantRepository;
import com.bellavia.SaveCardTokenUseCase;
import com.bellavia.Session3;
import com.bellavia.SubmitOrderUseCase2;
import com.bellavia.UnexpectedError;
import com.bellavia.data.database.entity.OrderEntity;
import com.bellavia.data.model.ChipotleCardToken;
import com.bellavia.data.model.Fulfilment;
import com.bellavia.data.network.model.customer.delivery.DeliveryAddress;
import com.bellavia.data.network.model.order.order.Delivery;
import com.bellavia.data.network.model.order.order.Order;
import com.bellavia.data.network.model.payments.CardExpiration;
import com.bellavia.data.network.model.payments.CardInfo;
import com.bellavia.data.network.model.restaurant.Restaurant;
import java.io.IOException;
import java.util.Arrays;
import java.util.function.Function;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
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
public class SubmitRulesTest {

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
        StartProgram.installProviders(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopContainer() {
        StartProgram.stopContainer();
    }

    @Test
    public void aPickupSwitchedToDeliverySendsTheAddressAndStoresTheDeliveryOrderAndFulfilment() throws Exception {
        Restaurant restaurant = restaurant(1021);
        Order cart = storedCart(restaurant, null);
        assertNull(cart.getDelivery());
        setTimestamps();
        // The address leaves contactless unset: it is sent as contactless; the customer's name is both contact names.
        DeliveryAddress address = address(null);
        assertEquals(new ApiSuccess<>(kotlin.Unit.INSTANCE), submit(restaurant, address));
        Delivery delivery = storedOrder().getDelivery();
        assertNotNull("the stored order has the delivery", delivery);
        assertEquals(cart.getOrderId(), storedOrder().getOrderId());
        assertEquals(Arrays.asList("addr-1", "185 Berry St", "94107", "Sam Rivera", "Sam Rivera", true),
                Arrays.asList(delivery.getDropOffAddressId(), delivery.getDropOffAddressLine1(),
                        delivery.getDropOffAddressZipCode(), delivery.getDropOffContactFirstName(),
                        delivery.getDropOffContactLastName(), delivery.isContactlessDelivery()));
        assertEquals("Delivery", storedOrder().getOrderTypeName());
        assertEquals(new Fulfilment(restaurant, address), fulfilment());
        // The same restaurant: the saved timestamps stay.
        assertTrue(timestampsKept());
    }

    @Test
    public void anAcceptedDeliveryRemovalTurnsTheStoredOrderBackToPickup() throws Exception {
        Restaurant restaurant = restaurant(1021);
        Order cart = storedCart(restaurant, address(Boolean.FALSE));
        assertNotNull(cart.getDelivery());
        int removals = requestCount(DELIVERY_REMOVED);
        assertEquals(new ApiSuccess<>(kotlin.Unit.INSTANCE), submit(restaurant, null));
        assertEquals(removals + 1, requestCount(DELIVERY_REMOVED));
        assertNull("the stored order has no delivery", storedOrder().getDelivery());
        assertEquals("Pickup", storedOrder().getOrderTypeName());
        assertEquals(new Fulfilment(restaurant, null), fulfilment());
        // A pickup order with a pickup fulfilment: nothing to remove, nothing sent.
        assertEquals(new ApiSuccess<>(kotlin.Unit.INSTANCE), submit(restaurant, null));
        assertEquals(removals + 1, requestCount(DELIVERY_REMOVED));
    }

    @Test
    public void aRemovalRefusedWithPreconditionFailedKeepsItsOwnErrorAndTheDelivery() throws Exception {
        Restaurant restaurant = restaurant(1021);
        DeliveryAddress address = address(Boolean.FALSE);
        storedCart(restaurant, address);
        // An outdated order (412): the code the body names is unknown, so the status names the error.
        backend.store().refuseNext("DELETE", REMOVAL_PATH, 412, "ETAG-0001", "The order changed");
        Object refused = submit(restaurant, null);
        assertTrue(String.valueOf(refused), refused instanceof Failure && ((Failure) refused).getError() instanceof AppError);
        assertEquals(ErrorCode.PRECONDITION_FAILED, ((AppError) ((Failure) refused).getError()).getErrorCode());
        assertNotNull("the stored order keeps its delivery", storedOrder().getDelivery());
        assertEquals(new Fulfilment(restaurant, address), fulfilment());
    }

    @Test
    public void anyOtherRemovalRefusalGivesTheGenericRemoveDeliveryError() throws Exception {
        Restaurant restaurant = restaurant(1021);
        DeliveryAddress address = address(Boolean.FALSE);
        storedCart(restaurant, address);
        // A server failure (unmapped) and a 404 (mapped, to NOT_FOUND): neither is a precondition failure.
        for (int status : new int[] {500, 404}) {
            backend.store().refuseNext("DELETE", REMOVAL_PATH, status, "COP-" + status, "Not now");
            Object refused = submit(restaurant, null);
            assertTrue(status + ": " + refused, refused instanceof Failure && ((Failure) refused).getError() instanceof ApiError);
            ApiError error = (ApiError) ((Failure) refused).getError();
            assertEquals(ErrorCode.ORDER_REMOVE_DELIVERY_FAILURE, error.getBody());
            assertEquals(400, error.getCode());
            assertNotNull(storedOrder().getDelivery());
            assertEquals(new Fulfilment(restaurant, address), fulfilment());
        }
    }

    @Test
    public void aRestaurantChangeGoesFirstAndItsRefusalLeavesTheOrderAndFulfilmentAsTheyWere() throws Exception {
        Restaurant restaurant = restaurant(1021);
        DeliveryAddress address = address(Boolean.FALSE);
        Order cart = storedCart(restaurant, address);
        setTimestamps();
        int removals = requestCount(DELIVERY_REMOVED);
        // The order's move to 1022 fails (LocalOrderSource.fetch names no endpoint, so Retrofit refuses the call):
        // the delivery is not touched, and the order, the fulfilment and the timestamps stay.
        Object refused = submit(restaurant(1022), null);
        assertTrue(String.valueOf(refused), refused instanceof Failure && ((Failure) refused).getError() instanceof UnexpectedError);
        assertEquals(removals, requestCount(DELIVERY_REMOVED));
        assertEquals(cart, storedOrder());
        assertEquals(new Fulfilment(restaurant, address), fulfilment());
        assertTrue(timestampsKept());
        // A new restaurant without a positive number has no time slot to move to.
        backend.store().addRestaurant(0, "Nowhere", "1 Nowhere", "San Francisco", "CA", "94105", "US",
                37.7, -122.4, "America/Los_Angeles", 10);
        assertEquals(new Failure(FlowUtils.missingTimeSlot), submit(restaurant(0), null));
        assertEquals(cart, storedOrder());
        assertEquals(new Fulfilment(restaurant, address), fulfilment());
    }

    @Test
    public void aRefusedDeliveryComesBackAsTheMappedErrorAndTheRollbackKeepsTheOrder() throws Exception {
        Restaurant restaurant = restaurant(1021);
        Order cart = storedCart(restaurant, null);
        setTimestamps();
        // The address is out of the delivery area (DLV-1000): the callers read DELIVERY_ADDRESS_UNAVAILABLE.
        backend.store().refuseNext("POST", "order/v3/cart/online/[^/]+/delivery", 422, "DLV-1000", "Too far");
        Object refused = submit(restaurant, address(null));
        assertTrue(String.valueOf(refused), refused instanceof Failure && ((Failure) refused).getError() instanceof AppError);
        assertEquals(ErrorCode.DELIVERY_ADDRESS_UNAVAILABLE, ((AppError) ((Failure) refused).getError()).getErrorCode());
        // The order stays at its restaurant: the pickup order and fulfilment as they were.
        assertEquals(cart, storedOrder());
        assertEquals(new Fulfilment(restaurant, null), fulfilment());
        assertTrue(timestampsKept());
    }

    @Test
    public void withNoStoredOrderOnlyTheFulfilmentIsReplaced() throws Exception {
        Restaurant market = restaurant(1021);
        Restaurant missionBay = restaurant(1022);
        Restaurant toronto = restaurant(2040);
        saveFulfilment(market, null);
        setTimestamps();
        Session3 tokens = KoinJavaComponent.get(Session3.class);
        ChipotleCardToken token = new ChipotleCardToken("provider", "tok", new CardInfo("411111", "Visa",
                new CardExpiration("12", "2030"), "1111", "A Guest", "10001", "tok", "************1111"));
        call(c -> KoinJavaComponent.<SaveCardTokenUseCase>get(SaveCardTokenUseCase.class).saveToken(token, c));
        int cartRequests = requestCount(CART_REQUEST);
        // Another restaurant in the same country: the fulfilment replaced, the timestamps dropped, the card token kept.
        assertEquals(new ApiSuccess<>(kotlin.Unit.INSTANCE), submit(missionBay, null));
        assertEquals(new Fulfilment(missionBay, null), fulfilment());
        assertFalse(timestampsKept());
        assertEquals(token, call(tokens::getCardToken));
        // The same restaurant, now for delivery: the timestamps stay.
        setTimestamps();
        assertEquals(new ApiSuccess<>(kotlin.Unit.INSTANCE), submit(missionBay, address(null)));
        assertEquals(new Fulfilment(missionBay, address(null)), fulfilment());
        assertTrue(timestampsKept());
        // Another country: the card token is cleared.
        assertEquals(new ApiSuccess<>(kotlin.Unit.INSTANCE), submit(toronto, null));
        assertNull(call(tokens::getCardToken));
        // No order was asked for or changed.
        assertEquals(cartRequests, requestCount(CART_REQUEST));
        assertNull(call(c -> KoinJavaComponent.<OrderRepository5>get(OrderRepository5.class).getLatestOrderEntity(c)));
    }

    @Test
    public void aDeliverySwitchedToPickupBeforeTheTabsRestaurantLoadsTakesItsProgressDown() throws Exception {
        CheckoutViewModel4 tab = KoinJavaComponent.get(CheckoutViewModel4.class);
        // A fresh pickup tab has not loaded its restaurant yet.
        assertNull(tab.getUiState2().getValue().getRestaurantState().getRestaurant());
        call(tab::switchToPickup);
        assertFalse("no progress left showing", tab.getUiState().getValue().getProgress());
    }

    // ---- the app's pieces ----

    private static final String REMOVAL_PATH = "order/v3/cart/online/[^/]+/delivery";
    private static final String DELIVERY_REMOVED = "DELETE /order/v3/cart/online/[^/]+/delivery[ ?].*";
    private static final String CART_REQUEST = "[A-Z]+ /order/v3/cart/.*";

    private static Object submit(Restaurant restaurant, DeliveryAddress address) throws InterruptedException {
        SubmitOrderUseCase2 useCase = KoinJavaComponent.get(SubmitOrderUseCase2.class);
        return call(c -> useCase.execute(new Fulfilment(restaurant, address), c));
    }

    /** A new cart at the restaurant (with the address's delivery, if given), stored as the current order, as OrderManager makes it. */
    private static Order storedCart(Restaurant restaurant, DeliveryAddress address) throws InterruptedException {
        saveFulfilment(restaurant, address);
        Object created = call(c -> KoinJavaComponent.<OrderManager>get(OrderManager.class).refreshOrderStatus(true, c));
        assertTrue(String.valueOf(created), created instanceof ApiSuccess);
        return (Order) ((ApiSuccess<?>) created).getData();
    }

    private static Order storedOrder() throws InterruptedException {
        OrderEntity entity = call(c -> KoinJavaComponent.<OrderRepository5>get(OrderRepository5.class).getLatestOrderEntity(c));
        return entity.getOrder();
    }

    private static DeliveryAddress address(Boolean contactless) {
        return new DeliveryAddress("addr-1", "San Francisco", null, "US", null, "Sam Rivera", null, null, "Home",
                "Ring twice", "4155550123", "94107", null, "CA", "185 Berry St", "Unit 4", contactless);
    }

    private static void saveFulfilment(Restaurant restaurant, DeliveryAddress address) throws InterruptedException {
        FulfilmentRepository fulfilments = KoinJavaComponent.get(FulfilmentRepository.class);
        call(c -> fulfilments.saveFulfilment(restaurant, address, continuationImpl(c)));
    }

    private static Fulfilment fulfilment() throws InterruptedException {
        FulfilmentRepository fulfilments = KoinJavaComponent.get(FulfilmentRepository.class);
        return call(c -> fulfilments.getFulfilment(continuationImpl(c)));
    }

    /** The restaurant lists' saved timestamps (recent and favourite orders), as their loads keep them. */
    private static void setTimestamps() {
        PreferencesStore preferences = KoinJavaComponent.get(PreferencesStore.class);
        preferences.putString("recent_time_stamp", "2026-03-04T10:11:12");
        preferences.putString("fav_time_stamp", "2026-03-04T10:11:12");
    }

    private static boolean timestampsKept() {
        SharedPreferences prefs = KoinJavaComponent.<PreferencesStore>get(PreferencesStore.class).prefs;
        assertEquals(prefs.contains("recent_time_stamp"), prefs.contains("fav_time_stamp"));
        return prefs.contains("recent_time_stamp");
    }

    /** The backend's restaurant, as the app reads it. */
    private static Restaurant restaurant(int number) throws InterruptedException {
        ApiResult<?> found = call(c -> KoinJavaComponent.<RestaurantRepository>get(RestaurantRepository.class)
                .getRestaurant(number, c));
        return (Restaurant) ((ApiSuccess<?>) found).getData();
    }

    private static int requestCount(String pattern) {
        return (int) backend.store().requests().stream().filter(r -> r.matches(pattern)).count();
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
