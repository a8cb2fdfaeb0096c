/*
 * Checks that the SCAN bottom tab shows the signed-in member's card and number. startSignedIn
 * launches the program, follows started activities to the main screen and signs in through the
 * token exchange from Koin. The test then switches tabs through the top-level home fragment's view
 * model and looks on screen for the member id the backend's store reports for the account.
 */
package com.bellavia.ordering;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import backend.BackendStandIn;
import com.bellavia.ApiSuccess;
import com.bellavia.TabNavigation;
import com.bellavia.TokenExchangeParams;
import com.bellavia.TokenExchangeUseCase;
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.BottomNavTab;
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

// The SCAN tab, signed in as the stand-in's account (as SignedInTest signs in): the member's scan card.
@RunWith(RobolectricTestRunner.class)
public class ScanTabTest {

    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        // Started once for the class before its test runs.
        backend = BackendStandIn.start();
        TestKeyStore.install();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @After
    public void stopContainer() {
        // Stops StartProgram's container after the test.
        StartProgram.stopContainer();
    }

    @Test
    public void scanTabShowsTheMembersCode() throws Exception {
        FragmentActivity main = startSignedIn();
        // After sign-in, the main host's primary navigation fragment is the top-level home.
        TopLevelHomeFragment topLevelHome = (TopLevelHomeFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.fg_nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
        // Switches tabs through the home view model rather than a tap on the bottom bar.
        TabNavigation.navigateToBottomTab(topLevelHome.getHomeViewModel(), BottomNavTab.SCAN);
        // Read from the backend at run time, so the expected number is whatever id the store holds
        // for the account.
        String memberId = backend.store().loyaltyMemberId("guest.tester@example.com");
        assertTrue("the SCAN tab shows the member card", StartProgram.showsText(main, "Member card", 100));
        assertTrue("the member card shows the member's number " + memberId, StartProgram.showsText(main, memberId, 50));
    }

    /** The start until the main screen, then the stand-in's account signed in through the login's token exchange. */
    private static FragmentActivity startSignedIn() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        StartProgram.installProviders(application);
        ActivityController<? extends Activity> current = StartProgram.launch(StartProgram.launcherIntent(application));
        // Each step may start another activity, which follow makes current, until the main screen
        // or 600 steps.
        for (long step = 0; step < 600 && !StartProgram.isMain(current.get()); step++) {
            StartProgram.idleStep();
            Intent next = shadowOf(application).getNextStartedActivity();
            if (next != null) {
                current = StartProgram.follow(current, next);
            }
        }
        assertTrue("the start reaches the main screen", StartProgram.isMain(current.get()));
        // Twenty more steps let queued work run before sign-in.
        for (int step = 0; step < 20; step++) {
            StartProgram.idleStep();
        }
        // runBlocking calls the suspend use case from Java with its continuation as the second
        // argument.
        Object signedIn = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> KoinJavaComponent
                .<TokenExchangeUseCase>get(TokenExchangeUseCase.class)
                .invoke(new TokenExchangeParams("guest.tester@example.com", "order-4-me"), c));
        assertTrue("signed in: " + signedIn, signedIn instanceof ApiSuccess);
        return (FragmentActivity) current.get();
    }
}
