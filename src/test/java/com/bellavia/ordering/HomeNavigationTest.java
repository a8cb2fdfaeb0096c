/*
 * Drives the app under Robolectric from its launcher activity to the main screen, then follows the
 * sign-in path that starts from the Scan tab's join card. Each test boots through startToMain and
 * then works through the main NavController found under fg_nav_host_fragment, checking its current
 * destination. One BackendStandIn answers the network for the whole class. Before each test the
 * Compose UI dispatcher is pointed back at the current Choreographer; after each test the
 * container is stopped and the ordering-status cache is emptied.
 */
package com.bellavia.ordering;

import static org.junit.Assert.assertEquals;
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
import com.bellavia.CachedStatusFetcherKt;
import com.bellavia.LoginFragmentBinding;
import com.bellavia.ordering.ui.base.BaseViewBindingFragment;
import com.bellavia.ordering.ui.fragment.generalonboarding.RewardsOnBoardingFragment;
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

// A guest signs in from the Scan tab's join card: the login form closes back on the main screen, or opens the
// rewards onboarding for a member who hasn't seen it.
@RunWith(RobolectricTestRunner.class)
public class HomeNavigationTest {

    /**
     * One instance serves every test of the class, and nothing in this class resets its store
     * between tests.
     */
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = BackendStandIn.start();
        // Installed once, next to the backend, before any test launches an activity.
        TestKeyStore.install();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void freshComposeDispatcher() throws ReflectiveOperationException {
        CoroutineContext main = AndroidUiDispatcher.Companion.getMain();
        // The dispatcher is the context's ContinuationInterceptor element; the frame clock,
        // fetched next by its own key, holds a separate choreographer field that needs the same
        // update.
        Object dispatcher = main.get(ContinuationInterceptor.Key);
        setField(dispatcher, "choreographer", Choreographer.getInstance());
        setField(main.get(MonotonicFrameClock.Key), "choreographer", Choreographer.getInstance());
        setField(dispatcher, "scheduledTrampolineDispatch", false);
        setField(dispatcher, "scheduledFrameDispatch", false);
    }

    @After
    public void stopContainer() {
        // Runs before the cache eviction below, so the app is down before its cached status goes.
        StartProgram.stopContainer();
        // The process-wide cache of the online-ordering status (5 s), so that the next start asks the backend.
        CachedStatusFetcherKt.getLazyValue().getValue().evictAll();
    }

    @Test
    public void signInThroughTheLoginScreenFinishesBackOnHome() throws Exception {
        FragmentActivity main = startToMain();
        NavController mainNav = ((NavHostFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.fg_nav_host_fragment)).getNavController();
        signIn(main, mainNav, "guest.tester@example.com", "order-4-me");
        // Sixty idle steps let the sign-in tap's main-thread work run before polling begins.
        idle(60);
        // The sign-in answers on the network's threads: on a slow machine the screen closes later.
        StartProgram.until(() -> mainNav.getCurrentDestination().getId() == R.id.topLevelHomeFragment, 100);

        // The result of until above is not checked, so this assertion is what fails the test if
        // home was never reached.
        assertEquals("the login screen closed", R.id.topLevelHomeFragment, mainNav.getCurrentDestination().getId());
        // The stand-in account's points balance, which the home shows only to a signed-in customer.
        assertTrue("the bottom bar shows Home", StartProgram.tap(main, "Home", 20));
        assertTrue("home shows the signed-in customer's points", StartProgram.showsText(main, "1250", 100));
    }

