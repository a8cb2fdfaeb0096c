/*
 * Drives the rewards screens end to end under Robolectric, against a backend started once for the
 * class. Each test signs in through startSignedIn, which follows the chain of started activities
 * to the main screen and then runs the token exchange use case. The test then reaches a screen
 * either by tapping Compose nodes found through their semantics or by navigating the nav host
 * directly. The tap and campaignPage helpers poll: each check that fails is followed by one
 * StartProgram.idleStep, so their step count bounds the wait. A @Before hook rebinds Compose's
 * shared main dispatcher to the current Choreographer, and an @After hook stops the container.
 */
package com.bellavia.ordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.Choreographer;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import androidx.compose.runtime.MonotonicFrameClock;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.platform.AndroidUiDispatcher;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
import backend.BackendStandIn;
import com.bellavia.ActionToScanFab;
import com.bellavia.ApiSuccess;
import com.bellavia.CatalogCache;
import com.bellavia.FeatureFlag;
import com.bellavia.FeatureFlagManager;
import com.bellavia.TokenExchangeParams;
import com.bellavia.TokenExchangeUseCase;
import com.bellavia.ordering.enums.ToolbarType;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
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

// The rewards tab's own screens for a signed-in member (signed in as SignedInTest does): the quick
// rewards tab's scan button and a reward card's terms, the main graph's scan screen
// (ActionToScanFab), and the consolidated rewards tab (its flag on through the A/B test override
// the flag's key rule reads): the extras campaigns' pages and a link tapped in one.
@RunWith(RobolectricTestRunner.class)
public class QuickRewardsTest {

    /**
     * The account every test signs in as. The backend's store also looks up this account's loyalty
     * member id and adds rewards to it by this address.
     */
    private static final String EMAIL = "guest.tester@example.com";

    /**
     * Shared by all tests in the class. Offer codes, rewards and campaigns that one test adds stay
     * in its store for the tests that run after it.
     */
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = BackendStandIn.start();
        // Installed once for the class, before any test launches the app.
        TestKeyStore.install();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** Compose's main dispatcher is once per JVM: each test gets it on its own Choreographer (as RewardsWalletTest). */
    @Before
    public void freshComposeDispatcher() throws ReflectiveOperationException {
        // The dispatcher and its frame clock are both read out of the one shared main context by
        // their coroutine context keys.
        CoroutineContext main = AndroidUiDispatcher.Companion.getMain();
        AndroidUiDispatcher dispatcher = (AndroidUiDispatcher) main.get(ContinuationInterceptor.Key);
        Object frameClock = main.get(MonotonicFrameClock.Key);
        // Choreographer.getInstance returns the current thread's instance, so both objects drive
        // their frames from the Choreographer of the test now running rather than an earlier one.
        setField(dispatcher, "choreographer", Choreographer.getInstance());
        setField(frameClock, "choreographer", Choreographer.getInstance());
        // Both scheduling flags are cleared, so no dispatch left over from an earlier test counts
        // as already pending.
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
        // Runs after every test, whether it passed or failed.
        StartProgram.stopContainer();
    }

    @Test
    public void scanButtonOfTheRewardsTabShowsTheMembersCard() throws Exception {
        FragmentActivity main = startSignedIn();
        // The bottom bar is given up to 50 idle steps to appear. The tab's content then gets 100
        // steps, because it loads after the navigation.
        assertTrue("the bottom bar's Rewards tab", tap(main, "Rewards", 50));
        assertTrue("the rewards tab's scan button", tap(main, "Scan at the restaurant", 100));
        // The id is read from the backend's store, so the screen is checked against what the
        // backend holds for the account.
        String memberId = backend.store().loyaltyMemberId(EMAIL);
        assertTrue("the scanner shows the member card", StartProgram.showsText(main, "Member card", 100));
        assertTrue("with the member's number " + memberId, StartProgram.showsText(main, memberId, 50));
    }

    @Test
    public void mainGraphScanScreenShowsTheMembersCard() throws Exception {
        FragmentActivity main = startSignedIn();
        ((NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.fg_nav_host_fragment))
                .getNavController().navigate(new ActionToScanFab(ToolbarType.TRANSPARENT_CLOSE));
        // The navigate call above skips the tabs and opens the scan destination with a transparent
        // close toolbar. The member id and card are then checked as in the tab's test.
        String memberId = backend.store().loyaltyMemberId(EMAIL);
        assertTrue("the scan screen shows the member card", StartProgram.showsText(main, "Member card", 100));
        assertTrue("with the member's number " + memberId, StartProgram.showsText(main, memberId, 50));
    }

