/*
 * Opens three reward screens by navigating the main NavController directly and checks the text
 * each one shows. Two tests sign in by calling the TokenExchangeUseCase from Koin instead of
 * filling the login form. The extras sheet test does not sign in. After each test, the container
 * is stopped and the status fetcher's cache is evicted. The extras sheet lives in a dialog window,
 * which the activity's decor view does not contain, so its text is found by a separate walk of
 * that dialog's Compose semantics.
 */
package com.bellavia.ordering;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import backend.BackendStandIn;
import com.bellavia.ActionToConsolidatedExtrasBottomSheet;
import com.bellavia.ApiSuccess;
import com.bellavia.CachedStatusFetcherKt;
import com.bellavia.ConsolidatedRewardsExchangeAction;
import com.bellavia.HowExtrasWork;
import com.bellavia.TokenExchangeParams;
import com.bellavia.TokenExchangeUseCase;
import com.bellavia.ordering.enums.ToolbarType;
import com.bellavia.ordering.ui.fragment.rewardsexchange.RewardsExchangeHomeFragmentDirections;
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

// The reward store's screens: a signed-in member's offer details, the consolidated rewards
// exchange, and the consolidated extras sheet ("How Extras work").
@RunWith(RobolectricTestRunner.class)
public class RewardsExchangeTest {

    /**
     * One backend serves all three tests. Each test starts the app again through startToMain.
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
        // The status cache is reached through a top-level Kotlin property, so it outlives
        // StartProgram.stopContainer. Evicting it keeps one test's cached statuses out of the next
        // test.
        CachedStatusFetcherKt.getLazyValue().getValue().evictAll();
    }

    @Test
    public void rewardStoreOfferDetailsShowTheOffer() throws Exception {
        FragmentActivity main = startToMain();
        // Sign-in goes straight to the token exchange, so the reward store loads for a member
        // without any login UI.
        signIn();
        NavController nav = mainNav(main);
        // As the app goes there (NumberedNavigation 9): an action with an empty arguments bundle.
        nav.navigate(new ActionOnlyNavDirections(R.id.action_to_rewards_exchange));
        // BackendStore.seeded's first reward-store offer.
        assertTrue("the reward store shows its offers", StartProgram.showsText(main, "Chips & Guac", 100));

        // Opens the details screen for offer RS-CHIPS. The offer's name also appears on the list,
        // so the description check below is what shows the details screen is displayed.
        nav.navigate(RewardsExchangeHomeFragmentDirections.INSTANCE.toRewardsExchangeDetailsFragment(null, "RS-CHIPS", false, false));
        assertTrue("the details show the offer's name", StartProgram.showsText(main, "Chips & Guac", 100));
        assertTrue("and its description",
                StartProgram.showsText(main, "Trade your points for chips and guacamole.", 100));
    }

    @Test
    public void consolidatedRewardsExchangeShowsTheOffersAndPoints() throws Exception {
        FragmentActivity main = startToMain();
        signIn();
        // The consolidated exchange is opened with a transparent toolbar that has an up button.
        mainNav(main).navigate(new ConsolidatedRewardsExchangeAction(ToolbarType.TRANSPARENT_UP));
        assertTrue("the exchange's title", StartProgram.showsText(main, "Rewards exchange", 100));
        // The offers get the longer 200-round limit, since they load after the title appears.
        assertTrue("the store's offers", StartProgram.showsText(main, "Free Entree", 200));
        // 1250 is the balance the backend holds for the signed-in member.
        assertTrue("the member's points", StartProgram.showsText(main, "You've got 1250 points", 100));
    }

    @Test
    public void consolidatedExtrasSheetShowsHowExtrasWork() throws Exception {
        FragmentActivity main = startToMain();
        // The sheet needs no sign-in. HowExtrasWork(0) and ToolbarType.NONE are the action's
        // arguments.
        mainNav(main).navigate(new ActionToConsolidatedExtrasBottomSheet(new HowExtrasWork(0), ToolbarType.NONE));
        // Up to 100 idle steps. Each step looks for the first DialogFragment among the nav host's
        // children, then needs its dialog to exist, to be showing, and to contain the text; the
        // loop ends as soon as all three hold.
        boolean shown = false;
        for (int step = 0; step < 100 && !shown; step++) {
            StartProgram.idleStep();
            Object sheet = main.getSupportFragmentManager().findFragmentById(R.id.fg_nav_host_fragment)
                    .getChildFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof DialogFragment).findFirst().orElse(null);
            // The dialog is null both before the sheet fragment is added and before that fragment
            // creates its dialog.
            Dialog dialog = sheet == null ? null : ((DialogFragment) sheet).getDialog();
            shown = dialog != null && dialog.isShowing()
                    && showsText(dialog.getWindow().getDecorView(), "How Extras work");
        }
        assertTrue("the extras sheet shows how extras work", shown);
    }

    private static NavController mainNav(FragmentActivity main) {
        return ((NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.fg_nav_host_fragment))
                .getNavController();
    }

    /** Signs in with the stand-in's account through the login's token exchange. */
    private static void signIn() throws Exception {
        // Blocks until the token exchange finishes with the test account. Any result other than
        // ApiSuccess fails the assert, and the message shows the result.
        Object signedIn = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> KoinJavaComponent
                .<TokenExchangeUseCase>get(TokenExchangeUseCase.class)
                .invoke(new TokenExchangeParams("guest.tester@example.com", "order-4-me"), c));
        assertTrue("signed in: " + signedIn, signedIn instanceof ApiSuccess);
    }

    /** A dialog's window is not the activity's: the text among its views' Compose content. */
    private static boolean showsText(View view, String text) {
        // Unlike a click search, this walk does not check isShown. It measures each Compose root
        // and reads its unmerged tree, so every single text node is reached on its own.
        if (view instanceof RootForTest) {
            ((RootForTest) view).measureAndLayoutForTest();
            if (showsText(((RootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), text)) {
                return true;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True if this node or any descendant has a text entry whose string form exactly equals the
     * text.
     */
    private static boolean showsText(SemanticsNode node, String text) {
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
            for (Object shown : node.getConfig().get(SemanticsProperties.INSTANCE.getText())) {
                if (text.equals(shown.toString())) {
                    return true;
                }
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            if (showsText(child, text)) {
                return true;
            }
        }
        return false;
    }

    /** Launches the manifest's launcher and follows the activities it starts until the main screen. */
    private static FragmentActivity startToMain() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        StartProgram.installProviders(application);
        ActivityController<? extends Activity> current = StartProgram.launch(StartProgram.launcherIntent(application));
        // At most 600 steps, following each queued activity start until the main screen is
        // current.
        for (int step = 0; step < 600 && !StartProgram.isMain(current.get()); step++) {
            StartProgram.idleStep();
            Intent next = shadowOf(application).getNextStartedActivity();
            if (next != null) {
                current = StartProgram.follow(current, next);
            }
        }
        assertTrue("the start reaches the main screen", StartProgram.isMain(current.get()));
        // Twenty more idle steps let the main activity settle before navigation.
        for (int step = 0; step < 20; step++) {
            StartProgram.idleStep();
        }
        return (FragmentActivity) current.get();
    }
}
