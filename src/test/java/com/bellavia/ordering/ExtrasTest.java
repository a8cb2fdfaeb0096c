/*
 * Drives the app under Robolectric, signed in, and opens each extras-related destination straight
 * from the main NavController, then polls dialogs or the activity's views for the expected text.
 * One BackendStandIn serves the whole class, with TestKeyStore installed alongside it. Each test
 * relaunches the app through startSignedIn, which follows started activities until the main screen
 * and then exchanges credentials through the Koin-provided TokenExchangeUseCase. Before each test
 * the Compose main dispatcher is rebound to the current Choreographer. After each test the
 * container is stopped and the cached status is evicted.
 */
package com.bellavia.ordering;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.Choreographer;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.runtime.MonotonicFrameClock;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.platform.AndroidUiDispatcher;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import backend.BackendStandIn;
import com.bellavia.ActionToAboutRanks;
import com.bellavia.ActionToBadgeDetailsArgs;
import com.bellavia.ActionToExtrasTermsAndConditions;
import com.bellavia.ApiSuccess;
import com.bellavia.CachedStatusFetcherKt;
import com.bellavia.StreakCard;
import com.bellavia.ToAchievementCelebrationArgs;
import com.bellavia.TokenExchangeParams;
import com.bellavia.TokenExchangeUseCase;
import com.bellavia.data.network.model.rewardsexchange.Achievement;
import com.bellavia.ordering.enums.ToolbarType;
import com.bellavia.ordering.ui.fragment.leaderboards.landing.LeaderboardBadgeDescription;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.GregorianCalendar;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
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

// The extras' and campus program's screens of nav_graph_main, signed in as the stand-in's account,
// each opened by its action as the program's Directions give it: the achievement celebration, the
// about-extras and streak sheets, an extra's terms, a leaderboard badge's details, and the campus
// benefits page whose "Let's go" offers the notification dialog.
@RunWith(RobolectricTestRunner.class)
public class ExtrasTest {

    /**
     * Shared by every test in the class: started before the first test and stopped after the last.
     */
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = BackendStandIn.start();
        TestKeyStore.install();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** As RewardsWalletTest: Compose's main dispatcher, made once per JVM, gets this test's Choreographer. */
    @Before
    public void freshComposeDispatcher() throws ReflectiveOperationException {
        CoroutineContext main = AndroidUiDispatcher.Companion.getMain();
        AndroidUiDispatcher dispatcher = (AndroidUiDispatcher) main.get(ContinuationInterceptor.Key);
        Object frameClock = main.get(MonotonicFrameClock.Key);
        // The dispatcher and its frame clock each keep their own Choreographer reference, so both
        // are replaced with the one belonging to this test's main thread.
        setField(dispatcher, "choreographer", Choreographer.getInstance());
        setField(frameClock, "choreographer", Choreographer.getInstance());
        // Both scheduling flags are reset to false, so this test's dispatcher starts with no
        // trampoline or frame dispatch marked as already scheduled.
        setField(dispatcher, "scheduledTrampolineDispatch", false);
        setField(dispatcher, "scheduledFrameDispatch", false);
    }

