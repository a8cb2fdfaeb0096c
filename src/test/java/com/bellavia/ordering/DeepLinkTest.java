/*
 * Each test places a pickup order with the backend and wraps the order's web link as the
 * $original_url parameter of a link. The link is resolved through the package manager, and the
 * resolved activity is launched explicitly. The test then checks the navigation destinations and
 * their orderId argument. The first test presses back from the feedback form to reach the order's
 * status. The second checks that the feedback form sits directly above the order's status on the
 * back stack. The backend starts once for the class, while the container is stopped after each
 * test.
 */
package com.bellavia.ordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import backend.BackendStandIn;
import java.io.IOException;
import java.util.Collections;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// A link into the program: Android resolves a browsable VIEW link through the manifest to the main
// screen and starts it with the link, as a tap on the link in an email does while the app isn't running.
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    /**
     * Shared by every test in the class and started once before any of them.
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
        // Runs after each test so the next launch does not find a container left over from this
        // one.
        StartProgram.stopContainer();
    }

    @Test
    public void orderLinkOpensTheOrdersStatus() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        StartProgram.installProviders(application);
        // The returned id is what the link carries and what the destination's arguments are
        // checked against.
        String orderId = backend.store().placePickupOrder("guest.tester@example.com", 1021,
                Collections.singletonList("CMP-BOWL"), 30);

        // A Branch link that carries the order's web link as its $original_url.
        Uri link = Uri.parse("https://www.restaurant-us.example/").buildUpon()
                .appendQueryParameter("$original_url", "https://www.restaurant-us.example/order?id=" + orderId)
                .build();
        // Android hands links from browsers and other apps only to intent filters that declare
        // BROWSABLE, so resolving with it checks the manifest entry a real tap would reach.
        Intent view = new Intent(Intent.ACTION_VIEW, link).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo info = application.getPackageManager().resolveActivity(view, 0);
        assertEquals("the manifest hands the link to the main screen",
                "com.bellavia.ordering.ui.activity.main.MainActivity", info.activityInfo.name);
        // A link from another app can start the activity only if it is exported.
        assertTrue("other apps may start it", info.activityInfo.exported);
        // Setting the resolved component makes the intent explicit, so exactly the activity
        // checked above is started. NEW_TASK matches a start from outside the app.
        Activity main = StartProgram.launch(view.setComponent(
                new ComponentName(info.activityInfo.packageName, info.activityInfo.name))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).get();

        NavController nav = ((NavHostFragment) ((androidx.fragment.app.FragmentActivity) main)
                .getSupportFragmentManager().findFragmentById(R.id.fg_nav_host_fragment)).getNavController();
        // The link opens its feedback screen over the order's status (the next test); back closes it.
        StartProgram.showsText(main, "Any other details? (optional)", 100);
        ((androidx.activity.ComponentActivity) main).getOnBackPressedDispatcher().onBackPressed();
        // With the feedback screen popped, the order's status is the top of the back stack.
        assertEquals("the order status screen", R.id.orderStatusFragment, nav.getCurrentDestination().getId());
        // The destination's arguments must carry the same id the backend returned.
        assertEquals(orderId, nav.getCurrentBackStackEntry().getArguments().getString("orderId"));
        assertTrue("it shows the linked order", StartProgram.showsText(main, "Pickup confirmed", 100));
        assertTrue("at its restaurant", StartProgram.showsText(main, "100 Market St", 100));
    }

    @Test
    public void feedbackLinkOpensTheOrdersFeedback() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        StartProgram.installProviders(application);
        String orderId = backend.store().placePickupOrder("guest.tester@example.com", 1021,
                Collections.singletonList("CMP-BOWL"), 30);

        // The rate-your-order link: the order's web link as the Branch link's $original_url.
        Uri link = Uri.parse("https://www.restaurant-us.example/").buildUpon()
                .appendQueryParameter("$original_url", "https://www.restaurant-us.example/order?id=" + orderId)
                .build();
        // This is the same link as in the first test; here only its resolution is reused, without
        // asserting on it.
        Intent view = new Intent(Intent.ACTION_VIEW, link).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo info = application.getPackageManager().resolveActivity(view, 0);
        Activity main = StartProgram.launch(view.setComponent(
                new ComponentName(info.activityInfo.packageName, info.activityInfo.name))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).get();

        NavController nav = ((NavHostFragment) ((androidx.fragment.app.FragmentActivity) main)
                .getSupportFragmentManager().findFragmentById(R.id.fg_nav_host_fragment)).getNavController();
        // Waiting for the form first ensures the destination is read only after the link's
        // navigation has taken place.
        assertTrue("it shows the feedback form", StartProgram.showsText(main, "Any other details? (optional)", 100));
        assertEquals("the feedback screen", R.id.feedbackFragment, nav.getCurrentDestination().getId());
        assertEquals(orderId, nav.getCurrentBackStackEntry().getArguments().getString("orderId"));
        // The entry just below the top shows where back leads, the order's status.
        assertEquals("over the order's status", R.id.orderStatusFragment, nav.getPreviousBackStackEntry().getDestination().getId());
    }
}