    @Test
    public void firstSignInShowsTheRewardsOnboarding() throws Exception {
        // A member who hasn't seen the rewards onboarding (no HasSeenRewardsGenOnboarding in the profile).
        backend.store().addAccount("new.member@example.com", "first-4-me", "Nova", "Member", 0);
        // The account is added before the start, so the sign-in below finds it at the backend.
        FragmentActivity main = startToMain();
        NavController mainNav = ((NavHostFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.fg_nav_host_fragment)).getNavController();
        signIn(main, mainNav, "new.member@example.com", "first-4-me");
        idle(60);
        StartProgram.until(() -> mainNav.getCurrentDestination().getId() == R.id.rewardsOnBoardingFragment, 100);

        // As in the first test, the wait's result is ignored and this assertion decides.
        assertEquals("the onboarding follows the sign-in", R.id.rewardsOnBoardingFragment,
                mainNav.getCurrentDestination().getId());
        // Once the onboarding is the current destination, it is the main host's primary navigation
        // fragment; its adapter field is then read directly.
        RewardsOnBoardingFragment onboarding = (RewardsOnBoardingFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.fg_nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue("the onboarding's pager has pages", onboarding.adapter.getItemCount() > 0);
    }

    @Test
    public void loginFormsCloseIconGoesBack() throws Exception {
        // Reaches the login form the same way signIn does, but leaves it by the toolbar's Close
        // item instead of signing in.
        FragmentActivity main = startToMain();
        NavController mainNav = ((NavHostFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.fg_nav_host_fragment)).getNavController();
        assertTrue("the bottom bar shows Scan", StartProgram.tap(main, "Scan", 100));
        assertTrue("the join card shows Sign in", StartProgram.tap(main, "Sign in", 100));
        assertTrue("the login form opens",
                StartProgram.until(() -> mainNav.getCurrentDestination().getId() == R.id.loginFragment, 50));
        assertTrue("the login form's toolbar shows its close icon", StartProgram.tap(main, "Close", 20));
        assertTrue("the close icon goes back to the main screen",
                StartProgram.until(() -> mainNav.getCurrentDestination().getId() == R.id.topLevelHomeFragment, 50));
    }

    /** Opens the login form from the Scan tab's join card, fills it and taps its sign-in button. */
    private static void signIn(FragmentActivity main, NavController mainNav, String email, String password)
            throws InterruptedException {
        assertTrue("the bottom bar shows Scan", StartProgram.tap(main, "Scan", 100));
        assertTrue("the join card shows Sign in", StartProgram.tap(main, "Sign in", 100));
        assertTrue("the login form opens",
                StartProgram.until(() -> mainNav.getCurrentDestination().getId() == R.id.loginFragment, 50));
        // Twenty idle steps let the login fragment build its view binding before it is read.
        idle(20);
        // The login fragment is the child manager's primary navigation fragment; its binding is
        // cast to LoginFragmentBinding, so another screen on top would throw ClassCastException
        // here.
        LoginFragmentBinding form = (LoginFragmentBinding) ((BaseViewBindingFragment<?, ?>) main
                .getSupportFragmentManager().findFragmentById(R.id.fg_nav_host_fragment).getChildFragmentManager()
                .getPrimaryNavigationFragment()).getBinding();
        form.emailEditText.setText(email);
        form.passwordEditText.setText(password);
        // The join card's button and the form's button both read Sign in; by now the login form is
        // the current destination, so this tap is meant for the form.
        assertTrue("the form shows its Sign in button", StartProgram.tap(main, "Sign in", 20));
    }

    private static void setField(Object owner, String name, Object value) throws ReflectiveOperationException {
        // getDeclaredField looks only at the object's own runtime class, not its superclasses, so
        // an inherited field throws NoSuchFieldException.
        Field field = owner.getClass().getDeclaredField(name);
        // Lets the write reach private fields, and non-static final ones too.
        field.setAccessible(true);
        field.set(owner, value);
    }

    private static void idle(int steps) throws InterruptedException {
        // Runs StartProgram.idleStep exactly steps times; zero or a negative count does nothing.
        for (int step = 0; step < steps; step++) {
            StartProgram.idleStep();
        }
    }

    /** Launches the manifest's launcher and follows the activities it starts until the main screen. */
    private static FragmentActivity startToMain() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // Providers are installed on the application before anything is launched.
        StartProgram.installProviders(application);
        ActivityController<? extends Activity> current = StartProgram.launch(StartProgram.launcherIntent(application));
        // Each pass runs one idle step and then follows the next activity Robolectric recorded as
        // started, if there is one. The loop ends when the current activity is the main one or
        // after 600 passes; the assertion after it turns a timeout into a failure.
        for (int step = 0; step < 600 && !StartProgram.isMain(current.get()); step++) {
            StartProgram.idleStep();
            Intent next = shadowOf(application).getNextStartedActivity();
            if (next != null) {
                current = StartProgram.follow(current, next);
            }
        }
        assertTrue("the start reaches the main screen", StartProgram.isMain(current.get()));
        // Twenty more idle steps let the main screen settle before callers look up its fragments.
        idle(20);
        return (FragmentActivity) current.get();
    }
}
