/*
 * Covers three rewards actions under Robolectric: entering an offer code, viewing and sharing an
 * achievement, and opening and closing the ready-to-activate sheet. Each test signs in through
 * startSignedIn, which follows launched activities to the main screen and runs the token exchange
 * from Koin. The test then navigates the main NavHostFragment with generated directions. Progress
 * is awaited by calling StartProgram.idleStep in bounded loops while checking the backend's
 * request log, Robolectric's started activities or its latest dialog. Compose buttons are pressed
 * by clickText, which walks the semantics trees found under the view hierarchy.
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
import android.view.inputmethod.EditorInfo;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
import backend.BackendStandIn;
import com.bellavia.ActionToAchievementDetails;
import com.bellavia.ActionToAddRewards;
import com.bellavia.ActionToReadyToActivateBottomSheet;
import com.bellavia.ApiSuccess;
import com.bellavia.FragmentAddRewardsBinding;
import com.bellavia.ReadyToActivateGroupCampaign;
import com.bellavia.TokenExchangeParams;
import com.bellavia.TokenExchangeUseCase;
import com.bellavia.data.network.model.rewardsexchange.Achievement;
import com.bellavia.ordering.enums.ToolbarType;
import com.bellavia.ordering.ui.fragment.extras.readytoactivate.ReadyToActivateBottomSheetFragment;
import com.bellavia.ordering.ui.fragment.extras.readytoactivate.ReadyToActivateSource;
import com.bellavia.ordering.ui.fragment.rewardswallet.addreward.AddRewardsFragment;
import java.io.IOException;
import java.util.Date;
import kotlin.jvm.functions.Function0;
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
import org.robolectric.shadows.ShadowDialog;

// Using rewards, signed in as the stand-in's account (as SignedInTest signs in): an offer code added
// from the add-rewards screen, an achievement's details and its share, the extras' ready-to-activate sheet.
@RunWith(RobolectricTestRunner.class)
public class RewardsUseTest {

    /**
     * Started once for the class and shared by its three tests.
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
        // Stops StartProgram's container after each test so the next one's start does not run
        // against it.
        StartProgram.stopContainer();
    }

    @Test
    public void offerCodeIsAddedToTheAccount() throws Exception {
        FragmentActivity main = startSignedIn();
        // As the bag opens it (isFromBag: the screen stays and confirms the code in a dialog).
        mainHost(main).getNavController().navigate(new ActionToAddRewards(ToolbarType.TRANSPARENT_CLOSE, true));
        assertTrue("the add-rewards screen", StartProgram.showsText(main, "Add an offer code", 50));
        // The primary navigation fragment is the screen the directions just opened.
        AddRewardsFragment screen = (AddRewardsFragment) mainHost(main).getChildFragmentManager()
                .getPrimaryNavigationFragment();
        FragmentAddRewardsBinding binding = (FragmentAddRewardsBinding) screen.getBinding();
        // BackendStore.seeded's offer code.
        binding.codeEditText.setText("FREECHIPS");
        // The keyboard's done action submits the code; no button is pressed.
        binding.codeEditText.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Log entries read as method, path, an arrow and the status, so this prefix is a
        // successful add.
        String added = "POST /offers/v1/rewards -> 200";
        for (int step = 0; step < 100 && backend.store().requests().stream().noneMatch(r -> r.startsWith(added)); step++) {
            StartProgram.idleStep();
        }
        // Both the lookup of the code and the add must appear, and the whole log is printed on
        // failure.
        assertTrue("the code is looked up and added: " + backend.store().requests(),
                backend.store().requests().contains("GET /offers/v1/rewards/FREECHIPS -> 200")
                        && backend.store().requests().contains(added));
        // The confirmation may show on the screen or in the latest dialog, so both are checked
        // each step; the && binds first, so a dialog counts only while showing with the text.
        boolean confirmed = false;
        for (int step = 0; step < 50 && !confirmed; step++) {
            StartProgram.idleStep();
            Dialog dialog = ShadowDialog.getLatestDialog();
            confirmed = StartProgram.showsText(main.getWindow().getDecorView(), "Your offer code was added.")
                    || dialog != null && dialog.isShowing()
                            && StartProgram.showsText(dialog.getWindow().getDecorView(), "Your offer code was added.");
        }
        assertTrue("the screen confirms the code was added", confirmed);
    }

    @Test
    public void achievementDetailsShowAndShareTheAchievement() throws Exception {
        FragmentActivity main = startSignedIn();
        // Only the name, description and share text are checked below; nulls fill the rest.
        Achievement achievement = new Achievement("ACH-1", "Bowl Builder", "Ordered five bowls.", null, new Date(), null,
                null, 50, "I earned Bowl Builder", null, null);
        // As the extras screen's achievement row opens it.
        mainHost(main).getNavController().navigate(new ActionToAchievementDetails(achievement, ToolbarType.TRANSPARENT_CLOSE));
        // The name is matched upper-cased, as the details render it.
        assertTrue("the details show the achievement", StartProgram.showsText(main, "BOWL BUILDER", 50)
                && StartProgram.showsText(main, "Ordered five bowls.", 5));
        // Share is a Compose node, so clickText runs its semantics click action instead of
        // performClick.
        assertTrue(clickText(main.getWindow().getDecorView(), "Share"));
        Intent shared = null;
        for (int step = 0; step < 20 && shared == null; step++) {
            StartProgram.idleStep();
            // Each step reads the next activity started from this activity until one appears.
            shared = shadowOf(main).getNextStartedActivity();
        }
        // The share goes out as a chooser wrapping the real intent, whose text extra must equal
        // the achievement's share text.
        assertTrue("Share opens the share sheet with the achievement's text: " + shared, shared != null
                && Intent.ACTION_CHOOSER.equals(shared.getAction())
                && "I earned Bowl Builder".equals(((Intent) shared.getParcelableExtra(Intent.EXTRA_INTENT))
                        .getStringExtra(Intent.EXTRA_TEXT)));
    }

    @Test
    public void readyToActivateSheetShowsTheGroupAndCloses() throws Exception {
        FragmentActivity main = startSignedIn();
        mainHost(main).getNavController().navigate(new ActionToReadyToActivateBottomSheet(
                new ReadyToActivateGroupCampaign("Summer Extras", null, ReadyToActivateSource.REWARDS),
                ToolbarType.TRANSPARENT_CLOSE));
        DialogFragment sheet = null;
        // The sheet is found by type among the host's child fragments rather than read as the
        // primary one.
        for (int step = 0; step < 50 && sheet == null; step++) {
            StartProgram.idleStep();
            sheet = (DialogFragment) mainHost(main).getChildFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof ReadyToActivateBottomSheetFragment).findFirst().orElse(null);
        }
        // The fragment may exist before its dialog is made, so both are required.
        assertTrue("the sheet opens", sheet != null && sheet.getDialog() != null);
        // The sheet's views live in the dialog's own window, not the activity's.
        View content = sheet.getDialog().getWindow().getDecorView();
        for (int step = 0; step < 20 && !StartProgram.showsText(content, "Summer Extras"); step++) {
            StartProgram.idleStep();
        }
        assertTrue("the sheet shows the group's name", StartProgram.showsText(content, "Summer Extras"));
        assertTrue(clickText(content, "Close"));
        // Dismissing clears the fragment's dialog, so stepping until null lets the dismissal
        // finish.
        for (int step = 0; step < 20 && sheet.getDialog() != null; step++) {
            StartProgram.idleStep();
        }
        // Either a cleared dialog or one no longer showing counts as closed.
        assertTrue("Close dismisses the sheet", sheet.getDialog() == null || !sheet.getDialog().isShowing());
    }

    /** Clicks the Compose node under the view that shows the text (or its nearest clickable ancestor). */
    private static boolean clickText(View view, String text) {
        if (view instanceof RootForTest) {
            ((RootForTest) view).measureAndLayoutForTest();
            if (clickText(((RootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), text)) {
                return true;
            }
        }
        // If a Compose host has no match, its child views are still searched, depth first; the
        // first hit stops the search.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean clickText(SemanticsNode node, String text) {
        SemanticsConfiguration config = node.getConfig();
        // Matches only a node whose text list holds exactly this string; toString turns each
        // annotated string into plain text.
        if (config.contains(SemanticsProperties.INSTANCE.getText())
                && config.get(SemanticsProperties.INSTANCE.getText()).stream().anyMatch(t -> text.equals(t.toString()))) {
            // Climbs from the matched node, itself included, to the first node with a click
            // action, since text often sits inside the clickable element.
            for (SemanticsNode at = node; at != null; at = at.getParent()) {
                if (at.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
                    Function0<Boolean> click = at.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction();
                    // Returns the action's own result; a null action counts as no click.
                    return click != null && click.invoke();
                }
            }
        }
        // The unmerged tree is walked, so the text and its click may be on different nodes.
        for (SemanticsNode child : node.getChildren()) {
            if (clickText(child, text)) {
                return true;
            }
        }
        return false;
    }

    private static NavHostFragment mainHost(FragmentActivity main) {
        // The main host fragment, whose controller and child fragments each test uses.
        return (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.fg_nav_host_fragment);
    }

    /** The start until the main screen, then the stand-in's account signed in through the login's token exchange. */
    private static FragmentActivity startSignedIn() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        StartProgram.installProviders(application);
        ActivityController<? extends Activity> current = StartProgram.launch(StartProgram.launcherIntent(application));
        // Each step may start another activity, which follow makes the current one, until the main
        // screen or 600 steps.
        for (long step = 0; step < 600 && !StartProgram.isMain(current.get()); step++) {
            StartProgram.idleStep();
            Intent next = shadowOf(application).getNextStartedActivity();
            if (next != null) {
                current = StartProgram.follow(current, next);
            }
        }
        assertTrue("the start reaches the main screen", StartProgram.isMain(current.get()));
        // Twenty more steps let work queued on reaching the main screen run before sign-in.
        for (int step = 0; step < 20; step++) {
            StartProgram.idleStep();
        }
        // runBlocking calls the suspend use case from Java, passing its continuation as the second
        // argument.
        Object signedIn = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> KoinJavaComponent
                .<TokenExchangeUseCase>get(TokenExchangeUseCase.class)
                .invoke(new TokenExchangeParams("guest.tester@example.com", "order-4-me"), c));
        // Any result other than ApiSuccess fails with the result in the message.
        assertTrue("signed in: " + signedIn, signedIn instanceof ApiSuccess);
        return (FragmentActivity) current.get();
    }
}
