/*
 * Robolectric tests of the phone verification screen, run against a backend started once per
 * class. Some tests launch the app to its main screen and drive the real fragment through
 * navigation and its form. Others take the view model straight from Koin with the fragment's five
 * arguments and record what one call produces: results and loading Bundles through LiveData
 * observers, and navigation commands through a collector on the EventBus stream, each turned into
 * a short string by describe. Providers must be installed before any Koin lookup. After each test
 * the container is stopped and the cached status lazy value is emptied.
 */
package com.bellavia.ordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;
import backend.BackendStandIn;
import com.bellavia.ActionToVerify;
import com.bellavia.CachedStatusFetcherKt;
import com.bellavia.EventBus;
import com.bellavia.FragmentVerifyPhoneNumberBinding;
import com.bellavia.HomeNavigation;
import com.bellavia.NavigateToDirection;
import com.bellavia.NavigationCommand;
import com.bellavia.ScrollableOwner;
import com.bellavia.SnackBarData;
import com.bellavia.TokenExchangeParams;
import com.bellavia.TokenExchangeUseCase;
import com.bellavia.VerifyPhoneNumberState;
import com.bellavia.ordering.enums.ToolbarType;
import com.bellavia.ordering.model.StringResourceHolder;
import com.bellavia.ordering.ui.base.BaseViewBindingFragment;
import com.bellavia.ordering.ui.fragment.verify.AccountVerificationInfo;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.stream.Collectors;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.parameter.ParametersHolderKt;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

// The verification screen's rules (ScrollableOwner, VerifyPhoneNumberState, VerifyPhoneSelectors,
// VerifyPhoneNumberFragment): a login's results reach the screen's observer, in order, before it
// leaves for home; processAccountCreation's first matching branch (minor sign-up, stored result
// bundle, home on login, new member) and the welcome; the minor ages by country; a refused code's
// message and the back button's leave dialog; the resend's new code.
@RunWith(RobolectricTestRunner.class)
public class VerifyRulesTest {

    /**
     * The backend is shared by every test in the class, so each test adds its account under its
     * own email.
     */
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = BackendStandIn.start();
        // The app's encrypted storage needs an "AndroidKeyStore" provider, which this registers
        // in-process.
        TestKeyStore.install();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @After
    public void stopContainer() {
        StartProgram.stopContainer();
        // Emptying this cache keeps a status fetched in one test from carrying over into the next.
        CachedStatusFetcherKt.getLazyValue().getValue().evictAll();
    }

    @Test
    public void loginResultsReachTheScreenInOrderBeforeItLeavesForHome() throws Exception {
        backend.store().addAccount("lee.login@example.com", "Queso#4ever", "Lee", "Login", 0);
        FragmentActivity main = startToMain();
        NavController nav = mainNav(main);
        // startVerification returns the code the backend will accept for this account.
        String code = backend.store().startVerification("lee.login@example.com", "Queso#4ever");
        // A login that was asked for from home: the bundle home is to get back once signed in.
        Bundle args = new ActionToVerify(info("lee.login@example.com", "Queso#4ever", false, ""), ToolbarType.UP, "")
                .getArguments();
        Bundle home = new Bundle();
        home.putBoolean("result_go_to_account", true);
        // The stored bundle must reach home after sign-in, where describe shows it as
        // "request_key_top_level_home result_go_to_account".
        args.putParcelable("resultBundle", home);
        // Navigation uses the action id with the edited Bundle so the added resultBundle goes
        // along with the directions' own arguments.
        nav.navigate(R.id.action_to_verify, args);
        idle(20);
        assertEquals(R.id.verifyPhoneNumberFragment, nav.getCurrentDestination().getId());
        BaseViewBindingFragment<?, ?> screen = current(main);
        ScrollableOwner verify = (ScrollableOwner) screen.getViewModel();
        // What the screen's own result and loading observers (BaseFragment's, on its view's lifecycle) can still hand on.
        List<String> seen = new ArrayList<>();
        // The observer appends " after leaving" when the screen's view is gone or below STARTED.
        // The expected list has no suffix, which proves both events arrived while the screen was
        // still shown.
        Observer<Object> handedOn = r -> {
            if (describe(r) != null) {
                seen.add(describe(r) + (shown(screen) ? "" : " after leaving"));
            }
        };
        // observeForever is not tied to a lifecycle, so it would still record events sent after
        // the screen's own observers stopped.
        verify.getResultEvents().observeForever(handedOn);
        verify.getLoadingEvents().observeForever(handedOn);

        FragmentVerifyPhoneNumberBinding form = (FragmentVerifyPhoneNumberBinding) screen.getBinding();
        // The code is typed into the real form, and the click runs the view model's verification
        // just as a user would.
        form.etInput.setText(code);
        form.btnContinue.performClick();
        idle(60);
        // The test waits up to 100 idle steps for home to act on the request and open the account
        // screen.
        StartProgram.until(() -> nav.getCurrentDestination().getId() == R.id.accountFragment, 100);
        assertEquals(Arrays.asList("result result_key_authenticated", "request_key_top_level_home result_go_to_account"), seen);
        // Home got its request once back on screen, and did what it asks: open the account.
        assertEquals("home acted on the request", R.id.accountFragment, nav.getCurrentDestination().getId());
    }

