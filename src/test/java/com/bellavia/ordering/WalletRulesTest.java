// Wallet and consent rules: the wallet's list (gift card balances, removal, removal only while ordering is online: ViewModelHolder), a card-entry session's outcome (no card: the token dialog; a card: saved with its brand and MMYY expiry: AddPaymentViewModel), a gift card number's length check and the payment service's refusals of one (AddGiftCardViewModel), the cards page's add entry by its filter, the limit of two saved credit cards and Google Pay's place (PaymentCardsViewModel, CardEligibilityChecker), the Ketch page's consent saved only when set (KetchRepository) and the default consent never overwriting a choice (ConsentManager).
package com.bellavia.ordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.navigation.NavController;
import backend.BackendStandIn;
import com.bellavia.AddGiftCardFormState;
import com.bellavia.GatewayProviderSessionUseCase;
import com.bellavia.ExchangeClientTokenUseCase;
import com.bellavia.DialogState;
import com.bellavia.AddPaymentViewModel;
import com.bellavia.WalletState;
import com.bellavia.ViewModelHolder;
import com.bellavia.SyncResultHandler;
import com.bellavia.PaymentCardBalanceFetcher;
import com.bellavia.GetOnlineOrderingStatusUseCase;
import com.bellavia.DeleteCardUseCase;
import com.bellavia.AppContextUseCase;
import com.bellavia.ApiSuccess;
import com.bellavia.AppContext;
import com.bellavia.BrandRepository;
import com.bellavia.CachedStatusFetcherKt;
import com.bellavia.CardEligibilityChecker;
import com.bellavia.CardNumberError;
import com.bellavia.CardRepository;
import com.bellavia.CheckoutOwner;
import com.bellavia.ComputedAppContext;
import com.bellavia.ConsentManager;
import com.bellavia.FetchConfigUseCase;
import com.bellavia.KetchRepository;
import com.bellavia.LoadStatus;
import com.bellavia.PaymentCardsState;
import com.bellavia.PaymentCardsViewModel;
import com.bellavia.PickupType;
import com.bellavia.Quota;
import com.bellavia.SavedPaymentFilter;
import com.bellavia.Toggles;
import com.bellavia.TokenExchangeParams;
import com.bellavia.TokenExchangeUseCase;
import com.bellavia.data.network.model.payments.PaymentCard;
import com.bellavia.domain.enums.CardType;
import com.bellavia.domain.model.wallet.Card;
import com.bellavia.ordering.ui.activity.ketch.Consent;
import com.bellavia.ordering.ui.fragment.addgiftcard.AddGiftCardViewModel;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.text.SimpleDateFormat;
import kotlin.coroutines.EmptyCoroutineContext;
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

// The rule classes are built as the Koin modules build them (ViewModelFactory3 13 and 15) from the container the
// application starts, against the backend stand-in; the suspend rules are called as their callers call them.
@RunWith(RobolectricTestRunner.class)
public class WalletRulesTest {

