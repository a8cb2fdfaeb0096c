package com.bellavia.ordering;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.app.Dialog;
import android.webkit.WebView;
import androidx.appcompat.app.AlertDialog;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.fragment.app.FragmentActivity;
import com.bellavia.ApiSuccess;
import com.bellavia.TokenExchangeParams;
import com.bellavia.TokenExchangeUseCase;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.koin.java.KoinJavaComponent;
import org.robolectric.shadows.ShadowDialog;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;
import backend.BackendStandIn;
import com.bellavia.ActionToEpop;
import com.bellavia.ActionToOurCommitment;
import com.bellavia.ActionToUpgrade;
import com.bellavia.data.network.model.epop.EpopMessage;
import com.bellavia.data.network.model.minimumversions.VersionUpgradeInfo;
import com.bellavia.ordering.enums.ToolbarType;
import java.io.IOException;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

// The account hub's info screens and other actions: each opens from the program's start the way
// the app does (the main graph's navigation actions), and the screen shows its text.
@RunWith(RobolectricTestRunner.class)
public class AccountHubTest {

    /**
     * Shared by every test in the class: it is started once before the first test and stopped
     * after the last, so accounts and the request log carry over between tests.
     */
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = BackendStandIn.start();
        // Installed once, after the backend is up and before any test launches the app.
        TestKeyStore.install();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @After
    public void stopContainer() {
        // Runs after every test. The next test calls startToMain again, so no test reuses
        // another's activities.
        StartProgram.stopContainer();
    }

    @Test
    public void sessionExpiredShowsItsMessage() throws Exception {
        // open() starts the app, runs the directions on the main graph, then idles 20 steps before
        // the text check.
        FragmentActivity main = open(new ActionOnlyNavDirections(R.id.action_to_session_expired));
        assertShows(main, "Your session has expired.");
    }

    @Test
    public void upgradeShowsItsMessage() throws Exception {
        // The upgrade info carries version "99.0.0" and a null second value. The NONE toolbar
        // matches how the other plain info screens open.
        FragmentActivity main = open(new ActionToUpgrade(new VersionUpgradeInfo("99.0.0", null), ToolbarType.NONE));
        assertShows(main, "Update required");
    }

    @Test
    public void ourCommitmentShowsItsPages() throws Exception {
        FragmentActivity main = open(new ActionToOurCommitment(ToolbarType.CLOSE));
        assertShows(main, "Tamper-evident bags");
    }

