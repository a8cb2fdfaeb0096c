/*
 * Checks that the backend refuses a third missing-points claim for the same day, and how the app
 * shows that refusal. After signing in through the login form, the test posts two claims for today
 * straight through the LoyaltyApi. It then walks the points-request pager by hand: page 0's
 * button, a zip search on page 1, the first restaurant row, and the check, date and amount on page
 * 2. Success is a 400 logged by the backend for the transactions endpoint, an unchanged count of
 * stored claims, the result page's texts, and its button leading back to the home tab. Pager pages
 * are found by their fragment tags.
 */
package com.bellavia.ordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import backend.BackendStandIn;
import com.bellavia.BaseDetailViewHolder;
import com.bellavia.FragmentPointsRequestBinding;
import com.bellavia.FragmentPointsRequestSearchBinding;
import com.bellavia.FragmentRewardsRedemptionLoginBinding;
import com.bellavia.LoginFragmentBinding;
import com.bellavia.LoyaltyApi;
import com.bellavia.OrderSummaryBinding2;
import com.bellavia.data.network.model.loyalty.RetroCreditBody;
import com.bellavia.ordering.ui.base.BaseViewBindingFragment;
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.TopLevelHomeFragment;
import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

// The missing-points claim's refusal (AccountFlowsTest submits a good claim): signed in, the member has
// claimed two purchases of today already; a third claim from the home's "forgot to scan" screens is
// refused by the backend (RC-2001), and the result page shows the app's message for that refusal; its
// "Return to home" button takes the member back to the home tab.
@RunWith(RobolectricTestRunner.class)
public class RetroCreditTest {

