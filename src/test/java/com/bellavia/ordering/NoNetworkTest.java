/*
 * Checks that losing the network while the main screen is open makes the app show "No connection".
 * Backend start and stop, the launch to the main screen, and the UI checks all come from
 * AccountHubTest's helpers, and StartProgram stops the container after the test. The test marks
 * three ConnectivityManager handles as disconnected, calls onLost on every callback registered
 * with each, idles, and then looks for the message.
 */
package com.bellavia.ordering;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import androidx.fragment.app.FragmentActivity;
import java.io.IOException;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;

// The no-network screen, from the program's start: a start of its own (a JVM of its own), as the
// network callback's navigation goes to whichever main screen an earlier start left collecting.
@RunWith(RobolectricTestRunner.class)
public class NoNetworkTest {

    @BeforeClass
    public static void startBackend() throws IOException {
        // Delegates to AccountHubTest, so this class gets the same backend that class uses,
        // started once before its tests.
        AccountHubTest.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        AccountHubTest.stopBackend();
    }

    @After
    public void stopContainer() {
        // Runs after every test, pairing with the start made inside each test body.
        StartProgram.stopContainer();
    }

    @Test
    public void noNetworkShowsItsMessage() throws Exception {
        // MainActivity's network callback: the network is lost, the activity refreshes its state.
        FragmentActivity main = AccountHubTest.startToMain();
        int callbacks = 0;
        // The service is reached three ways (Koin's, the activity's, the application's). Each
        // handle may have its own shadow and callback list, so all three are disconnected and
        // their callbacks are told.
        for (ConnectivityManager manager : new ConnectivityManager[] {
                KoinJavaComponent.<ConnectivityManager>get(ConnectivityManager.class),
                (ConnectivityManager) main.getSystemService(android.content.Context.CONNECTIVITY_SERVICE),
                (ConnectivityManager) main.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE)}) {
            ShadowConnectivityManager connectivity = shadowOf(manager);
            connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
            connectivity.setDefaultNetworkActive(false);
            // Iterates over a copy, so a callback that unregisters itself inside onLost doesn't
            // change the list being looped over.
            for (ConnectivityManager.NetworkCallback callback : new java.util.ArrayList<>(connectivity.getNetworkCallbacks())) {
                callback.onLost(ShadowNetwork.newInstance(1));
                callbacks++;
            }
        }
        // Fails if no callback was registered with any of the three managers, since then the
        // message could not have come through the callback path.
        assertTrue("MainActivity listens to the network", callbacks > 0);
        // Gives the refreshed state time to reach the views before the text is checked.
        AccountHubTest.idle(20);
        AccountHubTest.assertShows(main, "No connection");
    }
}
