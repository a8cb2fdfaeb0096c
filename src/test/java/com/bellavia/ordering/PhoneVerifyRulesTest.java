/*
 * Drives the whole app under Robolectric, from launch to the phone edit screen, against a local
 * backend, and checks what happens when the backend holds a phone change until a code is verified.
 * startToPhone creates and signs in an account and opens the phone screen. submitHeldNumber arms
 * the backend to answer the next profile PUT with CUS-0400, sends the number and returns the code
 * once the verify screen is up. enterCode types a code and continues. All tests share the static
 * backend and its growing request log, so each check reads only the requests after a count saved
 * earlier.
 */
package com.bellavia.ordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.Choreographer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.compose.runtime.MonotonicFrameClock;
import androidx.compose.ui.platform.AndroidUiDispatcher;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import backend.BackendStandIn;
import com.bellavia.ApiSuccess;
import com.bellavia.CachedStatusFetcherKt;
import com.bellavia.FragmentPersonalAndPreferencesBinding;
import com.bellavia.FragmentVerifyPhoneNumberBinding;
import com.bellavia.PersonalInfoModel;
import com.bellavia.PersonalUpdateBinding3;
import com.bellavia.PhoneNumberViewModel;
import com.bellavia.ProfileField2;
import com.bellavia.TokenExchangeParams;
import com.bellavia.TokenExchangeUseCase;
import com.bellavia.ordering.ui.base.BaseViewBindingFragment;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Objects;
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
import org.robolectric.shadows.ShadowDialog;

// A signed-in customer's phone number change that the service holds for a code (CUS-0400):
// PhoneNumberViewModel and PhoneUpdateTask open the verify screen (VerifyPhoneNumberFragment,
// ScrollableOwner) with the new number; its checked code comes back to UpdatePhoneNumberFragment
// as the authenticated result, which sends the change again and the profile keeps the new number;
// a refused code, or leaving the verify screen, keeps the old number and leaves the phone screen
// ready to send again; the verify screen's resend (no password) sends a code that saves the change.
@RunWith(RobolectricTestRunner.class)
public class PhoneVerifyRulesTest {

    /**
     * Started once for the class and shared by every test, so accounts and the request log persist
     * across tests; each test uses its own e-mail to stay apart.
     */
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = BackendStandIn.start();
        // Installed once, before any test starts the program.
        TestKeyStore.install();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void freshComposeDispatcher() throws ReflectiveOperationException {
        // The Compose main UI context is held for the whole process, so a test can find its
        // dispatcher and frame clock still bound to a previous test's Choreographer.
        CoroutineContext main = AndroidUiDispatcher.Companion.getMain();
        AndroidUiDispatcher dispatcher = (AndroidUiDispatcher) main.get(ContinuationInterceptor.Key);
        Object frameClock = main.get(MonotonicFrameClock.Key);
        // Rebinding both to the current thread's Choreographer lets frames and dispatches run on
        // this test's looper; getDeclaredField throws if a field of that name is absent.
        setField(dispatcher, "choreographer", Choreographer.getInstance());
        setField(frameClock, "choreographer", Choreographer.getInstance());
        // Both flags are cleared so the dispatcher schedules its work afresh on the new
        // Choreographer.
        setField(dispatcher, "scheduledTrampolineDispatch", false);
        setField(dispatcher, "scheduledFrameDispatch", false);
    }

    @After
    public void stopContainer() {
        // Runs after each test, so the next test's startToMain builds a fresh program.
        StartProgram.stopContainer();
        // Clears the cached status values, so the next test does not read this test's cached
        // results.
        CachedStatusFetcherKt.getLazyValue().getValue().evictAll();
    }

    @Test
    public void changedNumberIsSavedOnceItsCodeIsVerified() throws Exception {
        FragmentActivity main = startToPhone("val.verified@example.com");
        String code = submitHeldNumber(main, "val.verified@example.com", "6145550199");
        enterCode(main, code);
        // Polls for up to 200 idle steps; the stored form is the country digit 1 followed by the
        // ten typed digits, so "6145550199" is kept as "16145550199".
        StartProgram.until(() -> "16145550199".equals(phoneOf("val.verified@example.com")), 200);
        assertEquals("the change sent again is kept", "16145550199", phoneOf("val.verified@example.com"));
        // The verified code comes back as the authenticated result, and the flow ends on the phone
        // screen rather than the verify screen.
        assertTrue("back on the phone screen", at(main, R.id.profilePhoneFragment));
        backToPersonalInfo(main);
        // The list shows the stored "16145550199" formatted as "+1 614-555-0199".
        assertTrue("the personal info shows the new number", rowShows(main, "Phone", "+1 614-555-0199"));
    }

