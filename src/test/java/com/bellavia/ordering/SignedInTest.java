package com.bellavia.ordering;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
import backend.BackendStandIn;
import com.bellavia.ApiSuccess;
import com.bellavia.TokenExchangeParams;
import com.bellavia.TokenExchangeUseCase;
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

// A signed-in user's rewards tab and account tab: the program's start, sign-in with the stand-in's
// account through the login's token exchange (which stores the session), then the two tabs.
@RunWith(RobolectricTestRunner.class)
public class SignedInTest {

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

    /**
     * Runs after each test, even one whose assertion failed, so the next test never reuses this
     * test's Koin singletons.
     */
    @After
    public void stopContainer() {
        StartProgram.stopContainer();
    }

    @Test
    public void rewardsAndAccountTabsShowTheSignedInAccount() throws Exception {
        FragmentActivity main = startToMain();
        // runBlocking waits on the suspend use case from the test thread. The lambda hands its
        // continuation c to invoke, so whatever result type comes back arrives as a plain Object
        // for the instanceof check.
        Object signedIn = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> KoinJavaComponent
                .<TokenExchangeUseCase>get(TokenExchangeUseCase.class)
                .invoke(new TokenExchangeParams("guest.tester@example.com", "order-4-me"), c));
        assertTrue("signed in: " + signedIn, signedIn instanceof ApiSuccess);

        // The activity's host holds the top-level home fragment as its primary navigation
        // fragment, and that fragment's own host is the one that switches to the rewards tab.
        NavHostFragment mainHost = (NavHostFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.fg_nav_host_fragment);
        Fragment topLevelHome = mainHost.getChildFragmentManager().getPrimaryNavigationFragment();
        ((NavHostFragment) topLevelHome.getChildFragmentManager().findFragmentById(R.id.top_level_home_nav_host_fragment))
                .getNavController().navigate(R.id.quickRewardsHostFragment);
        // BackendStore.seeded's account: 1250 points, Sam Rivera.
        assertTrue("the rewards tab shows the account's points", StartProgram.showsText(main, "1250 points", 100));
        // BackendStore.seeded's first reward-store offer.
        assertTrue("and the reward store's offers", StartProgram.showsText(main, "Chips & Guac", 100));

        // The account screen is reached through the outer host's action, not through the inner
        // tabs' host used for rewards.
        mainHost.getNavController().navigate(R.id.action_to_account);
        assertTrue("the account tab shows the profile's name", StartProgram.showsText(main, "Sam", 100));
        assertTrue("and the member's points", StartProgram.showsText(main, "1250 points", 100));
    }

    /** Launches the manifest's launcher and follows the activities it starts until the main screen. */
    private static FragmentActivity startToMain() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        StartProgram.installProviders(application);
        ActivityController<? extends Activity> current = StartProgram.launch(StartProgram.launcherIntent(application));
        // Each step idles the main looper and follows any activity the app started; 600 steps
        // bound the start, and an intent outside the app leaves current unchanged.
        for (long step = 0; step < 600 && !StartProgram.isMain(current.get()); step++) {
            StartProgram.idleStep();
            Intent next = shadowOf(application).getNextStartedActivity();
            if (next != null) {
                current = StartProgram.follow(current, next);
            }
        }
        assertTrue("the start reaches the main screen", StartProgram.isMain(current.get()));
        // Twenty more idle steps let the main screen's fragments and first requests settle before
        // the test reads it.
        for (int step = 0; step < 20; step++) {
            StartProgram.idleStep();
        }
        return (FragmentActivity) current.get();
    }
}
