// Rules of the checkout's tip: the quick tips a meals total gets (AmountUtils.calculateTipAmounts, percentages above 25),
// the tab's TipState as a pill is tapped or a custom amount entered (toggleSelectedTip, withSelectedTip, selectCustomTip),
// and DonationOrderUseCase's tip path (the same tip again makes no call, a conflict is sent again on the refetched order,
// a refused tip comes back as the AppError code TipValidationLambda picks its dialog by).
package com.bellavia.ordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import backend.BackendStandIn;
import com.bellavia.ApiSuccess;
import com.bellavia.AppError;
import com.bellavia.DonationOrderUseCase;
import com.bellavia.ErrorCode;
import com.bellavia.Failure;
import com.bellavia.FulfilmentRepository;
import com.bellavia.FulfilmentRepositoryCallsKt;
import com.bellavia.OrderManager;
import com.bellavia.OrderRepository5;
import com.bellavia.RestaurantRepository;
import com.bellavia.TipPill;
import com.bellavia.TipState;
import com.bellavia.TokenExchangeParams;
import com.bellavia.TokenExchangeUseCase;
import com.bellavia.data.network.model.order.common.AddMealBody;
import com.bellavia.data.network.model.order.common.AddMealBodyWrapper;
import com.bellavia.data.network.model.order.common.AddMealItem;
import com.bellavia.data.network.model.order.common.AddToOrderResponse;
import com.bellavia.data.network.model.order.order.Order;
import com.bellavia.data.network.model.restaurant.Restaurant;
import com.bellavia.ordering.model.payment.TipAmount;
import com.bellavia.ordering.util.AmountUtils;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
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

@RunWith(RobolectricTestRunner.class)
public class TipRulesTest {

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
    public void mealsAboveTwentyFiveGetPercentageTipsWithTheMiddleOneChosen() {
        // 40 is above 25: 10, 15 and 20 percent of it, the 15 percent one built chosen.
        List<TipAmount> tips = AmountUtils.Companion.calculateTipAmounts(40.0);
        assertEquals(Arrays.asList("10%", "15%", "20%"), tips.stream().map(t -> t.percentage).collect(Collectors.toList()));
        assertEquals(Arrays.asList(4.0, 6.0, 8.0), tips.stream().map(t -> Math.round(t.displayAmount * 100) / 100.0)
                .collect(Collectors.toList()));
        assertEquals(Arrays.asList(false, true, false), tips.stream().map(t -> t.isSelected).collect(Collectors.toList()));
        // 25 itself is "up to 25": the fixed tips.
        assertEquals("$2", AmountUtils.Companion.calculateTipAmounts(25.0).get(0).percentage);
    }

    @Test
    public void aQuickTipTappedTwiceIsChosenThenCleared() {
        TipState pills = new TipState().withQuickTips(Arrays.asList(2.0, 3.0, 5.0));
        // Another value replaces the selection: its pill alone is selected, the custom pill not.
        TipState chosen = pills.toggleSelectedTip(3.0);
        assertEquals(Double.valueOf(3.0), chosen.getSelectedTip());
        assertEquals(Arrays.asList(false, true, false), selected(chosen));
        assertEquals(false, chosen.getCustomTipPill().getSelected());
        // The tip already selected, chosen again, is cleared.
        TipState cleared = chosen.toggleSelectedTip(3.0);
        assertNull(cleared.getSelectedTip());
        assertEquals(Arrays.asList(false, false, false), selected(cleared));
    }

    @Test
    public void quickTipsArrivingAfterATipWasAppliedKeepItsPillSelected() {
        // CrewTipController.checkTipAmount applies a tip before any quick tip is shown: a custom tip on a state without pills.
        TipState applied = new TipState().withSelectedTip(3.0);
        // The meals total then brings the quick tips, one of them the applied amount: its pill is selected (no crash on the empty pill list).
        TipState pills = applied.withQuickTips(Arrays.asList(2.0, 3.0, 5.0));
        assertEquals(Arrays.asList(false, true, false), selected(pills));
    }

