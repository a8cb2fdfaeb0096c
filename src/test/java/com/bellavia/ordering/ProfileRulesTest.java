/*
 * Checks the profile screens' rules by driving their view models directly, built from the Koin
 * graph, instead of through their fragments. Helpers write each form's state the way its field
 * watchers would, run the submit or save code with runBlocking, and idle the main looper where
 * events arrive there. Two kinds of state are kept apart. The backend and test key store are
 * shared by the class. The default time zone, locale, providers and a cached status fetcher are
 * set and reset around each test, so the birthday's year arithmetic and the messages do not depend
 * on the machine or on an earlier test. Sign-in, birthday saves and the reset check go through the
 * backend and are verified against what it stored or recorded.
 */
package com.bellavia.ordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import backend.BackendStandIn;
import com.bellavia.AnalyticsTracker4;
import com.bellavia.AppContext;
import com.bellavia.PhoneNumberViewModel;
import com.bellavia.SuspendRequestRunner;
import com.bellavia.UpdatePhoneNumberState;
import com.bellavia.data.network.model.customer.Profile;
import com.bellavia.BirthdayState;
import com.bellavia.BirthdayViewModel;
import com.bellavia.BooleanSuspendAction;
import com.bellavia.DialogState;
import com.bellavia.PreferenceStore;
import com.bellavia.SharedFlowEmitter;
import com.bellavia.StringSuspendAction;
import com.bellavia.TokenExchangeParams;
import com.bellavia.CachedStatusFetcherKt;
import com.bellavia.CardRepository;
import com.bellavia.ChangePasswordUseCase;
import com.bellavia.DatabaseIdleWaiter;
import com.bellavia.ErrorCode;
import com.bellavia.EmailFormViewModel;
import com.bellavia.FeatureFlagManager;
import com.bellavia.FlowHandler;
import com.bellavia.ForgotPasswordSetNewPasswordState;
import com.bellavia.FormValidator;
import com.bellavia.IsEnrolledInLoyaltyUseCase;
import com.bellavia.LoginState;
import com.bellavia.LoginViewModel;
import com.bellavia.LogoutUseCase;
import com.bellavia.Navigator;
import com.bellavia.PasswordChangeViewModel;
import com.bellavia.PasswordRequirementState;
import com.bellavia.PasswordTextChanged;
import com.bellavia.PickupRepository;
import com.bellavia.PreferencesStore;
import com.bellavia.ProfileLoader;
import com.bellavia.ResetPasswordUseCase;
import com.bellavia.SessionManager;
import com.bellavia.SessionViewModel;
import com.bellavia.SignupPasswordCheckJob;
import com.bellavia.SnackBarData;
import com.bellavia.TokenExchangeUseCase;
import com.bellavia.UpdateEmailState;
import com.bellavia.UpdatePasswordState;
import com.bellavia.ValidationField;
import com.bellavia.ValidationStatus2;
import com.bellavia.ordering.model.StringResourceHolder;
import java.io.IOException;
import java.util.Calendar;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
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

// Profile rules: the new password's requirement rows as typed, the password change's field checks and server refusals, the reset link's new-password check, the login form's e-mail check, the e-mail and phone changes' checks, the birthday's minimum age by country.
@RunWith(RobolectricTestRunner.class)
public class ProfileRulesTest {

