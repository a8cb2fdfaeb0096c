// Rules of a charitable donation added to the order at checkout (CheckoutViewModel3 with its order job, CheckoutTasks 12,
// and ViewMakeCharitableDonationBinding on the pickup and delivery tabs, shown once CheckoutTasks 5's online-ordering
// status reaches the tab and allows payment; CharitableCampaignProcessor, RemoveCharitableCampaignUseCase,
// SubmitOrderUseCase2.submitDonation, against the backend stand-in's campaigns and carts): the checkout offers the
// country's first campaign, the shown option's tap puts the round-up on the cart and the checkout's order follows the stored
// order (the amount shown, the total with it), a second tap takes it off; a delivery order's delivery tab offers it too;
// a refused donation leaves the order, a
// conflict (409) is sent again once the order is refetched; a fulfilment change deletes the cart's donation and stores
// the order without it, and a refused deletion keeps the change with the order as the fulfilment call gave it.
package com.bellavia.ordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
import backend.BackendStandIn;
import com.bellavia.ApiSuccess;
import com.bellavia.CharitableCampaignProcessor;
import com.bellavia.CheckoutViewModel3;
import com.bellavia.Failure;
import com.bellavia.GetCharitableCampaignByIdUseCase;
import com.bellavia.HttpError;
import com.bellavia.SubmitOrderUseCase2;
import com.bellavia.data.database.entity.OrderEntity;
import com.bellavia.data.model.Fulfilment;
import com.bellavia.data.network.model.charity.CharitableCampaign;
import com.bellavia.data.network.model.customer.delivery.DeliveryAddress;
import com.bellavia.FulfilmentRepository;
import com.bellavia.FulfilmentRepositoryCallsKt;
import com.bellavia.OrderManager;
import com.bellavia.OrderRepository5;
import com.bellavia.RadioOptionBinding;
import com.bellavia.RestaurantRepository;
import com.bellavia.TokenExchangeParams;
import com.bellavia.TokenExchangeUseCase;
import com.bellavia.data.network.model.order.common.AddMealBody;
import com.bellavia.data.network.model.order.common.AddMealBodyWrapper;
import com.bellavia.data.network.model.order.common.AddMealItem;
import com.bellavia.data.network.model.order.common.AddToOrderResponse;
import com.bellavia.data.network.model.order.order.Order;
import com.bellavia.data.network.model.restaurant.Restaurant;
import com.bellavia.FragmentCheckoutBinding;
import com.bellavia.ordering.ui.fragment.bag.BagFragment;
import com.bellavia.ordering.ui.fragment.checkout.CheckoutFragment;
import com.bellavia.ordering.ui.fragment.checkout.delivery.CheckoutDeliveryFragment;
import com.bellavia.ordering.ui.fragment.checkout.pickup.CheckoutPickUpFragment;
import java.io.IOException;
import java.util.Arrays;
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

@RunWith(RobolectricTestRunner.class)
public class DonationRulesTest {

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

    @After
    public void stopContainer() {
        StartProgram.stopContainer();
    }

    @Test
    public void theCheckoutOffersTheRoundUpAndTheOrderTotalIncludesIt() throws Exception {
        backend.store().addCharitableCampaign("camp-1", "US", "Farm Futures", "Support young farmers", "ROUNDUP", null);
        FragmentActivity main = startToMain();
        String orderId = signedInCartWithABowl(1021, null);
        openCheckout(main);
        assertTrue("the checkout's pickup tab", StartProgram.until(() -> tab(main, CheckoutPickUpFragment.class) != null, 100));
        CheckoutPickUpFragment pickup = tab(main, CheckoutPickUpFragment.class);
        CheckoutViewModel3 checkout = pickup.getViewModel2();
        // The checkout asks for the country's campaigns and, once its online-ordering status allows payment on the tab,
        // shows the first on the donation option.
        RadioOptionBinding donation = pickup.getBinding().payment.donationBinding;
        assertTrue("the campaign shown: " + backend.store().requests(),
                StartProgram.until(() -> StartProgram.showsText(donation.getRoot(), "Support young farmers"), 100));
        assertEquals(Arrays.asList("Farm Futures", "Round up my order for charity", "Round up and give"),
                Arrays.asList(donation.subtitleView.getText().toString(), donation.radioButton.getText().toString(),
                        donation.badgeView.getText().toString()));
        assertFalse(donation.radioButton.isChecked());
        assertEquals(View.GONE, donation.priceView.getVisibility());
        assertTrue(donation.radioButton.isShown());
        // Chosen: the round-up goes on the cart (11.12 rounded up to 12.00), the option shows it checked with its amount,
        // and the checkout's order, stored and held, totals with it.
        assertTrue(donation.radioButton.performClick());
        assertTrue("the donation on the cart: " + backend.store().requests(),
                StartProgram.until(() -> donation.radioButton.isChecked() && "$0.88".equals(String.valueOf(donation.priceView.getText())), 100));
        assertEquals(View.VISIBLE, donation.priceView.getVisibility());
        assertEquals(12.0, ((Number) backend.store().cart(orderId).get("orderTotalAmount")).doubleValue(), 0.001);
        Order held = checkout.getViewState().getValue().getOrderState().getOrder();
        assertEquals(Arrays.asList(12.0, 0.88, "camp-1"), Arrays.asList(held.getOrderTotalAmount(), held.getOrderDonationAmount(),
                held.getDonations().get(0).getCharitableCampaignId()));
        assertEquals(held, storedOrder());
        // Tapped again: the donation is taken off the cart, the total back to 11.12, the option unchecked.
        assertTrue(donation.radioButton.performClick());
        assertTrue("the donation off the cart: " + backend.store().requests(),
                StartProgram.until(() -> !donation.radioButton.isChecked() && donation.priceView.getVisibility() == View.GONE, 100));
        assertEquals(11.12, ((Number) backend.store().cart(orderId).get("orderTotalAmount")).doubleValue(), 0.001);
        assertTrue(StartProgram.until(() -> storedOrder().getDonations().isEmpty()
                && Double.valueOf(11.12).equals(storedOrder().getOrderTotalAmount()), 50));
    }

