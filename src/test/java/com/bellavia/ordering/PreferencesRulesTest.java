/*
 * Checks the communication preferences rules against a local backend, mostly without screens: view
 * models are built directly from Koin's components, and use cases and tasks are run to completion
 * by run, which blocks the test thread. signedInMember creates and signs in an account;
 * preferences builds the preferences view model and waits until its own profile reload is over, so
 * later changes are not overwritten. Results are read back from the backend's stored profile
 * through status, and from the request log, sliced by a count taken before the action. Providers
 * are installed before each test and the container is stopped and the status cache cleared after
 * it.
 */
package com.bellavia.ordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import androidx.lifecycle.LiveData;
import androidx.navigation.NavController;
import backend.BackendStandIn;
import com.bellavia.AccountStateCombiner;
import com.bellavia.AnalyticsTracker4;
import com.bellavia.AppContext;
import com.bellavia.AppCountry;
import com.bellavia.BooleanFlowProcessor;
import com.bellavia.Cache2;
import com.bellavia.CachedStatusFetcherKt;
import com.bellavia.CanadaRegionSettings;
import com.bellavia.CardRepository;
import com.bellavia.CheckoutOwner;
import com.bellavia.DialogState;
import com.bellavia.DietaryTagsLoader;
import com.bellavia.EmailConsentType;
import com.bellavia.Failure;
import com.bellavia.FeatureFlagManager;
import com.bellavia.IsEnrolledInLoyaltyUseCase;
import com.bellavia.JsonAdapters;
import com.bellavia.LabeledValue2;
import com.bellavia.LeaveRewardsTask;
import com.bellavia.LeaveRewardsViewModel;
import com.bellavia.NotSignedInError;
import com.bellavia.OptInChannel;
import com.bellavia.OrderHistoryRepository;
import com.bellavia.PSource;
import com.bellavia.PersonalSelectionViewType;
import com.bellavia.PickupPreferenceLoader;
import com.bellavia.PickupPreferenceUseCase;
import com.bellavia.PickupRepository;
import com.bellavia.PickupType;
import com.bellavia.PreferencesStore;
import com.bellavia.ProfileEditViewModel;
import com.bellavia.ProfileFlowMapper;
import com.bellavia.ProfileSyncer;
import com.bellavia.ResultResolver;
import com.bellavia.RewardsOnboardingChecker;
import com.bellavia.ScopedTask;
import com.bellavia.SmsConsentSyncUseCase;
import com.bellavia.SnackBarData;
import com.bellavia.StoresUseCase;
import com.bellavia.SubscriptionPreferencesBinding;
import com.bellavia.SubscriptionSyncUseCase;
import com.bellavia.SubscriptionViewModel;
import com.bellavia.SubscriptionsState;
import com.bellavia.ToggleConsentCoroutine;
import com.bellavia.TokenExchangeParams;
import com.bellavia.TokenExchangeUseCase;
import com.bellavia.data.database.ChipotleDatabase;
import com.bellavia.data.database.entity.OrderEntity;
import com.bellavia.data.enums.OrderStatus;
import com.bellavia.data.enums.OrderStatusRewards;
import com.bellavia.data.network.model.customer.Subscription;
import com.bellavia.data.network.model.order.order.Order;
import com.bellavia.ordering.model.StringResourceHolder;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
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

// Communication preferences rules: the e-mail opt-in is the e-mail channel's marketing subscription, not the loyalty one
// before it (SubscriptionsState, the screen's e-mail switch in SubscriptionPreferencesBinding, SerializationUtils through
// ProfileEditViewModel's rows, SubscriptionSyncUseCase); the subscriptions sync by the country's consent (SUBSCRIBE,
// UNSUBSCRIBE, RETAIN) sends only what differs, and fails without a profile or a fetch; the join opt-in or the toggle shown;
// a group order participant is offered no subscription; a refused switch (ToggleConsentCoroutine, SubscriptionViewModel.optOut)
// shows the generic error; leaving rewards (LeaveRewardsTask) ends only the loyalty subscription and keeps it when refused,
// and the leave button asks an active campus student first (SubscriptionViewModel.shouldConfirmLeave).
@RunWith(RobolectricTestRunner.class)
public class PreferencesRulesTest {

