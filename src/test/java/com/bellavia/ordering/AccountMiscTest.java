/*
 * Robolectric tests for account screens reached by navigation, by fragment results or by the login
 * form, each checking destination ids, view-model state, bindings and the backend's request log. A
 * past meal order for the test member at restaurant 1021 is seeded once for the class. Before each
 * test, Compose's process-wide UI dispatcher is rewired by reflection to the current
 * Choreographer. After each test, the container is stopped and the cached status fetcher's cache
 * is cleared. Helpers sign in either through the token-exchange use case or by filling in the
 * login form, and they read text from both Views and Compose semantics.
 */
package com.bellavia.ordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.Choreographer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.compose.runtime.MonotonicFrameClock;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.platform.AndroidUiDispatcher;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import backend.BackendStandIn;
import com.bellavia.ActionToResetPassword;
import com.bellavia.ActionToUpdateVerification;
import com.bellavia.ActionToVerifyPassword;
import com.bellavia.ActionToViewAllOrders;
import com.bellavia.AccountVerificationViewModel2;
import com.bellavia.ApiSuccess;
import com.bellavia.PepperInitialState;
import com.bellavia.VerifyPasswordState;
import com.bellavia.CachedStatusFetcherKt;
import com.bellavia.FragmentForgotPasswordSetNewPasswordBindingBase;
import com.bellavia.FragmentVerifyUpdatePhoneNumberBinding;
import com.bellavia.FullScreenErrorBindingBase;
import com.bellavia.ordering.enums.ErrorType;
import com.bellavia.FulfilmentRepository;
import com.bellavia.FulfilmentRepositoryCallsKt;
import com.bellavia.LoginFragmentBinding;
import com.bellavia.RestaurantRepository;
import com.bellavia.data.network.model.restaurant.Restaurant;
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.TopLevelHomeFragment;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import com.bellavia.TokenExchangeParams;
import com.bellavia.TokenExchangeUseCase;
import com.bellavia.ordering.enums.ToolbarType;
import com.bellavia.ordering.ui.base.BaseViewBindingFragment;
import com.bellavia.ordering.ui.fragment.orderhistory.view.OrderHistoryCardType;
import com.bellavia.ordering.ui.fragment.pepper.PepperFragment;
import com.bellavia.ordering.ui.fragment.verify.AccountVerificationInfo;
import com.bellavia.ordering.ui.view.ProgressView;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.Pair;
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

// The account screens the other account tests leave: the password check and the update of the
// verification phone number (opened by the Directions the login's verification paths build), the
// full-screen error (as GigyaErrorHandler opens it), all of the account's past orders, the Pepper
// screen (as the home's result opens it), and the loading events of a refused password reset.
@RunWith(RobolectricTestRunner.class)
public class AccountMiscTest {