    @Test
    public void accountCreationTakesTheFirstBranchThatApplies() throws Exception {
        // Only providers are installed here, with no activity launched, because the view models
        // are built directly from Koin.
        StartProgram.installProviders(RuntimeEnvironment.getApplication());
        backend.store().addAccount("sam.branch@example.com", "Queso#4ever", "Sam", "Branch", 0);
        // processAccountCreation runs with a signed-in session from the token exchange.
        signIn("sam.branch@example.com", "Queso#4ever");
        Bundle home = new Bundle();
        home.putBoolean("result_go_to_home", true);
        // The age rule uses only the year part, so this birthday gives age 14, inside the US minor
        // range of 13 to 17.
        String minor = "06/01/" + (Calendar.getInstance().get(Calendar.YEAR) - 14);
        // A minor's sign-up closes onto the rewards screen, ahead of a stored bundle and home-on-login.
        assertEquals(Arrays.asList("result result_key_authenticated", "pop", "to action_to_my_rewards"),
                createAccount(verify(info("sam.branch@example.com", "Queso#4ever", true, minor), true, "", home)));
        // An adult's sign-up with a stored bundle: the bundle goes to home as its request, then home
        // (every branch dispatches the screen's leave first; it is carried out after the call).
        String adult = "06/01/1990";
        // Each branch first sends the authenticated result and the pop. Only what follows them
        // tells the branches apart.
        assertEquals(Arrays.asList("result result_key_authenticated", "pop", "request_key_top_level_home result_go_to_home",
                "home HOME action_to_home"),
                createAccount(verify(info("sam.branch@example.com", "Queso#4ever", true, adult), true, "", home)));
        // No bundle, home on login: home without a request.
        assertEquals(Arrays.asList("result result_key_authenticated", "pop", "home HOME action_to_home"),
                createAccount(verify(info("sam.branch@example.com", "Queso#4ever", true, adult), true, "", null)));
        // None of those: a member in the standard flow is shown the rewards onboarding as a new user.
        List<String> member = createAccount(verify(info("sam.branch@example.com", "Queso#4ever", false, ""), false, "", null));
        assertEquals(3, member.size());
        // Only the prefix is checked, because the rest of the rewards onboarding entry is not
        // fixed here.
        assertTrue(member.toString(), member.get(2).startsWith("to action_to_rewards_on_boarding"));
        // ... but not when the verification came from checkout (the checkout goes on instead).
        ScrollableOwner verify = verify(info("sam.branch@example.com", "Queso#4ever", false, ""), false, "arg_from_checkout", null);
        assertEquals(Arrays.asList("result result_key_authenticated", "pop"), createAccount(verify));
        // Pending main-looper work runs first, so a value posted to the snackbar events is
        // delivered before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("a member is not welcomed", verify.getSnackBarEvents().getValue());
        // An account that is no rewards member (as its stored profile says) gets no onboarding but
        // the welcome (no group order, no restaurant kept either).
        backend.store().addAccount("nia.guest@example.com", "Queso#4ever", "Nia", "Guest", 0);
        // The stored profile now says this account is no rewards member, which leads to the
        // welcome instead of onboarding.
        backend.store().setLoyaltyMember("nia.guest@example.com", false);
        signIn("nia.guest@example.com", "Queso#4ever");
        verify = verify(info("nia.guest@example.com", "Queso#4ever", false, ""), false, "", null);
        assertEquals(Arrays.asList("result result_key_authenticated", "pop"), createAccount(verify));
        shadowOf(Looper.getMainLooper()).idle();
        // The welcome is checked as the exact resource holder the view model builds, including its
        // last argument.
        assertEquals(new StringResourceHolder(R.string.create_account_welcome, null, null, 30),
                ((SnackBarData) verify.getSnackBarEvents().getValue()).title);
    }