    @Test
    public void theDeliveryTabOffersTheDonationWithTheCheckoutsStatus() throws Exception {
        backend.store().addCharitableCampaign("camp-4", "US", "Farm Futures", "Support young farmers", "ROUNDUP", null);
        FragmentActivity main = startToMain();
        signedInCartWithABowl(1022, address());
        CheckoutFragment checkout = openCheckout(main);
        // The segment control's delivery side, as a tap on it selects it.
        ((FragmentCheckoutBinding) checkout.getBinding()).segmentControl.selectRight(true);
        assertTrue("the checkout's delivery tab", StartProgram.until(() -> tab(main, CheckoutDeliveryFragment.class) != null
                && tab(main, CheckoutDeliveryFragment.class).getView() != null, 100));
        CheckoutDeliveryFragment delivery = tab(main, CheckoutDeliveryFragment.class);
        // The checkout's online-ordering status reaches the delivery tab: payment is allowed and the donation is offered.
        RadioOptionBinding donation = delivery.getBinding().paymentView.donationBinding;
        assertTrue("the campaign shown on the delivery tab: " + backend.store().requests(),
                StartProgram.until(() -> StartProgram.showsText(donation.getRoot(), "Support young farmers"), 100));
        assertNotNull(delivery.getViewModel().getUiState().getValue().getOnlineOrderingStatus());
        assertEquals(delivery.getCheckoutViewModel().getViewState().getValue().getCheckoutOutageState().getOnlineOrderingStatus(),
                delivery.getViewModel().getUiState().getValue().getOnlineOrderingStatus());
        assertTrue(delivery.getViewModel().getUiState().getValue().isPaymentAllowed());
        assertTrue(donation.radioButton.isShown());
    }

    @Test
    public void aRefusedDonationLeavesTheOrderAndAConflictIsRetriedOnTheRefetchedOrder() throws Exception {
        StartProgram.installProviders(RuntimeEnvironment.getApplication());
        backend.store().addCharitableCampaign("camp-2", "CA", "Farm Futures", "Support young farmers", "ROUNDUP", null);
        String orderId = signedInCartWithABowl(1021, null);
        CharitableCampaignProcessor processor = KoinJavaComponent.get(CharitableCampaignProcessor.class);
        CharitableCampaign campaign = campaign("camp-2");
        backend.store().refuseNext("POST", DONATIONS, 422, "COP-2001", "No donations here");
        Object refused = await((s, c) -> processor.processCampaign(campaign, c));
        assertTrue(String.valueOf(refused), refused instanceof Failure && ((Failure) refused).getError() instanceof HttpError);
        assertTrue(storedOrder().getDonations().isEmpty());
        // A conflict (409): the order is fetched again and the donation sent once more.
        backend.store().refuseNext("POST", DONATIONS, 409, "COP-0409", "The order changed");
        int refetches = requestCount("GET /order/v3/cart/online/" + orderId + "\\?.*");
        assertEquals(new ApiSuccess<>(kotlin.Unit.INSTANCE), await((s, c) -> processor.processCampaign(campaign, c)));
        assertEquals(refetches + 1, requestCount("GET /order/v3/cart/online/" + orderId + "\\?.*"));
        assertEquals(1, requestCount("POST /order/v3/cart/online/" + orderId + "/donations.* -> 200"));
        assertEquals(Arrays.asList("camp-2", 0.88, 12.0), Arrays.asList(storedOrder().getDonations().get(0).getCharitableCampaignId(),
                storedOrder().getDonations().get(0).getDonationAmount(), storedOrder().getOrderTotalAmount()));
    }