    /**
     * getDeclaredField looks only at the object's own runtime class, not its superclasses, so a
     * renamed or inherited field throws NoSuchFieldException and the test errors out.
     */
    private static void setField(Object owner, String name, Object value) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }

    @After
    public void stopContainer() {
        StartProgram.stopContainer();
        // Evicting after the container stops means no cached status from this test is seen by the
        // next one's sign-in.
        CachedStatusFetcherKt.getLazyValue().getValue().evictAll();
    }

    @Test
    public void extrasDialogsShowTheirContent() throws Exception {
        FragmentActivity main = startSignedIn();
        // GregorianCalendar months are zero-based, hence Calendar.JUNE rather than a literal month
        // number; the later date assertion expects this same moment in month/day/year form.
        Achievement achievement = new Achievement("ACH-7", "Guac Getter", "Guac Getter: guac on three orders.", null,
                new GregorianCalendar(2026, Calendar.JUNE, 30, 12, 0).getTime(), null, null, 75, "", null, null);
        // The celebration takes an array of achievements; here it holds just the one built above.
        mainNav(main).navigate(new ToAchievementCelebrationArgs(new Achievement[] {achievement}, ToolbarType.NONE));
        // Its page shows the achievement's description (its title styled in it) and the date it was earned.
        assertTrue("the celebration shows the achievement", dialogShows("Guac Getter: guac on three orders.", 100)
                && dialogShows("Achieved on 06/30/2026", 5));
        // Earlier dialogs may still be on screen, but dialogShows checks every showing dialog, so
        // the match does not depend on which dialog is on top.
        mainNav(main).navigate(new ActionOnlyNavDirections(R.id.action_to_extras_about_dialog));
        assertTrue("the about sheet explains extras", dialogShows("Extras are bonus challenges that earn you extra points and badges.", 100));
        mainNav(main).navigate(new ActionToAboutRanks(new StreakCard("3-day streak", "Order three days in a row."), ToolbarType.NONE));
        assertTrue("the campus sheet shows the streak", dialogShows("Order three days in a row.", 100));
    }

    @Test
    public void extrasTermsShowTheExtrasTerms() throws Exception {
        FragmentActivity main = startSignedIn();
        mainNav(main).navigate(new ActionToExtrasTermsAndConditions(ToolbarType.TRANSPARENT_CLOSE, "Summer Extras",
                "Earn 100 points per order through August."));
        assertTrue("the terms' title", StartProgram.showsText(main, "Summer Extras", 100));
        assertTrue("and the terms", StartProgram.showsText(main, "Earn 100 points per order through August.", 5));
    }

    @Test
    public void badgeDetailsShowTheBadge() throws Exception {
        FragmentActivity main = startSignedIn();
        mainNav(main).navigate(new ActionToBadgeDetailsArgs(new LeaderboardBadgeDescription(2026, "Burrito Boss", "JUNE1",
                null, "06/30/2026", "Ordered four times in June."), ToolbarType.TRANSPARENT_CLOSE));
        assertTrue("the badge's title", StartProgram.showsText(main, "Burrito Boss", 100));
        assertTrue("its description and date", StartProgram.showsText(main, "Ordered four times in June.", 5)
                && StartProgram.showsText(main, "Achieved on 06/30/2026", 5));
    }

    @Test
    public void benefitsLetsGoOffersNotifications() throws Exception {
        FragmentActivity main = startSignedIn();
        mainNav(main).navigate(new ActionOnlyNavDirections(R.id.action_to_benefits));
        assertTrue("the benefits page", StartProgram.showsText(main, "Let's go", 100));
        // The button is looked up and clicked through the Compose semantics under the activity's
        // decor view, not through Android views.
        assertTrue(clickText(main.getWindow().getDecorView(), "Let's go"));
        assertTrue("the notification dialog", dialogShows("Stay in the loop", 100));
        // The most recently shown dialog is taken to be the notification dialog just matched; the
        // same instance is checked for closing at the end.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(clickText(dialog.getWindow().getDecorView(), "Allow"));
        // One idle step lets the click's work run before the started activity is read.
        StartProgram.idleStep();
        // getNextStartedActivity removes the intent it returns and gives null when nothing was
        // started; the message prints it either way.
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertTrue("Allow opens the app's notification settings: " + settings, settings != null
                && Settings.ACTION_APP_NOTIFICATION_SETTINGS.equals(settings.getAction())
                && main.getPackageName().equals(settings.getStringExtra(Settings.EXTRA_APP_PACKAGE)));
        assertTrue("and closes the dialog", !dialog.isShowing());
    }

    /**
     * Each round checks every shown dialog and then idles once, so steps = 5 means 6 checks and 6
     * idle steps. It returns false rather than failing, and callers assert on the result.
     */
    private static boolean dialogShows(String text, int steps) throws InterruptedException {
        for (int step = 0; step <= steps; step++) {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && StartProgram.showsText(dialog.getWindow().getDecorView(), text)) {
                    return true;
                }
            }
            StartProgram.idleStep();
        }
        return false;
    }

    /** Clicks the Compose node under the view that shows the text (or its nearest clickable ancestor). */
    private static boolean clickText(View view, String text) {
        // measureAndLayoutForTest runs first so the semantics tree reflects the latest composition
        // before it is searched.
        if (view instanceof RootForTest) {
            ((RootForTest) view).measureAndLayoutForTest();
            if (clickText(((RootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), text)) {
                return true;
            }
        }
        // Searches child views depth-first and stops at the first one whose subtree performs a
        // click.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean clickText(SemanticsNode node, String text) {
        SemanticsConfiguration config = node.getConfig();
        // A node matches only when one of its text entries equals the text exactly; a partial
        // match does not count.
        if (config.contains(SemanticsProperties.INSTANCE.getText())
                && config.get(SemanticsProperties.INSTANCE.getText()).stream().anyMatch(t -> text.equals(t.toString()))) {
            // Climbs from the matching node to its nearest ancestor (or itself) with an OnClick
            // action and returns that action's result. A null action, or one that returns false,
            // ends the search with false, without trying other nodes.
            for (SemanticsNode at = node; at != null; at = at.getParent()) {
                if (at.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
                    Function0<Boolean> click = at.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction();
                    return click != null && click.invoke();
                }
            }
        }
        // Children are searched only when this node did not match; they are visited in order,
        // depth-first.
        for (SemanticsNode child : node.getChildren()) {
            if (clickText(child, text)) {
                return true;
            }
        }
        return false;
    }

    private static NavController mainNav(FragmentActivity main) {
        // Assumes the host fragment is present and is a NavHostFragment; otherwise this throws
        // instead of returning null.
        return ((NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.fg_nav_host_fragment))
                .getNavController();
    }

    /** The start until the main screen, then the stand-in's account signed in through the login's token exchange. */
    private static FragmentActivity startSignedIn() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // Providers are installed on the application before the launcher activity starts.
        StartProgram.installProviders(application);
        ActivityController<? extends Activity> current = StartProgram.launch(StartProgram.launcherIntent(application));
        // Up to 600 idle steps; after each one, any newly started activity is launched and becomes
        // current, so current follows the start flow screen by screen.
        for (long step = 0; step < 600 && !StartProgram.isMain(current.get()); step++) {
            StartProgram.idleStep();
            Intent next = shadowOf(application).getNextStartedActivity();
            if (next != null) {
                current = StartProgram.follow(current, next);
            }
        }
        assertTrue("the start reaches the main screen", StartProgram.isMain(current.get()));
        // Twenty more idle steps let the main screen settle before signing in.
        for (int step = 0; step < 20; step++) {
            StartProgram.idleStep();
        }
        // runBlocking calls the suspending invoke on the test thread, passing its continuation c.
        // The result is whatever the use case returns, and the assertion below requires an
        // ApiSuccess, printing the result otherwise.
        Object signedIn = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> KoinJavaComponent
                .<TokenExchangeUseCase>get(TokenExchangeUseCase.class)
                .invoke(new TokenExchangeParams("guest.tester@example.com", "order-4-me"), c));
        assertTrue("signed in: " + signedIn, signedIn instanceof ApiSuccess);
        return (FragmentActivity) current.get();
    }
}
