/*
 * Drives the developer menu from its start destination to the UI destinations screen with a click
 * on the row's parent view, then reads that screen's Compose semantics tree for two destination
 * titles. The keystore is installed once for the class, providers are installed before the
 * activity is built, and the container is stopped after every test. idle pumps work through
 * StartProgram.idleStep. findText and findCompose walk the view tree depth first, and collectTexts
 * walks the semantics tree the same way.
 */
package com.bellavia.ordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import com.bellavia.ordering.ui.activity.developer.DeveloperActivity;
import com.bellavia.ordering.ui.fragment.developer.ui.UiDevFragment;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

// A Compose screen of the program: the developer menu (DeveloperActivity, nav_graph_developer)
// opens its "UI destinations" row, UiDevFragment, whose ComposeView lists the view model's
// destinations. The manifest's Application starts the Koin container the fragments take their
// view models from; the test stops it again.
@RunWith(RobolectricTestRunner.class)
public class ComposeScreenTest {

    /**
     * Runs once, before any test in the class, so the keystore exists before the first activity is
     * built.
     */
    @BeforeClass
    public static void installKeyStore() {
        // The app's encrypted preferences keep their master key in the device's keystore.
        TestKeyStore.install();
    }

    /**
     * JUnit runs this after each test, failing ones included, so no test inherits another's
     * container.
     */
    @After
    public void stopContainer() {
        StartProgram.stopContainer();
    }

    @Test
    public void uiDestinationsScreenShowsItsDestinations() throws Exception {
        // Called before buildActivity so that what it installs is in place when setup() takes the
        // activity through create, start and resume.
        StartProgram.installProviders(RuntimeEnvironment.getApplication());
        ActivityController<DeveloperActivity> controller = Robolectric.buildActivity(DeveloperActivity.class).setup();
        DeveloperActivity activity = controller.get();
        // Lets queued main-thread work run before the nav host's current destination is read.
        idle();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fg_nav_host_fragment);
        NavController navController = host.getNavController();
        assertEquals(R.id.devHomeFragment, navController.getCurrentDestination().getId());

        // The developer menu's row opens the screen, as a tap on it does.
        View row = findText(activity.getWindow().getDecorView(), activity.getString(R.string.developer_ui_title));
        assertNotNull("the developer menu lists its UI destinations row", row);
        ((View) row.getParent()).performClick();
        idle();
        assertEquals(R.id.uiDevFragment, navController.getCurrentDestination().getId());

        // NavHostFragment marks the fragment of the current destination as its child manager's
        // primary navigation fragment.
        Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(shown instanceof UiDevFragment);
        RootForTest compose = findCompose(shown.requireView());
        assertNotNull("the screen is a Compose view", compose);
        List<String> texts = new ArrayList<>();
        // The unmerged tree keeps each node's own text, so titles are not folded into a parent
        // node's merged semantics.
        collectTexts(compose.getSemanticsOwner().getUnmergedRootSemanticsNode(), texts);
        assertTrue("the screen shows " + texts, texts.contains(
                activity.getString(R.string.developer_ui_dest_rewards_onboarding_v2_title)));
        assertTrue("the screen shows " + texts, texts.contains(
                activity.getString(R.string.developer_ui_dest_birthday_reward_modal_v2_title)));
        // Takes the activity through the rest of its lifecycle so the test ends with it destroyed.
        controller.pause().stop().destroy();
    }

    /**
     * A fixed ten steps rather than waiting on a condition.
     */
    private static void idle() throws InterruptedException {
        for (int step = 0; step < 10; step++) {
            StartProgram.idleStep();
        }
    }

    /**
     * Pre-order and depth first, so a matching view is found before its children and earlier
     * siblings before later ones. contentEquals compares the characters of any CharSequence,
     * styled text included, and the match must be exact. Returns null when nothing in the tree
     * matches.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first RootForTest in pre-order, which is the view that hosts a Compose tree.
     * Returns null when the tree holds none.
     */
    private static RootForTest findCompose(View view) {
        if (view instanceof RootForTest) {
            return (RootForTest) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RootForTest found = findCompose(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of a Compose tree's semantics nodes. */
    private static void collectTexts(SemanticsNode node, List<String> texts) {
        SemanticsConfiguration config = node.getConfig();
        // A node without text adds nothing, but its children are still walked.
        if (config.contains(SemanticsProperties.INSTANCE.getText())) {
            // The Text property holds a list of annotated strings, and toString yields each one's
            // plain text.
            for (Object text : config.get(SemanticsProperties.INSTANCE.getText())) {
                texts.add(text.toString());
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            collectTexts(child, texts);
        }
    }
}