    @Test
    public void aRefusedCodeOrLeavingTheVerifyScreenKeepsTheOldNumber() throws Exception {
        FragmentActivity main = startToPhone("rex.refused@example.com");
        Object old = phoneOf("rex.refused@example.com");
        String code = submitHeldNumber(main, "rex.refused@example.com", "6145550177");
        // Taken after the held PUT, so later checks see only what the code entry and leaving send.
        int held = backend.store().requests().size();
        // Picks a code that surely differs from the real one: 111111 unless that is the real code,
        // in which case 222222.
        enterCode(main, code.equals("111111") ? "222222" : "111111");
        StartProgram.until(() -> sentSince(held, "POST /auth/v1/verification/finalize -> 400"), 100);
        // Gives the refused answer time to reach the screen before the message is looked for.
        idle(40);
        assertTrue("the message shows", StartProgram.showsText(main, "We couldn't verify your account. Please try again.", 50));
        assertTrue("the screen stays", at(main, R.id.verifyPhoneNumberFragment));
        // Any status of the profile PUT would count, since sentSince matches the request's start
        // only.
        assertFalse("the change is not sent again", sentSince(held, "PUT /customer/v1/profile"));
        assertEquals("the old number is kept", old, phoneOf("rex.refused@example.com"));

        // Leaving (back, then the dialog's "Leave") returns to the phone screen with nothing sent,
        // the new number still typed and the screen no longer busy, so it can be sent again.
        main.onBackPressed();
        // Back opens the leave dialog instead of leaving at once; the dialog's positive button
        // leaves.
        idle(10);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(30);
        assertTrue(at(main, R.id.profilePhoneFragment));
        assertFalse("the change is not sent again", sentSince(held, "PUT /customer/v1/profile"));
        assertEquals("the old number is kept", old, phoneOf("rex.refused@example.com"));
        // The current destination is the phone screen again, so its fragment's view model is the
        // one that sent the number.
        PhoneNumberViewModel phone = (PhoneNumberViewModel) current(main).getViewModel();
        // The form keeps the number as formatted from the typed "6145550177".
        assertEquals("the number is still typed", "+1 614-555-0177", phone.getFormState().getValue().getPhoneNumber());
        assertFalse("no longer sending", phone.getFormState().getValue().getProgress());
        // The send button is enabled again, so the change can be sent again.
        assertTrue("send is offered", ((PersonalUpdateBinding3) current(main).getBinding()).submitButton.isEnabled());
    }

    @Test
    public void theVerifyScreensResendSendsACodeThatSavesTheChange() throws Exception {
        FragmentActivity main = startToPhone("rae.resent@example.com");
        submitHeldNumber(main, "rae.resent@example.com", "6145550166");
        // Counts after the held change, so the resend's request can be told apart from the first
        // code request.
        int held = backend.store().requests().size();
        // The change's verification knows no password: the signed-in customer asks for a new code.
        ((FragmentVerifyPhoneNumberBinding) current(main).getBinding()).btnResend.performClick();
        StartProgram.until(() -> sentSince(held, "POST /auth/v1/verification/initialize"), 100);
        // The resend is answered 204 with no password given.
        assertTrue("a new code is sent", sentSince(held, "POST /auth/v1/verification/initialize -> 204"));
        // Read after the resend, so this is the code that the resend produced.
        enterCode(main, backend.store().verificationCode("rae.resent@example.com"));
        StartProgram.until(() -> "16145550166".equals(phoneOf("rae.resent@example.com")), 200);
        assertEquals("the change sent again is kept", "16145550166", phoneOf("rae.resent@example.com"));
    }

    // ---- the path through the program's screens ----