    /**
     * The one password for every account made here.
     */
    private static final String PASSWORD = "Guac#Extra2026";
    /**
     * Shared by all tests; each test uses its own e-mail, since accounts persist across tests.
     */
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = BackendStandIn.start();
        // Installed once, before any test.
        TestKeyStore.install();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void startProgram() throws Exception {
        // Runs before each test, because the After step stops the container again.
        StartProgram.installProviders(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopContainer() {
        StartProgram.stopContainer();
        // Clears the cached status values, so the next test does not read this test's results.
        CachedStatusFetcherKt.getLazyValue().getValue().evictAll();
    }

    // ---- the e-mail opt-in is the marketing subscription ----

    @Test
    public void emailOptInIsTheMarketingSubscriptionNotTheLoyaltyOneBeforeIt() throws Exception {
        // A rewards member holds the loyalty e-mail subscription (the first on the e-mail channel) and no marketing one.
        String member = signedInMember("optin.member@example.com");
        SubscriptionViewModel prefs = preferences();
        // Polls up to 100 steps until the loaded state knows of the loyalty subscription.
        assertTrue(StartProgram.until(() -> state(prefs).isLoyaltyMember(), 100));
        assertFalse("no marketing e-mail yet", state(prefs).isEmailOptedIn());
        assertEquals("the personal info's e-mail row is off", Boolean.FALSE, communicationRows().get(OptInChannel.EMAIL));

        // The screen's e-mail switch sends only a change from the opt-in shown: its echo of "off" sends nothing, "on"
        // subscribes the marketing context, and both the screen and the personal info show it.
        SubscriptionPreferencesBinding screen = screen(prefs);
        // Requests after this point are the only ones that count as sent by the switch.
        int before = backend.store().requests().size();
        // The switch reports off while the opt-in is already off, as its echo would.
        screen.onCheckedChanged(3, false);
        // The condition is never true, so this always idles the full 10 steps.
        StartProgram.until(() -> false, 10);
        // A change the switch had sent would show progress until its answer is in.
        StartProgram.until(() -> !state(prefs).getProgress(), 100);
        // Neither a subscribe nor an unsubscribe was sent, since both paths start with this
        // prefix.
        assertFalse("nothing sent", subscriptionRequestsSince(before));
        screen.onCheckedChanged(3, true);
        assertTrue(StartProgram.until(() -> state(prefs).isEmailOptedIn(), 100));
        // The marketing context on the e-mail channel is the one subscribed, not the loyalty one.
        assertEquals("Subscribed", status(member, "email", "marketing"));
        assertEquals(Boolean.TRUE, communicationRows().get(OptInChannel.EMAIL));
        // Turning e-mail on leaves the text channel unchanged.
        assertEquals("texts stay off", Boolean.FALSE, communicationRows().get(OptInChannel.SMS));
        assertFalse(state(prefs).isSmsSubscribed());
    }

    // ---- the sync by the country's consent ----

    @Test
    public void syncSendsOnlyWhatTheCountrysConsentAndTheMarketingSubscriptionsDiffer() throws Exception {
        String member = signedInMember("sync.member@example.com");
        // The US subscribes SMS and e-mail: both are missing (the loyalty e-mail is no marketing one), one subscribe.
        List<String> sent = sync(PickupType.INSTANCE);
        assertEquals(Collections.singletonList("POST /customer/v1/subscriptions -> 204"), sent);
        assertEquals("Subscribed", status(member, "sms", "marketing"));
        assertEquals("Subscribed", status(member, "email", "marketing"));
        // A second run finds the stored subscriptions match and sends nothing.
        assertEquals("nothing differs now", Collections.emptyList(), sync(PickupType.INSTANCE));

        // Canada unsubscribes both; loyalty is retained, so the loyalty subscription stays.
        assertEquals(Collections.singletonList("POST /customer/v1/subscriptions/unsubscribe -> 204"), sync(CanadaRegionSettings.INSTANCE));
        assertEquals("Unsubscribed", status(member, "sms", "marketing"));
        assertEquals("Unsubscribed", status(member, "email", "marketing"));
        // RETAIN leaves the loyalty e-mail as it is.
        assertEquals("Subscribed", status(member, "email", "loyalty"));
        // An active loyalty e-mail is not treated as a marketing one to end.
        assertEquals("the active loyalty e-mail is no marketing one to end", Collections.emptyList(),
                sync(CanadaRegionSettings.INSTANCE));
    }

    @Test
    public void syncFailsWithoutAProfileAndPassesOnARefusedFetchSendingNothing() throws Exception {
        SubscriptionSyncUseCase sync = KoinJavaComponent.get(SubscriptionSyncUseCase.class);
        int before = backend.store().requests().size();
        // No one is signed in here, since this test has not signed anyone in yet.
        Object signedOut = run((s, c) -> sync.syncSubscriptions(PickupType.INSTANCE, c));
        assertEquals(new Failure(NotSignedInError.INSTANCE), signedOut);
        List<String> all = backend.store().requests();
        // Checks by the " /customer/" part of each logged request, so no customer call of any
        // method or status may appear.
        assertTrue("no call is made: " + all, all.subList(before, all.size()).stream().noneMatch(r -> r.contains(" /customer/")));

        String member = signedInMember("refused.sync@example.com");
        // The pattern also covers query strings after the path; only the next fetch is refused.
        backend.store().refuseNext("GET", "customer/v1/subscriptions.*", 503, "CUS-5000", "down");
        before = backend.store().requests().size();
        Object refused = run((s, c) -> sync.syncSubscriptions(PickupType.INSTANCE, c));
        assertTrue("the fetch's failure: " + refused, refused instanceof Failure);
        // Copied, because removeIf on the log's subList view would remove entries from the log
        // itself.
        List<String> served = new java.util.ArrayList<>(backend.store().requests().subList(before, backend.store().requests().size()));
        served.removeIf(r -> !r.contains(" /customer/v1/subscriptions"));
        // The failed fetch is the only subscription request: nothing is sent after it.
        assertTrue(served.toString(), served.size() == 1 && served.get(0).startsWith("GET /customer/v1/subscriptions"));
        // No text marketing entry exists in the stored profile at all.
        assertNull("nothing subscribed", status(member, "sms", "marketing"));
    }

    // ---- the join opt-in or the toggle ----

    @Test
    public void joinOptInShowsForAMemberIdOrAJoinInProgressOtherwiseTheToggle() {
        AppContext context = KoinJavaComponent.get(AppContext.class);
        // Built directly, with no sign-in: a loyalty subscription with a real id shows the join
        // opt-in and hides the toggle.
        SubscriptionsState member = new SubscriptionsState(context, false, null, loyalty("M-1", "Subscribed"), false, false, false);
        assertTrue(member.getShowSubscribeOptIn());
        assertFalse(member.getShowOptInToggle());

        // An id of spaces is treated as no id, so the toggle shows.
        SubscriptionsState blankId = new SubscriptionsState(context, false, null, loyalty("  ", "Subscribed"), false, false, false);
        assertFalse("a blank id counts as none", blankId.getShowSubscribeOptIn());
        assertTrue(blankId.getShowOptInToggle());
        // A join in progress shows the opt-in even without an id, and ending it brings the toggle
        // back.
        assertTrue("a join in progress", blankId.withSubscribing(true).getShowSubscribeOptIn());
        assertFalse(blankId.withSubscribing(true).getShowOptInToggle());
        assertTrue(blankId.withSubscribing(true).withSubscribing(false).getShowOptInToggle());

        // With no loyalty subscription this state shows the opt-in, and withSubscribing(false)
        // turns it into the toggle.
        SubscriptionsState none = new SubscriptionsState(context, false, null, null, false, true, false);
        assertTrue(none.getShowSubscribeOptIn());
        assertTrue(none.withSubscribing(false).getShowOptInToggle());
    }

    @Test
    public void groupOrderParticipantIsOfferedNoSubscription() throws Exception {
        signedInMember("group.guest@example.com");
        // The order carries only its id; that is enough for the stored entity.
        Order order = JsonAdapters.factory().adapter(Order.class).fromJson("{\"orderId\":\"group-order-1\"}");
        OrderEntity participant = new OrderEntity("group-1", order, OrderStatus.CURRENT, null, null, null, null,
                OrderStatusRewards.SHOW, false, false, false, null, true, null);
        // Saving this entity is what makes the signed-in customer a group order participant in the
        // state below.
        run((s, c) -> KoinJavaComponent.<ChipotleDatabase>get(ChipotleDatabase.class).getOrderDao().saveOrder(participant, c));

        SubscriptionViewModel prefs = preferences();
        assertTrue(StartProgram.until(() -> state(prefs).isGroupOrderParticipant(), 100));
        SubscriptionsState s = state(prefs);
        // A member with an id, who would otherwise get the toggle, still gets no join opt-in.
        assertTrue("a member with an id", s.getLoyaltySubscription() != null && !s.getLoyaltySubscription().getSubscriptionId().isEmpty());
        assertFalse(s.isSubscriptionAvailable());
        assertFalse("no join opt-in", s.getShowSubscribeOptIn());
        assertTrue(s.getShowOptInToggle());
        // Both values come from LiveData that has to be observed before it holds a value.
        assertEquals(Boolean.TRUE, shown(prefs.groupOrderVisible));
        assertEquals("no join button", Boolean.FALSE, shown(prefs.actionVisible));
    }

    // ---- a refused switch ----

    @Test
    public void refusedSwitchShowsTheGenericErrorAndKeepsTheSubscription() throws Exception {
        String member = signedInMember("refused.switch@example.com");
        SubscriptionViewModel prefs = preferences();
        // Arms a 500 for the next subscribe only; the second toggle below goes through.
        backend.store().refuseNext("POST", "customer/v1/subscriptions", 500, "CUS-5000", "down");
        // Runs the toggle to completion on the test thread, so the state can be read right after.
        run((s, c) -> new ToggleConsentCoroutine(prefs, EmailConsentType.INSTANCE, null, 0).invoke(s, c));
        assertGenericError(prefs.getSnackBarEvents());
        assertFalse("progress ends", state(prefs).getProgress());
        // No marketing e-mail entry was created by the refused call.
        assertNull(status(member, "email", "marketing"));
        assertFalse(state(prefs).isEmailOptedIn());

        // Turned on, then a refused turn off (the switch's optOut, launched in the view model's scope).
        run((s, c) -> new ToggleConsentCoroutine(prefs, EmailConsentType.INSTANCE, null, 0).invoke(s, c));
        assertTrue(StartProgram.until(() -> state(prefs).isEmailOptedIn(), 100));
        // Clears the first error so the wait below sees only the new one.
        prefs.getSnackBarEvents().setValue(null);
        backend.store().refuseNext("POST", "customer/v1/subscriptions/unsubscribe", 500, "CUS-5000", "down");
        // optOut launches in the view model's scope and returns at once, so the test waits for the
        // snack bar.
        prefs.optOut(EmailConsentType.INSTANCE);
        StartProgram.until(() -> prefs.getSnackBarEvents().getValue() != null, 100);
        assertGenericError(prefs.getSnackBarEvents());
        // The refused unsubscribe leaves the marketing e-mail subscribed, and the state agrees.
        assertEquals("Subscribed", status(member, "email", "marketing"));
        assertTrue(state(prefs).isEmailOptedIn());
        assertFalse(state(prefs).getProgress());
    }

    // ---- leaving rewards ----

    @Test
    public void leavingRewardsEndsOnlyTheLoyaltySubscriptionAndARefusalKeepsIt() throws Exception {
        String member = signedInMember("leave.member@example.com");
        // Subscribes the marketing e-mail before the view model loads, so it is on from the start.
        run((s, c) -> KoinJavaComponent.<PSource>get(PSource.class).execute(Collections.singletonList(EmailConsentType.INSTANCE), c));
        SubscriptionViewModel prefs = preferences();
        assertTrue(StartProgram.until(() -> state(prefs).isEmailOptedIn(), 100));

        // Built as its factory would build it, with three components from Koin.
        LeaveRewardsViewModel leave = new LeaveRewardsViewModel(KoinJavaComponent.get(RewardsOnboardingChecker.class),
                KoinJavaComponent.get(SmsConsentSyncUseCase.class), KoinJavaComponent.get(ProfileSyncer.class));
        int[] closed = {0};
        // Replaces navigation with a counter, so closing the dialog can be seen without a
        // navigation graph; the array lets the inner class change the count.
        leave.navController = new NavController(RuntimeEnvironment.getApplication()) {
            @Override
            public boolean navigateUp() {
                closed[0]++;
                return true;
            }
        };
        backend.store().refuseNext("POST", "customer/v1/subscriptions/unsubscribe", 500, "CUS-5000", "down");
        // The unsubscribe is refused, so the task shows the error and stops loading without
        // closing.
        run((s, c) -> new LeaveRewardsTask(leave).run(c));
        assertGenericError(leave.getSnackBarEvents());
        assertEquals("the dialog stays", 0, closed[0]);
        assertFalse(leave.state.getValue().getLoading());
        assertEquals("still a member", "Subscribed", status(member, "email", "loyalty"));

        // The refusal applied to one call only, so this run succeeds and closes once.
        run((s, c) -> new LeaveRewardsTask(leave).run(c));
        assertEquals(1, closed[0]);
        assertFalse(leave.state.getValue().getLoading());
        assertEquals("Unsubscribed", status(member, "email", "loyalty"));
        // Leaving rewards ends only the loyalty context; the marketing e-mail is untouched.
        assertEquals("the marketing e-mail stays", "Subscribed", status(member, "email", "marketing"));
        // The screen's start reloads the profile: no member now, the e-mail opt-in still on.
        run((s, c) -> new ScopedTask(prefs, null, 18).invoke(s, c));
        assertTrue(StartProgram.until(() -> !state(prefs).isLoyaltyMember(), 100));
        assertTrue(state(prefs).isEmailOptedIn());
    }

    @Test
    public void leaveButtonAsksAnActiveCampusStudentFirst() throws Exception {
        String member = signedInMember("student.member@example.com");
        SubscriptionViewModel prefs = preferences();
        SubscriptionPreferencesBinding screen = screen(prefs);
        // With no student status nothing is asked, so no dialog event is set.
        screen.onClick(null, 1);
        // Lets any posted value land before checking that none came.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("no student: no question", prefs.dialogEvent.getValue());

        // The student status in any case.
        backend.store().setProfileField(member, "student", Collections.singletonMap("studentStatus", "ACTIVE"));
        run((s, c) -> new ScopedTask(prefs, null, 18).invoke(s, c));
        // Waits until the reloaded profile carries the student data.
        assertTrue(StartProgram.until(() -> state(prefs).getProfile().getCollegeU() != null, 100));
        screen.onClick(null, 1);
        // Read at once after the click, so the dialog event is set during the click itself.
        assertTrue("an active student is asked", prefs.dialogEvent.getValue() instanceof DialogState);
        DialogState question = (DialogState) prefs.dialogEvent.getValue();
        // The title is compared by value, resource and all.
        assertEquals(new StringResourceHolder(R.string.chipotle_u_dialog_leave_rewards_title, null, null, 30), question.getTitle());
    }

    // ---- the program's parts, built as the Koin modules build them ----

    private static String signedInMember(String email) throws InterruptedException {
        // A fresh account each time; the e-mail is returned as the member's key.
        backend.store().addAccount(email, PASSWORD, "Robin", "Lee", 0);
        Object signedIn = run((s, c) -> KoinJavaComponent.<TokenExchangeUseCase>get(TokenExchangeUseCase.class)
                .invoke(new TokenExchangeParams(email, PASSWORD), c));
        // Compared by class name, so any result other than ApiSuccess fails with its name.
        assertEquals("signed in", "ApiSuccess", signedIn.getClass().getSimpleName());
        // The sign-in's own follow-up work (its profile loads and saves) ends first.
        StartProgram.until(() -> false, 30);
        return email;
    }

    /** The preferences screen's view model (ViewModelFactory3), once it holds the stored profile. */
    private static SubscriptionViewModel preferences() throws InterruptedException {
        // Requests after this count belong to this view model's loading.
        int before = backend.store().requests().size();
        // The same constructor arguments its factory passes, each resolved from Koin.
        SubscriptionViewModel prefs = new SubscriptionViewModel(KoinJavaComponent.get(AppContext.class),
                KoinJavaComponent.get(CardRepository.class), KoinJavaComponent.get(PickupRepository.class),
                KoinJavaComponent.get(CheckoutOwner.class), KoinJavaComponent.get(ProfileSyncer.class),
                KoinJavaComponent.get(OrderHistoryRepository.class), KoinJavaComponent.get(StoresUseCase.class),
                KoinJavaComponent.get(AccountStateCombiner.class), KoinJavaComponent.get(BooleanFlowProcessor.class),
                KoinJavaComponent.get(RewardsOnboardingChecker.class), KoinJavaComponent.get(SmsConsentSyncUseCase.class),
                KoinJavaComponent.get(ResultResolver.class), KoinJavaComponent.get(FeatureFlagManager.class),
                KoinJavaComponent.get(PSource.class));
        // Waits until the state holds a profile; this may come from storage before the reload.
        assertTrue("the profile is read", StartProgram.until(() -> state(prefs).getProfile() != null, 100));
        // Its own reload of the profile (the account's job) ends first: it resumes on the main thread, which a
        // blocking call of the test holds, and would store its older profile last.
        StartProgram.until(() -> backend.store().requests().stream().skip(before)
                .anyMatch(r -> r.startsWith("GET /customer/v1/profile")), 100);
        // Always 20 idle steps, for the reload's answer to be stored before the test acts.
        StartProgram.until(() -> false, 20);
        return prefs;
    }

    private static SubscriptionsState state(SubscriptionViewModel prefs) {
        // The state flow's current value, cast to the preferences state.
        return (SubscriptionsState) prefs.uiState.getStateFlow().getValue();
    }

    /** The personal info's communication rows (ProfileEditViewModel's subscription items) for the stored profile. */
    private static Map<OptInChannel, Boolean> communicationRows() throws InterruptedException {
        // Built as its factory builds it, reading the same stored profile.
        ProfileEditViewModel personal = new ProfileEditViewModel(KoinJavaComponent.get(AppContext.class),
                KoinJavaComponent.get(CardRepository.class), KoinJavaComponent.get(Cache2.class),
                KoinJavaComponent.get(ProfileFlowMapper.class), KoinJavaComponent.get(IsEnrolledInLoyaltyUseCase.class),
                KoinJavaComponent.get(PickupPreferenceLoader.class), KoinJavaComponent.get(PickupPreferenceUseCase.class),
                KoinJavaComponent.get(DietaryTagsLoader.class), KoinJavaComponent.get(PreferencesStore.class),
                KoinJavaComponent.get(AnalyticsTracker4.class));
        // The subscription rows are read only once the profile is loaded.
        assertTrue(StartProgram.until(() -> personal.getCurrentState().getUserProfile() != null, 100));
        // Takes the first emission of the rows and stops collecting.
        List<?> rows = (List<?>) run((s, c) -> FlowKt.first(personal.getSubscriptionItems(), c));
        Map<OptInChannel, Boolean> byType = new java.util.EnumMap<>(OptInChannel.class);
        for (Object row : rows) {
            LabeledValue2 model = ((PersonalSelectionViewType) row).getModel();
            // Maps each row's channel to its switch value; a repeated channel keeps the last row,
            // and a channel with no row is missing, so get returns null.
            byType.put(model.getType(), model.getValue());
        }
        return byType;
    }

    /** The preferences screen's binding (fragment_subscriptions) on the view model. */
    private static SubscriptionPreferencesBinding screen(SubscriptionViewModel prefs) {
        // The layout needs the app theme's attributes to inflate.
        android.content.Context themed = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        SubscriptionPreferencesBinding screen = new SubscriptionPreferencesBinding(
                LayoutInflater.from(themed).inflate(R.layout.fragment_subscriptions, null));
        // Binds the view model to the layout, so the screen's switch and button call into prefs.
        screen.setVariable(82, prefs);
        return screen;
    }

    private static boolean subscriptionRequestsSince(int before) {
        List<String> served = backend.store().requests();
        // Matches subscribe and unsubscribe requests alike, since both paths share this prefix.
        return served.subList(before, served.size()).stream().anyMatch(r -> r.startsWith("POST /customer/v1/subscriptions"));
    }

    /** The requests the sync sent to change subscriptions. */
    private static List<String> sync(AppCountry country) throws InterruptedException {
        int before = backend.store().requests().size();
        // Any result other than ApiSuccess fails below.
        Object result = run((s, c) -> KoinJavaComponent.<SubscriptionSyncUseCase>get(SubscriptionSyncUseCase.class)
                .syncSubscriptions(country, c));
        assertEquals("ApiSuccess", result.getClass().getSimpleName());
        List<String> served = backend.store().requests();
        List<String> changes = new java.util.ArrayList<>();
        for (String r : served.subList(before, served.size())) {
            // Keeps only the requests that change subscriptions; the sync's GET is left out.
            if (r.startsWith("POST /customer/v1/subscriptions")) {
                changes.add(r);
            }
        }
        return changes;
    }

    /** The status of the member's subscription on the channel under the context, or null when there is none. */
    private static String status(String email, String channel, String context) {
        // Returns the first subscription matching both channel and context.
        for (Object o : (List<?>) backend.store().profileOf(email).get("subscriptions")) {
            Map<?, ?> sub = (Map<?, ?>) o;
            if (channel.equals(sub.get("channel")) && context.equals(sub.get("context"))) {
                return (String) sub.get("status");
            }
        }
        return null;
    }

    private static Subscription loyalty(String id, String status) {
        // An e-mail subscription in the loyalty context with the given status and id.
        return new Subscription("email", "loyalty", null, status, null, id);
    }

    private static void assertGenericError(LiveData<Object> snacks) {
        // Lets a snack bar value posted to the main looper land before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        SnackBarData snack = (SnackBarData) snacks.getValue();
        // Fails when no snack bar is set, as well as when its title differs.
        assertTrue("the generic error is shown", snack != null && snack.title.equals(
                new StringResourceHolder(R.string.error_generic_title, null, null, 30)));
    }

    private static Object shown(LiveData<Object> value) throws InterruptedException {
        // A no-op observer keeps the LiveData active so it computes a value; it stays registered
        // for the rest of the test.
        value.observeForever(v -> { });
        // Waits up to 50 steps for a value; null is returned if none comes.
        StartProgram.until(() -> value.getValue() != null, 50);
        return value.getValue();
    }

    @SuppressWarnings("unchecked")
    private static Object run(BiFunction<CoroutineScope, Continuation<Object>, Object> body) throws InterruptedException {
        // Blocks the test thread until the body finishes and returns its result; suspend functions
        // called from Java take the continuation as their last argument.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> body.apply(s, (Continuation<Object>) c));
    }
}