    private static final String EMAIL = "guest.tester@example.com";
    private static final AppContext US = new ComputedAppContext(PickupType.INSTANCE, PickupType.INSTANCE, false);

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
    public void installProviders() throws Exception {
        StartProgram.installProviders(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopContainer() {
        StartProgram.stopContainer();
        CachedStatusFetcherKt.getLazyValue().getValue().evictAll();
    }

    // ---- gift cards ----

    @Test
    public void aGiftCardNumberPassesWithExactlySixteenCharacters() {
        AddGiftCardViewModel form = giftCardForm();
        typeNumber(form, "600649123456789");
        form.validateCardNumber();
        assertFalse(form.getFormState().getValue().isCardNumberValid());
        assertEquals(CardNumberError.INCOMPLETE, form.getFormState().getValue().getCardNumberError());
        // Sixteen: valid, the error gone, and the reCAPTCHA check is asked for.
        typeNumber(form, "6006491234567890");
        form.validateCardNumber();
        assertTrue(form.getFormState().getValue().isCardNumberValid());
        assertNull(form.getFormState().getValue().getCardNumberError());
        assertNotNull("the screen is told to start the reCAPTCHA check", form.getSuccessEvents().getValue());
        // Seventeen: incomplete again.
        typeNumber(form, "60064912345678901");
        form.validateCardNumber();
        assertFalse(form.getFormState().getValue().isCardNumberValid());
        assertEquals(CardNumberError.INCOMPLETE, form.getFormState().getValue().getCardNumberError());
    }

    @Test
    public void aRefusedGiftCardNumberMarksTheFieldOtherRefusalsShowTheGenericError() throws Exception {
        signIn();
        AddGiftCardViewModel form = giftCardForm();
        typeNumber(form, "6006491234561111");
        // The payment service doesn't know the number (TRN-0053): the field says the number is invalid.
        backend.store().refuseNext("POST", "payment/v1/wallet", 400, "TRN-0053", "Invalid gift card number");
        Object refused = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> form.addGiftCard("recaptcha-token", "6006491234561111", "chase", c));
        assertFalse("refused: " + refused, refused instanceof ApiSuccess);
        shadowOf(Looper.getMainLooper()).idle();
        AddGiftCardFormState state = form.getFormState().getValue();
        assertFalse(state.isCardNumberValid());
        assertEquals(CardNumberError.INVALID, state.getCardNumberError());
        assertFalse("the request ends", state.isLoading());
        assertNull("no generic error", form.getSnackBarEvents().getValue());
        // Any other refusal: the generic error, the field left as it was.
        typeNumber(form, "6006491234562222");
        form.validateCardNumber();
        backend.store().refuseNext("POST", "payment/v1/wallet", 400, "XYZ-0001", "Bad request");
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> form.addGiftCard("recaptcha-token", "6006491234562222", "chase", c));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("the generic error", form.getSnackBarEvents().getValue());
        assertTrue(form.getFormState().getValue().isCardNumberValid());
        assertNull(form.getFormState().getValue().getCardNumberError());
        assertFalse(form.getFormState().getValue().isLoading());
    }

    // ---- the wallet's pages ----