    @Test
    public void onlyASignUpInTheCountrysMinorAgesClosesOntoRewards() throws Exception {
        StartProgram.installProviders(RuntimeEnvironment.getApplication());
        int year = Calendar.getInstance().get(Calendar.YEAR);
        List<String> rewards = Arrays.asList("result result_key_authenticated", "pop", "to action_to_my_rewards");
        List<String> home = Arrays.asList("result result_key_authenticated", "pop", "home HOME action_to_home");
        // The age is this year less the birthday's last "/" part: 13 to 17 outside Canada, 16 to 17 in it.
        Object[][] cases = {{"US", year - 13, rewards}, {"US", year - 17, rewards}, {"US", year - 12, home},
                {"US", year - 18, home}, {"CA", year - 16, rewards}, {"CA", year - 15, home}, {"CA", year - 18, home}};
        // Each case gets a new view model, with its country and birthday passed in place. For
        // example US with year−12 gives age 12 and goes home, while CA with year−16 gives age 16
        // and goes to rewards. The 12/31 birthdays show that month and day play no part.
        for (Object[] c : cases) {
            AccountVerificationInfo signUp = new AccountVerificationInfo("mo.minor@example.com", "Queso#4ever", "6145550188",
                    (String) c[0], "12/31/" + c[1], true, false, false, false, true, false);
            // The message names the country and year, so a failure shows which row broke.
            assertEquals(c[0] + " " + c[1], c[2], createAccount(verify(signUp, true, "", null)));
        }
        // A minor's login (no sign-up), and a sign-up without a birthday, go on as any other.
        assertEquals(home, createAccount(verify(info("mo.minor@example.com", "Queso#4ever", false, "12/31/" + (year - 14)),
                true, "", null)));
        // An empty birthday skips the minor branch, so the sign-up goes home.
        assertEquals(home, createAccount(verify(info("mo.minor@example.com", "Queso#4ever", true, ""), true, "", null)));
    }