    @Test
    public void aFulfilmentChangeTakesTheDonationOffAndARefusedRemovalKeepsIt() throws Exception {
        StartProgram.installProviders(RuntimeEnvironment.getApplication());
        backend.store().addCharitableCampaign("camp-3", "CA", "Farm Futures", "Support young farmers", "ROUNDUP", null);
        String orderId = signedInCartWithABowl(1021, null);
        CharitableCampaignProcessor processor = KoinJavaComponent.get(CharitableCampaignProcessor.class);
        Restaurant restaurant = (Restaurant) ((ApiSuccess<?>) await((s, c) -> KoinJavaComponent
                .<RestaurantRepository>get(RestaurantRepository.class).getRestaurant(1021, c))).getData();
        SubmitOrderUseCase2 submit = KoinJavaComponent.get(SubmitOrderUseCase2.class);
        CharitableCampaign campaign = campaign("camp-3");
        // Switched to delivery: the cart's donation is deleted, the order fetched again and stored without it.
        await((s, c) -> processor.processCampaign(campaign, c));
        assertEquals(new ApiSuccess<>(kotlin.Unit.INSTANCE),
                await((s, c) -> submit.execute(new Fulfilment(restaurant, address()), c)));
        assertEquals(1, requestCount("DELETE /order/v3/cart/online/" + orderId + "/donations/camp-3 -> 204"));
        assertNotNull(storedOrder().getDelivery());
        assertTrue(storedOrder().getDonations().isEmpty());
        assertEquals(Collections.emptyList(), backend.store().cart(orderId).get("donations"));
        // Back to pickup with a donation again, its deletion refused: the change stands, the order as the removal gave it.
        await((s, c) -> processor.processCampaign(campaign, c));
        backend.store().refuseNext("DELETE", DONATIONS + "/camp-3", 500, "COP-5000", "Not now");
        assertEquals(new ApiSuccess<>(kotlin.Unit.INSTANCE), await((s, c) -> submit.execute(new Fulfilment(restaurant, null), c)));
        assertNull(storedOrder().getDelivery());
        assertEquals("camp-3", storedOrder().getDonations().get(0).getCharitableCampaignId());
    }

    // ---- the app's pieces ----

    private static final String DONATIONS = "order/v3/cart/online/[^/]+/donations";

    private static CharitableCampaign campaign(String id) throws InterruptedException {
        Object found = await((s, c) -> KoinJavaComponent.<GetCharitableCampaignByIdUseCase>get(GetCharitableCampaignByIdUseCase.class)
                .execute(id, c));
        return (CharitableCampaign) ((ApiSuccess<?>) found).getData();
    }

    private static Order storedOrder() {
        try {
            OrderEntity entity = (OrderEntity) await((s, c) -> KoinJavaComponent.<OrderRepository5>get(OrderRepository5.class)
                    .getLatestOrderEntity(c));
            return entity.getOrder();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    private static DeliveryAddress address() {
        return new DeliveryAddress("addr-1", "San Francisco", null, "US", null, "Sam Rivera", null, null, "Home",
                "Ring twice", "4155550123", "94107", null, "CA", "185 Berry St", "Unit 4", Boolean.FALSE);
    }

    private static int requestCount(String pattern) {
        return (int) backend.store().requests().stream().filter(r -> r.matches(pattern)).count();
    }

    private static <T extends Fragment> T tab(FragmentActivity main, Class<T> type) {
        Fragment checkout = ((NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.fg_nav_host_fragment))
                .getChildFragmentManager().getPrimaryNavigationFragment();
        return checkout == null ? null : checkout.getChildFragmentManager().getFragments().stream()
                .filter(type::isInstance).map(type::cast).findFirst().orElse(null);
    }

    /** The bag's checkout button: the checkout screen. */
    private static CheckoutFragment openCheckout(FragmentActivity main) throws Exception {
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.fg_nav_host_fragment);
        host.getNavController().navigate(R.id.bagFragment);
        assertTrue("the bag shows the meal", StartProgram.showsText(main, "Lunch", 100));
        BagFragment bag = (BagFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(bag.getBinding().checkoutButton.performClick());
        assertTrue("the checkout screen", StartProgram.until(
                () -> host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof CheckoutFragment, 100));
        return (CheckoutFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Signed in as the stand-in's account, a bowl in the cart at the restaurant (delivered to the address, if any),
     * stored as the current order (as CheckoutTest and DeliveryCheckoutTest).
     */
    private static String signedInCartWithABowl(int restaurantId, DeliveryAddress delivery) throws Exception {
        assertTrue(await((s, c) -> KoinJavaComponent.<TokenExchangeUseCase>get(TokenExchangeUseCase.class)
                .invoke(new TokenExchangeParams("guest.tester@example.com", "order-4-me"), c)) instanceof ApiSuccess);
        Restaurant restaurant = (Restaurant) ((ApiSuccess<?>) await((s, c) -> KoinJavaComponent
                .<RestaurantRepository>get(RestaurantRepository.class).getRestaurant(restaurantId, c))).getData();
        await((s, c) -> FulfilmentRepositoryCallsKt.saveFulfilment(
                KoinJavaComponent.get(FulfilmentRepository.class), restaurant, delivery, c));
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

    /** Launches the manifest's launcher and follows the activities it starts until the main screen. */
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
