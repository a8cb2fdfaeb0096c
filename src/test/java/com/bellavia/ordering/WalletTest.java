package com.bellavia.ordering;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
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
import com.bellavia.ActionToPaymentMethods;
import com.bellavia.ApiSuccess;
import com.bellavia.CachedStatusFetcherKt;
import com.bellavia.TokenExchangeParams;
import com.bellavia.TokenExchangeUseCase;
import com.bellavia.ordering.enums.ToolbarType;
import com.bellavia.AddGiftCardFragmentHandler;
import com.bellavia.ordering.ui.fragment.addgiftcard.AddGiftCardFragment;
import com.bellavia.ordering.ui.fragment.addpayment.AddPaymentFragment;
import com.bellavia.ordering.ui.fragment.scanfab.ScanFabGiftCardFragment;
import com.bellavia.ordering.ui.view.ChipotleTextInputEditText;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.safetynet.SafetyNetApi;
import android.view.inputmethod.EditorInfo;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.Predicate;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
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
import org.robolectric.android.controller.ActivityController;

// The wallet of a signed-in member: the program's start, sign-in with the stand-in's account, the
// wallet by its action (ActionToPaymentMethods, as HandleEventReference's ADD_PAYMENT_CLICK opens it),
// its cards from GET payment/v1/wallet; a gift card's row opens the gift card screen
// (ActionToGiftCardNoExitAnimation), which shows the balance from GET payment/v1/giftcards/{n}/balance.
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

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
     * Compose's main-thread dispatcher (AndroidUiDispatcher.Main, which runs the recomposition and
     * collectAsState) is made once per JVM, with the first test's Choreographer; a test ending
     * with a dispatch still posted leaves it flagged as scheduled, and a later test's screens then
     * never recompose. Each test here gets it pointed at its own Choreographer, nothing scheduled.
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

    private static void setField(Object owner, String name, Object value) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }

    @After
    public void stopContainer() {
        StartProgram.stopContainer();
        CachedStatusFetcherKt.getLazyValue().getValue().evictAll();
    }

    @Test
    public void walletListsTheAccountsCards() throws Exception {
        FragmentActivity main = startSignedIn();
        mainNav(main).navigate(new ActionToPaymentMethods(ToolbarType.TRANSPARENT_CLOSE));
        // BackendStore.seeded's card: VISA 4242, loaded from GET payment/v1/wallet when the wallet shows.
        assertTrue("the wallet lists the card", StartProgram.showsText(main, "4242", 100));
    }

    @Test
    public void giftCardScreenShowsTheBalance() throws Exception {
        backend.store().addGiftCardTo("guest.tester@example.com", "6006491234567890", 25.0);
        FragmentActivity main = startSignedIn();
        mainNav(main).navigate(new ActionToPaymentMethods(ToolbarType.TRANSPARENT_CLOSE));
        assertTrue("the wallet lists the card", StartProgram.showsText(main, "4242", 100));
        // The segment control's gift cards button.
        assertTrue(findShown(main.getWindow().getDecorView(),
                v -> v instanceof TextView && "Gift cards".contentEquals(((TextView) v).getText())).performClick());
        assertTrue("the gift cards page lists the gift card", StartProgram.showsText(main, "7890", 100));
        View scan = findShown(main.getWindow().getDecorView(), v -> v.getId() == R.id.btn_scan_at_restaurant);
        assertTrue(scan.performClick());
        for (int step = 0; step < 100 && !(current(main) instanceof ScanFabGiftCardFragment
                && current(main).getView() != null && current(main).getView().isShown()); step++) {
            StartProgram.idleStep();
        }
        View screen = current(main).getView();
        boolean shown = false;
        for (int step = 0; step < 100 && !shown; step++) {
            StartProgram.idleStep();
            shown = StartProgram.showsText(screen, "Balance: $25.00");
        }
        assertTrue("the gift card's balance", shown);
    }

    @Test
    public void addedGiftCardIsListed() throws Exception {
        // The gift cards page offers to add one while the wallet has no gift card (the class's other tests add one).
        backend.store().removeGiftCardsOf("guest.tester@example.com");
        FragmentActivity main = startSignedIn();
        mainNav(main).navigate(new ActionToPaymentMethods(ToolbarType.TRANSPARENT_CLOSE));
        // The cards page laid out first: a pager not yet laid out drops the segment's page change.
        assertTrue("the wallet lists the card", StartProgram.showsText(main, "4242", 100));
        assertTrue(findShown(main.getWindow().getDecorView(),
                v -> v instanceof TextView && "Gift cards".contentEquals(((TextView) v).getText())).performClick());
        // The add row follows the saved cards: the page's list is scrolled to its end, as a user would.
        View add = null;
        for (int step = 0; step < 100 && add == null; step++) {
            StartProgram.idleStep();
            RecyclerView cards = (RecyclerView) findShown(main.getWindow().getDecorView(), v -> v.getId() == R.id.rv_payment_cards);
            if (cards != null && cards.getAdapter() != null && cards.getAdapter().getItemCount() > 0) {
                cards.scrollToPosition(cards.getAdapter().getItemCount() - 1);
            }
            add = findShown(main.getWindow().getDecorView(), v -> v.getId() == R.id.btn_add_gift_card);
        }
        assertTrue("the gift cards page's add button", add != null && add.performClick());
        for (int step = 0; step < 100 && !(current(main) instanceof AddGiftCardFragment
                && current(main).getView() != null && current(main).getView().isShown()); step++) {
            StartProgram.idleStep();
        }
        AddGiftCardFragment screen = (AddGiftCardFragment) current(main);
        // The payment provider the number is added through, from GET payment/v1/paymentproviders.
        for (int step = 0; step < 100 && screen.getViewModel().getFormState().getValue().getPaymentProviderId().isEmpty(); step++) {
            StartProgram.idleStep();
        }
        TextView number = (TextView) findShown(screen.getView(), v -> v instanceof ChipotleTextInputEditText);
        number.setText("6006491234561111");
        number.onEditorAction(EditorInfo.IME_ACTION_DONE);
        StartProgram.idleStep();
        // The reCAPTCHA check's token, handed to the screen's own success listener as SafetyNet would.
        SafetyNetApi.RecaptchaTokenResponse token = new SafetyNetApi.RecaptchaTokenResponse();
        token.setResult(new SafetyNetApi.RecaptchaTokenResult() {
            @Override
            public String getTokenResult() {
                return "recaptcha-token";
            }

            @Override
            public Status getStatus() {
                return Status.RESULT_SUCCESS;
            }
        });
        new AddGiftCardFragmentHandler(screen, 2).invoke(token);
        // Added at POST payment/v1/wallet, the wallet reloads and lists it.
        assertTrue("the wallet lists the added gift card", StartProgram.showsText(main, "1111", 200));
        backend.store().removeGiftCardsOf("guest.tester@example.com");
    }

    @Test
    public void addedCreditCardIsListed() throws Exception {
        // The cards page offers to add one while the wallet has fewer than two credit cards (the stand-in's one: 4242).
        FragmentActivity main = startSignedIn();
        mainNav(main).navigate(new ActionToPaymentMethods(ToolbarType.TRANSPARENT_CLOSE));
        assertTrue("the wallet lists the card", StartProgram.showsText(main, "4242", 100));
        View add = shownWithId(main, R.id.btn_add_credit_card);
        assertTrue("the cards page's add button", add != null && add.performClick());
        for (int step = 0; step < 100 && !(current(main) instanceof AddPaymentFragment
                && current(main).getView() != null && current(main).getView().isShown()); step++) {
            StartProgram.idleStep();
        }
        AddPaymentFragment screen = (AddPaymentFragment) current(main);
        // The provider's card-entry session, from POST payment/v1/paymentproviders/chase/initialize.
        for (int step = 0; step < 100 && screen.getViewModel().getStateHolder().state.getValue().getProviderSession() == null; step++) {
            StartProgram.idleStep();
        }
        // The guest's card on the session's hosted form, whose page then reports it tokenized through the bridge.
        backend.store().enterCardOnHostedForm("Guest Tester", "Mastercard", "5454", "07", "2030");
        screen.getJavaScriptBridge().showTokenizeSuccess();
        // Its token (GET .../sessions/{id}/token) is added at POST payment/v1/wallet, and the wallet lists it.
        assertTrue("the wallet lists the added card", StartProgram.showsText(main, "5454", 200));
        // The form's page answering late, once its screen is gone, changes nothing.
        for (int step = 0; step < 100 && screen.isAdded(); step++) {
            StartProgram.idleStep();
        }
        assertTrue("the add-card screen is gone", !screen.isAdded());
        screen.getWebChromeClient().showTokenizeFailure("declined");
        screen.getJavaScriptBridge().showTokenizeFailure("declined");
        screen.getWebViewClient().showTokenizeFailure("declined");
        assertTrue("the wallet still lists the added card", StartProgram.showsText(main, "5454", 100));
    }

    /** The shown view with the id, once it shows (within 100 steps), or null. */
    private static View shownWithId(FragmentActivity main, int id) throws InterruptedException {
        View view = null;
        for (int step = 0; step < 100 && view == null; step++) {
            StartProgram.idleStep();
            view = findShown(main.getWindow().getDecorView(), v -> v.getId() == id);
        }
        return view;
    }

    private static Fragment current(FragmentActivity main) {
        return ((NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.fg_nav_host_fragment))
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The first shown view that matches, or null. */
    private static View findShown(View view, Predicate<View> match) {
        if (!view.isShown()) {
            return null;
        }
        if (match.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findShown(((ViewGroup) view).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static NavController mainNav(FragmentActivity main) {
        return ((NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.fg_nav_host_fragment))
                .getNavController();
    }

    /** The main screen, then sign-in through the login's token exchange (which stores the session). */
    private static FragmentActivity startSignedIn() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        StartProgram.installProviders(application);
        ActivityController<? extends Activity> current = StartProgram.launch(StartProgram.launcherIntent(application));
        for (int step = 0; step < 600 && !StartProgram.isMain(current.get()); step++) {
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
        Object signedIn = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> KoinJavaComponent
                .<TokenExchangeUseCase>get(TokenExchangeUseCase.class)
                .invoke(new TokenExchangeParams("guest.tester@example.com", "order-4-me"), c));
        assertTrue("signed in: " + signedIn, signedIn instanceof ApiSuccess);
        return (FragmentActivity) current.get();
    }
}
