/*
 * Runs the account's personal-info screens end to end under Robolectric. Each test uses a distinct
 * account, because the backend's store is shared across the class. It launches the app to the main
 * activity, signs in through the Koin-provided TokenExchangeUseCase, and navigates from the
 * account to personal and preferences. From there it opens one editing screen, fills its form
 * through the data-binding fields, and submits. assertSent then confirms the backend served the
 * expected method and path with a 2xx status, by scanning only the requests logged after a count
 * taken just before the submit. Each test then checks the change took effect: in the stored
 * profile, in a personal-info row, or by signing in with it.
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
import androidx.compose.ui.platform.AndroidUiDispatcher;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import backend.BackendStandIn;
import com.bellavia.ActionToDietary;
import com.bellavia.ApiSuccess;
import com.bellavia.CachedStatusFetcherKt;
import com.bellavia.FragmentPersonalAndPreferencesBinding;
import com.bellavia.PersonalInfoModel;
import com.bellavia.ProfileField2;
import com.bellavia.TokenExchangeParams;
import com.bellavia.TokenExchangeUseCase;
import com.bellavia.ordering.enums.ToolbarType;
import com.bellavia.ordering.ui.base.BaseViewBindingFragment;
import java.io.IOException;
import java.lang.reflect.Field;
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

// The personal-info screens of the account (account -> personal and preferences -> a row): each
// job opens its screen from the start signed in, enters the new value, saves it, the backend
// stand-in stores it, and the screen the app returns to shows it.
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoTest {

    /**
     * Started once for the class, so accounts and profile changes made by one test stay visible to
     * later ones.
     */
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = BackendStandIn.start();
        // The key store is installed after the backend starts and before any test launches the
        // app.
        TestKeyStore.install();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void freshComposeDispatcher() throws ReflectiveOperationException {
        // This is the same dispatcher and frame clock as every other test in the JVM sees, so each
        // test must repoint them at its own Choreographer.
        CoroutineContext main = AndroidUiDispatcher.Companion.getMain();
        AndroidUiDispatcher dispatcher = (AndroidUiDispatcher) main.get(ContinuationInterceptor.Key);
        Object frameClock = main.get(MonotonicFrameClock.Key);
        setField(dispatcher, "choreographer", Choreographer.getInstance());
        setField(frameClock, "choreographer", Choreographer.getInstance());
        // Resetting the scheduled flags keeps a pending frame or trampoline from an earlier test
        // from blocking new dispatches.
        setField(dispatcher, "scheduledTrampolineDispatch", false);
        setField(dispatcher, "scheduledFrameDispatch", false);
    }

    @After
    public void stopContainer() {
        // Runs after every test: the container is stopped and the status cache emptied, so the
        // next launch starts without them.
        StartProgram.stopContainer();
        CachedStatusFetcherKt.getLazyValue().getValue().evictAll();
    }

    @Test
    public void emailScreenChangesTheEmail() throws Exception {
        FragmentActivity main = startToPersonalInfo("email.member@example.com");
        tapRow(main, ProfileField2.PROFILE_EMAIL, R.id.profileEmailFragment);
        com.bellavia.FragmentUpdateEmailBinding form = (com.bellavia.FragmentUpdateEmailBinding) current(main).getBinding();
        // The request count is taken just before the form is touched, so assertSent looks only at
        // requests caused by this submit.
        int before = backend.store().requests().size();
        form.emailEditText.setText("sam.rivera@example.com");
        form.actionButton.performClick();
        assertSent(main, "PUT /customer/v1/profile", before);
        backToPersonalInfo(main);
        assertTrue("the personal info shows the new email", rowShows(main, "Email", "sam.rivera@example.com"));
    }

    @Test
    public void phoneScreenChangesThePhoneNumber() throws Exception {
        FragmentActivity main = startToPersonalInfo("phone.member@example.com");
        tapRow(main, ProfileField2.PROFILE_PHONE, R.id.profilePhoneFragment);
        com.bellavia.PersonalUpdateBinding3 form = (com.bellavia.PersonalUpdateBinding3) current(main).getBinding();
        int before = backend.store().requests().size();
        // Ten digits are typed. The asserts show the backend storing them with a leading 1
        // ("16145550199") and the row showing "+1 614-555-0199".
        form.nameInput.setText("6145550199");
        // A few idle steps let the form's input handling see the new text before the button is
        // pressed.
        idle(5);
        form.submitButton.performClick();
        assertSent(main, "PUT /customer/v1/profile", before);
        assertEquals("16145550199", backend.store().profileOf("phone.member@example.com").get("phoneNumber"));
        backToPersonalInfo(main);
        assertTrue("the personal info shows the new number", rowShows(main, "Phone", "+1 614-555-0199"));
    }

    @Test
    public void passwordScreenChangesThePassword() throws Exception {
        FragmentActivity main = startToPersonalInfo("password.member@example.com");
        tapRow(main, ProfileField2.PROFILE_PASSWORD, R.id.profilePasswordFragment);
        com.bellavia.FragmentUpdatePasswordBinding form = (com.bellavia.FragmentUpdatePasswordBinding) current(main).getBinding();
        int before = backend.store().requests().size();
        // The first field takes the account's current password, the one startToPersonalInfo
        // created it with, and the second takes the new one.
        form.firstEditText.setText("order-4-me");
        form.secondEditText.setText("Guac#Extra2026");
        idle(5);
        form.submitButton.performClick();
        assertSent(main, "PUT /customer/v1/password", before);
        // After a successful change the app navigates to a confirmation screen, awaited for up to
        // 100 steps.
        StartProgram.until(() -> mainNav(main).getCurrentDestination().getId() == R.id.updatePasswordConfirmationFragment, 100);
        assertEquals(R.id.updatePasswordConfirmationFragment, mainNav(main).getCurrentDestination().getId());
        assertShows(main, "Password updated");
        // Signing in again with the new password proves the backend stored it, not just that the
        // request succeeded.
        Object signedIn = signIn("password.member@example.com", "Guac#Extra2026");
        assertTrue("the new password signs in: " + signedIn, signedIn instanceof ApiSuccess);
    }

    @Test
    public void birthdayScreenSavesTheBirthday() throws Exception {
        FragmentActivity main = startToPersonalInfo("birthday.member@example.com");
        // The birthday screen is reached by navigating this event directly, not by tapping a row.
        // The assert below confirms where it lands.
        mainNav(main).navigate(new com.bellavia.ToolbarTypeEvent(ToolbarType.TRANSPARENT_UP));
        idle(20);
        assertEquals(R.id.profileBirthdayFragment, mainNav(main).getCurrentDestination().getId());
        com.bellavia.BaseBinding form = (com.bellavia.BaseBinding) current(main).getBinding();
        int before = backend.store().requests().size();
        // Typed as MM/dd/yyyy, the date is stored as "1992-07-04" and shown back as typed.
        form.inputEditText.setText("07/04/1992");
        idle(5);
        form.submitButton.performClick();
        assertSent(main, "PUT /customer/v1/profile", before);
        assertEquals("1992-07-04", backend.store().profileOf("birthday.member@example.com").get("dateOfBirth"));
        backToPersonalInfo(main);
        assertShows(main, "07/04/1992");
    }

    @Test
    public void countryScreenChangesTheCountry() throws Exception {
        // The account is created here with a birth date already set. The hasAccount guard in
        // startToPersonalInfo then skips creating it again.
        backend.store().addAccount("country.member@example.com", "order-4-me", "Sam", "Rivera", 0);
        backend.store().setProfileField("country.member@example.com", "dateOfBirth", "1990-04-15");
        FragmentActivity main = startToPersonalInfo("country.member@example.com");
        // The starting country is checked first, so the later check shows a real change.
        assertTrue("the country row shows the current country", rowShows(main, "Country", "United States"));
        tapRow(main, ProfileField2.PROFILE_COUNTRY, R.id.profileCountryFragment);
        com.bellavia.FragmentUpdateCountryBinding form = (com.bellavia.FragmentUpdateCountryBinding) current(main).getBinding();
        int before = backend.store().requests().size();
        // The option is chosen by its label, failing if no visible option contains "Canada".
        chooseText(form.radioGroup, "Canada");
        idle(5);
        form.submitButton.performClick();
        assertSent(main, "PUT /customer/v1/profile", before);
        backToPersonalInfo(main);
        assertTrue("the country row shows the new country", rowShows(main, "Country", "Canada"));
    }

    @Test
    public void subscriptionsScreenSubscribesToTexts() throws Exception {
        FragmentActivity main = startToPersonalInfo("texts.member@example.com");
        // rowShows searches the subscription list too, which is where the Text row is expected.
        assertTrue("texts start off", rowShows(main, "Text", "Off"));
        mainNav(main).navigate(new com.bellavia.ActionToSubscriptions(ToolbarType.TRANSPARENT_UP));
        idle(20);
        com.bellavia.FragmentSubscriptionsBinding form = (com.bellavia.FragmentSubscriptionsBinding) current(main).getBinding();
        int before = backend.store().requests().size();
        form.smsSwitch.performClick();
        idle(5);
        form.actionButton.performClick();
        // The trailing space makes the match exact on the path: assertSent appends a space to each
        // logged request, so ".../subscriptions -> 200 " matches but
        // ".../subscriptions/unsubscribe ..." does not.
        assertSent(main, "POST /customer/v1/subscriptions ", before);
        backToPersonalInfo(main);
        assertTrue("the personal info shows texts on", rowShows(main, "Text", "On"));
    }

    @Test
    public void leaveRewardsDialogEndsTheMembership() throws Exception {
        FragmentActivity main = startToPersonalInfo("leaving.member@example.com");
        // The personal info reads the membership when it resumes signed in: back from the subscriptions.
        mainNav(main).navigate(new com.bellavia.ActionToSubscriptions(ToolbarType.TRANSPARENT_UP));
        idle(20);
        backToPersonalInfo(main);
        // Rewards shows On only after the resume described above, which is why the screen is left
        // and re-entered first.
        assertTrue("a rewards member", rowShows(main, "Rewards", "On"));
        mainNav(main).navigate(new com.bellavia.ActionToSubscriptions(ToolbarType.TRANSPARENT_UP));
        idle(20);
        com.bellavia.FragmentSubscriptionsBinding form = (com.bellavia.FragmentSubscriptionsBinding) current(main).getBinding();
        form.leaveRewardsButton.performClick();
        idle(20);
        assertEquals(R.id.leaveRewardsDialogFragment, mainNav(main).getCurrentDestination().getId());
        // The leave dialog is taken as the last fragment the nav host holds rather than through
        // current(). current() casts to BaseViewBindingFragment, while the dialog is a
        // BaseViewDataBindingDialogFragment.
        java.util.List<Fragment> shown = main.getSupportFragmentManager().findFragmentById(R.id.fg_nav_host_fragment)
                .getChildFragmentManager().getFragments();
        com.bellavia.FragmentLeaveRewardsBinding leave = (com.bellavia.FragmentLeaveRewardsBinding)
                ((com.bellavia.ordering.ui.base.BaseViewDataBindingDialogFragment<?, ?>) shown.get(shown.size() - 1)).getBinding();
        int before = backend.store().requests().size();
        // The first option of the dialog's radio group is picked. choose handles both a bare
        // RadioButton and a row containing one.
        choose(leave.radioGroup, 0);
        idle(5);
        leave.button.performClick();
        assertSent(main, "POST /customer/v1/subscriptions/unsubscribe", before);
        // The profile's subscriptions are a list of maps. The membership counts as ended when some
        // entry has context loyalty and status Unsubscribed.
        assertTrue("the loyalty subscription is ended", ((java.util.List<?>) backend.store().profileOf("leaving.member@example.com")
                .get("subscriptions")).stream().anyMatch(o -> "loyalty".equals(((java.util.Map<?, ?>) o).get("context"))
                        && "Unsubscribed".equals(((java.util.Map<?, ?>) o).get("status"))));
        backToPersonalInfo(main);
        assertTrue("the personal info shows rewards off", rowShows(main, "Rewards", "Off"));
    }

    @Test
    public void dietaryScreenSavesThePreferences() throws Exception {
        // The tag is added to the store before the app starts, so the dietary screen lists it on
        // its first load.
        backend.store().addDietaryTag("diet", "Diet", "VEGAN", "Vegan");
        FragmentActivity main = startToPersonalInfo("dietary.member@example.com");
        mainNav(main).navigate(new ActionToDietary(ToolbarType.TRANSPARENT_UP));
        idle(20);
        assertEquals(R.id.dietaryFragment, mainNav(main).getCurrentDestination().getId());
        int before = backend.store().requests().size();
        // The Vegan tag is loaded asynchronously, so the test waits until a visible view with that
        // text exists before tapping it.
        StartProgram.until(() -> findText(main.getWindow().getDecorView(), "Vegan") != null, 100);
        assertTrue("the Vegan tag is tapped", clickText(main.getWindow().getDecorView(), "Vegan"));
        idle(5);
        ((com.bellavia.DietaryBindingBase) current(main).getBinding()).applyButton.performClick();
        assertSent(main, "PUT /customer/v1/profile", before);
        assertEquals(java.util.Collections.singletonList("VEGAN"),
                backend.store().profileOf("dietary.member@example.com").get("dietaryTags"));
        backToPersonalInfo(main);
        mainNav(main).navigate(new ActionToDietary(ToolbarType.TRANSPARENT_UP));
        idle(20);
        // Reopening the screen reloads the saved profile. The tag must come back selected, which
        // is awaited for up to 100 steps.
        StartProgram.until(() -> { View v = findText(main.getWindow().getDecorView(), "Vegan"); return v != null && v.isSelected(); }, 100);
        View vegan = findText(main.getWindow().getDecorView(), "Vegan");
        assertTrue("the reopened screen shows Vegan selected", vegan != null && vegan.isSelected());
    }

    // ---- helpers ----

    /** A member of its own (each job changes its account), signed in, on the personal-info screen. */
    private static FragmentActivity startToPersonalInfo(String email) throws Exception {
        // The guard lets an account made earlier in the test, or by an earlier run against the
        // same store, be reused as it is.
        if (!backend.store().hasAccount(email)) {
            backend.store().addAccount(email, "order-4-me", "Sam", "Rivera", 0);
        }
        FragmentActivity main = startToMain();
        Object signedIn = signIn(email, "order-4-me");
        assertTrue("signed in: " + signedIn, signedIn instanceof ApiSuccess);
        // Each navigation is followed by idle steps so the destination's fragment is created and
        // has loaded before the next step.
        mainNav(main).navigate(R.id.action_to_account);
        idle(20);
        mainNav(main).navigate(R.id.action_to_personal_and_preferences);
        idle(30);
        return main;
    }

    private static Object signIn(String email, String password) throws InterruptedException {
        // Unlike the assert in startToPersonalInfo, this returns the raw result, so the password
        // test can check sign-in with a different password.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> KoinJavaComponent
                .<TokenExchangeUseCase>get(TokenExchangeUseCase.class)
                .invoke(new TokenExchangeParams(email, password), c));
    }

    /** Taps the personal-info row of the field, as the user does, and waits for its screen. */
    private static void tapRow(FragmentActivity main, ProfileField2 field, int destination) throws InterruptedException {
        View row = null;
        for (int step = 0; step < 100 && row == null; step++) {
            FragmentPersonalAndPreferencesBinding screen = (FragmentPersonalAndPreferencesBinding) current(main).getBinding();
            RecyclerView list = screen.rvPersonalInfo;
            ((View) list).measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            for (int i = 0; i < list.getChildCount(); i++) {
                // Each child's data binding exposes the row's model. A row matches when its
                // profile field equals the one asked for, and if several match the last one wins.
                ViewDataBinding binding = DataBindingUtil.getBinding(list.getChildAt(i));
                if (binding instanceof com.bellavia.RowPersonalInfoBinding
                        && ((PersonalInfoModel) ((com.bellavia.RowPersonalInfoBinding) binding).item).getProfileField() == field) {
                    row = list.getChildAt(i);
                }
            }
            // Each attempt idles once, so rows that arrive later from the backend are picked up on
            // a later pass.
            StartProgram.idleStep();
        }
        assertTrue("the personal info lists the " + field + " row", row != null);
        row.performClick();
        idle(20);
        assertEquals(destination, mainNav(main).getCurrentDestination().getId());
    }

    private static void backToPersonalInfo(FragmentActivity main) throws InterruptedException {
        NavController nav = mainNav(main);
        for (int step = 0; step < 40 && nav.getCurrentDestination().getId() != R.id.personalAndPreferencesFragment; step++) {
            // For 20 steps the app is given the chance to return by itself after the save. After
            // that the back stack is popped to personal info, keeping that destination.
            if (step == 20) {
                nav.popBackStack(R.id.personalAndPreferencesFragment, false);
            }
            StartProgram.idleStep();
        }
        assertEquals(R.id.personalAndPreferencesFragment, nav.getCurrentDestination().getId());
    }

    /** The request (method and path) was served with success since the count given. */
    private static void assertSent(FragmentActivity main, String request, int since) throws InterruptedException {
        boolean sent = false;
        for (int step = 0; step < 100 && !sent; step++) {
            StartProgram.idleStep();
            java.util.List<String> served = backend.store().requests();
            // Only entries logged after since are searched. An entry counts only when it contains
            // " -> 2", that is, a status starting with 2.
            sent = served.subList(since, served.size()).stream()
                    .anyMatch(r -> (r + " ").startsWith(request) && r.contains(" -> 2"));
        }
        // The screen's texts are printed before the assert fails, to show where the app stopped.
        if (!sent) dump(main);
        assertTrue(request + " was sent: " + backend.store().requests(), sent);
        // After the request is seen, 20 more steps let the screen handle the response before the
        // test goes on.
        idle(20);
    }

    /** What the screen shows, printed when a check fails. */
    static void dump(FragmentActivity main) {
        StringBuilder texts = new StringBuilder();
        collectTexts(main.getWindow().getDecorView(), texts);
        // The output names the current destination and every visible text, separated as
        // collectTexts writes them.
        System.out.println("at " + mainNav(main).getCurrentDestination() + " texts: " + texts);
    }

    private static void assertShows(Activity activity, String text) throws InterruptedException {
        boolean shown = StartProgram.showsText(activity, text, 100);
        if (!shown) dump((FragmentActivity) activity);
        StringBuilder texts = new StringBuilder();
        // The texts are collected again after the wait, so the failure message shows the final
        // screen.
        collectTexts(activity.getWindow().getDecorView(), texts);
        assertTrue("shows \"" + text + "\"; shown: " + texts, shown);
    }

    private static void collectTexts(View view, StringBuilder out) {
        // isShown is false when this view or any ancestor is hidden, so the whole hidden subtree
        // is skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Each text is prefixed with " | ". rowShows depends on this exact format.
            out.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Whether a row of the personal-info screen's lists shows the label and the value. */
    private static boolean rowShows(FragmentActivity main, String label, String value) throws InterruptedException {
        for (int step = 0; step < 100; step++) {
            FragmentPersonalAndPreferencesBinding screen = (FragmentPersonalAndPreferencesBinding) current(main).getBinding();
            // Both lists are searched, and each is measured and laid out on every pass for the
            // same reason as in tapRow.
            for (RecyclerView list : new RecyclerView[] {screen.rvPersonalInfo, screen.rvSubscription}) {
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
                list.layout(0, 0, 1080, list.getMeasuredHeight());
                for (int i = 0; i < list.getChildCount(); i++) {
                    StringBuilder texts = new StringBuilder();
                    collectTexts(list.getChildAt(i), texts);
                    if (texts.toString().equals(" | " + label + " | " + value)) {
                        return true;
                    }
                }
            }
            StartProgram.idleStep();
        }
        // After 100 passes without a match, the screen is dumped and false is returned for the
        // caller's assert.
        dump(main);
        return false;
    }

    private static View findText(View view, String text) {
        // The search is depth first and returns the first visible TextView whose text contains the
        // string, so a longer label containing it also matches.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean clickText(View root, String text) {
        View found = findText(root, text);
        // Returns false when no view matches or when the match has no click listener.
        return found != null && found.performClick();
    }

    private static void chooseText(ViewGroup group, String text) {
        View option = findText(group, text);
        // Fails the test when the option is missing, instead of failing later with a null pointer.
        assertTrue("the option " + text + " is offered", option != null);
        option.performClick();
    }

    private static void choose(ViewGroup group, int index) {
        View option = group.getChildAt(index);
        // The child at the index may itself be the radio button, or a container whose radio_button
        // view is clicked instead.
        RadioButton button = option instanceof RadioButton ? (RadioButton) option
                : option.findViewById(R.id.radio_button);
        button.performClick();
    }

    private static BaseViewBindingFragment<?, ?> current(FragmentActivity main) {
        // The nav host's primary navigation fragment is the current destination's fragment. The
        // cast fails for dialogs, which is why the leave dialog is found another way.
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.fg_nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        return (BaseViewBindingFragment<?, ?>) shown;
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
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }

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
        // Returns only the activity and keeps no controller, unlike OrderStatusTest's, after 20
        // more steps for the main screen to settle.
        idle(20);
        return (FragmentActivity) current.get();
    }
}