    @Test
    public void rewardCardTermsOpenBelowTheCard() throws Exception {
        // The reward is added before sign-in, so the rewards the app fetches after it starts
        // already include it. The assertTrue fails the test if addRewardTo reports false.
        backend.store().addOfferCode("FREECHIPS", "Free chips", "Chips on us");
        assertTrue(backend.store().addRewardTo(EMAIL, "FREECHIPS"));
        FragmentActivity main = startSignedIn();
        assertTrue("the bottom bar's Rewards tab", tap(main, "Rewards", 50));
        assertTrue("the member's reward card", StartProgram.showsText(main, "Free chips", 100));
        // tap picks the innermost clickable node that shows "Terms", so it presses the card's
        // button rather than the card itself.
        assertTrue("the card's terms button", tap(main, "Terms", 20));
        // BackendStore.addOfferCode's terms.
        assertTrue("the reward's terms", StartProgram.showsText(main, "One per member.", 20));
    }

    @Test
    public void consolidatedTabShowsTheCampaignPagesAndOpensTheirLinks() throws Exception {
        // The campaign is given to the backend's store as a map of field names to values.
        Map<String, Object> campaign = new LinkedHashMap<>();
        campaign.put("id", 71);
        campaign.put("title", "Double points week");
        campaign.put("campaignType", "EXTRAS");
        campaign.put("extraPoints", 100);
        // This URL is the one later asserted as the page's last loaded URL.
        campaign.put("ctaMobile", "https://rewards.example.com/double-points");
        backend.store().addExtrasCampaign(campaign);
        FragmentActivity main = startSignedIn();
        // The override is set after sign-in. refreshEnablement then evaluates the flag again, so
        // the Rewards tab opened below shows the consolidated screen.
        KoinJavaComponent.<CatalogCache>get(CatalogCache.class).setOverride("consolidated_rewards", "on");
        // runBlocking calls the suspend function from Java by passing its continuation c as the
        // last argument, and blocks until the refresh completes.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> KoinJavaComponent
                .<FeatureFlagManager>get(FeatureFlagManager.class).refreshEnablement(FeatureFlag.CONSOLIDATED_REWARDS, c));
        assertTrue("the bottom bar's Rewards tab", tap(main, "Rewards", 50));

        // Up to 100 idle steps for the page's WebView to appear inside the rewards nav host.
        WebView page = campaignPage(main, 100);
        assertNotNull("the consolidated tab shows a campaign's page", page);
        assertEquals("the campaign's page", "https://rewards.example.com/double-points", shadowOf(page).getLastLoadedUrl());

