package com.bellavia.ordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import backend.BackendStandIn;
import com.bellavia.CachedStatusFetcherKt;
import com.bellavia.LoginFragmentBinding;
import com.bellavia.ordering.ui.base.BaseViewBindingFragment;
import com.bellavia.ordering.ui.fragment.generalonboarding.RewardsOnBoardingFragment;
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.TopLevelHomeFragment;
import java.io.IOException;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

// Navigation commands of the screens' view models reach the app's one stream (EventBus.events),
// which MainActivity and the top-level home collect.
@RunWith(RobolectricTestRunner.class)
public class HomeNavigationTest {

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
        // The process-wide cache of the online-ordering status (5 s), so that the next start asks the backend.
        CachedStatusFetcherKt.getLazyValue().getValue().evictAll();
    }

    @Test
    public void signInThroughTheLoginScreenFinishesBackOnHome() throws Exception {
        FragmentActivity main = startToMain();
        NavController mainNav = ((NavHostFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.fg_nav_host_fragment)).getNavController();
        // The top-level home's sign-in (its "result_go_to_sign_in" result).
        TopLevelHomeFragment topLevelHome = (TopLevelHomeFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.fg_nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
        topLevelHome.getHomeViewModel().signIn();
        idle(20);
        assertEquals(R.id.loginFragment, mainNav.getCurrentDestination().getId());

        BaseViewBindingFragment<?, ?> login = (BaseViewBindingFragment<?, ?>) main.getSupportFragmentManager()
                .findFragmentById(R.id.fg_nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
        LoginFragmentBinding form = (LoginFragmentBinding) login.getBinding();
        form.emailEditText.setText("guest.tester@example.com");
        form.passwordEditText.setText("order-4-me");
        form.loginButton.performClick();
        idle(60);
        // The sign-in answers on the network's threads: on a slow machine the screen closes later.
        StartProgram.until(() -> mainNav.getCurrentDestination().getId() == R.id.topLevelHomeFragment, 100);

        assertEquals("the login screen closed", R.id.topLevelHomeFragment, mainNav.getCurrentDestination().getId());
        // The stand-in account's points balance, which the home shows only to a signed-in customer.
        assertTrue("home shows the signed-in customer's points", StartProgram.showsText(main, "1250", 100));
    }

    @Test
    public void firstSignInShowsTheRewardsOnboarding() throws Exception {
        // A member who hasn't seen the rewards onboarding (no HasSeenRewardsGenOnboarding in the profile).
        backend.store().addAccount("new.member@example.com", "first-4-me", "Nova", "Member", 0);
        FragmentActivity main = startToMain();
        NavController mainNav = ((NavHostFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.fg_nav_host_fragment)).getNavController();
        TopLevelHomeFragment topLevelHome = (TopLevelHomeFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.fg_nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
        topLevelHome.getHomeViewModel().signIn();
        idle(20);
        BaseViewBindingFragment<?, ?> login = (BaseViewBindingFragment<?, ?>) main.getSupportFragmentManager()
                .findFragmentById(R.id.fg_nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
        LoginFragmentBinding form = (LoginFragmentBinding) login.getBinding();
        form.emailEditText.setText("new.member@example.com");
        form.passwordEditText.setText("first-4-me");
        form.loginButton.performClick();
        idle(60);
        StartProgram.until(() -> mainNav.getCurrentDestination().getId() == R.id.rewardsOnBoardingFragment, 100);

        assertEquals("the onboarding follows the sign-in", R.id.rewardsOnBoardingFragment,
                mainNav.getCurrentDestination().getId());
        RewardsOnBoardingFragment onboarding = (RewardsOnBoardingFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.fg_nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue("the onboarding's pager has pages", onboarding.adapter.getItemCount() > 0);
    }

    private static void idle(int steps) throws InterruptedException {
        for (int step = 0; step < steps; step++) {
            StartProgram.idleStep();
        }
    }

    /** Launches the manifest's launcher and follows the activities it starts until the main screen. */
    private static FragmentActivity startToMain() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        StartProgram.installProviders(application);
        ActivityController<? extends Activity> current = StartProgram.launch(StartProgram.launcherIntent(application));
        for (int step = 0; step < 600 && !StartProgram.isMain(current.get()); step++) {
            StartProgram.idleStep();
            Intent next = shadowOf(application).getNextStartedActivity();
            if (next != null) {
                current = StartProgram.follow(current, next);
            }
        }
        assertTrue("the start reaches the main screen", StartProgram.isMain(current.get()));
        idle(20);
        return (FragmentActivity) current.get();
    }
}
