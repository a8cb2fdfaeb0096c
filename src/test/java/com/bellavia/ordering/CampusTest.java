/*
 * Checks that campus and rewards-onboarding screens show the backend's data. Each test launches
 * the app to its main screen, signs in through the token exchange where the screen needs a member,
 * and navigates the main graph straight to the screen with its arguments. A screen is judged by
 * the text it shows or, for the FAQ page, by the fragment it hosts and the intent its link starts,
 * all polled through StartProgram. One backend serves the whole class, and the DI container is
 * stopped after each test.
 */
package com.bellavia.ordering;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import backend.BackendStandIn;
import com.bellavia.AbstractOrderBinding;
import com.bellavia.ActionToLandingFragment;
import com.bellavia.ActionToRewardsOnBoarding;
import com.bellavia.ActionToRewardsOnBoardingV2;
import com.bellavia.ApiSuccess;
import com.bellavia.TokenExchangeParams;
import com.bellavia.TokenExchangeUseCase;
import com.bellavia.ordering.enums.ToolbarType;
import com.bellavia.ordering.enums.UserType;
import com.bellavia.ordering.ui.fragment.generalonboarding.RewardsOnBoardingFragment;
import com.bellavia.ordering.ui.fragment.generalonboarding.faq.RewardsExplainerFaqFragment;
import com.bellavia.ordering.ui.fragment.university.UniversityOnboardingActivity;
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

// The campus program's screens and the rewards onboardings (the consolidated one, and the FAQ page of the
// original), each opened from the program's start (signed in with the stand-in's account where the screen is a
// member's).
@RunWith(RobolectricTestRunner.class)
public class CampusTest {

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
    public void leaderboardShowsTheMonthsChallenge() throws Exception {
        FragmentActivity main = startSignedIn();
        Bundle args = new Bundle();
        // The destination reads these arguments by key: the campaign id as a long and the toolbar
        // type as a serialized enum.
        args.putLong("campaignId", 1L);
        args.putSerializable("toolbarType", ToolbarType.NONE);
        mainNav(main).navigate(R.id.action_to_leaderboard_landing_fragment, args);
        // BackendStore's challenge of every month, as the challenge card words it.
        assertTrue("the leaderboard shows the month's challenge", StartProgram.showsText(main, "Challenge: Burrito Month", 100));
    }

    @Test
    public void campusHubShowsTheSemester() throws Exception {
        FragmentActivity main = startSignedIn();
        mainNav(main).navigate(new ActionToLandingFragment(ToolbarType.NONE));
        // BackendStore's semester, in the hub's header.
        assertTrue("the campus hub shows the semester", StartProgram.showsText(main, "Fall 2026", 100));
    }

    @Test
    public void consolidatedRewardsOnboardingShowsHowItWorks() throws Exception {
        FragmentActivity main = startToMain();
        mainNav(main).navigate(new ActionToRewardsOnBoardingV2(UserType.EXISTING, ToolbarType.GONE));
        assertTrue("the onboarding shows the explainer", StartProgram.showsText(main, "How it works", 50));
    }

    @Test
    public void rewardsOnboardingEndsOnTheFaq() throws Exception {
        FragmentActivity main = startSignedIn();
        // "How rewards work" for a member (TabNavigation.navigateByRewardsAndUserType, consolidated rewards off).
        mainNav(main).navigate(new ActionToRewardsOnBoarding(UserType.EXISTING, ToolbarType.TRANSPARENT_CLOSE));
        assertTrue("the onboarding opens", StartProgram.until(() -> shownScreen(main) instanceof RewardsOnBoardingFragment, 50));
        RewardsOnBoardingFragment onboarding = (RewardsOnBoardingFragment) shownScreen(main);
        // The pager's adapter fills only after the fragment is shown, so its count is polled
        // before the last index is computed; with zero items that index would be -1.
        assertTrue("its pages", StartProgram.until(() -> onboarding.adapter.getItemCount() > 0, 50));
        // A swipe to the last page: the FAQ, with its heading and the link to the country's rewards FAQ.
        onboarding.getBinding().vpPager.setCurrentItem(onboarding.adapter.getItemCount() - 1, false);
        assertTrue("the FAQ page", StartProgram.until(() -> faqPage(onboarding) != null, 50));
        assertTrue("its heading", StartProgram.showsText(main, "Rewards FAQ", 50));
        ((AbstractOrderBinding) faqPage(onboarding).getBinding()).secondaryText.performClick();
        // A one-element array holds the started intent, because a lambda can only capture
        // effectively final locals. Each poll stores what getNextStartedActivity returns, which
        // stays null until the click's activity start is recorded.
        Intent[] opened = new Intent[1];
        assertTrue("the link opens the rewards FAQ", StartProgram.until(
                () -> (opened[0] = shadowOf(main).getNextStartedActivity()) != null, 20));
        // The started intent must be ACTION_VIEW with exactly this URI. A null intent would
        // already have failed the poll above, so opened[0] is set here.
        assertTrue("in the browser: " + opened[0], Intent.ACTION_VIEW.equals(opened[0].getAction())
                && Uri.parse("https://www.restaurant-us.example/rewards-faq").equals(opened[0].getData()));
    }

