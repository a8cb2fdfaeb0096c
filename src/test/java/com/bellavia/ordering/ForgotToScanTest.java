/*
 * Checks that the account tab's "Forgot to scan?" link leads to the pointsRequestFragment
 * destination. A class-wide BackendStandIn and the same startSignedIn flow as ExtrasTest bring the
 * app to a signed-in main screen; here no dispatcher reset or cache eviction is done. The test
 * takes the nav host's primary navigation fragment as the TopLevelHomeFragment and switches to the
 * account tab through its view model. It then clicks the link through Compose semantics and polls
 * the NavController until the destination changes.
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
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import backend.BackendStandIn;
import com.bellavia.ApiSuccess;
import com.bellavia.TabNavigation;
import com.bellavia.TokenExchangeParams;
import com.bellavia.TokenExchangeUseCase;
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.TopLevelHomeFragment;
import java.io.IOException;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

// The account tab's "Forgot to scan?" link, signed in as the stand-in's account: it opens the
// missing-points claim (the points request).
@RunWith(RobolectricTestRunner.class)
public class ForgotToScanTest {

    /**
     * Shared by every test in the class; started once before them and stopped after them.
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

    @After
    public void stopContainer() {
        StartProgram.stopContainer();
    }

    @Test
    public void accountTabsForgotToScanOpensTheClaim() throws Exception {
        FragmentActivity main = startSignedIn();
        NavController nav = ((NavHostFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.fg_nav_host_fragment)).getNavController();
        // The primary navigation fragment of the nav host's child manager is the destination
        // currently shown; the cast requires the home fragment to be that destination once
        // start-up ends.
        TopLevelHomeFragment topLevelHome = (TopLevelHomeFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.fg_nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
        // Switches tabs through the home view model rather than by tapping the bottom navigation.
        TabNavigation.navigateToAccount(topLevelHome.getHomeViewModel());
        assertTrue("the account tab offers the link", StartProgram.showsText(main, "Forgot to scan?", 100));
        assertTrue("the link is pressed", click(main.getWindow().getDecorView(), "Forgot to scan?"));
        // Twenty idle steps, then up to 100 more via until; if the destination never changes,
        // assertEquals reports the id actually reached.
        for (int step = 0; step < 20; step++) {
            StartProgram.idleStep();
        }
        StartProgram.until(() -> nav.getCurrentDestination().getId() == R.id.pointsRequestFragment, 100);
        assertEquals("the claim screen opens", R.id.pointsRequestFragment, nav.getCurrentDestination().getId());
    }

    /** Performs the click of the Compose node showing the text. */
    private static boolean click(View view, String text) {
        if (view instanceof RootForTest) {
            ((RootForTest) view).measureAndLayoutForTest();
            if (click(((RootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), text)) {
                return true;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Children are searched first, so the deepest clickable node wins. A node matches when the
     * text properties of its direct children, joined as list strings, contain the text; for
     * example, a child holding "Forgot to scan?" gives "[Forgot to scan?]". Text on the clickable
     * node itself or on deeper descendants is not joined in.
     */
    private static boolean click(SemanticsNode node, String text) {
        for (SemanticsNode child : node.getChildren()) {
            if (click(child, text)) {
                return true;
            }
        }
        SemanticsConfiguration config = node.getConfig();
        if (config.contains(SemanticsActions.INSTANCE.getOnClick())) {
            StringBuilder shown = new StringBuilder();
            for (SemanticsNode child : node.getChildren()) {
                if (child.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
                    shown.append(child.getConfig().get(SemanticsProperties.INSTANCE.getText()).toString());
                }
            }
            if (shown.toString().contains(text)) {
                // The action's return value is not checked: finding the node counts as a
                // successful click.
                AccessibilityAction<?> action = config.get(SemanticsActions.INSTANCE.getOnClick());
                ((kotlin.jvm.functions.Function0<?>) action.getAction()).invoke();
                return true;
            }
        }
        return false;
    }

    /** The start until the main screen, then the stand-in's account signed in through the login's token exchange. */
    private static FragmentActivity startSignedIn() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // Providers are installed before the launcher activity starts.
        StartProgram.installProviders(application);
        ActivityController<? extends Activity> current = StartProgram.launch(StartProgram.launcherIntent(application));
        // Up to 600 idle steps; after each one, any newly started activity is followed and becomes
        // current.
        for (long step = 0; step < 600 && !StartProgram.isMain(current.get()); step++) {
            StartProgram.idleStep();
            Intent next = shadowOf(application).getNextStartedActivity();
            if (next != null) {
                current = StartProgram.follow(current, next);
            }
        }
        assertTrue("the start reaches the main screen", StartProgram.isMain(current.get()));
        // Twenty extra idle steps let the main screen settle before signing in.
        for (int step = 0; step < 20; step++) {
            StartProgram.idleStep();
        }
        // Runs the suspending token exchange to completion on the test thread; the assertion below
        // requires an ApiSuccess.
        Object signedIn = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> KoinJavaComponent
                .<TokenExchangeUseCase>get(TokenExchangeUseCase.class)
                .invoke(new TokenExchangeParams("guest.tester@example.com", "order-4-me"), c));
        assertTrue("signed in: " + signedIn, signedIn instanceof ApiSuccess);
        return (FragmentActivity) current.get();
    }
}