    /**
     * Started once for the class, so the two claims posted in the test stay in its store until
     * stopBackend.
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

    @Test
    public void thirdClaimForADateShowsTheDailyLimit() throws Exception {
        // Only one test runs per class instance here, so no @After is needed between tests.
        FragmentActivity main = startToMain();
        // The NavController is taken once and reused. It belongs to the activity's nav host, which
        // stays in place for the whole test.
        NavController nav = mainNav(main);
        ((TopLevelHomeFragment) current(main)).getHomeViewModel().signIn();
        idle(20);
        // current(main) now returns the login fragment.
        LoginFragmentBinding login = (LoginFragmentBinding) current(main).getBinding();
        login.emailEditText.setText("guest.tester@example.com");
        login.passwordEditText.setText("order-4-me");
        login.loginButton.performClick();
        idle(60);
        // The wait's result is not asserted; the assertEquals below fails with "signed in" if home
        // was never reached.
        StartProgram.until(() -> nav.getCurrentDestination().getId() == R.id.topLevelHomeFragment, 100);
        assertEquals("signed in", R.id.topLevelHomeFragment, nav.getCurrentDestination().getId());
        // Two claims for today's purchases, sent through the app's loyalty service.
        String today = LocalDate.now().format(DateTimeFormatter.ofPattern("MM/dd/yyyy"));
        // Resolved from the program's Koin container, so the claims go out through the app's own
        // network stack with the signed-in session.
        LoyaltyApi loyalty = KoinJavaComponent.get(LoyaltyApi.class);
        // Two different check numbers, both for today's date. The third claim later uses 48215
        // with the same date string.
        for (String check : new String[] {"48213", "48214"}) {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> loyalty.postRetroCredit(
                    new RetroCreditBody(1021, today, check, null, "9.75", Collections.emptyList()), c));
        }
        assertEquals(2, backend.store().pointsClaims().size());

        // Opens the points-request pager directly through its action rather than through the
        // home's buttons.
        nav.navigate(R.id.action_to_points_request);
        idle(20);
        BaseViewBindingFragment<?, ?> request = current(main);
        // The pager's own binding holds btnContinue, which moves between pages and finally
        // submits.
        FragmentPointsRequestBinding pager = (FragmentPointsRequestBinding) request.getBinding();
        ((FragmentRewardsRedemptionLoginBinding) page(request, 0).getBinding()).primaryView.performClick();
        idle(10);
        FragmentPointsRequestSearchBinding search = (FragmentPointsRequestSearchBinding) page(request, 1).getBinding();
        search.etZip.setText("94105");
        search.btnSearch.performClick();
        idle(20);
        // The zip search runs against the backend. Clicking row 0 before any row is bound would
        // throw, hence the wait for a child.
        assertTrue("the search lists restaurants", StartProgram.until(() -> search.rvRestaurants.getChildCount() > 0, 100));
        search.rvRestaurants.getChildAt(0).performClick();
        pager.btnContinue.performClick();
        idle(10);
        // Page 2's fields, in order: primary is the check number, secondary the date in the same
        // MM/dd/yyyy form as the earlier claims, tertiary the amount.
        BaseDetailViewHolder details = (BaseDetailViewHolder) page(request, 2).getBinding();
        ((EditText) details.primaryView).setText("48215");
        ((EditText) details.secondaryView).setText(today);
        ((EditText) details.tertiaryView).setText("12.50");
        pager.btnContinue.performClick();
        idle(30);
        // Polls the backend's request log for a line starting with the 400 result of the claim
        // POST. The failure message includes the whole log.
        assertTrue("the claim was refused: " + backend.store().requests(), StartProgram.until(() -> backend.store().requests().stream()
                .anyMatch(r -> r.startsWith("POST /retrocredit/v2/transactions -> 400")), 100));
        // Still 2: the refused claim left the store unchanged.
        assertEquals("and not recorded", 2, backend.store().pointsClaims().size());
        // The second and third texts get only 5 rounds, because the result page is already showing
        // once the first text is found.
        assertTrue("the result page names the daily limit",
                StartProgram.showsText(main, "You have reached today's request limit.", 100)
                        && StartProgram.showsText(main, "Shucks", 5));
        assertTrue("and leads back home", StartProgram.showsText(main, "Return to home", 5));
        ((OrderSummaryBinding2) page(request, 3).getBinding()).primaryView.performClick();
        idle(30);
        assertEquals("its button returns home", R.id.topLevelHomeFragment, nav.getCurrentDestination().getId());
        assertEquals("on the home tab", R.id.homeFragment,
                ((TopLevelHomeFragment) current(main)).navController.getCurrentDestination().getId());
    }

    /** The pager screen's page at the position (ViewPager2's fragment adapter tags them f0, f1, ...). */
    private static BaseViewBindingFragment<?, ?> page(Fragment pager, int position) {
        // Returns null when the page at that position has not been created yet. getBinding on that
        // null then throws.
        return (BaseViewBindingFragment<?, ?>) pager.getChildFragmentManager().findFragmentByTag("f" + position);
    }

    private static NavController mainNav(FragmentActivity main) {
        return ((NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.fg_nav_host_fragment))
                .getNavController();
    }

    /**
     * The fragment the main graph currently shows. Callers cast it to the screen they expect.
     */
    private static BaseViewBindingFragment<?, ?> current(FragmentActivity main) {
        return (BaseViewBindingFragment<?, ?>) main.getSupportFragmentManager().findFragmentById(R.id.fg_nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Pumps the given number of idle steps; 0 pumps none.
     */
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
        // At most 600 steps: each idles, then follows any activity start the shadow application
        // has queued, until StartProgram.isMain accepts the current activity.
        for (int step = 0; step < 600 && !StartProgram.isMain(current.get()); step++) {
            StartProgram.idleStep();
            Intent next = shadowOf(application).getNextStartedActivity();
            if (next != null) {
                current = StartProgram.follow(current, next);
            }
        }
        assertTrue("the start reaches the main screen", StartProgram.isMain(current.get()));
        // Lets the main activity's fragments settle before the test reads them.
        idle(20);
        return (FragmentActivity) current.get();
    }
}