    @Test
    public void foodprintShowsItsText() throws Exception {
        FragmentActivity main = open(new ActionOnlyNavDirections(R.id.action_to_foodprint));
        // The expected heading is built from the current calendar year, so it follows the clock: a
        // run in year Y expects "Your Y impact".
        assertShows(main, "Your " + java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) + " impact");
    }

    @Test
    public void restaurantMessagesShowTheMessage() throws Exception {
        FragmentActivity main = open(new ActionToEpop(new EpopMessage[] {
                new EpopMessage("Parking lot closed", "Use the side entrance today.")}, ToolbarType.NONE));
        assertShows(main, "Use the side entrance today.");
    }

    @Test
    public void signOutEndsTheSessionAndTheTabShowsTheGuest() throws Exception {
        FragmentActivity main = startToMain();
        // Signs in without the login UI by calling the token-exchange use case from Koin.
        // runBlocking holds the test thread until the coroutine returns its result.
        Object signedIn = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> KoinJavaComponent
                .<TokenExchangeUseCase>get(TokenExchangeUseCase.class)
                .invoke(new TokenExchangeParams("guest.tester@example.com", "order-4-me"), c));
        assertTrue("signed in: " + signedIn, signedIn instanceof ApiSuccess);
        // "Account" is the signed-in profile icon's label, so this tap also shows that the Home
        // tab reflects the session.
        assertTrue("the Home tab's profile icon is tapped", StartProgram.tap(main, "Account", 100));
        assertShows(main, "Sign out");
        assertTrue("the sign-out row is pressed", StartProgram.tap(main, "Sign out", 20));
        // Lets the sign-out row's click post and show its confirmation before ShadowDialog reads
        // the latest dialog.
        idle(5);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("the sign-out dialog asks", dialog instanceof AlertDialog && dialog.isShowing());
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Gives the positive button's work, the logout call and the navigation that follows, time
        // to run before polling.
        idle(40);
        // Waits up to 100 for two things: a logout that answered 2xx (the prefix "-> 2" matches
        // any status from 200 to 299), and "Sign out" gone from the screen. The result is not
        // asserted here; the checks below report what happened.
        StartProgram.until(() -> backend.store().requests().stream().anyMatch(r -> r.startsWith("POST /auth/v1/logout -> 2"))
                && !StartProgram.showsText(main.getWindow().getDecorView(), "Sign out"), 100);
        assertTrue("the session was ended: " + backend.store().requests(), backend.store().requests().stream()
                .anyMatch(r -> r.startsWith("POST /auth/v1/logout -> 2")));
        // Prints the visible texts after sign-out so a failing run shows what the tab held.
        StringBuilder texts = new StringBuilder();
        collectTexts(main.getWindow().getDecorView(), texts);
        System.out.println("after sign-out: " + texts);
        // Passed 0 where the other checks pass 100, since the wait above has already run.
        assertTrue("the tab no longer offers the sign-out: " + texts, !StartProgram.showsText(main, "Sign out", 0));
        assertShows(main, "Welcome");
    }

    @Test
    public void guestsProfileIconOpensTheRewardsExchange() throws Exception {
        FragmentActivity main = startToMain();
        // A guest's profile icon carries the "Rewards exchange" label, unlike the signed-in
        // "Account".
        assertTrue("the Home tab's guest profile icon is tapped", StartProgram.tap(main, "Rewards exchange", 100));
        NavController nav = mainNav(main);
        // Searches the whole back stack rather than the current destination, so the check passes
        // even if another screen is pushed on top.
        assertTrue("the rewards exchange opens", StartProgram.until(() -> nav.getCurrentBackStack().getValue().stream()
                .anyMatch(entry -> entry.getDestination().getId() == R.id.rewardsExchangeHomeFragment), 100));
        // The guest path must not pass through the account hub at all, so any entry for it fails
        // the test.
        assertTrue("not the account hub", nav.getCurrentBackStack().getValue().stream()
                .noneMatch(entry -> entry.getDestination().getId() == R.id.accountFragment));
        // Idles 60 steps so a late session-expired navigation would have time to appear before its
        // absence is checked.
        idle(60);
        assertTrue("no session-expired screen for a guest",
                !StartProgram.showsText(main, "Your session has expired.", 0));
    }

    @Test
    public void accountDeletionOpensThePrivacyDataChoices() throws Exception {
        FragmentActivity main = startToMain();
        Object signedIn = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> KoinJavaComponent
                .<TokenExchangeUseCase>get(TokenExchangeUseCase.class)
                .invoke(new TokenExchangeParams("guest.tester@example.com", "order-4-me"), c));
        assertTrue("signed in: " + signedIn, signedIn instanceof ApiSuccess);
        assertTrue("the Home tab's profile icon is tapped", StartProgram.tap(main, "Account", 100));
        idle(20);
        // Goes straight to the personal and preferences screen from the account hub that the tap
        // opened.
        mainNav(main).navigate(R.id.action_to_personal_and_preferences);
        assertShows(main, "Delete my account");
        assertTrue("the deletion's button is pressed", StartProgram.tap(main, "Delete my account", 20));
        idle(20);
        // The Ketch screen is added to the activity's own fragment manager under the tag
        // "KetchFragment", not to the nav host.
        androidx.fragment.app.Fragment ketch = main.getSupportFragmentManager().findFragmentByTag("KetchFragment");
        // The null check comes first because requireArguments throws when the fragment has no
        // arguments.
        assertTrue("the Ketch data tab opens: " + ketch, ketch != null && ketch.requireArguments().getBoolean("showDataTab"));
        WebView web = findWebView(ketch.requireView());
        // A null URL means the web view was never given a page to load.
        assertTrue("and loads no fixed host", web != null && web.getUrl() == null);
    }

    @Test
    public void privacyChoicesOpenKetchWithoutLoadingAPage() throws Exception {
        FragmentActivity main = startToMain();
        // This action starts a separate activity rather than a fragment, so the test looks at the
        // intents the application started.
        mainNav(main).navigate(new ActionOnlyNavDirections(R.id.action_to_ketch));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Drains started intents until it finds one whose class name ends in KetchActivity. Any
        // other intents on the way are skipped, and the loop stops at null once none remain.
        while (next != null && !next.getComponent().getClassName().endsWith("KetchActivity")) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertTrue("Ketch is started", next != null);
        // Robolectric only records a started activity, so the Ketch activity is launched here by
        // hand.
        ActivityController<? extends Activity> ketch = StartProgram.launch(next);
        idle(20);
        WebView web = findWebView(ketch.get().getWindow().getDecorView());
        assertTrue("Ketch shows its web view", web != null && web.isShown());
        assertTrue("which loads no fixed host: " + (web == null ? null : web.getUrl()), web.getUrl() == null);
    }

    /**
     * Depth-first, pre-order search that returns the first WebView, which may be the given view
     * itself. It returns null when the subtree holds none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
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

    /**
     * Polls with a budget of 100, then builds a dump of the visible texts and the backend's
     * requests, so a failure shows what was on screen and what was called.
     */
    static void assertShows(Activity activity, String text) throws InterruptedException {
        boolean shown = StartProgram.showsText(activity, text, 100);
        StringBuilder texts = new StringBuilder();
        collectTexts(activity.getWindow().getDecorView(), texts);
        assertTrue("shows \"" + text + "\"; shown: " + texts + "; requests: " + backend.store().requests(), shown);
    }

    /**
     * Skips any view that is not shown, along with its whole subtree. Each non-empty text is
     * appended as " | text": a screen showing "Sign out" and then "Welcome" yields " | Sign out |
     * Welcome".
     */
    private static void collectTexts(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof RootForTest) {
            // A Compose root draws its text without TextViews, so its unmerged semantics tree is
            // walked instead.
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
     * The shared path for the info-screen tests: a fresh start, one navigation on the main graph,
     * and 20 idle steps.
     */
    private static FragmentActivity open(NavDirections directions) throws Exception {
        FragmentActivity main = startToMain();
        mainNav(main).navigate(directions);
        idle(20);
        return main;
    }

    /**
     * The main graph lives in the nav host fragment with id fg_nav_host_fragment. The cast fails
     * if that container holds anything else.
     */
    private static NavController mainNav(FragmentActivity main) {
        return ((NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.fg_nav_host_fragment))
                .getNavController();
    }

    /**
     * Each step is one StartProgram.idleStep, so the counts in the tests are budgets of those
     * steps.
     */
    static void idle(int steps) throws InterruptedException {
        for (int step = 0; step < steps; step++) {
            StartProgram.idleStep();
        }
    }

    /** Launches the manifest's launcher and follows the activities it starts until the main screen. */
    static FragmentActivity startToMain() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // Providers are installed before the launcher intent, so they exist when the first
        // activity starts.
        StartProgram.installProviders(application);
        ActivityController<? extends Activity> current = StartProgram.launch(StartProgram.launcherIntent(application));
        // Gives the start at most 600 steps to reach the main activity. On each step it idles,
        // then follows the next started activity, if any, and that activity becomes current.
        for (long step = 0; step < 600 && !StartProgram.isMain(current.get()); step++) {
            StartProgram.idleStep();
            Intent next = shadowOf(application).getNextStartedActivity();
            if (next != null) {
                current = StartProgram.follow(current, next);
            }
        }
        // Fails here when 600 steps pass without reaching the main screen.
        assertTrue("the start reaches the main screen", StartProgram.isMain(current.get()));
        // Lets the main screen settle before the caller taps or navigates.
        idle(20);
        return (FragmentActivity) current.get();
    }
}
