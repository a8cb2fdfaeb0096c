/*
 * Combines one end-to-end run of the app with direct checks on the bag and checkout state classes.
 * The submit test launches the app against a backend started for the class, signs in, fills the
 * order and opens checkout. It then makes the backend refuse successive submits with chosen error
 * codes, reading the dialog, snackbar or navigation that follows each one. The other tests build
 * state objects through the helpers at the end, or feed HTTP errors to the mappers, and assert on
 * derived properties. The container is stopped after a test only when that test started one.
 */
package com.bellavia.ordering;

// The bag and checkout rules: what a refused order submission does by its error code (CheckoutViewModel3.handleCheckoutError, the payment in progress while the submit is out), the mapping of the server's error bodies (ErrorMapper, mapErrorCode) and of promo refusals into the bag's message (PromoError, BagState), the bag's reward mode and offer (BagState.withRewards, BagRewardsState), the payment cards kept and the payment's confirmation (PaymentCardsState), the payment allowed and its label (CheckoutState), a one-time card's expiry and the shopper's distance from the order's place (CheckoutState2).

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.view.Choreographer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.compose.runtime.MonotonicFrameClock;
import androidx.compose.ui.platform.AndroidUiDispatcher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import backend.BackendStandIn;
import com.bellavia.ApiSuccess;
import com.bellavia.AppContext;
import com.bellavia.AppError;
import com.bellavia.AppErrorWithData;
import com.bellavia.AuthState;
import com.bellavia.BagRewardsState;
import com.bellavia.BagState;
import com.bellavia.BottomSheetMode;
import com.bellavia.CanadaRegionSettings;
import com.bellavia.CheckoutOrderState;
import com.bellavia.CheckoutPaymentState;
import com.bellavia.CheckoutState;
import com.bellavia.CheckoutState2;
import com.bellavia.ComputedAppContext;
import com.bellavia.ContentMode;
import com.bellavia.CrewTipSettingsCopier;
import com.bellavia.ErrorCause;
import com.bellavia.ErrorCode;
import com.bellavia.ErrorMapper;
import com.bellavia.ErrorResultsKt;
import com.bellavia.FulfilmentRepository;
import com.bellavia.FulfilmentRepositoryCallsKt;
import com.bellavia.GuestState;
import com.bellavia.HttpError;
import com.bellavia.LoadStatus;
import com.bellavia.NumberFormatUtils;
import com.bellavia.OrderManager;
import com.bellavia.OrderRepository5;
import com.bellavia.OrderState;
import com.bellavia.PaymentCardsState;
import com.bellavia.PickupType;
import com.bellavia.PriceFormatter;
import com.bellavia.PromoError;
import com.bellavia.RestaurantRepository;
import com.bellavia.TokenExchangeParams;
import com.bellavia.TokenExchangeUseCase;
import com.bellavia.data.model.ChipotleCardToken;
import com.bellavia.data.model.Fulfilment;
import com.bellavia.data.network.model.customer.delivery.DeliveryAddress;
import com.bellavia.data.network.model.order.common.AddMealBody;
import com.bellavia.data.network.model.order.common.AddMealBodyWrapper;
import com.bellavia.data.network.model.order.common.AddMealItem;
import com.bellavia.data.network.model.order.common.AddToOrderResponse;
import com.bellavia.data.network.model.restaurant.Restaurant;
import com.bellavia.data.network.model.onlineorderingstatus.OnlineOrderingStatusResponse;
import com.bellavia.data.network.model.order.order.Order;
import com.bellavia.data.network.model.payments.CardExpiration;
import com.bellavia.data.network.model.payments.CardInfo;
import com.bellavia.data.network.model.rewards.Reward;
import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffers;
import com.bellavia.domain.enums.CardType;
import com.bellavia.domain.model.wallet.Card;
import com.bellavia.ordering.model.StringResourceHolder;
import com.bellavia.ordering.ui.fragment.bag.BagFragment;
import com.bellavia.ordering.ui.fragment.checkout.pickup.CheckoutPickUpFragment;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.ResponseBody;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import retrofit2.HttpException;
import retrofit2.Response;

// The submit test runs the program (as ErrorPathsTest); the others call the rule classes as their callers do.
@RunWith(RobolectricTestRunner.class)
public class CheckoutRulesTest {

    /**
     * Two region contexts built from the US and Canadian settings objects. The same order and
     * flags are checked under each, to compare how each country allows payment.
     */
    private static final AppContext US = new ComputedAppContext(PickupType.INSTANCE, PickupType.INSTANCE, false);
    private static final AppContext CANADA =
            new ComputedAppContext(CanadaRegionSettings.INSTANCE, CanadaRegionSettings.INSTANCE, false);
    /**
     * One correlation-id header, attached to every HttpError built here and passed to
     * mapErrorCode, so mapped errors can be checked for carrying "corr-1".
     */
    private static final Map<String, String> HEADERS = Collections.singletonMap("chipotle-correlationid", "corr-1");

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

