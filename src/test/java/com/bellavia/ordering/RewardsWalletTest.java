package com.bellavia.ordering;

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
import com.bellavia.ActionToBdayRewardArgs;
import com.bellavia.ActionToMyRewards;
import com.bellavia.ApiSuccess;
import com.bellavia.CachedStatusFetcherKt;
import com.bellavia.TokenExchangeParams;
import com.bellavia.TokenExchangeUseCase;
import com.bellavia.ordering.enums.ToolbarType;
import java.io.IOException;
import java.lang.reflect.Field;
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

// The rewards wallet ("My rewards") and the birthday reward screen of a signed-in member: the
// program's start, sign-in with the stand-in's account, then each screen by its action
// (ActionToMyRewards as NumberedNavigation 13 opens it, ActionToBdayRewardArgs as ToolbarEventAction does).
@RunWith(RobolectricTestRunner.class)
public class RewardsWalletTest {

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
     * Compose's main-thread dispatcher (AndroidUiDispatcher.Main, which runs the recomposition and
     * collectAsState) is made once per JVM, with the first test's Choreographer; a test ending
     * with a dispatch still posted leaves it flagged as scheduled, and a later test's screens then
     * never recompose. Each test here gets it pointed at its own Choreographer, nothing scheduled.
     */
    @Before
    public void freshComposeDispatcher() throws ReflectiveOperationException {
        CoroutineContext main = AndroidUiDispatcher.Companion.getMain();
        AndroidUiDispatcher dispatcher = (AndroidUiDispatcher) main.get(ContinuationInterceptor.Key);
        Object frameClock = main.get(MonotonicFrameClock.Key);
        setField(dispatcher, "choreographer", Choreographer.getInstance());
        setField(frameClock, "choreographer", Choreographer.getInstance());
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
        StartProgram.stopContainer();
        CachedStatusFetcherKt.getLazyValue().getValue().evictAll();
    }

    @Test
    public void myRewardsShowsTheMembersWallet() throws Exception {
        FragmentActivity main = startSignedIn();
        mainNav(main).navigate(new ActionToMyRewards(ToolbarType.TRANSPARENT_UP));
        assertTrue("the wallet's title", StartProgram.showsText(main, "My rewards", 100));
        // BackendStore.seeded's account: 1250 points.
        assertTrue("the member's points", StartProgram.showsText(main, "1250 points", 100));
    }

    @Test
    public void birthdayRewardShowsItsOffer() throws Exception {
        FragmentActivity main = startSignedIn();
        mainNav(main).navigate(new ActionToBdayRewardArgs(ToolbarType.GONE));
        // BackendStore.seeded's birthday offer.
        assertTrue("the birthday offer", StartProgram.showsText(main, "Birthday Entree", 100));
    }

    private static NavController mainNav(FragmentActivity main) {
        return ((NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.fg_nav_host_fragment))
                .getNavController();
    }

    /** The main screen, then sign-in through the login's token exchange (which stores the session). */
    private static FragmentActivity startSignedIn() throws Exception {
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
        for (int step = 0; step < 20; step++) {
            StartProgram.idleStep();
        }
        Object signedIn = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> KoinJavaComponent
                .<TokenExchangeUseCase>get(TokenExchangeUseCase.class)
                .invoke(new TokenExchangeParams("guest.tester@example.com", "order-4-me"), c));
        assertTrue("signed in: " + signedIn, signedIn instanceof ApiSuccess);
        return (FragmentActivity) current.get();
    }
}
