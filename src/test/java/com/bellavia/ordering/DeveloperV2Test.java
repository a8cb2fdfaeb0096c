/*
 * Robolectric test that starts DeveloperV2Activity from its manifest entry with an explicit
 * intent, checks that its Compose toolbar shows the title, and then fires the first clickable
 * semantics node, checking that the activity is finishing afterwards. The key store is installed
 * once for the class, and the container is stopped after each test.
 */
package com.bellavia.ordering;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.ViewGroup;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import com.bellavia.ordering.ui.activity.developer.compose.DeveloperV2Activity;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

// DeveloperV2Activity, the Compose developer screen that the manifest declares and nothing in the
// app starts: started from its manifest entry, it shows its toolbar with the title, whose back
// icon closes it.
@RunWith(RobolectricTestRunner.class)
public class DeveloperV2Test {

    @BeforeClass
    public static void installKeyStore() {
        TestKeyStore.install();
    }

    @After
    public void stopContainer() {
        StartProgram.stopContainer();
    }

    @Test
    public void startedFromTheManifestItShowsItsToolbar() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        StartProgram.installProviders(application);
        Intent intent = new Intent().setClassName(application, DeveloperV2Activity.class.getName());
        // resolveActivity returns null when the manifest has no entry for the explicit component,
        // so this assertion fails first if the screen is not declared.
        ResolveInfo declared = application.getPackageManager().resolveActivity(intent, 0);
        assertNotNull("the manifest declares the screen", declared);

        ActivityController<? extends Activity> controller = StartProgram.launch(intent);
        // showsText is given 20 as its limit while it waits for the title to be drawn.
        assertTrue("the toolbar shows its title",
                StartProgram.showsText(controller.get(), "Developer Compose", 20));

        // The toolbar's back icon (its one clickable node) closes the screen.
        ViewGroup composeView = (ViewGroup) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
        // The content view's first child holds the Compose host, whose first child implements
        // RootForTest. clickable returns the first node with an OnClick action in depth-first
        // order.
        SemanticsNode back = clickable(((RootForTest) composeView.getChildAt(0)).getSemanticsOwner()
                .getUnmergedRootSemanticsNode());
        assertNotNull("the toolbar's back icon", back);
        back.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        // Checked right after the action runs, with no idle step in between.
        assertTrue("back closes the screen", controller.get().isFinishing());
        // Finishes the lifecycle so the activity does not stay alive into the next test.
        controller.pause().stop().destroy();
    }

    private static SemanticsNode clickable(SemanticsNode node) {
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
            // A node with an OnClick action is returned before its children are searched.
            return node;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = clickable(child);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
