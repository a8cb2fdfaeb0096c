/*
 * Checks the ordering app's account rules on Robolectric: sign-up field checks and focus, the
 * session-expired screen after a 401, the points-request date, detail and postal-code checks,
 * feedback answers and issue pills, version ordering and distance text. One backend runs for the
 * whole class. Before each test the default zone and locale are pinned and the app's dependencies
 * are installed; after each test they are restored, the container is stopped and a status cache is
 * emptied. Each test builds its view models from resolved dependencies and writes field values
 * into their state holders. It then calls their check methods, lets posted work finish and reads
 * the resulting state back.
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
import android.os.Looper;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import android.widget.TextView;
import backend.BackendStandIn;
import com.bellavia.AnalyticsTracker;
import com.bellavia.AnalyticsTracker4;
import com.bellavia.AppContext;
import com.bellavia.CachedStatusFetcherKt;
import com.bellavia.CanadaRegionSettings;
import com.bellavia.CardRepository;
import com.bellavia.CheckoutOwner;
import com.bellavia.ComputedAppContext;
import com.bellavia.ErrorTextBinder;
import com.bellavia.FeatureFlagManager;
import com.bellavia.FeedbackCategory;
import com.bellavia.FeedbackState;
import com.bellavia.FeedbackSubmitter;
import com.bellavia.FeedbackViewModel;
import com.bellavia.FieldError;
import com.bellavia.GetRestaurantUseCase;
import com.bellavia.IssuePill;
import com.bellavia.LoyaltyApi;
import com.bellavia.LoyaltySubscriptionFlowUseCase;
import com.bellavia.Network3;
import com.bellavia.PickupType;
import com.bellavia.PointsRequestState;
import com.bellavia.PointsRequestViewModel;
import com.bellavia.PreferencesStore;
import com.bellavia.Prefs;
import com.bellavia.ProfileFlowMapper;
import com.bellavia.ProfileRepository;
import com.bellavia.RestaurantRepository;
import com.bellavia.RestaurantSearchUseCase;
import com.bellavia.SessionManager;
import com.bellavia.SignUpState;
import com.bellavia.SignUpUseCase;
import com.bellavia.SignUpViewModel;
import com.bellavia.TokenRequestHandler;
import com.bellavia.VendorDeliveryInfoUseCase;
import com.bellavia.data.network.model.customer.Profile;
import com.bellavia.ordering.enums.FeedbackRatingType;
import com.bellavia.ordering.model.StringResourceHolder;
import com.bellavia.ordering.util.StringUtils;
import java.io.IOException;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;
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
import org.robolectric.android.controller.ActivityController;

// Account rules: session expiry on a 401, sign-up field checks and focus, points-request date/detail/code checks, feedback's required answers and pills, minimum-version order, distance text.
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

    /**
     * Shared by every test and started once per class, so queued refusals and the request log can
     * carry over between tests unless a test consumes what it queues.
     */
    private static BackendStandIn backend;
    /**
     * The zone and locale in force before the test, kept so the teardown can put them back.
     */
    private TimeZone zone;
    private Locale locale;

    @BeforeClass
    public static void startBackend() throws IOException {
        // The backend must be running before any test installs the app's dependencies in the
        // per-test setup.
        backend = BackendStandIn.start();
        TestKeyStore.install();
    }

    /**
     * Runs once after the last test, pairing with the single start in the class setup.
     */
    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void fixZoneAndLocale() throws Exception {
        zone = TimeZone.getDefault();
        locale = Locale.getDefault();
        // UTC keeps the app's idea of today equal to LocalDate.now(ZoneOffset.UTC) in the date
        // tests, and US locale keeps formatted numbers such as "0.77" and "328" free of local
        // separators.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        Locale.setDefault(Locale.US);
        // Must run after the defaults are pinned and before any helper calls
        // KoinJavaComponent.get, which fails if no Koin container is running.
        StartProgram.installProviders(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopContainer() {
        TimeZone.setDefault(zone);
        Locale.setDefault(locale);
        // The defaults are restored first, then the container is stopped, so the next test's setup
        // starts from the JVM's own zone and locale.
        StartProgram.stopContainer();
        // Empties the cached status values so a value fetched in one test cannot answer a later
        // test without a request.
        CachedStatusFetcherKt.getLazyValue().getValue().evictAll();
    }

    // ---- sign-up ----

    @Test
    public void emptySignUpFormNamesEveryMissingFieldAndFocusesTheFirst() {
        SignUpViewModel signUp = newSignUp();
        // Runs on a blank form, so every field and both preference questions fail at once.
        signUp.validateForm();
        // validateForm's results land through the main looper, so the state is read only after
        // pending tasks run.
        idleMain();
        SignUpState s = signUp.getState().getValue();
        assertEquals(text(R.string.error_first_name_empty), s.getFirstNameError());
        assertEquals(text(R.string.error_last_name_empty), s.getLastNameError());
        assertEquals(text(R.string.error_email_empty), s.getEmailError());
        assertEquals(text(R.string.signup_error_password_empty), s.getPasswordRequirementState().getNewPasswordError());
        assertEquals(text(R.string.error_phone_number_empty), s.getPhoneNumberError());
        assertEquals(text(R.string.signup_error_birthday_required), s.getBirthdayError());
        assertTrue("loyalty question flagged", s.getNeedsLoyaltyOption());
        assertTrue("text question flagged", s.getNeedsTextOption());
        // The selected country is left at its default here, which leaves the e-mail question off.
        assertFalse("the e-mail question is Canada's only", s.getNeedsEmailOption());
        // With every field failing, focus goes to the first field in form order; later tests show
        // it moving to LAST, PHONE and QUESTIONS as earlier fields pass.
        assertEquals("focus goes to the first failing field", FieldError.FIRST, signUp.getFieldFocus().getValue());
        // A null value means no submit event was posted, since any field error blocks submission.
        assertNull("not submitted", signUp.getFormSubmitted().getValue());
    }

    @Test
    public void filledSignUpFieldsNameTheirFaultAndFocusTheFirstFailing() {
        SignUpViewModel signUp = newSignUp();
        // The values are chosen so each field except the first name fails for a different reason:
        // "+1" in the address, a 3-digit phone and a date that does not exist.
        fill(signUp, "Robin", "O'Neil-Smith", "robin+1@example.com", "Burrito#2026", "555", "02/30/1990");
        // "Lee2" replaces the valid last name so the digit trips the special-character rule and
        // focus lands on the last name.
        signUp.getState().setValue(signUp.getState().getValue().setLastName("Lee2"));
        signUp.validateForm();
        idleMain();
        SignUpState s = signUp.getState().getValue();
        assertNull("letters are a name", s.getFirstNameError());
        assertEquals(text(R.string.error_name_special_characters), s.getLastNameError());
        assertEquals(text(R.string.error_email_invalid_contains_plus_character), s.getEmailError());
        assertEquals(text(R.string.error_phone_number), s.getPhoneNumberError());
        assertEquals("no 30th of February", text(R.string.signup_error_birthday), s.getBirthdayError());
        // The first name passes, so the last name is the first failing field in form order.
        assertEquals(FieldError.LAST, signUp.getFieldFocus().getValue());

        // A name may hold spaces, apostrophes and hyphens; a plain address without '+' is an address.
        signUp.getState().setValue(signUp.getState().getValue().setLastName("O'Neil-Smith").setEmail("robin@example.com"));
        // The second run re-checks the whole form from the edited state, so the corrected name and
        // address errors clear.
        signUp.validateForm();
        idleMain();
        s = signUp.getState().getValue();
        assertNull(s.getLastNameError());
        assertNull(s.getEmailError());
        // The phone "555" and the 02/30 birthday still fail, and the phone comes first in form
        // order.
        assertEquals("the phone is now the first failing field", FieldError.PHONE, signUp.getFieldFocus().getValue());
    }

    @Test
    public void leavingASignUpFieldChecksItOnlyOnceTyped() {
        SignUpViewModel signUp = newSignUp();
        // A plain View is enough for the handlers here; false in each call below means the field
        // lost focus.
        android.view.View field = new android.view.View(RuntimeEnvironment.getApplication());
        signUp.getFirstFieldHandler().onFocusChange(field, false);
        signUp.getEmailFieldHandler().onFocusChange(field, false);
        signUp.getPhoneFieldHandler().onFocusChange(field, false);
        SignUpState s = signUp.getState().getValue();
        // Leaving an empty field does not flag it; only the full form check reports empty fields.
        assertNull("an untouched name is not flagged yet", s.getFirstNameError());
        assertNull(s.getEmailError());
        assertNull(s.getPhoneNumberError());

        // Each value is typed but wrong: a digit in the name, no domain after '@' and six phone
        // digits.
        fill(signUp, "R2D2", "", "robin@", "", "614555", "");
        signUp.getFirstFieldHandler().onFocusChange(field, false);
        signUp.getEmailFieldHandler().onFocusChange(field, false);
        signUp.getPhoneFieldHandler().onFocusChange(field, false);
        s = signUp.getState().getValue();
        // No looper idling is done before these reads, so the focus handlers write their errors
        // straight into the state.
        assertEquals(text(R.string.error_name_special_characters), s.getFirstNameError());
        assertEquals(text(R.string.error_email_invalid), s.getEmailError());
        assertEquals(text(R.string.error_phone_number), s.getPhoneNumberError());

        // Ten phone digits and a full address pass, and re-leaving the fields clears the errors
        // set above.
        fill(signUp, "Robin", "", "robin@example.com", "", "6145550123", "");
        signUp.getFirstFieldHandler().onFocusChange(field, false);
        signUp.getEmailFieldHandler().onFocusChange(field, false);
        signUp.getPhoneFieldHandler().onFocusChange(field, false);
        s = signUp.getState().getValue();
        assertNull("fixed fields are cleared", s.getFirstNameError());
        assertNull(s.getEmailError());
        assertNull(s.getPhoneNumberError());
    }

    @Test
    public void canadianSignUpAlsoNeedsTheEmailAnswer() {
        SignUpViewModel signUp = newSignUp();
        // Switching the country before filling makes the Canadian rules apply, including the
        // third, e-mail question.
        signUp.getState().setValue(signUp.getState().getValue().setSelectedCountry(CanadaRegionSettings.INSTANCE));
        fill(signUp, "Robin", "Lee", "robin.lee@example.com", "Burrito#2026", "6135550123", "04/15/1990");
        // Answers the loyalty and text questions; false counts as an answer, as the US case below
        // passes with it.
        signUp.getState().setValue(signUp.getState().getValue().setSelectedLoyaltyOption(true).setSelectedTextOption(false));
        signUp.validateForm();
        idleMain();
        SignUpState s = signUp.getState().getValue();
        assertNull("the form's fields pass: " + s, s.getPhoneNumberError());
        assertNull(s.getBirthdayError());
        assertTrue("the e-mail question is flagged", s.getNeedsEmailOption());
        // Every field passes, so focus skips to the questions block because only the e-mail answer
        // is missing.
        assertEquals(FieldError.QUESTIONS, signUp.getFieldFocus().getValue());
        assertNull("not submitted", signUp.getFormSubmitted().getValue());

        // Outside Canada the same answers are enough.
        SignUpViewModel us = newSignUp();
        // Same answers with a US phone number and the default country, where two question answers
        // suffice.
        fill(us, "Robin", "Lee", "robin.lee@example.com", "Burrito#2026", "6145550123", "04/15/1990");
        us.getState().setValue(us.getState().getValue().setSelectedLoyaltyOption(true).setSelectedTextOption(false));
        us.validateForm();
        idleMain();
        assertFalse(us.getState().getValue().getNeedsEmailOption());
        assertNull("nothing to focus", us.getFieldFocus().getValue());
        // A successful check posts Unit as a one-time submit event instead of leaving the value
        // null.
        assertEquals("submitted", kotlin.Unit.INSTANCE, us.getFormSubmitted().getValue());
    }

    // ---- session expiry ----

    @Test
    public void unauthorizedAnswerOpensTheSessionExpiredScreenOnce() throws Exception {
        // The main screen must be showing so navigation can react to the expired session.
        FragmentActivity main = startToMain();
        NavController nav = ((NavHostFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.fg_nav_host_fragment)).getNavController();
        // Kept to prove later that popping one screen returns here.
        int home = nav.getCurrentDestination().getId();
        // Queues a single 401 answer for the next GET whose path matches the pattern for
        // restaurant 1021.
        backend.store().refuseNext("GET", "restaurant/v3/restaurant/1021.*", 401, "UNAUTHORIZED", "No valid session");
        fetchRestaurant();
        // Polls for up to 100 steps while the 401 travels from the repository call to navigation.
        StartProgram.until(() -> nav.getCurrentDestination().getId() == R.id.sessionExpiredFragment, 100);
        assertEquals(R.id.sessionExpiredFragment, nav.getCurrentDestination().getId());

        // Another 401 while the screen shows does not stack a second one.
        backend.store().refuseNext("GET", "restaurant/v3/restaurant/1021.*", 401, "UNAUTHORIZED", "No valid session");
        fetchRestaurant();
        // A fixed number of idle steps gives a second navigation, if one were made, time to happen
        // before the back stack is checked.
        for (int step = 0; step < 20; step++) {
            StartProgram.idleStep();
        }
        // Checks that both queued 401 answers were actually served, so the single screen is not
        // due to a missing second request.
        assertTrue("both answers were 401: " + backend.store().requests(), backend.store().requests().stream()
                .filter(r -> r.startsWith("GET /restaurant/v3/restaurant/1021") && r.contains("-> 401")).count() == 2);
        // One pop returning to home means only one session-expired entry was pushed despite two
        // 401 answers.
        assertTrue(nav.popBackStack());
        assertEquals("one session-expired screen", home, nav.getCurrentDestination().getId());
    }

    // ---- points request (forgot to scan) ----

    @Test
    public void purchaseDateMustFallWithinTheLast30Days() {
        PointsRequestViewModel points = newPointsRequest(KoinJavaComponent.get(AppContext.class));
        // Matches the app's today because the setup pinned UTC; the MM/dd/yyyy pattern is the
        // field's format.
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        DateTimeFormatter us = DateTimeFormatter.ofPattern("MM/dd/yyyy");
        // The window is inclusive of today and reaches back 29 days, so 30 days back is the first
        // rejected day.
        String[] valid = {today.format(us), today.minusDays(29).format(us)};
        // Tomorrow is out as a future purchase, and unparseable text fails like an out-of-range
        // date.
        String[] invalid = {today.minusDays(30).format(us), today.plusDays(1).format(us), "not a date"};
        for (String date : valid) {
            setPoints(points, 2, "", date, "", "");
            assertTrue(date, points.validateDate(false));
            assertFalse(date, points.getStateHolder().getValue().getShowPurchaseDateError());
        }
        for (String date : invalid) {
            setPoints(points, 2, "", date, "", "");
            assertFalse(date, points.validateDate(false));
            assertTrue(date, points.getStateHolder().getValue().getShowPurchaseDateError());
        }
        // Leaving the blank field shows no error; the submit's check does.
        setPoints(points, 2, "", "", "", "");
        // The true argument is the leave-the-field check, which passes a blank date and shows no
        // error.
        assertTrue(points.validateDate(true));
        assertFalse(points.getStateHolder().getValue().getShowPurchaseDateError());
        // The false argument is the submit check, which rejects a blank date and sets the error
        // flag.
        assertFalse(points.validateDate(false));
        assertTrue(points.getStateHolder().getValue().getShowPurchaseDateError());
    }

    @Test
    public void detailsPageChecksEveryFieldBeforeSubmitting() {
        PointsRequestViewModel points = newPointsRequest(KoinJavaComponent.get(AppContext.class));
        String today = LocalDate.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("MM/dd/yyyy"));
        // Page 2 is the details page; the zip is already valid, so only the date, check number and
        // total are under test.
        setPoints(points, 2, "43215", today, "1234", "$0.00");
        points.onContinueClick();
        PointsRequestState s = points.getStateHolder().getValue();
        assertFalse("the date passes", s.getShowPurchaseDateError());
        assertTrue("a check number has 5 characters", s.getShowCheckError());
        // The total is read from currency text, and $0.00 counts as no purchase.
        assertTrue("a zero total is no purchase", s.getShowPurchaseTotalError());
        assertFalse("not submitted", s.getProgress());
        assertEquals(2, s.getCurrentPage());

        // A five-character check and a non-zero total leave no error on the page.
        setPoints(points, 2, "43215", today, "12345", "$12.50");
        points.onContinueClick();
        s = points.getStateHolder().getValue();
        assertFalse(s.getShowCheckError());
        assertFalse(s.getShowPurchaseTotalError());
        // Either flag is accepted because the submit may have started or already moved to page 3
        // by the time state is read.
        assertTrue("submitting", s.getProgress() || s.getCurrentPage() == 3);
    }

    @Test
    public void searchCodeFollowsTheCountry() throws Exception {
        // A context built from PickupType.INSTANCE selects the five-digit zip rule shown below.
        PointsRequestViewModel us = newPointsRequest(new ComputedAppContext(PickupType.INSTANCE, PickupType.INSTANCE, false));
        for (String zip : new String[] {"43215"}) {
            setPoints(us, 1, zip, "", "", "");
            assertTrue(zip, us.isStepOneValid());
        }
        // Four or six digits, a Canadian code and a blank all fail the five-digit rule.
        for (String zip : new String[] {"4321", "432155", "K1A 0B1", ""}) {
            setPoints(us, 1, zip, "", "", "");
            assertFalse(zip, us.isStepOneValid());
        }

        // Step one goes on only with a valid code and a chosen restaurant.
        setPoints(us, 1, "4321", "", "", "");
        // Continuing with a bad code sets the zip error and stays on page 1.
        us.onContinueClick();
        assertTrue(us.getStateHolder().getValue().getShowZipError());
        assertEquals(1, us.getStateHolder().getValue().getCurrentPage());
        setPoints(us, 1, "43215", "", "", "");
        us.onContinueClick();
        // A valid code alone is not enough: no restaurant was picked, so page 1 holds.
        assertTrue("no restaurant chosen", us.getStateHolder().getValue().getShowRestaurantError());
        assertEquals(1, us.getStateHolder().getValue().getCurrentPage());

        // The screen follows the app's country: a Canadian profile stored makes it Canadian.
        Profile canadian = new Profile("CA", null, "robin@example.com", Collections.emptyList(), "Robin", false, false, false,
                "Lee", null, null, null, Collections.emptyList(), null, null, null, null, null, null, null, null, null,
                false, Collections.emptyList(), false, null, null, null, null);
        // Saves the profile through the repository on a blocking coroutine so the store holds the
        // Canadian country before polling starts.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> KoinJavaComponent
                .<ProfileRepository>get(ProfileRepository.class).saveProfile(canadian, c));
        // The view model built for the US context updates its base country from the stored
        // profile, so its state is polled instead of checked once.
        assertTrue("the screen follows the profile's country", StartProgram.until(() ->
                CanadaRegionSettings.INSTANCE.equals(us.getStateHolder().getValue().getAppContext().getBaseCountry()), 100));
        // A fresh view model built with a Canadian context tests the postal-code rule directly.
        PointsRequestViewModel ca = newPointsRequest(new ComputedAppContext(CanadaRegionSettings.INSTANCE, CanadaRegionSettings.INSTANCE, false));
        setPoints(ca, 1, "K1A 0B1", "", "", "");
        assertTrue(ca.isStepOneValid());
        // Canadian codes here need the space and a valid leading letter, and a US zip is rejected;
        // Canadian postal codes never begin with D.
        for (String zip : new String[] {"K1A0B1", "D1A 0B1", "43215"}) {
            setPoints(ca, 1, zip, "", "", "");
            assertFalse(zip, ca.isStepOneValid());
        }
    }

    // ---- feedback ----

    @Test
    public void feedbackAsksForWhatItsRatingNeeds() throws Exception {
        // Built for an order id unknown to the backend; the checks below run on local state only.
        FeedbackViewModel feedback = newFeedback();
        // With no rating chosen, only the rating error shows; issue and comment are not judged
        // yet.
        submit(feedback);
        assertErrors(feedback, true, false, false);

        // The top rating needs no issue.
        feedback.onRatingSelected(FeedbackRatingType.HIGHLY_SATISFIED);
        // The rating clears its own error and, being the top one, asks for nothing more.
        submit(feedback);
        assertErrors(feedback, false, false, false);

        // Any lower rating needs an issue, and the other-issue pill a comment.
        feedback.onRatingSelected(FeedbackRatingType.DISSATISFIED);
        // A lower rating with no issue pill flags the pills error.
        submit(feedback);
        assertErrors(feedback, false, true, false);
        // Picking the other-issue pill clears the pills error but now requires a comment.
        tapPill(feedback, FeedbackCategory.OTHER);
        submit(feedback);
        assertErrors(feedback, false, false, true);
        // A comment of only spaces counts as empty.
        feedback.onCommentChanged("   ");
        submit(feedback);
        assertErrors(feedback, false, false, true);
        feedback.onCommentChanged("The chips were cold");
        submit(feedback);
        assertErrors(feedback, false, false, false);
    }

    @Test
    public void issuePillsAreChosenOneAtATime() {
        FeedbackViewModel feedback = newFeedback();
        feedback.onRatingSelected(FeedbackRatingType.NEUTRAL);
        // NEUTRAL is a lower rating, so the pill list is in play.
        tapPill(feedback, FeedbackCategory.TASTE);
        assertEquals(java.util.Collections.singletonList("taste"), selected(feedback));
        tapPill(feedback, FeedbackCategory.OTHER);
        // Selecting a second pill drops the first instead of adding to it.
        assertEquals("another pill replaces the first", java.util.Collections.singletonList("other"), selected(feedback));
        assertTrue(feedback.getState().getValue().getOtherIssuePillSelected());
        // A second tap on the selected pill deselects it, leaving no selection.
        tapPill(feedback, FeedbackCategory.OTHER);
        assertTrue("tapping the chosen pill clears it", selected(feedback).isEmpty());
    }

    // ---- string rules ----

    @Test
    public void minimumVersionComparesPiecesAsNumbers() {
        // Each piece between dots compares as a number, so "10.35.0" versus "10.4.0" turns on 35
        // against 4.
        Comparator<String> versions = StringUtils.getVersionNumberComparator();
        assertTrue(versions.compare("10.35.0", "10.36.0") < 0);
        assertTrue(versions.compare("10.35.0", "10.35.1") < 0);
        // A text comparison would put "35" before "4"; the numeric one puts 35 after 4.
        assertTrue("10 is after 4", versions.compare("10.35.0", "10.4.0") > 0);
        assertTrue(versions.compare("10.35.0", "9.99.99") > 0);
        // The shorter version is padded with zero pieces, so "10.35" equals "10.35.0".
        assertEquals("a missing last piece is 0", 0, versions.compare("10.35.0", "10.35"));
        assertEquals(0, versions.compare("10.35", "10.35.0"));
        // The first piece decides, 10 against 11, before any missing pieces matter.
        assertTrue(versions.compare("10.35.0", "11") < 0);
    }

    @Test
    public void distanceShowsFeetNearAndMilesFar() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        // 100 m is 328.08 ft at 0.3048 m per foot, shown as whole feet.
        ErrorTextBinder.setDistanceText(view, 100f);
        assertEquals("328 ft", view.getText().toString());
        // 804.672 m is exactly half a mile at 1609.344 m per mile; the trailing zero is dropped.
        ErrorTextBinder.setDistanceText(view, 804.672f);
        assertEquals("0.5 mi", view.getText().toString());
        ErrorTextBinder.setDistanceText(view, 3218.688f);
        assertEquals("2 mi", view.getText().toString());
        // 1234 m is 0.7668 mi, rounded to two places.
        ErrorTextBinder.setDistanceText(view, 1234f);
        assertEquals("0.77 mi", view.getText().toString());
        // 20000 m is 12.43 mi, shown as a whole number at this distance.
        ErrorTextBinder.setDistanceText(view, 20000f);
        assertEquals("12 mi", view.getText().toString());
        // A zero distance leaves the previous text in place instead of writing "0".
        ErrorTextBinder.setDistanceText(view, 0f);
        assertEquals("no distance keeps the text", "12 mi", view.getText().toString());
    }

    // ---- the program's view models, built as the Koin modules build them ----

    private static SignUpViewModel newSignUp() {
        // The two false flags, the empty string and the null are passed positionally as the
        // program's module passes them; all other arguments come from the container.
        return new SignUpViewModel(KoinJavaComponent.get(AppContext.class), false, false, "", null,
                KoinJavaComponent.get(SignUpUseCase.class), KoinJavaComponent.get(ProfileFlowMapper.class),
                KoinJavaComponent.get(SessionManager.class), KoinJavaComponent.get(Prefs.class),
                KoinJavaComponent.get(AnalyticsTracker4.class), KoinJavaComponent.get(CheckoutOwner.class),
                KoinJavaComponent.get(TokenRequestHandler.class), KoinJavaComponent.get(FeatureFlagManager.class),
                KoinJavaComponent.get(PreferencesStore.class));
    }

    private static void fill(SignUpViewModel signUp, String first, String last, String email, String password,
            String phone, String birthday) {
        // Writes every field in one state copy, as typed text, so nothing is validated until a
        // check method or focus handler runs.
        signUp.getState().setValue(signUp.getState().getValue().setFirstName(first).setLastName(last).setEmail(email)
                .setPassword(password).setPhone(phone).setBirthday(birthday));
    }

    private static PointsRequestViewModel newPointsRequest(AppContext context) {
        // The context is a parameter so tests can pick the country rules without changing the
        // container.
        return new PointsRequestViewModel(context, KoinJavaComponent.get(CardRepository.class),
                KoinJavaComponent.get(RestaurantSearchUseCase.class), KoinJavaComponent.get(AnalyticsTracker.class),
                KoinJavaComponent.get(LoyaltyApi.class));
    }

    /** The page and the fields as the screen's fields write them; every error flag cleared. */
    private static void setPoints(PointsRequestViewModel points, int page, String zip, String date, String check, String total) {
        PointsRequestState s = points.getStateHolder().getValue();
        // The app context, restaurant list, chosen restaurant and selected field are carried from
        // the current state, so a restaurant picked earlier survives a call.
        points.getStateHolder().setValue(s.copy(s.getAppContext(), false, page, zip, s.getRestaurants(),
                s.getSelectedRestaurant(), false, false, date, check, total, false, false, false, s.getSelectedField(), null));
    }

    private static FeedbackViewModel newFeedback() {
        // Each dependency after the order id and context is resolved from the container.
        return new FeedbackViewModel("no-such-order", KoinJavaComponent.get(AppContext.class),
                KoinJavaComponent.get(CardRepository.class), KoinJavaComponent.get(Network3.class),
                KoinJavaComponent.get(FeedbackSubmitter.class), KoinJavaComponent.get(ProfileFlowMapper.class),
                KoinJavaComponent.get(LoyaltySubscriptionFlowUseCase.class),
                KoinJavaComponent.get(VendorDeliveryInfoUseCase.class), KoinJavaComponent.get(GetRestaurantUseCase.class));
    }

    private static void submit(FeedbackViewModel feedback) throws InterruptedException {
        // submitFeedback is a suspend function, so it runs on a blocking coroutine and the state
        // is final on return.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> feedback.submitFeedback(c));
    }

    private static void assertErrors(FeedbackViewModel feedback, boolean rating, boolean pills, boolean comment) {
        // All three flags are read from one state snapshot.
        FeedbackState s = feedback.getState().getValue();
        assertEquals("rating error", rating, s.getShowFeedbackError());
        assertEquals("pills error", pills, s.getShowPillsError());
        assertEquals("comment error", comment, s.getShowCommentError());
    }

    /** A tap on the pill's row as the list shows it. */
    private static void tapPill(FeedbackViewModel feedback, FeedbackCategory category) {
        for (IssuePill pill : feedback.getState().getValue().getFeedbackIssueList()) {
            // Null entries in the list are skipped; a pill matches when its value equals the
            // category's value.
            if (pill != null && pill.value.equals(category.getValue())) {
                // Passes the pill button's view id so the click is handled as a pill tap rather
                // than a tap elsewhere on the row.
                feedback.onItemClick(pill, R.id.btn_issue_pill);
                return;
            }
        }
        // Fails loudly when the current rating offers no such pill, instead of passing silently.
        throw new AssertionError("no pill " + category);
    }

    private static java.util.List<String> selected(FeedbackViewModel feedback) {
        java.util.List<String> values = new java.util.ArrayList<>();
        // Returns the pill values in list order, so the assertions can compare against simple
        // string lists.
        for (IssuePill pill : feedback.getState().getValue().getSelectedIssueList()) {
            values.add(pill.value);
        }
        return values;
    }

    private static void fetchRestaurant() throws InterruptedException {
        // getRestaurant is a suspend call; blocking here ensures the queued 401 is consumed before
        // the test polls navigation.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> KoinJavaComponent
                .<RestaurantRepository>get(RestaurantRepository.class).getRestaurant(1021, c));
    }

    /** Launches the manifest's launcher and follows the activities it starts until the main screen. */
    private static FragmentActivity startToMain() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // Starts with the manifest's launcher intent and then swaps the controller each time an
        // activity starts another.
        ActivityController<? extends Activity> current = StartProgram.launch(StartProgram.launcherIntent(application));
        // Capped at 600 idle steps so a start that never reaches the main screen ends the loop and
        // fails the assertion below.
        for (long step = 0; step < 600 && !StartProgram.isMain(current.get()); step++) {
            StartProgram.idleStep();
            // Takes the next started intent, if any, so each hop in the start chain is followed in
            // order.
            Intent next = shadowOf(application).getNextStartedActivity();
            if (next != null) {
                current = StartProgram.follow(current, next);
            }
        }
        assertTrue("the start reaches the main screen", StartProgram.isMain(current.get()));
        // Extra idle steps after arrival let the main screen's fragments and navigation host
        // settle before the caller looks them up.
        for (int step = 0; step < 20; step++) {
            StartProgram.idleStep();
        }
        return (FragmentActivity) current.get();
    }

    private static StringResourceHolder text(int id) {
        // Error values are compared as holders built from a resource id.
        return new StringResourceHolder(id, null, null, 30);
    }

    private static void idleMain() {
        // Runs every task already queued on the main looper, including posted state updates from
        // the view models.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
