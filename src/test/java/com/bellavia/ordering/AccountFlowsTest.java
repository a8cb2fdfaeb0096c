/*
 * Robolectric tests that drive the app's account screens end to end. Each test boots the app
 * through startToMain and reaches a screen either by taps or by NavController navigation. It then
 * types into that screen's view binding, clicks, and steps the main looper until the nav
 * destination or the backend's request log shows the outcome. The request log holds entries such
 * as "POST /auth/v2/signup -> 200", which the assertions match by prefix. The backend is started
 * once for the class, so accounts and requests from one test may still be there in later tests.
 * The helpers at the end walk the view tree to count visible texts, buttons and labelled fields,
 * so a screen can be checked by what a user sees.
 */
package com.bellavia.ordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;
import com.google.android.material.textfield.TextInputLayout;
import java.util.ArrayList;
import java.util.List;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import backend.BackendStandIn;
import com.bellavia.CachedStatusFetcherKt;
import com.bellavia.FormBinding;
import com.bellavia.ActionToResetPassword;
import com.bellavia.FragmentForgotPasswordSetNewPasswordBindingBase;
import com.bellavia.ActionToVerify;
import com.bellavia.FragmentVerifyPhoneNumberBinding;
import com.bellavia.ActionToFeedback;
import com.bellavia.ApiSuccess;
import com.bellavia.FulfilmentRepository;
import com.bellavia.FulfilmentRepositoryCallsKt;
import com.bellavia.OrderManager;
import com.bellavia.OrderRepository5;
import com.bellavia.RestaurantRepository;
import com.bellavia.ViewBindingBase2;
import com.bellavia.data.network.model.order.common.AddMealBody;
import com.bellavia.data.network.model.order.common.AddMealBodyWrapper;
import com.bellavia.data.network.model.order.common.AddMealItem;
import com.bellavia.data.network.model.order.common.AddToOrderResponse;
import com.bellavia.data.network.model.order.order.Order;
import com.bellavia.data.network.model.restaurant.Restaurant;
import com.bellavia.ordering.enums.FeedbackRatingType;
import java.util.Collections;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import org.koin.java.KoinJavaComponent;
import com.bellavia.BaseDetailViewHolder;
import com.bellavia.FragmentPointsRequestBinding;
import com.bellavia.FragmentPointsRequestSearchBinding;
import com.bellavia.FragmentRewardsRedemptionLoginBinding;
import android.widget.EditText;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import com.bellavia.ordering.ui.fragment.verify.AccountVerificationInfo;
import com.bellavia.ordering.enums.ToolbarType;
import com.bellavia.LoginFragmentBinding;
import com.bellavia.ordering.ui.base.BaseViewBindingFragment;
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.TopLevelHomeFragment;
import java.io.IOException;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

// The account flows that start from the login screen and the account tab: each opens its screen
// from the program's start, fills the form, presses its button, and the backend stand-in serves
// the request; the next screen shows the result.
@RunWith(RobolectricTestRunner.class)
public class AccountFlowsTest {

    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = BackendStandIn.start();
        // Runs once, before the first test launches the app.
        TestKeyStore.install();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @After
    public void stopContainer() {
        // After each test, StartProgram's container is stopped and the cached status fetcher's
        // entries are evicted, so a later test doesn't read a status cached by an earlier one.
        StartProgram.stopContainer();
        CachedStatusFetcherKt.getLazyValue().getValue().evictAll();
    }