    /**
     * An account of its own, signed in, on the phone screen (account -> personal info -> the phone
     * row). No rewards member: a member's verification goes on to the rewards onboarding instead of
     * back to the phone screen (processAccountCreation's new-user branch), and the change is lost.
     */
    private static FragmentActivity startToPhone(String email) throws Exception {
        // The password is the one signIn uses below.
        backend.store().addAccount(email, "order-4-me", "Sam", "Rivera", 0);
        // Kept out of rewards: a member's verification leads to the rewards onboarding, and the
        // change never comes back.
        backend.store().setLoyaltyMember(email, false);
        FragmentActivity main = startToMain();
        // Signs in through the use case rather than the sign-in screens; any result other than
        // ApiSuccess fails here with the result shown.
        Object signedIn = signIn(email, "order-4-me");
        assertTrue("signed in: " + signedIn, signedIn instanceof ApiSuccess);
        // Navigates by the graph's actions and idles after each so that the destination's fragment
        // exists before the next step.
        mainNav(main).navigate(R.id.action_to_account);
        idle(20);
        mainNav(main).navigate(R.id.action_to_personal_and_preferences);
        idle(30);
        tapRow(main, ProfileField2.PROFILE_PHONE, R.id.profilePhoneFragment);
        return main;
    }

    /**
     * Types the number and sends it; the service holds the change for a code (CUS-0400) and sends
     * the code with that answer (here: the stand-in's code for the account). Returns the code once
     * the verify screen shows.
     */
    private static String submitHeldNumber(FragmentActivity main, String email, String number) throws InterruptedException {
        // Must be armed before the click; it affects only the next matching PUT, so the later PUT
        // that comes after verification is stored.
        backend.store().refuseNext("PUT", "customer/v1/profile", 400, "CUS-0400", "The new phone number is to be verified");
        PersonalUpdateBinding3 form = (PersonalUpdateBinding3) current(main).getBinding();
        form.nameInput.setText(number);
        // Lets the typed text reach the form's state before send reads it.
        idle(5);
        form.submitButton.performClick();
        StartProgram.until(() -> at(main, R.id.verifyPhoneNumberFragment), 100);
        assertTrue("the held change opens the verify screen", at(main, R.id.verifyPhoneNumberFragment));
        idle(10);
        // Returns the code the backend holds for the account once the verify screen has asked for
        // one.
        return backend.store().startVerification(email, null);
    }

    private static void enterCode(FragmentActivity main, String code) throws InterruptedException {
        // The current destination must be the verify screen, or the cast fails.
        FragmentVerifyPhoneNumberBinding verify = (FragmentVerifyPhoneNumberBinding) current(main).getBinding();
        verify.etInput.setText(code);
        verify.btnContinue.performClick();
        // Leaves time for the code check's request and its answer.
        idle(20);
    }

    private static Object phoneOf(String email) {
        // Returns the value the backend stores, compared by the tests as a string of digits.
        return backend.store().profileOf(email).get("phoneNumber");
    }

    /** A request served since the count given starts with the text ("METHOD /path -> status"). */
    private static boolean sentSince(int since, String request) {
        List<String> served = backend.store().requests();
        // Matches by prefix, so "PUT /customer/v1/profile" matches any status, and "... -> 400"
        // matches only that status; subList throws if since exceeds the log's size.
        return served.subList(since, served.size()).stream().anyMatch(r -> r.startsWith(request));
    }

    private static boolean at(FragmentActivity main, int destination) {
        // The destination is read from the main navigation host, not from the current fragment.
        return Objects.equals(mainNav(main).getCurrentDestination().getId(), destination);
    }