    @Test
    public void refusedCodeShowsTheMessageAndBackAsksBeforeLeaving() throws Exception {
        backend.store().addAccount("ray.refused@example.com", "Queso#4ever", "Ray", "Refused", 0);
        FragmentActivity main = startToMain();
        NavController nav = mainNav(main);
        String code = backend.store().startVerification("ray.refused@example.com", "Queso#4ever");
        nav.navigate(new ActionToVerify(info("ray.refused@example.com", "Queso#4ever", false, ""), ToolbarType.UP, ""));
        idle(20);
        FragmentVerifyPhoneNumberBinding form = (FragmentVerifyPhoneNumberBinding) current(main).getBinding();
        // Either fixed code is typed, whichever one differs from the issued code, so the backend
        // is sure to refuse it.
        form.etInput.setText(code.equals("111111") ? "222222" : "111111");
        form.btnContinue.performClick();
        idle(40);
        // The test waits until the backend has recorded the refused finalize request before it
        // checks the screen.
        StartProgram.until(() -> backend.store().requests().stream()
                .anyMatch(r -> r.startsWith("POST /auth/v1/verification/finalize -> 400")), 100);
        assertTrue("the message shows", StartProgram.showsText(main, "We couldn't verify your account. Please try again.", 50));
        assertEquals("the screen stays", R.id.verifyPhoneNumberFragment, nav.getCurrentDestination().getId());
        // The loading flag clears after the failure, and the test waits for that before asserting
        // it.
        StartProgram.until(() -> !((ScrollableOwner) current(main).getViewModel()).getFormState().getValue().isLoading(), 100);
        assertFalse("no longer loading", ((ScrollableOwner) current(main).getViewModel()).getFormState().getValue().isLoading());

        // Back does not leave at once: it asks, and only "Leave" leaves.
        main.onBackPressed();
        idle(10);
        // The latest dialog is the one back opened. The screen is still the current destination
        // while it shows.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(R.id.verifyPhoneNumberFragment, nav.getCurrentDestination().getId());
        // The negative button dismisses the dialog and keeps the screen.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(10);
        assertEquals("resume stays", R.id.verifyPhoneNumberFragment, nav.getCurrentDestination().getId());
        main.onBackPressed();
        idle(10);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(20);
        // Leaving pops back to home, where this screen was navigated from.
        assertEquals("leave goes back", R.id.topLevelHomeFragment, nav.getCurrentDestination().getId());
    }

    @Test
    public void resendSendsANewCodeAndOnlyThatOneIsTaken() throws Exception {
        StartProgram.installProviders(RuntimeEnvironment.getApplication());
        backend.store().addAccount("rae.resend@example.com", "Queso#4ever", "Rae", "Resend", 0);
        String first = backend.store().startVerification("rae.resend@example.com", "Queso#4ever");
        ScrollableOwner verify = verify(info("rae.resend@example.com", "Queso#4ever", false, ""), false, "", null);
        // The "-> 2" prefix counts any successful initialize response. The count taken before the
        // resend makes the check independent of earlier requests.
        long asked = backend.store().requests().stream().filter(r -> r.startsWith("POST /auth/v1/verification/initialize -> 2")).count();
        await((s, c) -> verify.resendCode(c));
        assertEquals("a new code was asked for: " + backend.store().requests(), asked + 1, backend.store().requests().stream()
                .filter(r -> r.startsWith("POST /auth/v1/verification/initialize -> 2")).count());
        // The resend must leave the form out of its loading state.
        assertFalse(verify.getFormState().getValue().isLoading());
        // This reads the code the backend now expects, which is the one the resend asked for.
        String second = backend.store().verificationCode("rae.resend@example.com");
        // The backend may issue the same code twice, and then there is no old code to refuse.
        if (!second.equals(first)) {
            type(verify, first);
            // A refused code gives no result and no navigation, only the error message in the form
            // state.
            assertEquals("the old code is refused", Arrays.asList(), run(verify, (s, c) -> verify.verifyCode(c)));
            assertEquals(new StringResourceHolder(R.string.verify_gigya_error_message, null, null, 30),
                    verify.getFormState().getValue().getResourceHolder());
        }
        type(verify, second);
        // "to " commands are left out, such as the onboarding a member in the standard flow may
        // get, so only the result and the pop are compared.
        assertEquals(Arrays.asList("result result_key_authenticated", "pop"), run(verify, (s, c) -> verify.verifyCode(c))
                .stream().filter(e -> !e.startsWith("to ")).collect(Collectors.toList()));
        assertNull("the message is cleared", verify.getFormState().getValue().getResourceHolder());
    }