    @Test
    public void forgotPasswordSendsTheLinkAndShowsTheConfirmation() throws Exception {
        FragmentActivity main = startToMain();
        NavController nav = mainNav(main);
        openForgotPassword(main, nav);
        // The screen shows its words once: its heading, its description, the e-mail field and its button.
        View screen = main.getWindow().getDecorView();
        // shownTexts counts matches instead of finding one, so the same heading appearing twice,
        // for example as a toolbar title and as screen text, would give 2 and fail.
        assertEquals("one heading", 1, shownTexts(screen, "Forgot password"));
        assertEquals("one description", 1, shownTexts(screen, "We will send you an email to reset your password."));
        assertEquals("one e-mail field", 1, shownFields(screen, "Email address").size());
        assertEquals("one OK, continue", 1, shownButtons(screen, "OK, continue"));

        // Types into the only field labelled "Email address"; the count check above ensured there
        // is exactly one.
        shownFields(screen, "Email address").get(0).setText("guest.tester@example.com");
        assertTrue(StartProgram.tap(main, "OK, continue", 20));
        // The wait's result isn't asserted here; the destination assertEquals below fails if the
        // screen never arrived within 100 steps.
        StartProgram.until(() -> nav.getCurrentDestination().getId() == R.id.forgotPasswordConfirmationFragment, 100);
        // A prefix ending in "-> 2" accepts any 2xx status, for example "-> 200" or "-> 204".
        assertTrue("the reset link was asked for: " + backend.store().requests(), backend.store().requests().stream()
                .anyMatch(r -> r.startsWith("POST /auth/v1/forgotpassword -> 2")));
        assertEquals(R.id.forgotPasswordConfirmationFragment, nav.getCurrentDestination().getId());
        assertTrue("the confirmation shows the address", StartProgram.showsText(main, "guest.tester@example.com", 20));
    }

    @Test
    public void forgotPasswordWithoutAnEmailShowsTheError() throws Exception {
        FragmentActivity main = startToMain();
        NavController nav = mainNav(main);
        openForgotPassword(main, nav);
        // Counts the forgot-password requests already in the shared log, since an earlier test may
        // have sent one; the test later checks that this count didn't grow.
        long asked = backend.store().requests().stream().filter(r -> r.startsWith("POST /auth/v1/forgotpassword")).count();

        ViewParent parent = shownFields(main.getWindow().getDecorView(), "Email address").get(0).getParent();
        // The error is shown on the enclosing TextInputLayout, not on the EditText, so the loop
        // climbs parents until it reaches one.
        while (!(parent instanceof TextInputLayout)) {
            parent = parent.getParent();
        }
        TextInputLayout field = (TextInputLayout) parent;
        assertTrue(StartProgram.tap(main, "OK, continue", 20));
        // String.valueOf turns a missing error into "null", so the comparison stays false until
        // the screen sets its message.
        assertTrue("the field shows the code's error: " + field.getError(), StartProgram.until(
                () -> "Please enter a valid email address.".equals(String.valueOf(field.getError())), 50));
        assertEquals("no reset link is asked for", asked, backend.store().requests().stream()
                .filter(r -> r.startsWith("POST /auth/v1/forgotpassword")).count());
        assertEquals(R.id.forgotPasswordFragment, nav.getCurrentDestination().getId());
    }

    @Test
    public void signUpCreatesTheAccountAndWelcomesTheMember() throws Exception {
        FragmentActivity main = startToMain();
        NavController nav = mainNav(main);
        LoginFragmentBinding login = (LoginFragmentBinding) openLogin(main).getBinding();
        login.signUpButton.performClick();
        // Lets the navigation run so the sign-up fragment exists before its binding is read.
        idle(20);
        assertEquals(R.id.signUpFragment, nav.getCurrentDestination().getId());

        // fragment_sign_up's binding hands each of the shared form's fields its own text watcher:
        // the first-name watcher sits on emailEditText, last name on phoneEditText, email on
        // lastNameEditText, password on zipCodeEditText, phone on passwordEditText, birthday on
        // firstNameEditText (SignUpBindingImpl).
        FormBinding form = (FormBinding) current(main).getBinding();
        form.emailEditText.setText("Robin");
        form.phoneEditText.setText("Lee");
        form.lastNameEditText.setText("robin.lee@example.com");
        form.zipCodeEditText.setText("Burrito#2026");
        form.passwordEditText.setText("6145550123");
        form.firstNameEditText.setText("04/15/1990");
        // Lets the text watchers pass the typed values on before the choices and the submit read
        // them.
        idle(5);
        // By choose's yes-then-no order, this picks yes in the marketing group and no in the
        // option group.
        choose(form.marketingGroup, 0);
        choose(form.optionGroup, 1);
        form.primaryButton.performClick();
        // The welcome is a snackbar that leaves after its few seconds: look for it at each step.
        boolean welcomed = StartProgram.showsText(main, "Welcome", 100) && StartProgram.showsText(main, "to your new account", 0);
        assertTrue("the account was created: " + backend.store().requests(), backend.store().requests().stream()
                .anyMatch(r -> r.startsWith("POST /auth/v2/signup -> 2")) && backend.store().hasAccount("robin.lee@example.com"));
        assertTrue("the new member is welcomed", welcomed);
    }