    @Test
    public void aCustomTipSelectsTheCustomPillNeverAQuickOne() {
        TipState pills = new TipState().withQuickTips(Arrays.asList(2.0, 3.0, 5.0));
        // An entered amount above zero: the custom pill selected with it, even one equal to a quick tip's.
        TipState custom = pills.withSelectedTip(3.0);
        assertEquals(Arrays.asList(true, 3.0), Arrays.asList(custom.getCustomTipPill().getSelected(), custom.getCustomTipPill().getValue()));
        assertEquals(Arrays.asList(false, false, false), selected(custom));
        // Zero (or none) entered: the custom pill not selected.
        assertEquals(false, pills.withSelectedTip(null).getCustomTipPill().getSelected());
        // The custom pill chosen while a quick tip is selected: the quick pills deselected, the selected tip kept.
        TipState typing = pills.toggleSelectedTip(5.0).selectCustomTip();
        assertEquals(Arrays.asList(false, false, false), selected(typing));
        assertEquals(Arrays.asList(true, 5.0), Arrays.asList(typing.getCustomTipPill().getSelected(), typing.getSelectedTip()));
    }

    @Test
    public void theSameTipAgainMakesNoCallAConflictIsSentAgainAndARefusalComesBackAsItsCode() throws Exception {
        StartProgram.installProviders(RuntimeEnvironment.getApplication());
        String orderId = signedInCartWithABowl(1021);
        DonationOrderUseCase tips = KoinJavaComponent.get(DonationOrderUseCase.class);
        String tip = "PUT /order/v2/online/" + orderId + "/delivery/tip";
        assertEquals(new ApiSuccess<>(kotlin.Unit.INSTANCE), await((s, c) -> tips.execute(2.5, c)));
        // The stored order already has 2.50: nothing is sent.
        assertEquals(new ApiSuccess<>(kotlin.Unit.INSTANCE), await((s, c) -> tips.execute(2.5, c)));
        assertEquals(Collections.singletonList(tip + " -> 200"), tipCalls(tip));
        // A conflict (409): the order is fetched again and the tip sent once more.
        backend.store().refuseNext("PUT", "order/v2/online/" + orderId + "/delivery/tip", 409, "COP-0409", "The order changed");
        assertEquals(new ApiSuccess<>(kotlin.Unit.INSTANCE), await((s, c) -> tips.execute(4.0, c)));
        assertEquals(Arrays.asList(tip + " -> 200", tip + " -> 409", tip + " -> 200"), tipCalls(tip));
        assertEquals(4.0, ((Number) backend.store().cart(orderId).get("orderTipAmount")).doubleValue(), 0.001);
        // Refused as crew tipping not available (COP-1145): a failure with that code, not sent again (TipValidationLambda
        // shows the generic error for it).
        backend.store().refuseNext("PUT", "order/v2/online/" + orderId + "/delivery/tip", 400, "COP-1145", "No tipping here");
        Object refused = await((s, c) -> tips.execute(5.0, c));
        assertTrue(String.valueOf(refused), refused instanceof Failure && ((Failure) refused).getError() instanceof AppError);
        assertEquals(ErrorCode.CREW_TIPPING_NOT_AVAILABLE, ((AppError) ((Failure) refused).getError()).getErrorCode());
        assertEquals(4, tipCalls(tip).size());
        assertEquals(4.0, ((Number) backend.store().cart(orderId).get("orderTipAmount")).doubleValue(), 0.001);
    }

    // ---- the app's pieces ----

    private static List<Boolean> selected(TipState state) {
        return state.getTipPills().stream().map(TipPill::getSelected).collect(Collectors.toList());
    }

    private static List<String> tipCalls(String tip) {
        return backend.store().requests().stream().filter(r -> r.startsWith(tip)).collect(Collectors.toList());
    }

    /** Signed in as the stand-in's account, a bowl in the cart at the restaurant, stored as the current order (as DonationRulesTest). */
    private static String signedInCartWithABowl(int restaurantId) throws Exception {
        assertTrue(await((s, c) -> KoinJavaComponent.<TokenExchangeUseCase>get(TokenExchangeUseCase.class)
                .invoke(new TokenExchangeParams("guest.tester@example.com", "order-4-me"), c)) instanceof ApiSuccess);
        Restaurant restaurant = (Restaurant) ((ApiSuccess<?>) await((s, c) -> KoinJavaComponent
                .<RestaurantRepository>get(RestaurantRepository.class).getRestaurant(restaurantId, c))).getData();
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
}
