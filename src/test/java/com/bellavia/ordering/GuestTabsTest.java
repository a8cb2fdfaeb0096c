/*
 * Checks, as a user who is not signed in, that tapping each bottom-bar tab by its label shows that
 * tab's text and never moves to the session-expired screen. It then checks that signing in from
 * the Scan tab keeps the session, shows the member card and sends no logout. Before the test,
 * reflection points the Compose main dispatcher and its frame clock at the current thread's
 * Choreographer and clears two scheduling flags. The backend is started once for the class, and
 * the container is stopped after the test.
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
import androidx.compose.runtime.MonotonicFrameClock;
import androidx.compose.ui.platform.AndroidUiDispatcher;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import backend.BackendStandIn;
import com.bellavia.LoginFragmentBinding;
import com.bellavia.ordering.ui.base.BaseViewBindingFragment;
import java.io.IOException;
import java.lang.reflect.Field;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

// A guest taps the bottom bar's tabs by their labels: none opens the session-expired screen, and the
// Scan tab's join card signs in for good.
@RunWith(RobolectricTestRunner.class)
public class GuestTabsTest {

    /**
     * One instance for the class, whose request log the asserts print and search.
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

    @Before
    public void freshComposeDispatcher() throws ReflectiveOperationException {
        CoroutineContext main = AndroidUiDispatcher.Companion.getMain();
        Object dispatcher = main.get(ContinuationInterceptor.Key);
        // Fields are found by name through reflection, so a renamed field fails here with
        // NoSuchFieldException.
        setField(dispatcher, "choreographer", Choreographer.getInstance());
        setField(main.get(MonotonicFrameClock.Key), "choreographer", Choreographer.getInstance());
        setField(dispatcher, "scheduledTrampolineDispatch", false);
        setField(dispatcher, "scheduledFrameDispatch", false);
    }

    @After
    public void stopContainer() {
        StartProgram.stopContainer();
    }

    @Test
    public void guestTapsEachTabAndSignsInFromScan() throws Exception {
        FragmentActivity main = startToMain();
        NavController nav = ((NavHostFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.fg_nav_host_fragment)).getNavController();
        // Each tab and what it shows a guest.
        String[][] tabs = {{"Home", "Start a group order"}, {"Menu", "Bowls & Tacos"},
                {"Reorder", "Your past orders will show up here."}, {"Rewards", "Scan your member card to earn points."},
                {"Scan", "Join rewards"}};
        for (String[] tab : tabs) {
            // Each tab is tapped by its label and must show its expected text; expired then
            // watches 40 steps for a jump to the session-expired screen.
            assertTrue("the bottom bar shows " + tab[0], StartProgram.tap(main, tab[0], 100));
            assertTrue(tab[0] + " shows " + tab[1], StartProgram.showsText(main, tab[1], 100));
            assertFalse(tab[0] + " opens no session-expired screen: " + backend.store().requests(), expired(nav, 40));
        }
        // "Sign in" is looked for after the loop, while Scan is the open tab, so the tap reaches
        // the Scan tab's join card.
        assertTrue(StartProgram.tap(main, "Sign in", 20));
        assertTrue(StartProgram.until(() -> nav.getCurrentDestination().getId() == R.id.loginFragment, 50));
        // The login screen is the nav host's primary fragment; its binding is cast to
        // LoginFragmentBinding so the fields can be set directly.
        LoginFragmentBinding form = (LoginFragmentBinding) ((BaseViewBindingFragment<?, ?>) ((NavHostFragment) main
                .getSupportFragmentManager().findFragmentById(R.id.fg_nav_host_fragment)).getChildFragmentManager()
                .getPrimaryNavigationFragment()).getBinding();
        form.emailEditText.setText("guest.tester@example.com");
        form.passwordEditText.setText("order-4-me");
        form.loginButton.performClick();
        // Sign-in is confirmed only by this exact logged request with status 200.
        assertTrue("signed in", StartProgram.until(() -> backend.store().requests().contains("POST /auth/v2/login -> 200"), 100));
        // After sign-in, a longer 100-step watch must still see no session-expired screen.
        assertFalse("the session stays: " + backend.store().requests(), expired(nav, 100));
        assertTrue(StartProgram.tap(main, "Scan", 100));
        assertTrue("the Scan tab shows the member card", StartProgram.showsText(main, "Member card", 100));
        // A prefix match catches any logout request, whatever its status.
        assertFalse("no sign-out: " + backend.store().requests(),
                backend.store().requests().stream().anyMatch(r -> r.startsWith("POST /auth/v1/logout")));
    }

    /** Whether the session-expired screen opens within the steps given. */
    private static boolean expired(NavController nav, int steps) throws InterruptedException {
        return StartProgram.until(() -> nav.getCurrentDestination().getId() == R.id.sessionExpiredFragment, steps);
    }

    /**
     * getDeclaredField looks only at the object's own class, so a field declared on a superclass
     * is not found.
     */
    private static void setField(Object owner, String name, Object value) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }

    private static FragmentActivity startToMain() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        StartProgram.installProviders(application);
        ActivityController<? extends Activity> current = StartProgram.launch(StartProgram.launcherIntent(application));
        // Allows at most 600 steps; an activity started by the current one replaces it until
        // isMain holds.
        for (long step = 0; step < 600 && !StartProgram.isMain(current.get()); step++) {
            StartProgram.idleStep();
            Intent next = shadowOf(application).getNextStartedActivity();
            if (next != null) {
                current = StartProgram.follow(current, next);
            }
        }
        assertTrue("the start reaches the main screen", StartProgram.isMain(current.get()));
        // A condition that is never true runs all 20 steps, which serves here as a plain wait for
        // the main screen to settle.
        StartProgram.until(() -> false, 20);
        return (FragmentActivity) current.get();
    }
}