    @Test
    public void verificationCodeSignsTheExistingAccountIn() throws Exception {
        // The account exists before the app starts, so the app's existing-account check finds it.
        backend.store().addAccount("pat.member@example.com", "Queso#4ever", "Pat", "Member", 0);
        FragmentActivity main = startToMain();
        NavController nav = mainNav(main);
        // Sign-up with an existing account's email and password: the code is sent to the account
        // (as sign-up's existing-account check asks for it) and the verify screen opens with the form.
        String code = backend.store().startVerification("pat.member@example.com", "Queso#4ever");
        // Navigates directly instead of filling the sign-up form, giving the verify screen the
        // same email and password the store started verification for.
        nav.navigate(new ActionToVerify(new AccountVerificationInfo("pat.member@example.com", "Queso#4ever",
                "6145550188", "US", "06/01/1988", true, false, false, false, true, false), ToolbarType.UP, ""));
        idle(20);
        assertEquals(R.id.verifyPhoneNumberFragment, nav.getCurrentDestination().getId());

        FragmentVerifyPhoneNumberBinding verify = (FragmentVerifyPhoneNumberBinding) current(main).getBinding();
        verify.etInput.setText(code);
        verify.btnContinue.performClick();
        idle(60);
        // Waits for both the rewards onboarding destination and the profile load, since the screen
        // may change before the profile request finishes.
        StartProgram.until(() -> nav.getCurrentDestination().getId() == R.id.rewardsOnBoardingFragment && backend.store().requests()
                .stream().anyMatch(r -> r.startsWith("GET /customer/v1/profile -> 200")), 100);
        assertTrue("the code was checked: " + backend.store().requests(), backend.store().requests().stream()
                .anyMatch(r -> r.startsWith("POST /auth/v1/verification/finalize -> 200")));
        // Signed in: the account's profile loads, and a member new to the app sees the rewards onboarding.
        assertTrue("the account's profile was loaded", backend.store().requests().stream()
                .anyMatch(r -> r.startsWith("GET /customer/v1/profile -> 200")));
        assertEquals(R.id.rewardsOnBoardingFragment, nav.getCurrentDestination().getId());
    }

    @Test
    public void newPasswordFromTheResetLinkIsSet() throws Exception {
        FragmentActivity main = startToMain();
        NavController nav = mainNav(main);
        backend.store().addAccount("riley.reset@example.com", "Salsa#Verde1", "Riley", "Reset", 0);
        // The reset link of the forgot-password email opens the new-password screen with its token.
        String token = backend.store().requestPasswordReset("riley.reset@example.com");
        nav.navigate(new ActionToResetPassword(ToolbarType.TRANSPARENT_CLOSE, token));
        idle(20);
        assertEquals(R.id.forgotPasswordSetNewPasswordFragment, nav.getCurrentDestination().getId());

        FragmentForgotPasswordSetNewPasswordBindingBase form =
                (FragmentForgotPasswordSetNewPasswordBindingBase) current(main).getBinding();
        form.passwordEditText.setText("Guac#Extra2027");
        form.submitButton.performClick();
        idle(40);
        StartProgram.until(() -> nav.getCurrentDestination().getId() == R.id.updatePasswordConfirmationFragment, 100);
        assertTrue("the new password was sent: " + backend.store().requests(), backend.store().requests().stream()
                .anyMatch(r -> r.startsWith("POST /auth/v2/resetpassword -> 200")));
        // A successful sign-in with the new password shows that the store applied the reset, not
        // just that the request got a 200.
        assertTrue("and signs the account in", backend.store().signIn("riley.reset@example.com", "Guac#Extra2027") != null);
        assertEquals(R.id.updatePasswordConfirmationFragment, nav.getCurrentDestination().getId());
        assertTrue("the confirmation says so", StartProgram.showsText(main, "Password updated", 20));
    }