    // ---- the view model as the app builds it (ViewModelCreator case 17, with the fragment's five arguments) ----

    private static AccountVerificationInfo info(String email, String password, boolean signUp, String birthday) {
        // Only email, password, sign-up flag and birthday vary. The phone, the "US" country and
        // the other flags are fixed.
        return new AccountVerificationInfo(email, password, "6145550188", "US", birthday, signUp, false, false, false,
                true, false);
    }

    private static ScrollableOwner verify(AccountVerificationInfo info, boolean homeOnLogin, String from, Bundle stored) {
        // The parameters follow the order the view model's Koin definition takes: info, home on
        // login, a fixed false, the action the screen came from, and the stored result bundle.
        return KoinJavaComponent.get(ScrollableOwner.class, null,
                () -> ParametersHolderKt.parametersOf(info, homeOnLogin, false, from, stored));
    }

    private static void type(ScrollableOwner verify, String code) {
        VerifyPhoneNumberState s = verify.getFormState().getValue();
        // The whole state is copied with only the entered code changed, so verifyCode reads the
        // code without a view. The arguments are positional, so any change to
        // VerifyPhoneNumberState's fields must be reflected here.
        verify.getFormState().setValue(s.copy(s.getCountry(), s.getEmail(), s.getPhone(), s.getPassword(), s.getBirthday(),
                s.isSignUp(), s.isUpgrade(), s.getEnableTextPromotions(), s.getEnableEmailPromotions(), s.getEnableLoyalty(),
                s.getNavigateHomeOnLogin(), s.getLaunchedForGroupOrder(), s.getResultBundle(), s.getClearWallet(),
                s.getFromAction(), code, s.isResendCodeVisible(), s.isLoading(), s.getViewState(), s.isSuccess()));
    }

    private static List<String> createAccount(ScrollableOwner verify) throws InterruptedException {
        return run(verify, (s, c) -> verify.processAccountCreation(c));
    }

    /** The welcome snackbar processAccountCreation leaves (null without one). */
    private static SnackBarData welcome(ScrollableOwner verify) throws InterruptedException {
        createAccount(verify);
        shadowOf(Looper.getMainLooper()).idle();
        return (SnackBarData) verify.getSnackBarEvents().getValue();
    }