    @Test
    public void theCardsPageAddsACardUpToTwoCreditCardsAndListsGooglePayLastWhenReady() throws Exception {
        signIn();
        Card visa = card(CardType.CREDIT_CARD);
        PaymentCardsViewModel cards = cardsPage(SavedPaymentFilter.CREDIT_CARD, LoadStatus.READY);
        // The stand-in's account has one credit card: a second may be added; Google Pay not ready, not offered.
        List<Card> built = build(cards, Arrays.asList(visa), false);
        assertEquals(Arrays.asList(CardType.CREDIT_CARD, CardType.ADD_PAYMENT), types(built));
        assertTrue(built.get(1).getCanAddCreditCard());
        assertTrue(built.get(1).getShouldDisplayAddCreditCard());
        assertFalse(built.get(1).getShouldDisplayAddGiftCard());
        assertEquals("US", built.get(1).getCurrencyCountryCode());
        // Google Pay ready: listed after the add entry.
        assertEquals(Arrays.asList(CardType.CREDIT_CARD, CardType.ADD_PAYMENT, CardType.GOOGLE_PAY),
                types(build(cards, Arrays.asList(visa), true)));
        // A gift card doesn't count towards the limit; a second credit card reaches it.
        backend.store().addGiftCardTo(EMAIL, "6006491234567890", 25.0);
        assertTrue(build(cards, Arrays.asList(visa), false).get(1).getCanAddCreditCard());
        Object added = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> KoinJavaComponent
                .<FetchConfigUseCase>get(FetchConfigUseCase.class)
                .fetchConfig("token-5454", "Guest Tester", "5454", "Mastercard", "chase", "0730", null, null, c));
        assertTrue("added: " + added, added instanceof ApiSuccess);
        assertFalse("two credit cards: no third", build(cards, Arrays.asList(visa), false).get(1).getCanAddCreditCard());
        // Before the cards have loaded, no card may be added.
        assertFalse(build(cardsPage(SavedPaymentFilter.CREDIT_CARD, LoadStatus.LOADING), Arrays.asList(visa), false)
                .get(1).getCanAddCreditCard());
        backend.store().removeGiftCardsOf(EMAIL);
        removeSaved("5454");
    }

    @Test
    public void theGiftCardsPageAddsAGiftCardOnlyWithoutOneAndNeverListsGooglePay() throws Exception {
        PaymentCardsViewModel gifts = cardsPage(SavedPaymentFilter.GIFT_CARD, LoadStatus.READY);
        List<Card> none = build(gifts, Collections.emptyList(), true);
        assertEquals(Arrays.asList(CardType.ADD_PAYMENT), types(none));
        assertTrue(none.get(0).getCanAddGiftCard());
        assertTrue(none.get(0).getShouldDisplayAddGiftCard());
        assertFalse(none.get(0).getShouldDisplayAddCreditCard());
        assertFalse(none.get(0).getCanAddCreditCard());
        List<Card> one = build(gifts, Arrays.asList(card(CardType.GIFT_CARD)), true);
        assertEquals(Arrays.asList(CardType.GIFT_CARD, CardType.ADD_PAYMENT), types(one));
        assertFalse("one gift card: no second", one.get(1).getCanAddGiftCard());
        assertFalse(build(cardsPage(SavedPaymentFilter.GIFT_CARD, LoadStatus.LOADING), Collections.emptyList(), false)
                .get(0).getCanAddGiftCard());
    }

    @Test
    public void theWalletListsTheCardsWithTheGiftCardsBalanceAndRemovesOnlyWhileOrderingIsOnline() throws Exception {
        signIn();
        backend.store().addGiftCardTo(EMAIL, "6006499999990001", 12.5);
        ViewModelHolder wallet = new ViewModelHolder(US, KoinJavaComponent.get(SyncResultHandler.class),
                KoinJavaComponent.get(DeleteCardUseCase.class), KoinJavaComponent.get(AppContextUseCase.class),
                KoinJavaComponent.get(PaymentCardBalanceFetcher.class), KoinJavaComponent.get(GetOnlineOrderingStatusUseCase.class));
        WalletState loaded = loadCards(wallet);
        assertEquals(LoadStatus.READY, loaded.getLoadState());
        assertFalse(loaded.isEmpty());
        // The gift card comes with its balance from the payment service; a credit card has none.
        Card gift = ofType(loaded.getCards(), CardType.GIFT_CARD);
        assertEquals(12.5, gift.getGiftCardBalance(), 0.001);
        assertNull(ofType(loaded.getCards(), CardType.CREDIT_CARD).getGiftCardBalance());
        assertTrue("ordering online: cards may be removed", loaded.isRemoveEnabled());
        // The removed card is gone from the next load.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> wallet.deleteCard(gift, c));
        assertNull(ofType(loadCards(wallet).getCards(), CardType.GIFT_CARD));
        // Online ordering off: no card may be removed.
        backend.store().setStatus("IsOnline", false);
        CachedStatusFetcherKt.getLazyValue().getValue().evictAll();
        assertFalse(loadCards(wallet).isRemoveEnabled());
        backend.store().setStatus("IsOnline", true);
    }

    // ---- adding a card ----

    @Test
    public void aSessionWithoutACardShowsTheTokenDialogAnEnteredCardIsSavedWithItsBrandAndExpiry() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            signIn();
            // The add-card form's view model, as ViewModelCreator kind 27 builds it for the wallet (not a one-time card).
            AddPaymentViewModel form = new AddPaymentViewModel(false, KoinJavaComponent.get(CheckoutOwner.class),
                    KoinJavaComponent.get(BrandRepository.class), KoinJavaComponent.get(GatewayProviderSessionUseCase.class),
                    KoinJavaComponent.get(ExchangeClientTokenUseCase.class), KoinJavaComponent.get(FetchConfigUseCase.class),
                    KoinJavaComponent.get(Quota.class), KoinJavaComponent.get(SyncResultHandler.class),
                    KoinJavaComponent.get(CardEligibilityChecker.class));
            form.setNavController(new NavController(RuntimeEnvironment.getApplication()));
            // The provider's card-entry session, from POST payment/v1/paymentproviders/chase/initialize.
            StartProgram.until(() -> form.getStateHolder().state.getValue().getProviderSession() != null, 100);
            String session = form.getStateHolder().state.getValue().getProviderSession().getUId();
            // The page reports success but the session holds no card: the token dialog, the button usable again.
            form.submitCard(session);
            StartProgram.until(() -> form.getDialogEvents().getValue() != null, 100);
            assertEquals(R.string.add_payment_token_title,
                    ((DialogState) form.getDialogEvents().getValue()).getTitle().getId());
            assertFalse(form.getStateHolder().state.getValue().isTokenizing());
            // A card entered on the form: saved with its brand's letters and digits and its expiry as MMYY.
            backend.store().enterCardOnHostedForm("Guest Tester", "Master-Card", "5100", "07", "2031");
            form.submitCard(session);
            StartProgram.until(() -> savedCard("5100") != null, 100);
            PaymentCard saved = savedCard("5100");
            assertEquals("MasterCard", saved.getPaymentMethod());
            SimpleDateFormat month = new SimpleDateFormat("yyyy-MM", Locale.ROOT);
            month.setTimeZone(TimeZone.getTimeZone("UTC"));
            assertEquals("2031-07", month.format(saved.getExpiration()));
            removeSaved("5100");
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    // ---- the privacy consent ----

    @Test
    public void theKetchPagesConsentIsSavedOnlyWhenSetAndAMissingPurposeIsOff() throws Exception {
        KetchRepository ketch = KoinJavaComponent.get(KetchRepository.class);
        Map<String, Boolean> both = new HashMap<>();
        both.put("us_essential", true);
        both.put("us_nonessential", true);
        // Closed without setting it (KetchWebView's "close" and "closeWithoutSettingConsent"): nothing saved.
        updateConsent(ketch, false, "user-closed", new Consent(both, new ArrayList<>()));
        assertFalse(hasConsent("user-closed"));
        // Set, but the page reported no purposes: nothing saved.
        updateConsent(ketch, true, "user-empty", new Consent(null, new ArrayList<>()));
        assertFalse(hasConsent("user-empty"));
        // Set: the non-essential purpose is the opt-in, the essential one the opt-out flag.
        updateConsent(ketch, true, "user-set", new Consent(both, new ArrayList<>()));
        assertEquals(new Toggles(new com.bellavia.Toggle(true), new com.bellavia.Toggle(true)), consentOf("user-set"));
        // Only the essential purpose reported: the non-essential one counts as refused.
        updateConsent(ketch, true, "user-essential", new Consent(Collections.singletonMap("us_essential", true), new ArrayList<>()));
        assertFalse(consentOf("user-essential").getOptIn().getEnabled());
        assertTrue(consentOf("user-essential").getOptOut().getEnabled());
    }

    @Test
    public void theDefaultConsentIsAnOptInAndNeverOverwritesAChoice() throws Exception {
        ConsentManager consent = KoinJavaComponent.get(ConsentManager.class);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> consent.requestConsentIfMissing("user-new", c));
        assertTrue(consentOf("user-new").getOptIn().getEnabled());
        // A user who opted out keeps the opt-out.
        updateConsent(KoinJavaComponent.get(KetchRepository.class), true, "user-out",
                new Consent(Collections.singletonMap("us_nonessential", false), new ArrayList<>()));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> consent.requestConsentIfMissing("user-out", c));
        assertFalse(consentOf("user-out").getOptIn().getEnabled());
        // Each user's consent is their own.
        assertTrue(consentOf("user-new").getOptIn().getEnabled());
        assertFalse(hasConsent("user-other"));
    }

    // ---- helpers ----

    /** Takes the card added by a test out of the account's wallet again (the class's tests share the account). */
    private static void removeSaved(String lastFour) throws Exception {
        Card card = new Card(CardType.CREDIT_CARD, null, savedCard(lastFour), null, null, false, true, false, false, false,
                true, true, true, "US", true, false);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> KoinJavaComponent
                .<DeleteCardUseCase>get(DeleteCardUseCase.class).execute(card, c));
    }

    /** The account's saved card with those last four digits, as the payment service lists it, or null. */
    private static PaymentCard savedCard(String lastFour) {
        try {
            Object synced = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> KoinJavaComponent
                    .<SyncResultHandler>get(SyncResultHandler.class).doSync(kotlin.Unit.INSTANCE, c));
            for (Object card : (List<?>) ((ApiSuccess<?>) synced).getData()) {
                if (lastFour.equals(((PaymentCard) card).getLastFourAccountNumbers())) {
                    return (PaymentCard) card;
                }
            }
            return null;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static WalletState loadCards(ViewModelHolder wallet) throws Exception {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> wallet.loadCards(c));
        return wallet.getStore().getStateFlow().getValue();
    }

    private static Card ofType(List<Card> cards, CardType type) {
        for (Card card : cards) {
            if (card.getType() == type) {
                return card;
            }
        }
        return null;
    }

    private static void signIn() throws Exception {
        Object signedIn = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> KoinJavaComponent
                .<TokenExchangeUseCase>get(TokenExchangeUseCase.class)
                .invoke(new TokenExchangeParams(EMAIL, "order-4-me"), c));
        assertTrue("signed in: " + signedIn, signedIn instanceof ApiSuccess);
    }

    /** The add-gift-card form's view model, as ViewModelFactory3 kind 13 builds it. */
    private static AddGiftCardViewModel giftCardForm() {
        return new AddGiftCardViewModel(KoinJavaComponent.get(CheckoutOwner.class), KoinJavaComponent.get(BrandRepository.class),
                KoinJavaComponent.get(FetchConfigUseCase.class), KoinJavaComponent.get(Quota.class));
    }

    /** The number typed into the form's field, as the fragment's text listener puts it there. */
    private static void typeNumber(AddGiftCardViewModel form, String number) {
        AddGiftCardFormState now = form.getFormState().getValue();
        form.getFormState().setValue(new AddGiftCardFormState(now.isLoading(), number, now.getPaymentProviderId(),
                now.isCardNumberValid(), now.getCardNumberError()));
    }

    /** A wallet page's view model, as ViewModelFactory3 kind 15 builds it, with the wallet's cards in the status given. */
    private static PaymentCardsViewModel cardsPage(SavedPaymentFilter filter, LoadStatus status) {
        PaymentCardsViewModel page = new PaymentCardsViewModel(US, filter, KoinJavaComponent.get(CardRepository.class),
                KoinJavaComponent.get(CardEligibilityChecker.class));
        PaymentCardsState loaded = new PaymentCardsState(US, true, false, Collections.emptyList(), Collections.emptyList(),
                Collections.emptyList(), null, false, true, false, null, null, false, 0.0, 0.0, status, Collections.emptyList());
        page.getEventChannel().update(state -> loaded);
        return page;
    }

    @SuppressWarnings("unchecked")
    private static List<Card> build(PaymentCardsViewModel page, List<Card> cards, boolean googlePayReady) throws Exception {
        return (List<Card>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> page.buildCards(new ArrayList<>(cards), googlePayReady, c));
    }

    private static Card card(CardType type) {
        return new Card(type, null, null, null, null, false, true, false, false, false, true, true, true, "US", true, false);
    }

    private static List<CardType> types(List<Card> cards) {
        List<CardType> out = new ArrayList<>();
        for (Card card : cards) {
            out.add(card.getType());
        }
        return out;
    }

    private static void updateConsent(KetchRepository ketch, boolean set, String user, Consent consent) throws Exception {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> ketch.updateConsent(set, user, consent, c));
    }

    private static boolean hasConsent(String user) throws Exception {
        return (Boolean) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> KoinJavaComponent
                .<ConsentManager>get(ConsentManager.class).hasConsentFor(user, c));
    }

    /** The user's stored consent, as ConsentManager reads it to turn the consent-gated SDKs on or off. */
    private static Toggles consentOf(String user) throws Exception {
        return (Toggles) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> FlowKt
                .first(KoinJavaComponent.<ConsentManager>get(ConsentManager.class).observeAdvertisingConsent(user), c));
    }
}