    /**
     * The destination the main graph shows now, as the nav host's primary navigation fragment. It
     * can be null before a first destination is set.
     */
    private static Fragment shownScreen(FragmentActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fg_nav_host_fragment).getChildFragmentManager()
                .getPrimaryNavigationFragment();
    }

    /**
     * Scans the pager's child fragments for the FAQ page that has a view, so a page instantiated
     * but not yet created doesn't count. Returns null until such a page exists.
     */
    private static RewardsExplainerFaqFragment faqPage(RewardsOnBoardingFragment onboarding) {
        for (Fragment page : onboarding.getChildFragmentManager().getFragments()) {
            if (page instanceof RewardsExplainerFaqFragment && page.getView() != null) {
                return (RewardsExplainerFaqFragment) page;
            }
        }
        return null;
    }

    @Test
    public void universityOnboardingShowsTheCampusProgram() throws Exception {
        // Only the start is needed here; the onboarding activity is then launched directly with an
        // explicit intent rather than through the home screen.
        startToMain();
        // The home starts it when the campus badge asks for it (TopLevelHomeFragment's launcher).
        ActivityController<? extends Activity> onboarding = StartProgram.launch(
                new Intent(RuntimeEnvironment.getApplication(), UniversityOnboardingActivity.class));
        assertTrue("the onboarding shows the campus program", StartProgram.showsText(onboarding.get(), "Campus program", 50));
        assertTrue("and its question", StartProgram.showsText(onboarding.get(), "I'm a student", 5));
    }

    private static NavController mainNav(FragmentActivity main) {
        return ((NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.fg_nav_host_fragment))
                .getNavController();
    }

    /** The start, then sign-in through the login's token exchange (as SignedInTest does). */
    private static FragmentActivity startSignedIn() throws Exception {
        FragmentActivity main = startToMain();
        // Blocks on the login use case once the main screen is up; a non-success result fails the
        // assertion below with its text.
        Object signedIn = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> KoinJavaComponent
                .<TokenExchangeUseCase>get(TokenExchangeUseCase.class)
                .invoke(new TokenExchangeParams("guest.tester@example.com", "order-4-me"), c));
        assertTrue("signed in: " + signedIn, signedIn instanceof ApiSuccess);
        return main;
    }

    /** Launches the manifest's launcher and follows the activities it starts until the main screen. */
    private static FragmentActivity startToMain() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        StartProgram.installProviders(application);
        ActivityController<? extends Activity> current = StartProgram.launch(StartProgram.launcherIntent(application));
        // Bounded at 600 idle steps. In each step, an activity the app has started replaces the
        // current controller through follow.
        for (long step = 0; step < 600 && !StartProgram.isMain(current.get()); step++) {
            StartProgram.idleStep();
            Intent next = shadowOf(application).getNextStartedActivity();
            if (next != null) {
                current = StartProgram.follow(current, next);
            }
        }
        assertTrue("the start reaches the main screen", StartProgram.isMain(current.get()));
        // Twenty further steps let the main screen settle before the tests navigate from it.
        for (int step = 0; step < 20; step++) {
            StartProgram.idleStep();
        }
        return (FragmentActivity) current.get();
    }
}