    /**
     * Started once for the class. Tests add accounts to it, read profiles from it and inspect its
     * recorded requests.
     */
    private static BackendStandIn backend;
    /**
     * The JVM defaults saved before each test and restored after it, so the UTC and US settings
     * below do not leak into other test classes.
     */
    private TimeZone zone;
    private Locale locale;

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
    public void fixZoneAndLocale() throws Exception {
        zone = TimeZone.getDefault();
        locale = Locale.getDefault();
        // The birthday test takes the current year from Calendar and types dates as
        // month/day/year. Fixing UTC and the US locale keeps that arithmetic and any formatting
        // the same on every machine.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        Locale.setDefault(Locale.US);
        // Installed before each test because stopContainer tears the program down after each one.
        // The Koin lookups in the tests need it.
        StartProgram.installProviders(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopContainer() {
        TimeZone.setDefault(zone);
        Locale.setDefault(locale);
        StartProgram.stopContainer();
        // Empties the cache behind the lazy value, so a status fetched during one test is not
        // served to the next.
        CachedStatusFetcherKt.getLazyValue().getValue().evictAll();
    }

    // ---- the new password's requirements ----

    @Test
    public void newPasswordRowsTurnGreenWhenMetAndRedOnlyOnceLost() {
        // "abc" meets only the lower-case rule: three characters fail LENGTH, and there are no
        // capitals, digits or symbols.
        PasswordRequirementState s = new PasswordRequirementState().withNewPassword("abc");
        assertEquals(EnumSet.of(ValidationField.LOWER_CASE), s.getMetRequirements());
        // The status map has an entry only for met rows. Rows never met are absent rather than
        // ERROR, so a user just starting to type sees no red.
        assertEquals("rows not yet met are not flagged", statuses(ValidationStatus2.SUCCESS, ValidationField.LOWER_CASE),
                s.getNewPasswordStatus());

        // An underscore is a word character, not a symbol; eight characters are enough.
        s = s.withNewPassword("Abcdefg1_");
        // With the underscore not counted, SYMBOLS is the one rule this nine-character password
        // misses.
        assertEquals(EnumSet.of(ValidationField.SYMBOLS), s.getMissingRequirements());
        // "Abcdef1!" has exactly eight characters, a capital, a digit and "!", so every rule
        // holds.
        s = s.withNewPassword("Abcdef1!");
        assertTrue("every rule met", s.getMissingRequirements().isEmpty());

        // Rows met before and lost now show red; the others stay green.
        s = s.withNewPassword("abcdefg!");
        // Unmet means met earlier and missing now. Going from "Abcdef1!" to "abcdefg!" loses the
        // capital and the digit, so only UPPER_CASE and NUMBERS are unmet.
        assertEquals(EnumSet.of(ValidationField.UPPER_CASE, ValidationField.NUMBERS), s.getUnmetRequirements());
        // The three rows still met keep SUCCESS; only the two lost rows turn to ERROR.
        Map<ValidationField, ValidationStatus2> expected = statuses(ValidationStatus2.SUCCESS,
                ValidationField.LOWER_CASE, ValidationField.LENGTH, ValidationField.SYMBOLS);
        expected.put(ValidationField.UPPER_CASE, ValidationStatus2.ERROR);
        expected.put(ValidationField.NUMBERS, ValidationStatus2.ERROR);
        assertEquals(expected, s.getNewPasswordStatus());
        s = s.withNewPassword("Abcde1!");
        // "Abcde1!" regains the capital and the digit but drops to seven characters. LENGTH, met
        // before, is now the only unmet row.
        assertEquals("seven characters are too short", EnumSet.of(ValidationField.LENGTH), s.getUnmetRequirements());

        // Clearing the field starts the rows over.
        s = s.withNewPassword("");
        // An empty password misses every rule, yet none count as unmet, because clearing resets
        // the history.
        assertEquals(EnumSet.allOf(ValidationField.class), s.getMissingRequirements());
        assertTrue(s.getUnmetRequirements().isEmpty());
        // All rows go back to INITIAL, the same neutral state as a fresh PasswordRequirementState.
        assertEquals(statuses(ValidationStatus2.INITIAL, ValidationField.values()), s.getNewPasswordStatus());
        assertNull(s.getNewPasswordError());
    }

    // ---- changing the password ----

    @Test
    public void passwordChangeFlagsBlankFieldsOnThePressNotOnLeavingThem() {
        // A fresh view model per test, so no earlier error or event is carried over.
        PasswordChangeViewModel change = newPasswordChange();
        // Passing false reports that the field with this id lost focus, as when the user tabs out
        // of it.
        change.onFocusChange(field(R.id.edit_current_password), false);
        change.onFocusChange(field(R.id.edit_new_password), false);
        UpdatePasswordState s = passwordState(change);
        assertNull("leaving a blank field flags nothing", s.getCurrentPasswordError());
        assertNull(s.getPasswordRequirementState().getNewPasswordError());

        // Only the submit press checks for blank fields, so both get the empty-password message
        // here.
        change.submitPasswordChange();
        s = passwordState(change);
        assertEquals(text(R.string.signup_error_password_empty), s.getCurrentPasswordError());
        assertEquals(text(R.string.signup_error_password_empty), s.getPasswordRequirementState().getNewPasswordError());
        // Blank is not judged against the rules, so the rows stay INITIAL instead of all turning
        // red.
        assertEquals("a blank password's rows stay neutral",
                statuses(ValidationStatus2.INITIAL, ValidationField.values()), s.getPasswordRequirementState().getNewPasswordStatus());
        // The success event stays null and progress stays false, which shows no request was
        // started.
        assertNull("not sent", change.getOnPasswordSuccess().getValue());
        assertFalse(s.getProgress());

        // A typed weak password is flagged on leaving its field; a typed current password clears its error.
        change.getUpdateStateEventChannel().send(new PasswordTextChanged("Salsa#Verde1", false));
        change.getUpdateStateEventChannel().send(new PasswordTextChanged("salsaverde", true));
        // Leaving the fields after typing runs the checks. The current password is non-blank, so
        // its error clears. The new one is judged against the rules.
        change.onFocusChange(field(R.id.edit_current_password), false);
        change.onFocusChange(field(R.id.edit_new_password), false);
        s = passwordState(change);
        assertNull(s.getCurrentPasswordError());
        assertEquals(text(R.string.signup_error_password), s.getPasswordRequirementState().getNewPasswordError());
        // "salsaverde" is ten lower-case letters, so LOWER_CASE and LENGTH succeed, and
        // UPPER_CASE, NUMBERS and SYMBOLS are flagged red on leaving the field.
        Map<ValidationField, ValidationStatus2> expected = statuses(ValidationStatus2.ERROR,
                ValidationField.UPPER_CASE, ValidationField.NUMBERS, ValidationField.SYMBOLS);
        expected.put(ValidationField.LOWER_CASE, ValidationStatus2.SUCCESS);
        expected.put(ValidationField.LENGTH, ValidationStatus2.SUCCESS);
        assertEquals(expected, s.getPasswordRequirementState().getNewPasswordStatus());
        // Submitting with a password that fails the rules starts nothing: no success event and no
        // progress.
        change.submitPasswordChange();
        assertNull("a weak password is not sent", change.getOnPasswordSuccess().getValue());
        assertFalse(passwordState(change).getProgress());
    }

    @Test
    public void passwordChangeRefusalsLandOnTheirField() {
        PasswordChangeViewModel change = newPasswordChange();
        // Both passwords pass the local checks, so every error below comes from handleError alone.
        change.getUpdateStateEventChannel().send(new PasswordTextChanged("Salsa#Verde1", false));
        change.getUpdateStateEventChannel().send(new PasswordTextChanged("Guac#Extra2027", true));

        // A wrong current password lands on the current-password field. It also fires the reset
        // event, telling the screen to start the entry over.
        change.handleError(ErrorCode.INCORRECT_CURRENT_PASSWORD);
        assertEquals(text(R.string.current_password_incorrect_error), passwordState(change).getCurrentPasswordError());
        assertEquals("the screen is told to start over", kotlin.Unit.INSTANCE, change.getOnPasswordUpdateReset().getValue());

        // Each complexity refusal and each reused-password refusal sets the new-password error,
        // and the latest call wins. Same-as-current and previously-used share one message.
        change.handleError(ErrorCode.PASSWORD_COMPLEXITY_NOT_MATCHED);
        assertEquals(text(R.string.signup_error_password), newPasswordError(change));
        change.handleError(ErrorCode.SAME_AS_CURRENT_PASSWORD);
        assertEquals(text(R.string.previously_used_password_error), newPasswordError(change));
        // Complexity, then previously-used: the second call replaces the first message.
        change.handleError(ErrorCode.PASSWORD_COMPLEXITY_NOT_MATCHED);
        change.handleError(ErrorCode.PREVIOUSLY_USED_PASSWORD);
        assertEquals(text(R.string.previously_used_password_error), newPasswordError(change));

        // Any other refusal is the generic message; the fields keep what they show.
        assertNull(change.getSnackBarEvents().getValue());
        // INVALID_CREDENTIALS has no field of its own, so it falls to the generic snack bar.
        change.handleError(ErrorCode.INVALID_CREDENTIALS);
        // The snack bar value is read only after the main looper runs its pending work; the field
        // errors above are read straight from the state.
        idleMain();
        SnackBarData snack = (SnackBarData) change.getSnackBarEvents().getValue();
        assertEquals(text(R.string.error_generic_title), snack.title);
        // The generic refusal leaves the new-password error from the previous refusal in place.
        assertEquals(text(R.string.previously_used_password_error), newPasswordError(change));
    }

    // ---- the reset link's new password ----

    @Test
    public void resetLinkPasswordIsCheckedBeforeItIsSent() throws Exception {
        // Built with a fixed reset token and the Koin-provided repository and use cases, the same
        // way the reset screen's view model is built.
        SessionViewModel reset = new SessionViewModel("reset-token-1", KoinJavaComponent.get(PickupRepository.class),
                KoinJavaComponent.get(LogoutUseCase.class), KoinJavaComponent.get(ResetPasswordUseCase.class));
        // Submitting before anything is typed flags the empty password and leaves the rows
        // neutral.
        submitNewPassword(reset);
        PasswordRequirementState s = reset.getStateFlow().getValue().getPasswordRequirementState();
        assertEquals(text(R.string.signup_error_password_empty), s.getNewPasswordError());
        assertEquals(statuses(ValidationStatus2.INITIAL, ValidationField.values()), s.getNewPasswordStatus());

        // "salsaverde" has ten lower-case letters: long enough, but without a capital, digit or
        // symbol.
        typeNewPassword(reset, "salsaverde");
        submitNewPassword(reset);
        s = reset.getStateFlow().getValue().getPasswordRequirementState();
        assertEquals(text(R.string.signup_error_password), s.getNewPasswordError());
        assertEquals(ValidationStatus2.ERROR, s.getNewPasswordStatus().get(ValidationField.UPPER_CASE));
        assertEquals(ValidationStatus2.SUCCESS, s.getNewPasswordStatus().get(ValidationField.LENGTH));
        // The backend's log holds every request made during the class, so any reset call would
        // show here, not only one from this test.
        assertFalse("nothing was sent: " + backend.store().requests(), backend.store().requests().stream()
                .anyMatch(r -> r.contains("resetpassword")));
    }

    // ---- signing in ----

    @Test
    public void loginFlagsTheEmailOnlyOnceTypedAndSendsNothingInvalid() {
        // A fresh login form with an empty e-mail field.
        LoginViewModel login = newLogin();
        // validateEmail returns false for the blank address without showing an error, because
        // nothing has been typed yet.
        assertFalse(login.validateEmail(true));
        assertFalse("an untouched e-mail is not flagged", loginState(login).getShowEmailError());

        // "robin@" has no domain, so validation fails and the error is shown.
        setLogin(login, "robin@", "Salsa#Verde1");
        assertFalse(login.validateEmail(true));
        assertTrue(loginState(login).getShowEmailError());
        assertEquals(text(R.string.login_error_email_validation), loginState(login).getEmailError());
        // submit leaves the submit event unset while the e-mail is invalid.
        login.submit();
        assertNull("not submitted", login.getShouldSubmit().getValue());

        // A full address passes and hides the error again.
        setLogin(login, "robin@example.com", "Salsa#Verde1");
        assertTrue(login.validateEmail(true));
        assertFalse(loginState(login).getShowEmailError());
    }

    // ---- changing the e-mail ----

    @Test
    public void newEmailMustBeAPlainAddress() {
        EmailFormViewModel email = newEmailForm();
        // Each value is rejected: empty, no domain, and a plus-tagged local part. Each gets the
        // same message and the field takes the focus back.
        for (String address : new String[] {"", "robin@", "robin+1@example.com"}) {
            setEmail(email, address);
            email.validateEmail();
            // The focus and submit events are read only after the main looper has run.
            idleMain();
            assertEquals(address, text(R.string.error_email_invalid), email.getState().getValue().getEmailError());
            assertEquals("the field takes the focus back", kotlin.Unit.INSTANCE, email.getFocusEvent().getValue());
            assertNull("not submitted", email.getEventSubject().getValue());
        }
        // A plain dotted address passes: the error clears and the submit event carries Unit.
        setEmail(email, "robin.new@example.com");
        email.validateEmail();
        idleMain();
        assertNull(email.getState().getValue().getEmailError());
        assertEquals("submitted", kotlin.Unit.INSTANCE, email.getEventSubject().getValue());
    }

    // ---- the birthday ----

    @Test
    public void birthdayUnderTheCountrysAgeAsksOnceBeforeSaving() throws Exception {
        // The current year in UTC, fixed in fixZoneAndLocale, so "year - 15" is a fixed age from
        // today.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // A new account whose stored profile has no date of birth yet.
        backend.store().addAccount("young.ca@example.com", "Guac#Extra2026", "Sam", "Young", 0);
        backend.store().setProfileField("young.ca@example.com", "country", "CA");
        // Signing in makes this account the member whose profile the birthday view model loads.
        signIn("young.ca@example.com", "Guac#Extra2026");

        // 15 is under Canada's 16: the first press asks, the second saves.
        BirthdayViewModel canada = loadedBirthday("CA");
        // Typed as month/day/year and stored as year-month-day: "07/04/" + (year - 15) is saved as
        // (year - 15) + "-07-04".
        typeBirthday(canada, "07/04/" + (year - 15));
        saveBirthday(canada);
        // The first press for an under-age date only posts the confirmation dialog, whose title is
        // checked here.
        assertEquals(text(R.string.update_your_birthday_dialog_title), ((DialogState) canada.getDialogEvents().getValue()).getTitle());
        assertNull("nothing saved yet", backend.store().profileOf("young.ca@example.com").get("dateOfBirth"));
        // The second press on the same date saves it to the backend profile.
        saveBirthday(canada);
        assertEquals((year - 15) + "-07-04", backend.store().profileOf("young.ca@example.com").get("dateOfBirth"));

        // Elsewhere 15 is old enough and 12 is not.
        backend.store().addAccount("young.us@example.com", "Guac#Extra2026", "Sam", "Young", 0);
        // A US account is added and signed in, so the next view model loads a profile whose
        // country is US.
        backend.store().setProfileField("young.us@example.com", "country", "US");
        signIn("young.us@example.com", "Guac#Extra2026");
        BirthdayViewModel us = loadedBirthday("US");
        typeBirthday(us, "01/31/" + (year - 15));
        // For the US profile, fifteen years passes: no dialog is posted and the date is stored at
        // once.
        saveBirthday(us);
        assertNull("no question", us.getDialogEvents().getValue());
        assertEquals((year - 15) + "-01-31", backend.store().profileOf("young.us@example.com").get("dateOfBirth"));
        // Twelve years is under the US age, so the press posts the dialog and the stored date
        // stays as before.
        typeBirthday(us, "01/31/" + (year - 12));
        saveBirthday(us);
        assertEquals(text(R.string.update_your_birthday_dialog_title), ((DialogState) us.getDialogEvents().getValue()).getTitle());
        assertEquals("kept", (year - 15) + "-01-31", backend.store().profileOf("young.us@example.com").get("dateOfBirth"));
    }

    // ---- changing the phone number ----

    @Test
    public void newPhoneNumberIsNamedEmptyOrMalformedBeforeItIsSent() {
        // Built from the same Koin-provided dependencies the phone screen's view model takes.
        PhoneNumberViewModel phone = new PhoneNumberViewModel(KoinJavaComponent.get(AppContext.class),
                KoinJavaComponent.get(CardRepository.class), KoinJavaComponent.get(ProfileLoader.class),
                KoinJavaComponent.get(SuspendRequestRunner.class), KoinJavaComponent.get(AnalyticsTracker4.class),
                KoinJavaComponent.get(LogoutUseCase.class));
        // An empty number gets its own message, distinct from the malformed one.
        typePhone(phone, "");
        phone.submitPhoneNumber();
        assertEquals(text(R.string.error_phone_number_empty), phone.getFormState().getValue().getPhoneNumberError());
        // Six digits are not a whole number, so the malformed message is shown.
        typePhone(phone, "614555");
        phone.submitPhoneNumber();
        assertEquals(text(R.string.error_phone_number), phone.getFormState().getValue().getPhoneNumberError());
        // Progress false and no submit trigger show that neither rejected number was sent.
        assertFalse("not sent", phone.getFormState().getValue().getProgress());
        assertNull(phone.getSubmitTrigger().getValue());

        // Ten digits are accepted: the error clears, progress turns on and the submit trigger
        // carries Unit.
        typePhone(phone, "6145550123");
        phone.submitPhoneNumber();
        assertNull("a whole number clears the error", phone.getFormState().getValue().getPhoneNumberError());
        assertTrue("and is sent", phone.getFormState().getValue().getProgress());
        assertEquals(kotlin.Unit.INSTANCE, phone.getSubmitTrigger().getValue());
    }

    // ---- the program's view models, built as the Koin modules build them ----

    private static PasswordChangeViewModel newPasswordChange() {
        // Each call returns a new view model, so tests do not share its state.
        return new PasswordChangeViewModel(KoinJavaComponent.get(AppContext.class), KoinJavaComponent.get(CardRepository.class),
                KoinJavaComponent.get(Navigator.class), KoinJavaComponent.get(AnalyticsTracker4.class),
                KoinJavaComponent.get(ChangePasswordUseCase.class));
    }

    private static UpdatePasswordState passwordState(PasswordChangeViewModel change) {
        // The current form state is read straight from the event channel's state holder.
        return change.getUpdateStateEventChannel().state.getValue();
    }

    private static StringResourceHolder newPasswordError(PasswordChangeViewModel change) {
        return passwordState(change).getPasswordRequirementState().getNewPasswordError();
    }

    /** The new-password field's text as its watcher writes it (FragmentForgotPasswordSetNewPasswordBinding). */
    private static void typeNewPassword(SessionViewModel reset, String password) {
        // Only the requirement state is carried into the new screen state, updated through
        // withNewPassword so the rows are rechecked.
        reset.getStateFlow().setValue(new ForgotPasswordSetNewPasswordState(
                reset.getStateFlow().getValue().getPasswordRequirementState().withNewPassword(password)));
    }

    /** The submit button's job (FragmentForgotPasswordSetNewPasswordBinding launches it). */
    private static void submitNewPassword(SessionViewModel reset) throws InterruptedException {
        // Running the job with runBlocking waits for the whole check, so the state can be read as
        // soon as it returns.
        SignupPasswordCheckJob job = new SignupPasswordCheckJob(reset, 2);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> job.invoke(scope, c));
    }

    private static LoginViewModel newLogin() {
        // A fresh login form with the Koin-provided use cases and stores. Its state starts with an
        // empty e-mail.
        return new LoginViewModel(KoinJavaComponent.get(AppContext.class), false, false, "", null,
                KoinJavaComponent.get(TokenExchangeUseCase.class), KoinJavaComponent.get(IsEnrolledInLoyaltyUseCase.class),
                KoinJavaComponent.get(FlowHandler.class), KoinJavaComponent.get(ProfileLoader.class),
                KoinJavaComponent.get(DatabaseIdleWaiter.class), KoinJavaComponent.get(SessionManager.class),
                KoinJavaComponent.get(PreferencesStore.class), KoinJavaComponent.get(FeatureFlagManager.class),
                KoinJavaComponent.get(CardRepository.class));
    }

    private static LoginState loginState(LoginViewModel login) {
        return login.getFormState().getValue();
    }

    /** The e-mail and password fields as the login form's watchers write them (LoginFormBinding). */
    private static void setLogin(LoginViewModel login, String email, String password) {
        LoginState s = loginState(login);
        // Every field is copied unchanged except the e-mail and the requirement state. The
        // password passes through withNewPassword, so its rows are updated too.
        login.getFormState().setValue(s.copy(s.getLaunchForGroupOrder(), s.getShowEmailError(), s.getEmailError(),
                s.isLoggingIn(), email, s.isLoginSuccess(), s.getSelectedCountry(),
                s.getPasswordRequirementState().withNewPassword(password), s.getPhoneLastFour()));
    }

    private static EmailFormViewModel newEmailForm() {
        return new EmailFormViewModel(KoinJavaComponent.get(AppContext.class), KoinJavaComponent.get(CardRepository.class),
                KoinJavaComponent.get(ProfileLoader.class), KoinJavaComponent.get(FormValidator.class),
                KoinJavaComponent.get(AnalyticsTracker4.class), KoinJavaComponent.get(Navigator.class),
                KoinJavaComponent.get(LogoutUseCase.class));
    }

    private static void setEmail(EmailFormViewModel email, String address) {
        UpdateEmailState s = email.getState().getValue();
        // Only the address is replaced. The earlier error is kept, so validateEmail alone decides
        // the message.
        email.getState().setValue(s.copy(s.getAppContext(), address, s.getPreviousEmail(), s.getProgress(), s.getEmailError(),
                s.getCountry(), s.getPhone()));
    }

    private static Object signIn(String email, String password) throws InterruptedException {
        // The result is returned but not checked here. loadedBirthday later asserts the loaded
        // country, which shows that the sign-in took effect.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> KoinJavaComponent
                .<TokenExchangeUseCase>get(TokenExchangeUseCase.class)
                .invoke(new TokenExchangeParams(email, password), c));
    }