    private static Object signIn(String email, String password) throws InterruptedException {
        // Blocks the test thread until the suspending use case returns; the lambda passes its
        // continuation as the call's last argument.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> KoinJavaComponent
                .<TokenExchangeUseCase>get(TokenExchangeUseCase.class)
                .invoke(new TokenExchangeParams(email, password), c));
    }

    /** Taps the personal-info row of the field, as the user does (PersonalInfoTest's way). */
    private static void tapRow(FragmentActivity main, ProfileField2 field, int destination) throws InterruptedException {
        View row = null;
        // Tries for up to 100 idle steps, because the list's rows arrive after the profile loads.
        for (int step = 0; step < 100 && row == null; step++) {
            RecyclerView list = ((FragmentPersonalAndPreferencesBinding) current(main).getBinding()).rvPersonalInfo;
            // Robolectric does not lay the list out by itself, so the test measures it at 1080
            // wide, up to 4000 tall, and lays it out to make the adapter bind its rows.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            for (int i = 0; i < list.getChildCount(); i++) {
                ViewDataBinding binding = DataBindingUtil.getBinding(list.getChildAt(i));
                // Finds the row by the bound item's profile field, not by its text; if several
                // rows match, the last one found wins.
                if (binding instanceof com.bellavia.RowPersonalInfoBinding
                        && ((PersonalInfoModel) ((com.bellavia.RowPersonalInfoBinding) binding).item).getProfileField() == field) {
                    row = list.getChildAt(i);
                }
            }
            StartProgram.idleStep();
        }
        assertTrue("the personal info lists the " + field + " row", row != null);
        row.performClick();
        idle(20);
        // The tap must have navigated to the expected destination.
        assertEquals(destination, mainNav(main).getCurrentDestination().getId());
    }

    private static void backToPersonalInfo(FragmentActivity main) throws InterruptedException {
        NavController nav = mainNav(main);
        // Waits up to 40 steps for the screen to go back by itself; at step 20 it pops back to
        // personal info, keeping that entry.
        for (int step = 0; step < 40 && nav.getCurrentDestination().getId() != R.id.personalAndPreferencesFragment; step++) {
            if (step == 20) {
                nav.popBackStack(R.id.personalAndPreferencesFragment, false);
            }
            StartProgram.idleStep();
        }
        assertEquals(R.id.personalAndPreferencesFragment, nav.getCurrentDestination().getId());
    }

    /** Whether a row of the personal-info list shows the label and the value. */
    private static boolean rowShows(FragmentActivity main, String label, String value) throws InterruptedException {
        // Lays out the list again on each try, since rows rebind when the profile reloads.
        for (int step = 0; step < 100; step++) {
            RecyclerView list = ((FragmentPersonalAndPreferencesBinding) current(main).getBinding()).rvPersonalInfo;
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            for (int i = 0; i < list.getChildCount(); i++) {
                StringBuilder texts = new StringBuilder();
                collectTexts(list.getChildAt(i), texts);
                // Requires an exact match of the visible texts, so the row "Phone" with "+1
                // 614-555-0199" must read " | Phone | +1 614-555-0199" and nothing more.
                if (texts.toString().equals(" | " + label + " | " + value)) {
                    return true;
                }
            }
            StartProgram.idleStep();
        }
        // The row was not seen within 100 steps.
        return false;
    }

    private static void collectTexts(View view, StringBuilder out) {
        // A view that is not shown hides its whole subtree, so hidden texts never count.
        if (!view.isShown()) {
            return;
        }
        // Empty texts add nothing, so a blank view does not add a separator to the match string.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" | ").append(((TextView) view).getText());
        }
        // Walks depth first, so texts appear in layout order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static BaseViewBindingFragment<?, ?> current(FragmentActivity main) {
        // The navigation host's primary fragment is the visible destination; the cast gives the
        // tests getBinding and getViewModel.
        return (BaseViewBindingFragment<?, ?>) main.getSupportFragmentManager().findFragmentById(R.id.fg_nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static NavController mainNav(FragmentActivity main) {
        return ((NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.fg_nav_host_fragment))
                .getNavController();
    }

    private static void idle(int steps) throws InterruptedException {
        for (int step = 0; step < steps; step++) {
            StartProgram.idleStep();
        }
    }

    private static void setField(Object owner, String name, Object value) throws ReflectiveOperationException {
        // Looks only at the runtime class's own fields, not its superclasses.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }

    private static FragmentActivity startToMain() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        StartProgram.installProviders(application);
        // Starts from the launcher intent as a device would.
        ActivityController<? extends Activity> current = StartProgram.launch(StartProgram.launcherIntent(application));
        // Follows each activity that the current one starts, for up to 600 steps, until the main
        // activity is current.
        for (int step = 0; step < 600 && !StartProgram.isMain(current.get()); step++) {
            StartProgram.idleStep();
            Intent next = shadowOf(application).getNextStartedActivity();
            if (next != null) {
                current = StartProgram.follow(current, next);
            }
        }
        assertTrue("the start reaches the main screen", StartProgram.isMain(current.get()));
        // Lets the main screen's startup work finish before the caller navigates.
        idle(20);
        return (FragmentActivity) current.get();
    }
}