    @Test
    public void missingPointsClaimIsSubmittedForApproval() throws Exception {
        FragmentActivity main = startToMain();
        NavController nav = mainNav(main);
        LoginFragmentBinding login = (LoginFragmentBinding) openLogin(main).getBinding();
        login.emailEditText.setText("guest.tester@example.com");
        login.passwordEditText.setText("order-4-me");
        login.loginButton.performClick();
        idle(60);
        // Login ends on the top-level home; the wait gives the sign-in requests up to 100 more
        // steps.
        StartProgram.until(() -> nav.getCurrentDestination().getId() == R.id.topLevelHomeFragment, 100);
        assertEquals("signed in", R.id.topLevelHomeFragment, nav.getCurrentDestination().getId());
        // The home's "forgot to scan" link.
        nav.navigate(R.id.action_to_points_request);
        idle(20);
        BaseViewBindingFragment<?, ?> request = current(main);
        FragmentPointsRequestBinding pager = (FragmentPointsRequestBinding) request.getBinding();

        ((FragmentRewardsRedemptionLoginBinding) page(request, 0).getBinding()).primaryView.performClick();
        idle(10);
        FragmentPointsRequestSearchBinding search = (FragmentPointsRequestSearchBinding) page(request, 1).getBinding();
        search.etZip.setText("94105");
        search.btnSearch.performClick();
        idle(20);
        // The restaurant list fills in after the search response arrives, so its child count is
        // polled instead of read once.
        assertTrue("the search lists the restaurant", StartProgram.until(() -> search.rvRestaurants.getChildCount() > 0, 100));
        search.rvRestaurants.getChildAt(0).performClick();
        // Continue is on the pager screen's binding, not on the search page.
        pager.btnContinue.performClick();
        idle(10);
        BaseDetailViewHolder details = (BaseDetailViewHolder) page(request, 2).getBinding();
        ((EditText) details.primaryView).setText("48213");
        ((EditText) details.secondaryView).setText(LocalDate.now().format(DateTimeFormatter.ofPattern("MM/dd/yyyy")));
        ((EditText) details.tertiaryView).setText("12.50");
        pager.btnContinue.performClick();
        idle(30);
        StartProgram.until(() -> backend.store().requests().stream()
                .anyMatch(r -> r.startsWith("POST /retrocredit/v2/transactions -> 200")), 100);
        assertTrue("the claim was sent: " + backend.store().requests(), backend.store().requests().stream()
                .anyMatch(r -> r.startsWith("POST /retrocredit/v2/transactions -> 200")));
        assertTrue("the result page says so", StartProgram.showsText(main, "Request submitted", 100));
    }