    /** The birthday screen's view model once it has read the member's profile. */
    private static BirthdayViewModel loadedBirthday(String country) throws InterruptedException {
        // The view model starts loading the signed-in member's profile when it is built.
        BirthdayViewModel birthday = new BirthdayViewModel(KoinJavaComponent.get(AppContext.class),
                KoinJavaComponent.get(CardRepository.class), KoinJavaComponent.get(ProfileLoader.class),
                KoinJavaComponent.get(StringSuspendAction.class), KoinJavaComponent.get(AnalyticsTracker4.class),
                KoinJavaComponent.get(LogoutUseCase.class), KoinJavaComponent.get(SharedFlowEmitter.class),
                KoinJavaComponent.get(PreferenceStore.class), KoinJavaComponent.get(BooleanSuspendAction.class));
        // A non-null focus event marks the end of loading. If it never arrives, the country check
        // below fails.
        StartProgram.until(() -> birthday.getFocusEvent().getValue() != null, 100);
        assertEquals("the member's profile is read", country, birthday.getStateHolder().getValue().getProfile().getCountry());
        return birthday;
    }

    private static void typeBirthday(BirthdayViewModel birthday, String typed) {
        BirthdayState s = birthday.getStateHolder().getValue();
        // Only the typed date changes; the loaded profile and the submitted flag are kept.
        birthday.getStateHolder().setValue(s.copy(s.getAppContext(), s.isLoading(), s.getProfile(), typed, s.getSubmitted()));
    }