    /**
     * Started once for the class and shared by every test, so its accounts, orders and request log
     * carry over between them.
     */
    private static BackendStandIn backend;
    /**
     * Holds the id the backend assigned to the order seeded in startBackend.
     */
    private static String pastOrderId;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = BackendStandIn.start();
        TestKeyStore.install();
        // A single order line: one CMP-BOWL. Insertion order is kept because the maps are
        // LinkedHashMaps.
        Map<String, Object> line = new LinkedHashMap<>();
        line.put("menuItemId", "CMP-BOWL");
        line.put("quantity", 1);
        Map<String, Object> meal = new LinkedHashMap<>();
        // viewAllOrdersListsThePastOrders later looks for this meal name in the order history.
        meal.put("mealName", "Dinner for Sam");
        meal.put("entrees", Collections.singletonList(line));
        // The order is placed for the test member at restaurant 1021, the same restaurant
        // signedInAtMarketStreet saves as the pickup.
        pastOrderId = backend.store().submitMealOrder("guest.tester@example.com", 1021, meal, 90);
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** Compose's main dispatcher is made once per JVM: each test points it at its own Choreographer (RewardsWalletTest's way). */
    @Before
    public void freshComposeDispatcher() throws ReflectiveOperationException {
        // The main context carries both the dispatcher, under the interceptor key, and its frame
        // clock. Both hold a Choreographer reference that has to be replaced.
        CoroutineContext main = AndroidUiDispatcher.Companion.getMain();
        AndroidUiDispatcher dispatcher = (AndroidUiDispatcher) main.get(ContinuationInterceptor.Key);
        Object frameClock = main.get(MonotonicFrameClock.Key);
        // Points both objects at this test's Choreographer.getInstance(), since the object kept
        // from an earlier test is not the one Robolectric now drives.
        setField(dispatcher, "choreographer", Choreographer.getInstance());
        setField(frameClock, "choreographer", Choreographer.getInstance());
        // Clears the "already scheduled" flags so that a dispatch still marked as pending from an
        // earlier test does not hold back new work.
        setField(dispatcher, "scheduledTrampolineDispatch", false);
        setField(dispatcher, "scheduledFrameDispatch", false);
    }

    @After
    public void stopContainer() {
        StartProgram.stopContainer();
        // Empties the cache behind the lazily built status fetcher, so the next test does not read
        // statuses cached by this one.
        CachedStatusFetcherKt.getLazyValue().getValue().evictAll();
    }

    @Test
    public void verifyPasswordOpensForTheAccount() throws Exception {
        FragmentActivity main = startSignedIn();
        // The info gives the member's email, an empty password, phone "6145550100" and country
        // "US", with every flag false.
        mainNav(main).navigate(new ActionToVerifyPassword(new AccountVerificationInfo("guest.tester@example.com", "",
                "6145550100", "US", "", false, false, false, false, false, false), ToolbarType.CLOSE, false, "", false, null));
        idle(30);
        // Asserts right after idling that the directions reached the password check.
        assertEquals(R.id.verifyPasswordFragment, mainNav(main).getCurrentDestination().getId());
        // The password form's state: the account asked about, and the signed-in profile it reads.
        StartProgram.until(() -> {
            // Reads the live form state on every poll, because the profile arrives asynchronously
            // after the screen opens.
            VerifyPasswordState read = ((AccountVerificationViewModel2) current(main).getViewModel()).formState.getValue();
            return "guest.tester@example.com".equals(read.getEmail()) && read.getProfile() != null
                    && "Sam".equals(read.getProfile().getFirstName());
        }, 100);
        // Read again after the wait, because until's return value is not asserted and the
        // assertions below report the state.
        VerifyPasswordState form = ((AccountVerificationViewModel2) current(main).getViewModel()).formState.getValue();
        assertEquals("guest.tester@example.com", form.getEmail());
        assertTrue("the profile was read: " + form, form.getProfile() != null && "Sam".equals(form.getProfile().getFirstName()));
    }

    @Test
    public void updatedVerificationNumberGetsTheCode() throws Exception {
        // Seeds a separate account so that changing its number does not affect the shared test
        // member.
        backend.store().addAccount("val.update@example.com", "Pinto#Beans9", "Val", "Update", 0);
        FragmentActivity main = startToMain();
        mainNav(main).navigate(new ActionToUpdateVerification(new AccountVerificationInfo("val.update@example.com",
                "Pinto#Beans9", "6145550111", "US", "", false, false, false, false, false, false), ToolbarType.CLOSE,
                false, "", false, null));
        idle(20);
        assertEquals(R.id.updateVerificationPhoneNumberFragment, mainNav(main).getCurrentDestination().getId());
        // The phone from the info, "6145550111", is shown with +1 and dashes: "+1 614-555-0111".
        assertShows(main, "Text a code to +1 614-555-0111");
        FragmentVerifyUpdatePhoneNumberBinding form = (FragmentVerifyUpdatePhoneNumberBinding) current(main).getBinding();
        // Picks the option by its visible text. choose returns false when no option shows it,
        // which fails the assertion.
        assertTrue("the update option is chosen", choose(form.radioGroup, "Update my mobile number"));
        idle(5);
        // The new number to send a code to. Its last four digits, 0199, show up in the masked text
        // checked at the end.
        form.editText.setText("6145550199");
        idle(5);
        // Submitting should call verification initialize and then move to the code-entry screen,
        // which is waited for below.
        form.button.performClick();
        idle(40);
        // Waits up to 100 for the code screen, since the request and the navigation finish
        // asynchronously.
        StartProgram.until(() -> mainNav(main).getCurrentDestination().getId() == R.id.verifyPhoneNumberFragment, 100);
        assertTrue("the code was asked for: " + backend.store().requests(), backend.store().requests().stream()
                .anyMatch(r -> r.startsWith("POST /auth/v1/verification/initialize -> 2")));
        // The backend keeps a code per account, and a non-null code shows the request was made for
        // this account.
        assertTrue("for the account", backend.store().verificationCode("val.update@example.com") != null);
        assertEquals(R.id.verifyPhoneNumberFragment, mainNav(main).getCurrentDestination().getId());
        assertShows(main, "Enter the code we sent to ***-***-0199.");
    }

    @Test
    public void identityOutageShowsTheFullScreenErrorAndTryAgainGoesBack() throws Exception {
        FragmentActivity main = startToMain();
        // As GigyaErrorHandler opens it when the identity service is offline.
        mainNav(main).navigate(R.id.action_to_fullscreen_error, BundleKt.bundleOf(
                new Pair<>("errorState", ErrorType.GIGYA_OFFLINE), new Pair<>("toolbarType", ToolbarType.NONE)));
        // Lets the error fragment inflate before its destination and texts are checked.
        idle(20);
        assertEquals(R.id.fullScreenErrorFragment, mainNav(main).getCurrentDestination().getId());
        assertShows(main, "Something went wrong");
        assertShows(main, "We are having trouble right now. Please try again.");
        assertShows(main, "Try again");
        // The binding's btnSignInWithPhoneMfaSwitch is the button pressed as "Try again" here.
        FullScreenErrorBindingBase error = (FullScreenErrorBindingBase) current(main).getBinding();
        error.btnSignInWithPhoneMfaSwitch.performClick();
        idle(20);
        // Try again pops back to the screen underneath, which is the home because this test opened
        // the error directly from it.
        assertEquals("try again goes back", R.id.topLevelHomeFragment, mainNav(main).getCurrentDestination().getId());
    }

    @Test
    public void viewAllOrdersListsThePastOrders() throws Exception {
        // The history needs a signed-in member and a saved pickup restaurant, which this helper
        // sets up through the login form.
        FragmentActivity main = signedInAtMarketStreet();
        mainNav(main).navigate(new ActionToViewAllOrders(OrderHistoryCardType.RECENT, ToolbarType.UP));
        // Waits up to 100 for the seeded meal's name. The failure message lists every text that
        // was visible.
        assertTrue("the past order is listed: " + texts(main), StartProgram.showsText(main, "Dinner for Sam", 100));
        assertEquals(R.id.viewAllOrdersScreenFragment, mainNav(main).getCurrentDestination().getId());
        assertShows(main, "ORDER HISTORY");
    }

    @Test
    public void pepperOpensFromTheHomesResult() throws Exception {
        FragmentActivity main = startSignedIn();
        // Sends the result the home screen's listener handles under this key, with
        // result_go_to_pepper set to true, just as the home would send it.
        main.getSupportFragmentManager().setFragmentResult("request_key_top_level_home",
                BundleKt.bundleOf(new Pair<>("result_go_to_pepper", true)));
        idle(40);
        // Waits until the current fragment is the Pepper screen and isLoaded accepts its state, so
        // the reads below see a finished load.
        StartProgram.until(() -> current(main) instanceof PepperFragment && isLoaded(
                ((PepperFragment) current(main)).getViewModel().getPepperState().getValue()), 100);
        assertEquals(R.id.pepperFragment, mainNav(main).getCurrentDestination().getId());
        // Its content: the member's profile and loyalty enrolment as the backend gives them.
        PepperInitialState pepper = ((PepperFragment) current(main)).getViewModel().getPepperState().getValue();
        assertTrue("the profile was read: " + pepper, pepper.getProfile() != null
                && "guest.tester@example.com".equals(pepper.getProfile().getEmail()) && pepper.isEnrolledInLoyalty());
        // progress false means the profile read has finished, not merely started.
        assertTrue("and the reading is done", !pepper.getProgress());
    }

    @Test
    public void refusedPasswordResetEndsTheLoading() throws Exception {
        FragmentActivity main = startToMain();
        // The token is one the backend refuses, so the reset answers 400.
        mainNav(main).navigate(new ActionToResetPassword(ToolbarType.TRANSPARENT_CLOSE, "no-such-token"));
        idle(20);
        FragmentForgotPasswordSetNewPasswordBindingBase form =
                (FragmentForgotPasswordSetNewPasswordBindingBase) current(main).getBinding();
        // The typed password is checked again at the end to show the form was not cleared.
        form.passwordEditText.setText("Guac#Extra2027");
        form.submitButton.performClick();
        // The refusal's setLoading(false) reaches the screen (a Boolean loading event): the
        // progress is hidden and the form stays, with the password typed.
        idle(40);
        // Polls for three things together: the 400 in the log, a ProgressView in the tree, and
        // that view not being visible. find is called once for the null check and again for the
        // visibility.
        StartProgram.until(() -> backend.store().requests().stream().anyMatch(r -> r.startsWith("POST /auth/v2/resetpassword -> 400"))
                && find(main.getWindow().getDecorView(), ProgressView.class) != null
                && find(main.getWindow().getDecorView(), ProgressView.class).getVisibility() != View.VISIBLE, 100);
        assertTrue("the reset was refused: " + backend.store().requests(), backend.store().requests().stream()
                .anyMatch(r -> r.startsWith("POST /auth/v2/resetpassword -> 400")));
        // A refused reset leaves the screen in place and does not navigate anywhere.
        assertEquals(R.id.forgotPasswordSetNewPasswordFragment, mainNav(main).getCurrentDestination().getId());
        View progress = find(main.getWindow().getDecorView(), ProgressView.class);
        assertTrue("the loading has ended", progress != null && progress.getVisibility() != View.VISIBLE);
        assertShows(main, "Guac#Extra2027");
    }

    // ---- helpers ----

    /** Whether the Pepper screen has read the member's profile and loyalty enrolment (what pepperOpensFromTheHomesResult checks). */
    private static boolean isLoaded(PepperInitialState pepper) {
        // All four checks must hold: a state with the profile read but progress still true does
        // not count as loaded.
        return pepper.getProfile() != null && "guest.tester@example.com".equals(pepper.getProfile().getEmail())
                && pepper.isEnrolledInLoyalty() && !pepper.getProgress();
    }

    /**
     * Polls with a budget of 40, less than AccountHubTest's 100. The failure message includes the
     * visible texts and the backend's requests.
     */
    private static void assertShows(Activity activity, String text) throws InterruptedException {
        assertTrue("shows \"" + text + "\"; shown: " + texts(activity) + "; requests: " + backend.store().requests(),
                StartProgram.showsText(activity, text, 40));
    }

    /**
     * Returns the visible texts as one " | "-separated string, built for failure messages.
     */
    private static String texts(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collectTexts(activity.getWindow().getDecorView(), texts);
        return texts.toString();
    }

    /**
     * Hidden views and their subtrees add nothing. Each non-empty TextView adds " | text".
     */
    private static void collectTexts(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof RootForTest) {
            ((RootForTest) view).measureAndLayoutForTest();
            collectTexts(((RootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Appends each node's Text semantics value exactly as the property holds it, then walks the
     * node's children in order.
     */
    private static void collectTexts(SemanticsNode node, StringBuilder out) {
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            out.append(" | ").append(node.getConfig().get(SemanticsProperties.INSTANCE.getText()));
        }
        for (SemanticsNode child : node.getChildren()) {
            collectTexts(child, out);
        }
    }

    /**
     * Depth-first, pre-order search that returns the first view of the given type, which may be
     * the root itself. It returns null when none is found.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Checks the radio group's option that shows the text. */
    private static boolean choose(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View option = group.getChildAt(i);
            // An option may be a RadioButton itself or a layout holding one with id radio_button.
            // Options that are neither are passed over because findViewById returns null.
            RadioButton button = option instanceof RadioButton ? (RadioButton) option
                    : option.findViewById(R.id.radio_button);
            // contentEquals compares the characters, so a styled or Spanned label with the same
            // text still matches.
            if (button != null && text.contentEquals(button.getText())) {
                button.performClick();
                return true;
            }
        }
        return false;
    }

    /**
     * getDeclaredField looks only at the object's own runtime class, so a field declared in a
     * superclass throws NoSuchFieldException.
     */
    private static void setField(Object owner, String name, Object value) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }

    /**
     * The main graph lives in the nav host fragment with id fg_nav_host_fragment. The cast fails
     * if that container holds anything else.
     */
    private static NavController mainNav(FragmentActivity main) {
        return ((NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.fg_nav_host_fragment))
                .getNavController();
    }

    private static BaseViewBindingFragment<?, ?> current(FragmentActivity main) {
        // The shown screen is the primary navigation fragment of the nav host's child manager. The
        // cast fails for any fragment that is not a BaseViewBindingFragment.
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.fg_nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        return (BaseViewBindingFragment<?, ?>) shown;
    }

    /**
     * Each step is one StartProgram.idleStep, so the counts in the tests are budgets of those
     * steps.
     */
    private static void idle(int steps) throws InterruptedException {
        for (int step = 0; step < steps; step++) {
            StartProgram.idleStep();
        }
    }

    private static BaseViewBindingFragment<?, ?> openLogin(FragmentActivity main) throws Exception {
        // Opens the login the way the home's sign-in action does, then checks it landed on the
        // login screen.
        topLevelHome(main).getHomeViewModel().signIn();
        idle(20);
        assertEquals(R.id.loginFragment, mainNav(main).getCurrentDestination().getId());
        return current(main);
    }

    private static TopLevelHomeFragment topLevelHome(FragmentActivity main) {
        // The cast holds only while the home is the shown screen, so this must be called before
        // navigating away.
        return (TopLevelHomeFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.fg_nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The start, sign-in through the login screen, and Market Street as the pickup restaurant (OrderHistoryTest's way). */
    private static FragmentActivity signedInAtMarketStreet() throws Exception {
        // Signs in through the login form, not the use case, so the form's own flow runs too.
        FragmentActivity main = startToMain();
        LoginFragmentBinding form = (LoginFragmentBinding) openLogin(main).getBinding();
        form.emailEditText.setText("guest.tester@example.com");
        form.passwordEditText.setText("order-4-me");
        form.loginButton.performClick();
        idle(60);
        // Waits for the return to the home, which shows the login has finished.
        StartProgram.until(() -> mainNav(main).getCurrentDestination().getId() == R.id.topLevelHomeFragment, 100);
        // Fetches restaurant 1021 from the repository. The cast throws if the call returned
        // anything other than ApiSuccess.
        Restaurant restaurant = (Restaurant) ((ApiSuccess<?>) await((sc, c) -> KoinJavaComponent
                .<RestaurantRepository>get(RestaurantRepository.class).getRestaurant(1021, c))).getData();
        // Saves that restaurant as the fulfilment, passing null for the second value, and blocks
        // until the save completes.
        await((sc, c) -> FulfilmentRepositoryCallsKt.saveFulfilment(
                KoinJavaComponent.get(FulfilmentRepository.class), restaurant, null, c));
        idle(20);
        return main;
    }

    private static Object await(Function2<CoroutineScope, Continuation<? super Object>, Object> call)
            throws InterruptedException {
        // Blocks the test thread on an empty context until the suspend call returns its result.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, call);
    }

    /** The start, then the member's sign-in (the login's token exchange). */
    private static FragmentActivity startSignedIn() throws Exception {
        FragmentActivity main = startToMain();
        // Signs in through the token-exchange use case from Koin, skipping the login screen, and
        // asserts success before continuing.
        Object signedIn = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> KoinJavaComponent
                .<TokenExchangeUseCase>get(TokenExchangeUseCase.class)
                .invoke(new TokenExchangeParams("guest.tester@example.com", "order-4-me"), c));
        assertTrue("signed in: " + signedIn, signedIn instanceof ApiSuccess);
        idle(20);
        return main;
    }

    /** Launches the manifest's launcher and follows the activities it starts until the main screen. */
    private static FragmentActivity startToMain() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // Providers are installed before the launcher intent, so they exist when the first
        // activity starts.
        StartProgram.installProviders(application);
        ActivityController<? extends Activity> current = StartProgram.launch(StartProgram.launcherIntent(application));
        // Gives the start at most 600 steps to reach the main activity. On each step it idles,
        // then follows the next started activity, if any, and that activity becomes current.
        for (int step = 0; step < 600 && !StartProgram.isMain(current.get()); step++) {
            StartProgram.idleStep();
            Intent next = shadowOf(application).getNextStartedActivity();
            if (next != null) {
                current = StartProgram.follow(current, next);
            }
        }
        // Fails here when 600 steps pass without reaching the main screen.
        assertTrue("the start reaches the main screen", StartProgram.isMain(current.get()));
        idle(20);
        return (FragmentActivity) current.get();
    }
}
