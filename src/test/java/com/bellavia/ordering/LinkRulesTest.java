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
import backend.BackendStandIn;
import com.bellavia.ordering.ui.activity.main.MainActivity;
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.BottomNavTab;
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.TopLevelHomeFragment;
import java.io.IOException;
import java.util.Collections;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

// How the main screen (ui.activity.main.MainActivity.handleIntent) takes what it is started with:
// an "orderId" extra goes first (fetched, saved, its status shown) over the scan flag and a link; a link
// whose $original_url has no order id leaves it on home; a link to the running screen (onNewIntent)
// replaces its intent and opens the order; the widget's scan flag on a cold start reaches the scan tab.
// DeepLinkTest has the cold order link, HomeRulesTest the scan flag on the running screen.
@RunWith(RobolectricTestRunner.class)
public class LinkRulesTest {

    private static final String SITE = "https://www.restaurant-us.example/";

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
    public void orderExtraOpensItsStatusAheadOfTheScanFlagAndTheLink() throws Exception {
        StartProgram.installProviders(RuntimeEnvironment.getApplication());
        String extraOrder = order();
        String linkedOrder = order();
        // An order notification's tap that also carries the scan flag and an order link.
        Intent tap = mainIntent(orderLink(linkedOrder)).putExtra("orderId", extraOrder).putExtra("nav_scan_fab", true);
        MainActivity main = (MainActivity) StartProgram.launch(tap).get();
        NavController nav = main.getNavigationController();
        assertTrue("the order is fetched and its status shown",
                StartProgram.showsText(main, "Pickup confirmed", 100));
        assertEquals(R.id.orderStatusFragment, nav.getCurrentDestination().getId());
        assertEquals(extraOrder, nav.getCurrentBackStackEntry().getArguments().getString("orderId"));
        assertEquals("right above home", R.id.topLevelHomeFragment,
                nav.getPreviousBackStackEntry().getDestination().getId());
        main.getOnBackPressedDispatcher().onBackPressed();
        idle(20);
        assertEquals("whose tab isn't the scan tab", BottomNavTab.HOME, selectedTab(main));
    }

    @Test
    public void linkWithoutAnOrderIdLeavesTheMainScreenOnHome() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        StartProgram.installProviders(application);
        // A path the main screen doesn't route by, whose $original_url names a menu item, not an order.
        Uri link = Uri.parse(SITE + "catering").buildUpon()
                .appendQueryParameter("$original_url", SITE + "menu?item=CMP-BOWL").build();
        Intent view = new Intent(Intent.ACTION_VIEW, link).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo info = application.getPackageManager().resolveActivity(view, 0);
        assertEquals(MainActivity.class.getName(), info.activityInfo.name);
        MainActivity main = (MainActivity) StartProgram.launch(view.setComponent(
                new ComponentName(info.activityInfo.packageName, info.activityInfo.name))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).get();
        idle(30);
        NavController nav = main.getNavigationController();
        assertEquals(R.id.topLevelHomeFragment, nav.getCurrentDestination().getId());
        assertEquals("nothing above home", null, nav.getPreviousBackStackEntry());
        assertEquals(BottomNavTab.HOME, selectedTab(main));
    }

    @Test
    public void linkToTheRunningMainScreenOpensItsOrder() throws Exception {
        StartProgram.installProviders(RuntimeEnvironment.getApplication());
        String orderId = order();
        ActivityController<? extends Activity> controller = StartProgram.launch(mainIntent(null));
        MainActivity main = (MainActivity) controller.get();
        idle(20);
        // singleTask: the link reaches the running screen as a new intent.
        controller.newIntent(mainIntent(orderLink(orderId)).addCategory(Intent.CATEGORY_BROWSABLE));
        NavController nav = main.getNavigationController();
        assertTrue("its feedback opens", StartProgram.until(
                () -> nav.getCurrentDestination().getId() == R.id.feedbackFragment, 100));
        assertEquals(orderId, nav.getCurrentBackStackEntry().getArguments().getString("orderId"));
        assertEquals("over the order's status", R.id.orderStatusFragment,
                nav.getPreviousBackStackEntry().getDestination().getId());
        assertEquals(orderId, nav.getPreviousBackStackEntry().getArguments().getString("orderId"));
    }

    @Test
    public void widgetTapWithTheAppClosedOpensTheScanTab() throws Exception {
        StartProgram.installProviders(RuntimeEnvironment.getApplication());
        // The loyalty widget's tap (LoyaltyRewardsWidget.buildRemoteViews) while the app isn't running.
        Intent tap = mainIntent(null).putExtra("nav_scan_fab", true);
        MainActivity main = (MainActivity) StartProgram.launch(tap).get();
        assertTrue("the scan tab is selected", StartProgram.until(() -> selectedTab(main) == BottomNavTab.SCAN, 100));
        assertEquals(R.id.topLevelHomeFragment, main.getNavigationController().getCurrentDestination().getId());
    }

    private static BottomNavTab selectedTab(MainActivity main) {
        TopLevelHomeFragment home = (TopLevelHomeFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.fg_nav_host_fragment).getChildFragmentManager().getFragments().get(0);
        return home.getViewModel().getUiState().getValue().getSelectedTab();
    }

    /** A pickup order the stand-in account placed. */
    private static String order() {
        return backend.store().placePickupOrder("guest.tester@example.com", 1021,
                Collections.singletonList("CMP-BOWL"), 30);
    }

    /** A Branch link carrying the order's web link as its $original_url. */
    private static Uri orderLink(String orderId) {
        return Uri.parse(SITE).buildUpon().appendQueryParameter("$original_url", SITE + "order?id=" + orderId).build();
    }

    /** The main screen started as from outside the app, with the link given (if any). */
    private static Intent mainIntent(Uri link) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .setAction(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return link == null ? intent : intent.setData(link);
    }

    private static void idle(int steps) throws InterruptedException {
        for (int step = 0; step < steps; step++) {
            StartProgram.idleStep();
        }
    }
}