    @Test
    public void orderFeedbackIsSubmittedAndConfirmed() throws Exception {
        FragmentActivity main = startToMain();
        NavController nav = mainNav(main);
        LoginFragmentBinding login = (LoginFragmentBinding) openLogin(main).getBinding();
        login.emailEditText.setText("guest.tester@example.com");
        login.passwordEditText.setText("order-4-me");
        login.loginButton.performClick();
        idle(60);
        StartProgram.until(() -> nav.getCurrentDestination().getId() == R.id.topLevelHomeFragment, 100);
        assertEquals("signed in", R.id.topLevelHomeFragment, nav.getCurrentDestination().getId());
        // An order at the stand-in's restaurant, kept by the app as its bag keeps it (CheckoutTest's way).
        Restaurant restaurant = (Restaurant) ((ApiSuccess<?>) await((s, c) -> KoinJavaComponent
                .<RestaurantRepository>get(RestaurantRepository.class).getRestaurant(1021, c))).getData();
        await((s, c) -> FulfilmentRepositoryCallsKt.saveFulfilment(
                KoinJavaComponent.get(FulfilmentRepository.class), restaurant, null, c));
        OrderManager orders = KoinJavaComponent.get(OrderManager.class);
        // The order returned here supplies the id that both addMealToOrder and the feedback screen
        // use.
        String orderId = ((Order) ((ApiSuccess<?>) await((s, c) -> orders.refreshOrderStatus(true, c))).getData())
                .getOrderId();
        // Adds one CMP-BOWL at quantity 1 to that order.
        AddToOrderResponse added = (AddToOrderResponse) ((ApiSuccess<?>) await((s, c) -> KoinJavaComponent
                .<OrderRepository5>get(OrderRepository5.class).addMealToOrder(orderId, new AddMealBodyWrapper(
                        new AddMealBody("Lunch", null, Collections.singletonList(new AddMealItem("CMP-BOWL", 1, false)), null)),
                c))).getData();
        // Saves the order from the add-meal response, which includes the bowl, rather than the
        // earlier order without it.
        await((s, c) -> orders.saveOrderEntityFromOrder(added.getOrder(), c));

        // The rate-your-order prompt opens the feedback screen for the order.
        nav.navigate(new ActionToFeedback(ToolbarType.CLOSE, orderId));
        idle(20);
        assertEquals(R.id.feedbackFragment, nav.getCurrentDestination().getId());
        ViewBindingBase2 feedback = (ViewBindingBase2) current(main).getBinding();
        // The rating options are found by their tag, a FeedbackRatingType value, rather than by
        // view id.
        feedback.feedbackHeader.findViewWithTag(FeedbackRatingType.HIGHLY_SATISFIED).performClick();
        idle(20);
        feedback.buttonSubmit.performClick();
        idle(30);
        StartProgram.until(() -> nav.getCurrentDestination().getId() == R.id.feedbackConfirmationFragment, 100);
        assertTrue("the rating was sent: " + backend.store().requests(), backend.store().requests().stream()
                .anyMatch(r -> r.startsWith("POST /customerfeedback/v1/feedback/order -> 200")));
        assertEquals(R.id.feedbackConfirmationFragment, nav.getCurrentDestination().getId());
        // A very satisfied customer is asked to rate the app.
        assertTrue("the confirmation asks to rate the app", StartProgram.showsText(main, "Rate our app", 20));
    }