    /**
     * Resets the shared Compose main dispatcher and its frame clock to this test's Choreographer,
     * and clears the flags that would hold back new dispatches. The reasons are as in the other
     * end-to-end tests.
     */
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
        // The rule tests never launch the app, so Koin's global context is absent for them;
        // teardown stops a container only when a test actually started one.
        if (GlobalContext.INSTANCE.getOrNull() != null) {
            StartProgram.stopContainer();
        }
    }

    // ---- the order's submission ----

    @Test
    public void aRefusedSubmitDoesWhatItsErrorCodeSays() throws Exception {
        FragmentActivity main = startToMain();
        String orderId = signedInWithAMealInTheBag();
        CheckoutPickUpFragment pickup = checkoutWithAPickupTime(main);
        // The backend logs each refused submit as exactly this text. The counts below are
        // therefore one after the first refusal, three after the third and four at the end.
        String refused = "POST /order/v3/submit/online/" + orderId + " -> 400";
        // The amount paid doesn't match the order (COP-1092): the invalid-amount dialog, checkout stays.
        backend.store().refuseNext("POST", "order/v3/submit/online/" + orderId, 400, "COP-1092", "Payment amount is invalid");
        assertTrue(pickup.getBinding().payment.submitButton.performClick());
        // While the submit is out, the payment is in progress (card taps and a second submit are held off).
        assertTrue("in progress while the submit is out",
                StartProgram.until(() -> pickup.getViewModel2().getViewState().getValue().getProgressPayment(), 100));
        assertTrue("the checkout says the amount is invalid", dialogShows("Invalid amount", 100));
        // Progress is polled to clear after the refusal is answered, which shows the next submit
        // can be tapped again.
        assertTrue("the answered submit is no longer in progress",
                StartProgram.until(() -> !pickup.getViewModel2().getViewState().getValue().getProgressPayment(), 20));
        assertEquals(1, backend.store().requests().stream().filter(refused::equals).count());
        assertEquals("checkout stays", R.id.checkoutFragment, nav(main).getCurrentDestination().getId());
        // Dismissed before the next submit, because dialogShows reads only the latest dialog and
        // must meet the new one.
        ShadowDialog.getLatestDialog().dismiss();
        // The delivery couldn't be cancelled (COP-1148): the positive button, which runs the switch, says so.
        backend.store().refuseNext("POST", "order/v3/submit/online/" + orderId, 400, "COP-1148", "Delivery cancellation failed");
        assertTrue(pickup.getBinding().payment.submitButton.performClick());
        assertTrue("the checkout says the delivery couldn't be cancelled", dialogShows("We couldn't cancel the delivery.", 100));
        // android.R.id.button1 and button2 are the alert dialog's positive and negative buttons,
        // so the two checks below tell which action each side offers.
        Dialog cancellation = ShadowDialog.getLatestDialog();
        assertEquals("Switch to pickup", ((TextView) cancellation.findViewById(android.R.id.button1)).getText().toString());
        assertEquals("Cancel", ((TextView) cancellation.findViewById(android.R.id.button2)).getText().toString());
        cancellation.dismiss();
        // The pickup time is gone (COP-1086): the snackbar says so, checkout stays.
        backend.store().refuseNext("POST", "order/v3/submit/online/" + orderId, 400, "COP-1086", "Pickup time is unavailable");
        assertTrue(pickup.getBinding().payment.submitButton.performClick());
        assertTrue("the checkout says the pickup time is no longer available",
                StartProgram.until(() -> showsTextContaining(main.getWindow().getDecorView(), "The pickup time "), 100));
        assertEquals(3, backend.store().requests().stream().filter(refused::equals).count());
        assertEquals("checkout stays", R.id.checkoutFragment, nav(main).getCurrentDestination().getId());
        // The order was closed already (COP-1008): handled as submitted, the order status screen.
        backend.store().refuseNext("POST", "order/v3/submit/online/" + orderId, 400, "COP-1008", "Order is closed");
        // Before the fourth submit the first pickup time is tapped again. The list is polled until
        // it has rows, since getChildAt(0) would be null on an empty list.
        RecyclerView times = pickup.getBinding().pickupTimes.multipickup_time_toggle;
        StartProgram.until(() -> times.getChildCount() > 0, 100);
        assertTrue(((ViewGroup) times.getChildAt(0)).getChildAt(0).performClick());
        StartProgram.idleStep();
        assertTrue(pickup.getBinding().payment.submitButton.performClick());
        assertTrue("the closed order goes to its order status screen",
                StartProgram.until(() -> nav(main).getCurrentDestination().getId() == R.id.orderStatusFragment, 100));
        // Four logged refusals show the closed-order answer was a refusal like the rest; only the
        // app's handling of COP-1008 moves it on to order status.
        assertEquals(4, backend.store().requests().stream().filter(refused::equals).count());
    }

    // ---- the server's errors ----

    @Test
    public void theServersErrorBodyIsReadInEachOfItsShapes() {
        // One error object: its code, description and the response's correlation id.
        ErrorCause tip = ErrorMapper.toDomainError(http(400,
                "{\"errorCode\":\"COP-1144\",\"errorDescription\":\"Tip too large\"}"));
        // The cast also checks the mapper's result type: anything other than an AppError throws
        // ClassCastException and fails here.
        AppError tipError = (AppError) tip;
        assertEquals(ErrorCode.CREW_TIP_CANNOT_EXCEED_250, tipError.getErrorCode());
        assertEquals("Tip too large", tipError.getMessage());
        assertEquals("COP-1144", tipError.getCopCode());
        assertEquals("corr-1", tipError.getCorrelationId());
        // A validation list (numeric ErrorCode): its first entry's code.
        AppError validation = (AppError) ErrorMapper.toDomainError(http(400,
                "[{\"ErrorCode\":412,\"ErrorDescription\":\"Precondition\"},{\"ErrorCode\":404,\"ErrorDescription\":\"x\"}]"));
        // Only the first entry of a capitalised ErrorCode list is used: 412 maps to
        // PRECONDITION_FAILED, and the second entry's 404 is ignored.
        assertEquals(ErrorCode.PRECONDITION_FAILED, validation.getErrorCode());
        assertEquals("Precondition", validation.getMessage());
        // A list of server errors (the items the restaurant can't make): every item kept as data.
        AppErrorWithData items = (AppErrorWithData) ErrorMapper.toDomainError(http(400,
                "[{\"errorCode\":\"COP-1021\",\"errorDescription\":\"Bowl\"},{\"errorCode\":\"COP-1021\",\"errorDescription\":\"Chips\"}]"));
        // Unlike the capitalised validation list, a list of lowercase errorCode objects keeps
        // every entry, here two, as the error's data.
        assertEquals(ErrorCode.BAG_ITEMS_NOT_AVAILABLE_AT_LOCATION, items.getErrorCode());
        assertEquals(2, items.getData().size());
        assertEquals("COP-1021", items.getCopCode());
        assertEquals("corr-1", items.getCorrelationId());
    }

    @Test
    public void anUnknownOrMissingCodeFallsBackToTheStatusThenToTheErrorItself() {
        // A code the app doesn't know: the HTTP status is mapped instead.
        AppError notFound = (AppError) ErrorMapper.toDomainError(http(404,
                "{\"errorCode\":\"XYZ-0001\",\"errorDescription\":\"Gone\"}"));
        // XYZ-0001 is unknown, so status 404 decides the code, while the body's description still
        // becomes the message.
        assertEquals(ErrorCode.NOT_FOUND, notFound.getErrorCode());
        assertEquals("Gone", notFound.getMessage());
        // A body that isn't the server's error at all: the status alone.
        assertEquals(ErrorCode.PRECONDITION_FAILED,
                ((AppError) ErrorMapper.toDomainError(http(412, "Precondition Failed"))).getErrorCode());
        // Neither the code nor the status known: the error as it came.
        HttpError serverDown = http(500, "{\"errorCode\":\"XYZ-0001\"}");
        // assertSame checks identity: with no mapping for status 500, the mapper hands back the
        // very HttpError it received.
        assertSame(serverDown, ErrorMapper.toDomainError(serverDown));
        // Not an HTTP error: passed on unchanged.
        AppError already = new AppError(ErrorCode.GENERIC_ERROR, "x", null, "", "");
        assertSame(already, ErrorMapper.toDomainError(already));
        // The tip limits: the delivery tip's error carries no correlation id, the crew tip's does.
        AppError deliveryTip = (AppError) ErrorResultsKt.mapErrorCode("COP-1131", null, null, HEADERS);
        assertEquals(ErrorCode.DELIVERY_TIP_CANNOT_EXCEED_250, deliveryTip.getErrorCode());
        assertEquals("", deliveryTip.getCorrelationId());
        // An unknown code maps to null rather than to a generic error.
        assertNull(ErrorResultsKt.mapErrorCode("XYZ-0001", null, null, HEADERS));
    }

    @Test
    public void aRefusedPromoCodeGivesTheBagItsMessage() {
        BagState bag = bag(null, new AuthState(true, false, null, null), ContentMode.NO_REWARD, Collections.emptyList());
        // With no promo error the label is plain promo_code; setting an error switches it to
        // promo_code_error_label, as checked on redeemed.
        assertEquals(R.string.promo_code, bag.getPromoCodeLabel().getId());
        // Already redeemed (COP-1137) and the redemption limit (COP-1130) are both "all claimed".
        BagState redeemed = bag.withPromoError(promoErrorOf("COP-1137"), null);
        assertEquals(R.string.promo_code_is_all_used_up, redeemed.getPromoError().getId());
        assertEquals(R.string.promo_code_error_label, redeemed.getPromoCodeLabel().getId());
        assertEquals(PromoError.ALL_CLAIMED, promoErrorOf("COP-1130"));
        // Only at certain times (COP-1139): the valid period given, else the order's error text.
        assertEquals(text(R.string.promo_only_valid_between, "11am-2pm"),
                bag.withPromoError(promoErrorOf("COP-1139"), "11am-2pm").getPromoError());
        // With no period passed, withPromoError falls back to the order's discountErrorContent, so
        // that text becomes the message's only argument.
        BagState withOrder = bag.withOrder(order("{\"orderId\":\"o1\",\"discountErrorContent\":\"5pm-9pm\"}"));
        assertEquals(Arrays.asList("5pm-9pm"),
                withOrder.withPromoError(PromoError.TIME_NOT_ALLOWED, null).getPromoError().getArgs());
        // Wrong order type: delivery only / pickup only.
        assertEquals(R.string.promo_error_delivery_only, bag.withPromoError(promoErrorOf("COP-1146"), null).getPromoError().getId());
        assertEquals(R.string.promo_error_pickup_only, bag.withPromoError(promoErrorOf("COP-1147"), null).getPromoError().getId());
        // A refusal that isn't about the code (too many rewards, COP-1110) leaves no promo message.
        assertNull(promoErrorOf("COP-1110"));
        // A null error clears the message an earlier call set.
        assertNull(redeemed.withPromoError(null, null).getPromoError());
    }

    // ---- the bag's rewards ----

    @Test
    public void theBagsRewardModeAndOfferFollowTheRewardsAndTheAccount() {
        AuthState signedIn = new AuthState(true, true, null, null);
        BagState bag = bag(null, signedIn, ContentMode.NO_REWARD, Collections.emptyList());
        // No rewards, one reward, several rewards.
        assertEquals(ContentMode.NO_REWARD, bag.withRewards(null).getRewardsState().getBagRewardState());
        assertEquals(ContentMode.NO_REWARD, bag.withRewards(Collections.emptyList()).getRewardsState().getBagRewardState());
        BagState one = bag.withRewards(Arrays.asList(reward("R1", "Free Chips")));
        assertEquals(ContentMode.SINGLE_REWARD, one.getRewardsState().getBagRewardState());
        BagState two = bag.withRewards(Arrays.asList(reward("R1", "Free Chips"), reward("R2", "Free Drink")));
        assertEquals(ContentMode.MULTIPLE_REWARDS, two.getRewardsState().getBagRewardState());
        // One reward is named by its campaign, several are counted.
        assertEquals(text(R.string.use_reward, "Free Chips"),
                one.getRewardsState().getRewardCountText());
        // Several rewards pass only their count, 2 here, as the text's argument.
        assertEquals(text(R.string.ready_to_use_with_count, 2),
                two.getRewardsState().getRewardCountText());
        // A reward can be applied by a signed-in member with rewards and no exchange offers.
        assertTrue(one.getRewardsState().getCanApplyReward());
        // copy rebuilds the rewards state with a signed-out AuthState and everything else the
        // same; that change alone turns canApplyReward off.
        assertFalse(one.getRewardsState().copy(new AuthState(false, false, null, null), one.getRewardsState().getOrderState(),
                Collections.emptyList(), ContentMode.SINGLE_REWARD, null, null, null).getCanApplyReward());
        // The base bag has no rewards, so it can't apply one even when signed in.
        assertFalse(bag.getRewardsState().getCanApplyReward());
        // Exchange offers turn canApplyReward off even though a reward is present.
        BagRewardsState withOffer = one.withRewardsOffers(Arrays.asList(offer("Free Entree"))).getRewardsState();
        assertFalse(withOffer.getCanApplyReward());
        // One entree offer gets its own wording; several offers the generic one.
        assertEquals(R.string.use_free_entree, withOffer.getUseRewardLabel().getId());
        assertEquals(R.string.you_have_enough_points, withOffer.getEnoughPointsMessage().getId());
        BagRewardsState twoOffers = one.withRewardsOffers(Arrays.asList(offer("Free Entree"), offer("Free Side"))).getRewardsState();
        assertEquals(R.string.use_a_reward, twoOffers.getUseRewardLabel().getId());
        assertEquals(R.string.you_have_enough_points_for, twoOffers.getEnoughPointsMessage().getId());
    }

    @Test
    public void theBagsAppliedRewardIsTheOrdersCodedDiscountNotADonation() {
        BagState bag = bag(null, new AuthState(true, true, null, null), ContentMode.NO_REWARD, Collections.emptyList());
        BagState donated = bag.withOrder(order("{\"orderId\":\"o1\",\"donations\":[{\"charitableCampaignId\":\"c1\","
                + "\"donationAmount\":0.5,\"donationType\":\"ROUND_UP\"}]}"));
        assertFalse("a donation is no reward", donated.getHasRewardApplied());
        BagState rewarded = bag.withOrder(order("{\"orderId\":\"o1\",\"discounts\":[{\"discountAmount\":3.5,"
                + "\"discountCode\":\"FREECHIPS\",\"discountName\":\"Free chips\"}]}"));
        assertTrue("the coded discount is the applied reward", rewarded.getHasRewardApplied());
    }

    // ---- the payment cards and the choice of payment ----

    @Test
    public void theWalletsCardsKeepOnlyFailuresAndOfferOnlyUsableSecondaryCards() {
        Card visa = card(CardType.CREDIT_CARD, null, false);
        Card expired = card(CardType.CREDIT_CARD, null, true);
        Card gift = card(CardType.GIFT_CARD, 20.0, false);
        Card googlePay = card(CardType.GOOGLE_PAY, null, false);
        // The starting state already holds visa as its secondary card, so the reload below shows
        // whether withPaymentCards resets that choice.
        PaymentCardsState state = payment(US, false, false, Collections.emptyList(), null, visa, true, 0.0);
        // All four loaded cards stay in the full list; only the secondary list is filtered.
        PaymentCardsState loaded = state.withPaymentCards(Arrays.asList(visa, expired, gift, googlePay));
        assertEquals(4, loaded.getPaymentCards().size());
        // Gift cards and expired cards can't pay the rest; Google Pay and a valid card can.
        assertEquals(Arrays.asList(CardType.CREDIT_CARD, CardType.GOOGLE_PAY), types(loaded.getSecondaryPaymentCards()));
        // The credit card offered is the valid one, not the expired card of the same type.
        assertFalse(loaded.getSecondaryPaymentCards().get(0).isCardExpired());
        // The secondary card chosen before is dropped with the old list.
        assertNull(loaded.getSecondaryPaymentCard());
        // A failed load shows its failures alone.
        Card failure = card(CardType.FAILURE, null, false);
        // With a FAILURE in the loaded list the other cards are dropped, and nothing is left to
        // pay the rest.
        PaymentCardsState failed = state.withPaymentCards(Arrays.asList(visa, failure));
        assertEquals(Arrays.asList(CardType.FAILURE), types(failed.getPaymentCards()));
        assertTrue(failed.getSecondaryPaymentCards().isEmpty());
    }

    @Test
    public void theChosenPaymentDecidesHowTheOrderIsConfirmed() {
        Card visa = card(CardType.CREDIT_CARD, null, false);
        Card googlePay = card(CardType.GOOGLE_PAY, null, false);
        List<Card> saved = Arrays.asList(visa);
        // A saved card chosen: hold to pay, no plain submit.
        PaymentCardsState byCard = payment(US, true, false, saved, visa, null, false, 12.5);
        assertTrue(byCard.getShowHoldToPay());
        assertFalse(byCard.getCanSubmit());
        assertFalse(byCard.isGooglePaySelected());
        assertTrue(byCard.getShowSavedCards());
        // Google Pay chosen: Google Pay takes the payment.
        PaymentCardsState byGoogle = payment(US, true, false, saved, googlePay, null, false, 12.5);
        assertTrue(byGoogle.isGooglePaySelected());
        assertFalse(byGoogle.getShowHoldToPay());
        assertFalse(byGoogle.getCanSubmit());
        // A gift card that leaves part of the total unpaid needs the second card first.
        Card gift = card(CardType.GIFT_CARD, 5.0, false);
        // A 5.0 balance against a 12.5 total leaves 7.5 unpaid. With the second card shown and
        // none chosen, the second card is required and hold-to-pay is hidden; choosing visa as
        // secondary brings hold-to-pay back.
        PaymentCardsState giftOnly = payment(US, true, false, saved, gift, null, true, 12.5);
        assertTrue(giftOnly.isSecondaryPaymentRequired());
        assertFalse(giftOnly.getShowHoldToPay());
        assertTrue(payment(US, true, false, saved, gift, visa, true, 12.5).getShowHoldToPay());
        // While the cards load nothing is offered.
        PaymentCardsState loading = payment(US, true, true, saved, visa, null, false, 12.5);
        assertFalse(loading.getShowHoldToPay());
        assertFalse(loading.getCanSubmit());
        assertFalse(loading.getShowSavedCards());
        // The warning about a gift card: only one whose balance is unknown.
        assertTrue(payment(US, true, false, Arrays.asList(card(CardType.GIFT_CARD, null, false)), null, null, false, 0).getHasUnbalancedGiftCard());
        assertFalse(payment(US, true, false, Arrays.asList(card(CardType.GIFT_CARD, 0.0, false)), null, null, false, 0).getHasUnbalancedGiftCard());
        // The add-payment prompt for the rest: a credit card when the account has none, else a one-time card.
        assertEquals(R.string.add_credit_card, payment(US, true, false, Arrays.asList(gift), gift, null, true, 12.5).getAddPaymentText().getId());
        assertEquals(R.string.add_one_time_payment, giftOnly.getAddPaymentText().getId());
        assertNull(byCard.getAddPaymentText());
    }

    @Test
    public void paymentIsAllowedByTheRestaurantsCountryAndTheLabelNamesTheAmountToPay() {
        // A total of 12.5 and a meals subtotal of 10.0, so each label below can be traced to one
        // of the two.
        Order order = order("{\"orderId\":\"o1\",\"orderTotalAmount\":12.5,\"orderMealsSubTotalAmount\":10.0}");
        // The US needs either payment service online, Canada needs Chase.
        assertTrue(checkout(US, order, status(true, false), payment(US, true, false, Collections.emptyList(), null, null, false, 12.5)).isPaymentAllowed());
        assertTrue(checkout(US, order, status(false, true), payment(US, true, false, Collections.emptyList(), null, null, false, 12.5)).isPaymentAllowed());
        assertFalse(checkout(US, order, status(false, false), payment(US, true, false, Collections.emptyList(), null, null, false, 12.5)).isPaymentAllowed());
        // A null status response disallows payment even for the US.
        assertFalse(checkout(US, order, null, payment(US, true, false, Collections.emptyList(), null, null, false, 12.5)).isPaymentAllowed());
        assertFalse(checkout(CANADA, order, status(true, false), payment(CANADA, true, false, Collections.emptyList(), null, null, false, 12.5)).isPaymentAllowed());
        assertTrue(checkout(CANADA, order, status(false, true), payment(CANADA, true, false, Collections.emptyList(), null, null, false, 12.5)).isPaymentAllowed());
        // The expected amounts use the same NumberFormatUtils call with US settings, so the checks
        // don't depend on the currency format itself.
        String total = NumberFormatUtils.INSTANCE.formatNumber(12.5, PickupType.INSTANCE);
        String subtotal = NumberFormatUtils.INSTANCE.formatNumber(10.0, PickupType.INSTANCE);
        String balance = NumberFormatUtils.INSTANCE.formatNumber(5.0, PickupType.INSTANCE);
        // A pickup order paid by card: the meals' subtotal, plus tax; a delivery order: the total.
        Card visa = card(CardType.CREDIT_CARD, null, false);
        // payment's second argument true makes this a pickup order, so the label names the 10.0
        // subtotal rather than 12.5.
        assertEquals(text(R.string.pay_plus_tax, subtotal),
                checkout(US, order, status(true, true), payment(US, true, false, Arrays.asList(visa), visa, null, false, 12.5)).getPaymentLabel());
        assertEquals(text(total),
                checkout(US, order, status(true, true), payment(US, false, false, Arrays.asList(visa), visa, null, false, 12.5)).getPaymentLabel());
        // No online payment: the subtotal is what the summary shows.
        assertEquals(subtotal, checkout(US, order, status(false, false), payment(US, false, false, Arrays.asList(visa), visa, null, false, 12.5)).getSummary());
        assertEquals(total, checkout(US, order, status(true, true), payment(US, false, false, Arrays.asList(visa), visa, null, false, 12.5)).getSummary());
        // A gift card pays its balance when a second card pays the rest, else the total.
        Card gift = card(CardType.GIFT_CARD, 5.0, false);
        StringResourceHolder giftName = text(R.string.gift_card);
        // The gift card's 5.0 balance is named when the second card is shown to pay the remaining
        // 7.5; without the second card, the gift card is labelled with the whole 12.5.
        assertEquals(text(R.string.pay_with_card, balance, giftName),
                checkout(US, order, status(true, true), payment(US, true, false, Arrays.asList(gift), gift, null, true, 12.5)).getPaymentLabel());
        assertEquals(text(R.string.pay_with_card, total, giftName),
                checkout(US, order, status(true, true), payment(US, true, false, Arrays.asList(gift), gift, null, false, 12.5)).getPaymentLabel());
    }

    @Test
    public void theTotalLabelOfAnOrderWithoutItsMealsSubtotalShowsZero() {
        // With orderMealsSubTotalAmount absent, the label shows PriceFormatter's US text for 0.0,
        // built below the same way.
        Order order = order("{\"orderId\":\"o1\",\"orderTotalAmount\":12.5,\"delivery\":{\"meetsMinimumOrderValue\":true}}");
        CheckoutState2 state = new CheckoutState2(US, false, false, false, LoadStatus.INITIAL, 0, null, false, new AuthState(),
                new CheckoutPaymentState(null, null, null, false, Collections.emptyList(), Collections.emptyList(),
                        Collections.emptyMap(), false, false, false),
                new CheckoutOrderState(order, null, false, true, false, false),
                new CrewTipSettingsCopier(null, false, false, false), false, null, false, null, null);
        // Tip settings off: the label names the meals' subtotal, which this order lacks.
        assertEquals(text(R.string.total_value, PriceFormatter.format(0.0, PickupType.INSTANCE)), state.getTotalLabel());
    }

    @Test
    public void aOneTimeCardIsExpiredOnlyAfterItsMonth() {
        CheckoutState2 state = new CheckoutState2(US, false, false, false, LoadStatus.INITIAL, 0, null, false, new AuthState(),
                new CheckoutPaymentState(null, null, null, false, Collections.emptyList(), Collections.emptyList(),
                        Collections.emptyMap(), false, false, false),
                new CheckoutOrderState(null, null, false, false, false, false),
                new CrewTipSettingsCopier(null, false, false, true), false, null, false, null, null);
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so one is added to match the one-based month a card token
        // carries.
        int month = now.get(Calendar.MONTH) + 1;
        int year = now.get(Calendar.YEAR);
        // Expiring this month (a four-digit or a two-digit year): still good.
        Card thisMonth = state.withCardToken(token(String.valueOf(month), String.valueOf(year))).getCheckoutPaymentState().getOneTimePayment();
        assertEquals(CardType.ONE_TIME, thisMonth.getType());
        assertFalse(thisMonth.isCardExpired());
        // year % 100 with %02d keeps a leading zero, so a year ending in 05 is sent as 05; the
        // two-digit form must be judged like the four-digit one.
        assertFalse(state.withCardToken(token(String.valueOf(month), String.format("%02d", year % 100)))
                .getCheckoutPaymentState().getOneTimePayment().isCardExpired());
        // January of next year: good; last month: expired; last year: expired.
        assertFalse(state.withCardToken(token("1", String.valueOf(year + 1))).getCheckoutPaymentState().getOneTimePayment().isCardExpired());
        // Calendar.add rolls the year back when the current month is January, which plain month
        // arithmetic would miss, so this month is always in the past.
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        assertTrue(state.withCardToken(token(String.valueOf(lastMonth.get(Calendar.MONTH) + 1), String.valueOf(lastMonth.get(Calendar.YEAR))))
                .getCheckoutPaymentState().getOneTimePayment().isCardExpired());
        // December of last year is the latest month of that year, so it lies in the past whatever
        // today's month is.
        assertTrue(state.withCardToken(token("12", String.valueOf(year - 1))).getCheckoutPaymentState().getOneTimePayment().isCardExpired());
        // No expiry month: expired; no token: no one-time card.
        assertTrue(state.withCardToken(token("", String.valueOf(year + 1))).getCheckoutPaymentState().getOneTimePayment().isCardExpired());
        // A null token leaves no one-time card at all, rather than an expired one.
        assertNull(state.withCardToken(null).getCheckoutPaymentState().getOneTimePayment());
    }

    @Test
    public void theShopperIsOutOfRangeBeyondTenMilesOfTheOrdersPlaceWithLocationOn() throws IOException {
        // Parsed with the app's own Moshi, with a single MAIN address; its coordinates are the
        // origin a pickup is measured from.
        Restaurant restaurant = ErrorResultsKt.createMoshi().adapter(Restaurant.class).fromJson("{\"restaurantNumber\":1021,"
                + "\"openDate\":\"2015-01-01T00:00:00\",\"addresses\":[{\"addressType\":\"MAIN\",\"latitude\":40.7128,\"longitude\":-74.006}]}");
        Fulfilment pickup = new Fulfilment(restaurant, null);
        // About 20 km (12.4 miles) north of the restaurant, and about 5 km (3.1 miles).
        Location far = location(40.8928, -74.006);
        Location near = location(40.7578, -74.006);
        assertTrue(state2(far, true, pickup).isOutsideDeliveryRange());
        assertFalse(state2(near, true, pickup).isOutsideDeliveryRange());
        // Location services off, no location, or no fulfilment: never out of range.
        assertFalse(state2(far, false, pickup).isOutsideDeliveryRange());
        assertFalse(state2(null, true, pickup).isOutsideDeliveryRange());
        assertFalse(state2(far, true, null).isOutsideDeliveryRange());
        // A delivery is measured from its address, not from the restaurant.
        DeliveryAddress home = new DeliveryAddress(null, "Yonkers", null, "US", null, "Sam Rivera", "40.8900", "-74.0060", "Home",
                null, "9145550123", "10701", null, "NY", "1 Main St", null, false);
        // The delivery address lies about 0.3 km from the far point (0.0028 degrees), so far is in
        // range. The restaurant's own spot is about 19.7 km away (0.1772 degrees), so it is out of
        // range.
        assertFalse(state2(far, true, new Fulfilment(restaurant, home)).isOutsideDeliveryRange());
        assertTrue(state2(location(40.7128, -74.006), true, new Fulfilment(restaurant, home)).isOutsideDeliveryRange());
    }

    // ---- running the program (as ErrorPathsTest) ----

    private static FragmentActivity startToMain() throws Exception {
        // The same launch walk as the other end-to-end tests: up to 600 idle steps following each
        // started activity, then 20 more to let the main screen settle.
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

    /** Signs in and puts a meal in the current order at restaurant 1021 (as CheckoutTest); the order's id. */
    private static String signedInWithAMealInTheBag() throws Exception {
        // Sign-in, then restaurant 1021 saved as a pickup fulfilment, the order refreshed for its
        // id, one meal added and its order saved, each blocking in turn. A failed step throws at
        // its ApiSuccess cast.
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

    /** The bag's checkout button, then the checkout's pickup tab with the first pickup time tapped. */
    private static CheckoutPickUpFragment checkoutWithAPickupTime(FragmentActivity main) throws InterruptedException {
        NavController nav = nav(main);
        nav.navigate(R.id.bagFragment);
        assertTrue("the bag shows the meal", StartProgram.showsText(main, "Lunch", 100));
        assertTrue(((BagFragment) current(main)).getBinding().checkoutButton.performClick());
        // This wait's result isn't asserted; if checkout never opens, the card text check below
        // fails instead.
        StartProgram.until(() -> nav.getCurrentDestination().getId() == R.id.checkoutFragment, 50);
        assertTrue("the pickup tab lists the account's card", StartProgram.showsText(main, "VISA 4242", 100));
        // The pickup tab is found among checkout's child fragments; Optional.get throws
        // NoSuchElementException if it isn't there.
        CheckoutPickUpFragment pickup = (CheckoutPickUpFragment) current(main).getChildFragmentManager().getFragments()
                .stream().filter(f -> f instanceof CheckoutPickUpFragment).findFirst().get();
        RecyclerView times = pickup.getBinding().pickupTimes.multipickup_time_toggle;
        StartProgram.until(() -> times.getChildCount() > 0, 100);
        // The first pickup-time row's first child is tapped, and one idle step lets the tap's work
        // run before the caller submits.
        assertTrue(((ViewGroup) times.getChildAt(0)).getChildAt(0).performClick());
        StartProgram.idleStep();
        return pickup;
    }

    /**
     * Polls the latest dialog only, so an older dialog still showing doesn't count; the text must
     * equal a shown view's text exactly.
     */
    private static boolean dialogShows(String text, int steps) throws InterruptedException {
        return StartProgram.until(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && StartProgram.showsText(dialog.getWindow().getDecorView(), text);
        }, steps);
    }

    /**
     * Like an exact-text search but matching by substring, so a snackbar's sentence can be found
     * by its opening words. Hidden subtrees are skipped.
     */
    private static boolean showsTextContaining(View view, String text) {
        if (!view.isShown()) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsTextContaining(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static NavController nav(FragmentActivity main) {
        return ((NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.fg_nav_host_fragment)).getNavController();
    }

    /**
     * The main graph's current screen as its primary navigation fragment; it may be null before a
     * destination shows.
     */
    private static Fragment current(FragmentActivity main) {
        return ((NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.fg_nav_host_fragment))
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Blocks the test thread until the suspend call, given its continuation c, completes, and
     * returns its untyped result.
     */
    private static Object await(Function2<CoroutineScope, Continuation<? super Object>, Object> call)
            throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, call);
    }

    /**
     * Writes a private field declared on the object's exact runtime class; a field declared in a
     * superclass throws NoSuchFieldException.
     */
    private static void setField(Object owner, String name, Object value) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }

    // ---- building the inputs ----

    private static StringResourceHolder text(Object id, Object... args) {
        // With no args the holder gets null rather than an empty list. Equality includes the args,
        // so a plain-text expectation matches only a state that also stores null.
        return new StringResourceHolder(id, args.length == 0 ? null : Arrays.asList(args), false, null, null);
    }

    private static HttpError http(int code, String body) {
        // Builds a real HttpException with the given status and raw body, then wraps it in
        // HttpError together with the same body text and HEADERS, the shape the mappers take.
        HttpException exception = new HttpException(Response.error(code, ResponseBody.create(null, body)));
        return new HttpError(body, code, exception, HEADERS);
    }

    private static PromoError promoErrorOf(String copCode) {
        // The cast and getErrorCode need a code that mapErrorCode knows: an unknown code maps to
        // null and would throw NullPointerException here.
        AppError error = (AppError) ErrorResultsKt.mapErrorCode(copCode, null, null, HEADERS);
        return PromoError.Companion.fromApiErrorType(error.getErrorCode());
    }

    private static Order order(String json) {
        try {
            // Uses the app's own Moshi so field names match the real responses. An IOException is
            // rethrown as an AssertionError so callers needn't declare it.
            return ErrorResultsKt.createMoshi().adapter(Order.class).fromJson(json);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static BagState bag(Order order, AuthState auth, ContentMode mode, List<RewardsExchangeOffers> offers) {
        // One OrderState and one AuthState are given to both the rewards state and the bag, so the
        // two parts describe the same order and account.
        OrderState orderState = new OrderState(order, false);
        BagRewardsState rewards = new BagRewardsState(auth, orderState, offers, mode, null, null, null);
        // Every other bag field takes an empty or initial value, with US settings and a collapsed
        // bottom sheet.
        return new BagState(US, auth, orderState, rewards, false, false, false, LoadStatus.INITIAL, Collections.emptyList(),
                false, Collections.emptyList(), 0, "", null, null, false, null, BottomSheetMode.Collapsed, false, null, false,
                null, false, Collections.emptyList());
    }

    private static Reward reward(String code, String campaign) {
        // The campaign fills two of the reward's text fields; it is the name use_reward shows for
        // a single reward.
        return new Reward(code, campaign, campaign, "", "", "", null, null, true, false, 1L, false, null, Collections.emptyList());
    }

    private static RewardsExchangeOffers offer(String title) {
        return new RewardsExchangeOffers(null, null, null, null, title, null, 1250, null, null, title, null, null, false, null,
                null, null);
    }

    /**
     * Only the type, the gift balance and the expired flag vary; every other field is fixed, so
     * the cards differ only where a test looks.
     */
    private static Card card(CardType type, Double giftBalance, boolean expired) {
        return new Card(type, null, null, null, giftBalance, expired, true, false, false, false, true, true, true, "US", true,
                false);
    }

    private static List<CardType> types(List<Card> cards) {
        // Keeps the cards' order, so a list of types can be compared with assertEquals.
        CardType[] out = new CardType[cards.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = cards.get(i).getType();
        }
        return Arrays.asList(out);
    }

    private static PaymentCardsState payment(AppContext ctx, boolean pickup, boolean refreshing, List<Card> cards, Card selected,
            Card secondary, boolean showSecondary, double total) {
        // Arguments in order: region, pickup, refreshing, cards, selected card, secondary card,
        // whether the second card is shown, and the total. Everything else is fixed, with status
        // READY.
        return new PaymentCardsState(ctx, pickup, refreshing, cards, Collections.emptyList(), Collections.emptyList(), selected,
                false, true, false, secondary, null, showSecondary, 0.0, total, LoadStatus.READY, Collections.emptyList());
    }

    private static OnlineOrderingStatusResponse status(boolean payeezy, boolean chase) {
        // Every other flag of the response is fixed true or false; only the two payment-service
        // flags vary.
        return new OnlineOrderingStatusResponse(true, true, true, true, true, payeezy, chase, true, true, true, false, false, null,
                null, true);
    }

    private static CheckoutState checkout(AppContext ctx, Order order, OnlineOrderingStatusResponse status, PaymentCardsState cards) {
        // An empty guest with all flags false, so nothing about a guest changes the payment
        // checks.
        GuestState guest = new GuestState("", "", "", false, false, false, null, null, null, null);
        return new CheckoutState(ctx, false, 0, true, order, guest, false, null, cards, LoadStatus.READY, status);
    }

    private static Location location(double latitude, double longitude) {
        // The provider name is only a label; the distance checks read the coordinates alone.
        Location location = new Location("gps");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    private static CheckoutState2 state2(Location location, boolean servicesOn, Fulfilment fulfilment) {
        // Everything except the location, the services flag and the fulfilment is fixed, so
        // isOutsideDeliveryRange depends on those three.
        return new CheckoutState2(US, false, false, false, LoadStatus.INITIAL, 0, null, false, new AuthState(),
                new CheckoutPaymentState(null, null, null, false, Collections.emptyList(), Collections.emptyList(),
                        Collections.emptyMap(), false, false, false),
                new CheckoutOrderState(null, null, false, false, false, false),
                new CrewTipSettingsCopier(null, false, false, true), false, location, servicesOn, fulfilment, null);
    }

    private static ChipotleCardToken token(String month, String year) {
        // Only the expiry month and year vary; the card's other details are fixed values.
        return new ChipotleCardToken("provider", "tok", new CardInfo("411111", "Visa", new CardExpiration(month, year), "1111",
                "A Guest", "10001", "tok", "************1111"));
    }
}