        // The test calls the page's WebViewClient directly with a simulated tap. A true result
        // means the WebView does not load the link itself.
        Uri link = Uri.parse("https://rewards.example.com/double-points/join");
        assertTrue("a link tapped in the page stays out of it",
                shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, linkTap(link)));
        // The client may start the activity later, so the loop checks for up to 20 idle steps.
        // getNextStartedActivity takes the intent off the shadow's queue, and the loop stops at
        // the first one.
        Intent opened = null;
        for (int step = 0; step < 20 && opened == null; step++) {
            StartProgram.idleStep();
            opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("the link opens", opened);
        // An ACTION_VIEW intent whose data is the tapped link hands the link to another activity
        // outside the page.
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(link, opened.getData());
    }

    /**
     * A minimal request as a user's tap would make: main frame, not a redirect, with a gesture,
     * GET and no headers.
     */
    private static WebResourceRequest linkTap(Uri link) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return link; }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
    }

    /** The consolidated screen's page web view (laid out as a frame would), idling up to the steps given. */
    private static WebView campaignPage(Activity activity, int steps) throws InterruptedException {
        // The bounds are inclusive, so steps = 100 gives 101 lookups. Each miss is followed by an
        // idle step before null is returned.
        for (int step = 0; step <= steps; step++) {
            // The search covers only the rewards nav host. findViewById is null before the host is
            // attached, and findWebView returns null for that.
            WebView found = findWebView(activity.getWindow().getDecorView().findViewById(R.id.quick_rewards_host_nav_host_fragment));
            if (found != null) {
                return found;
            }
            StartProgram.idleStep();
        }
        return null;
    }

    private static WebView findWebView(View view) {
        // A hidden view and all of its subtree are skipped, so a WebView behind another tab is not
        // returned.
        if (view == null || !view.isShown()) {
            return null;
        }
        // A Compose root is measured and laid out first, so the views it hosts exist before its
        // children are walked, because no frame runs on its own here.
        if (view instanceof RootForTest) {
            ((RootForTest) view).measureAndLayoutForTest();
        }
        if (view instanceof WebView) {
            return (WebView) view;
        }
        // The walk is depth-first and returns the first WebView it finds.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the clickable Compose node showing the text (the innermost one), idling up to the steps given until there is one. */
    private static boolean tap(Activity activity, String text, int steps) throws InterruptedException {
        // After a successful tap there is one more idle step, so the click's effects run before
        // the caller checks the screen. steps = 50 allows 51 attempts.
        for (int step = 0; step <= steps; step++) {
            if (tap(activity.getWindow().getDecorView(), text)) {
                StartProgram.idleStep();
                return true;
            }
            StartProgram.idleStep();
        }
        return false;
    }

    /**
     * The walk moves from views to Compose. Each Compose root's unmerged semantics tree is
     * searched first, so every node stays separate, and then the walk goes on into child views if
     * nothing matched there.
     */
    private static boolean tap(View view, String text) {
        if (!view.isShown()) {
            return false;
        }
        if (view instanceof RootForTest) {
            ((RootForTest) view).measureAndLayoutForTest();
            if (tap(((RootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), text)) {
                return true;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tap(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Children are tried before the node itself, so the deepest match wins. For example, if a card
     * and its Terms button are both clickable and both contain "Terms", the button is tapped.
     */
    private static boolean tap(SemanticsNode node, String text) {
        for (SemanticsNode child : node.getChildren()) {
            if (tap(child, text)) {
                return true;
            }
        }
        SemanticsConfiguration config = node.getConfig();
        // shows also looks through descendants, so a clickable node matches when any text beneath
        // it equals the string.
        if (config.contains(SemanticsActions.INSTANCE.getOnClick()) && shows(node, text)) {
            // The click's Kotlin lambda is invoked directly, with no touch event, and its result
            // is ignored.
            AccessibilityAction<?> action = config.get(SemanticsActions.INSTANCE.getOnClick());
            ((kotlin.jvm.functions.Function0<?>) action.getAction()).invoke();
            return true;
        }
        return false;
    }

    /**
     * The match is exact and case-sensitive on each text entry's toString, so "Rewards" does not
     * match "Rewards tab".
     */
    private static boolean shows(SemanticsNode node, String text) {
        SemanticsConfiguration config = node.getConfig();
        if (config.contains(SemanticsProperties.INSTANCE.getText())) {
            for (Object shown : config.get(SemanticsProperties.INSTANCE.getText())) {
                if (text.equals(shown.toString())) {
                    return true;
                }
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            if (shows(child, text)) {
                return true;
            }
        }
        return false;
    }

    /** The main screen, then sign-in through the login's token exchange (which stores the session). */
    private static FragmentActivity startSignedIn() throws Exception {
        // Providers are installed before the launch intent starts the first activity.
        Application application = RuntimeEnvironment.getApplication();
        StartProgram.installProviders(application);
        ActivityController<? extends Activity> current = StartProgram.launch(StartProgram.launcherIntent(application));
        // Up to 600 idle steps. Each activity the current one starts is taken off the queue and
        // followed, so current moves along the chain until the main screen appears.
        for (int step = 0; step < 600 && !StartProgram.isMain(current.get()); step++) {
            StartProgram.idleStep();
            Intent next = shadowOf(application).getNextStartedActivity();
            if (next != null) {
                current = StartProgram.follow(current, next);
            }
        }
        assertTrue("the start reaches the main screen", StartProgram.isMain(current.get()));
        // Twenty more idle steps let the main screen's start-up work run before sign-in.
        for (int step = 0; step < 20; step++) {
            StartProgram.idleStep();
        }
        // The token exchange runs as the login would, with the test account's email and password.
        // The message includes its result so a failure shows what came back.
        Object signedIn = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> KoinJavaComponent
                .<TokenExchangeUseCase>get(TokenExchangeUseCase.class)
                .invoke(new TokenExchangeParams(EMAIL, "order-4-me"), c));
        assertTrue("signed in: " + signedIn, signedIn instanceof ApiSuccess);
        // The cast gives the tests a FragmentActivity, whose support fragment manager they use to
        // find the nav host.
        return (FragmentActivity) current.get();
    }
}