    /**
     * Blocks the test thread in runBlocking until the suspend call finishes. The lambda receives
     * the scope s and the continuation c, and c must be passed as the suspend function's last
     * argument. While the thread is blocked, nothing queued on Robolectric's main looper runs.
     */
    private static Object await(Function2<CoroutineScope, Continuation<? super Object>, Object> call)
            throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, call);
    }

    /** The pager screen's page at the position (ViewPager2's fragment adapter tags them f0, f1, ...). */
    private static BaseViewBindingFragment<?, ?> page(Fragment pager, int position) {
        // Returns null if the pager hasn't created that page yet; casting null still gives null,
        // so callers idle before asking.
        return (BaseViewBindingFragment<?, ?>) pager.getChildFragmentManager().findFragmentByTag("f" + position);
    }

    /** Checks the radio group's option at the index (the binding's options: yes, then no). */
    private static void choose(ViewGroup group, int index) {
        // An option may be a RadioButton itself or a row that holds one with the id radio_button.
        View option = group.getChildAt(index);
        RadioButton button = option instanceof RadioButton ? (RadioButton) option
                : option.findViewById(R.id.radio_button);
        button.performClick();
    }

    /** Opens Forgot password by taps: the SCAN tab's join card's "Sign in", then the form's "Forgot password". */
    private static void openForgotPassword(FragmentActivity main, NavController nav) throws Exception {
        assertTrue("the bottom bar shows Scan", StartProgram.tap(main, "Scan", 100));
        assertTrue("the join card shows Sign in", StartProgram.tap(main, "Sign in", 100));
        assertTrue("the login form opens", StartProgram.until(() -> nav.getCurrentDestination().getId() == R.id.loginFragment, 50));
        idle(20);
        assertTrue("the form shows Forgot password", StartProgram.tap(main, "Forgot password", 20));
        assertTrue("Forgot password opens",
                StartProgram.until(() -> nav.getCurrentDestination().getId() == R.id.forgotPasswordFragment, 50));
        idle(20);
    }

    /** The shown texts (no buttons or fields) that say the words. */
    private static int shownTexts(View view, String words) {
        // Counts this view if it is a visible TextView that is neither a Button nor an EditText
        // (both extend TextView) and whose text equals the words exactly, then adds the counts
        // from all its children.
        int count = view instanceof TextView && !(view instanceof Button) && !(view instanceof EditText) && view.isShown()
                && words.contentEquals(((TextView) view).getText()) ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            count += shownTexts(((ViewGroup) view).getChildAt(i), words);
        }
        return count;
    }

    /** The shown buttons that say the words. */
    private static int shownButtons(View view, String words) {
        // MaterialButton extends Button, so Material buttons are counted too.
        int count = view instanceof Button && view.isShown() && words.contentEquals(((Button) view).getText()) ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            count += shownButtons(((ViewGroup) view).getChildAt(i), words);
        }
        return count;
    }

    /** The shown text fields labelled with the words (their hint, or that of the input layout around them). */
    private static List<EditText> shownFields(View view, String words) {
        List<EditText> fields = new ArrayList<>();
        if (view instanceof EditText && view.isShown()) {
            CharSequence label = ((EditText) view).getHint();
            // An EditText with an empty hint takes the hint of the nearest TextInputLayout above
            // it. A parent that isn't a TextInputLayout sets the label to null, so the climb goes
            // on; for example, an unhinted field inside a layout hinted "Email address" matches
            // those words.
            for (ViewParent p = view.getParent(); (label == null || label.length() == 0) && p != null; p = p.getParent()) {
                label = p instanceof TextInputLayout ? ((TextInputLayout) p).getHint() : null;
            }
            if (label != null && words.contentEquals(label)) {
                fields.add((EditText) view);
            }
        }
        // Children are searched even when this view matched, though an EditText has none.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            fields.addAll(shownFields(((ViewGroup) view).getChildAt(i), words));
        }
        return fields;
    }

    private static BaseViewBindingFragment<?, ?> openLogin(FragmentActivity main) throws Exception {
        // The top-level home is the nav host's primary child fragment. Calling signIn on its view
        // model opens the login screen directly, skipping the taps that openForgotPassword uses.
        TopLevelHomeFragment topLevelHome = (TopLevelHomeFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.fg_nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
        topLevelHome.getHomeViewModel().signIn();
        idle(20);
        assertEquals(R.id.loginFragment, mainNav(main).getCurrentDestination().getId());
        return current(main);
    }


    private static NavController mainNav(FragmentActivity main) {
        return ((NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.fg_nav_host_fragment))
                .getNavController();
    }

    private static BaseViewBindingFragment<?, ?> current(FragmentActivity main) {
        // The cast fails with ClassCastException if the current destination's fragment isn't a
        // BaseViewBindingFragment.
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.fg_nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        return (BaseViewBindingFragment<?, ?>) shown;
    }

    private static void idle(int steps) throws InterruptedException {
        // Each step is one StartProgram.idleStep; the step counts the tests pass limit how much
        // queued work runs.
        for (int step = 0; step < steps; step++) {
            StartProgram.idleStep();
        }
    }

    /** Launches the manifest's launcher and follows the activities it starts until the main screen. */
    private static FragmentActivity startToMain() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        StartProgram.installProviders(application);
        ActivityController<? extends Activity> current = StartProgram.launch(StartProgram.launcherIntent(application));
        // Allows up to 600 steps. After each step, an activity the current one started replaces
        // it, so a chain of start screens is followed until the main screen.
        // getNextStartedActivity removes the intent it returns, so each started activity is
        // followed once.
        for (int step = 0; step < 600 && !StartProgram.isMain(current.get()); step++) {
            StartProgram.idleStep();
            Intent next = shadowOf(application).getNextStartedActivity();
            if (next != null) {
                current = StartProgram.follow(current, next);
            }
        }
        assertTrue("the start reaches the main screen", StartProgram.isMain(current.get()));
        // Extra steps let the main screen's first fragments finish starting before the test reads
        // them.
        idle(20);
        return (FragmentActivity) current.get();
    }
}