    /**
     * The results and navigation commands the call gives, in order: the results as observers of
     * the screen's results and loading events get them (the authenticated result goes on the
     * loading events, whose Bundles BaseFragment hands to the screen below), the commands (the three kinds this screen gives; other view
     * models' tab switches are left out) as they are dispatched to the app's navigation stream.
     */
    private static List<String> run(ScrollableOwner verify, Function2<CoroutineScope, Continuation<? super Object>, Object> call)
            throws InterruptedException {
        // The observers and the collector share one log, so its entries keep the order in which
        // events arrived.
        List<String> log = new ArrayList<>();
        Observer<Object> results = r -> {
            if (describe(r) != null) {
                log.add(describe(r));
            }
        };
        verify.getResultEvents().observeForever(results);
        verify.getLoadingEvents().observeForever(results);
        // The collector starts undispatched on the unconfined dispatcher, so it is already
        // collecting on this thread before await runs the call, and commands are logged as they
        // are dispatched.
        Job collector = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined()),
                EmptyCoroutineContext.INSTANCE, CoroutineStart.UNDISPATCHED,
                (s, c) -> EventBus.INSTANCE.getEvents().collect((command, c2) -> {
                    // describe returns null for any other command, such as another view model's
                    // tab switch, and those are not logged.
                    if (describe(command) != null) {
                        log.add(describe(command));
                    }
                    return Unit.INSTANCE;
                }, c));
        await(call);
        // Cancelling after the call means commands dispatched after it returns are not recorded.
        collector.cancel((CancellationException) null);
        // Removing the observers lets a later run on the same view model, as in the resend test,
        // feed only its own log.
        verify.getResultEvents().removeObserver(results);
        verify.getLoadingEvents().removeObserver(results);
        return log;
    }

    private static String describe(Object event) {
        if (event instanceof Bundle) {
            // A Bundle with the key result_key_authenticated becomes "result
            // result_key_authenticated". With several keys the order follows Bundle.keySet.
            return "result " + String.join(",", ((Bundle) event).keySet());
        }
        if (event instanceof Pair) {
            // A Pair is read as a request key plus a Bundle, giving for example
            // "request_key_top_level_home result_go_to_home". A second value that is not a Bundle
            // would fail the cast.
            return ((Pair<?, ?>) event).getFirst() + " " + String.join(",", ((Bundle) ((Pair<?, ?>) event).getSecond()).keySet());
        }
        // PopBackStack is a singleton, so an identity check is enough.
        if (event == NavigationCommand.PopBackStack.INSTANCE) {
            return "pop";
        }
        if (event instanceof NavigateToDirection) {
            return "to " + name(((NavigateToDirection) event).getDirection());
        }
        if (event instanceof HomeNavigation) {
            HomeNavigation home = (HomeNavigation) event;
            // This logs the tab, then the action's resource name, for example "home HOME
            // action_to_home".
            return "home " + home.getHomeDestination().getTab() + " " + name(home.getHomeDestination().getNavTarget());
        }
        return null;
    }

    private static String name(NavDirections direction) {
        // The action id is turned into its resource entry name, such as "action_to_my_rewards", so
        // the expected lists can use readable names.
        return RuntimeEnvironment.getApplication().getResources().getResourceEntryName(direction.getActionId());
    }

    private static boolean shown(Fragment screen) {
        // The view is checked first because getViewLifecycleOwner throws when the fragment has no
        // view.
        return screen.getView() != null
                && screen.getViewLifecycleOwner().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }

    private static Object signIn(String email, String password) throws InterruptedException {
        return await((s, c) -> KoinJavaComponent.<TokenExchangeUseCase>get(TokenExchangeUseCase.class)
                .invoke(new TokenExchangeParams(email, password), c));
    }

    private static Object await(Function2<CoroutineScope, Continuation<? super Object>, Object> call)
            throws InterruptedException {
        // The suspend call runs to completion on the test thread.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, call);
    }

    // ---- the program's start (AccountFlowsTest's way) ----

    private static NavController mainNav(FragmentActivity main) {
        return ((NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.fg_nav_host_fragment))
                .getNavController();
    }

    private static BaseViewBindingFragment<?, ?> current(FragmentActivity main) {
        // The primary navigation fragment of the nav host's child manager is the fragment of the
        // current destination.
        return (BaseViewBindingFragment<?, ?>) main.getSupportFragmentManager().findFragmentById(R.id.fg_nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static void idle(int steps) throws InterruptedException {
        for (int step = 0; step < steps; step++) {
            StartProgram.idleStep();
        }
    }

    private static FragmentActivity startToMain() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        StartProgram.installProviders(application);
        // The app is started from its launcher intent, as a user would start it.
        ActivityController<? extends Activity> current = StartProgram.launch(StartProgram.launcherIntent(application));
        // The loop takes up to 600 idle steps. Each activity the current one starts is followed
        // until the main activity is reached.
        for (int step = 0; step < 600 && !StartProgram.isMain(current.get()); step++) {
            StartProgram.idleStep();
            // getNextStartedActivity consumes the intent, so each started activity is followed
            // only once.
            Intent next = shadowOf(application).getNextStartedActivity();
            if (next != null) {
                current = StartProgram.follow(current, next);
            }
        }
        assertTrue("the start reaches the main screen", StartProgram.isMain(current.get()));
        // After the main screen is reached, more idle steps let its first fragment settle before
        // the test uses it.
        idle(20);
        return (FragmentActivity) current.get();
    }
}