    /** The continue button's save (MultiTaskSuspendLambda), then the posted events. */
    private static void saveBirthday(BirthdayViewModel birthday) throws InterruptedException {
        // runBlocking waits for the save, including any backend write, before the main looper runs
        // the events it posted.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> birthday.saveBirthday(c));
        idleMain();
    }

    /** The number as the phone field's watcher writes it: into the loaded profile (PhoneNumberFormBinding). */
    private static void typePhone(PhoneNumberViewModel phone, String number) {
        UpdatePhoneNumberState s = phone.getFormState().getValue();
        // The typed number goes into a freshly built US profile for "Robin Lee". The form state
        // holds a whole profile rather than just the field text.
        Profile profile = new Profile("US", null, "robin@example.com", Collections.emptyList(), "Robin", false, false, false,
                "Lee", null, number, null, Collections.emptyList(), null, null, null, null, null, null, null, null, null,
                false, Collections.emptyList(), false, null, null, null, null);
        phone.getFormState().setValue(s.copy(s.getAppContext(), s.getProgress(), profile, s.getPhoneNumberError(),
                s.isUpdateCompleted(), s.isUpdateFailed()));
    }

    private static Map<ValidationField, ValidationStatus2> statuses(ValidationStatus2 status, ValidationField... fields) {
        // Gives every listed field the same status. With no fields, the map is empty.
        Map<ValidationField, ValidationStatus2> map = new HashMap<>();
        for (ValidationField f : fields) {
            map.put(f, status);
        }
        return map;
    }

    private static View field(int id) {
        // Only the id is set. The tests pass this view to onFocusChange to name which field lost
        // focus.
        View view = new View(RuntimeEnvironment.getApplication());
        view.setId(id);
        return view;
    }

    private static StringResourceHolder text(int id) {
        // Wraps a string resource id in the holder type the view models use for their messages, so
        // expected and actual can be compared with assertEquals.
        return new StringResourceHolder(id, null, null, 30);
    }

    private static void idleMain() {
        // Runs every task queued on the main looper up to now, so values posted there can be read.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
