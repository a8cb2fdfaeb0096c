/*
 * Runs the app's start under Robolectric until MainActivity is current, following each activity
 * the app starts on the way. It then reads the flag map from the Koin-provided
 * FeatureFlagManager's repository and checks one default. The map is read only after the loop,
 * once the start has filled it.
 */
package com.bellavia.ordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import backend.BackendStandIn;
import com.bellavia.FeatureFlagManager;
import com.bellavia.RemoteFeatureFlagSource;
import java.io.IOException;
import java.util.Map;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

// The start's feature flags: IntroActivity's StartupViewModel stores each flag's default in the
// feature-flag store, which FeatureFlagManager reads the flags from.
@RunWith(RobolectricTestRunner.class)
public class StartFeatureFlagsTest {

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
    public void startStoresTheDefaultFeatureFlags() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        StartProgram.installProviders(application);
        ActivityController<? extends Activity> current = StartProgram.launch(StartProgram.launcherIntent(application));
        // Gives up after 600 idle steps; the assertion after the loop then reports a start that
        // never reached MainActivity.
        for (int step = 0; step < 600 && !StartProgram.isMain(current.get()); step++) {
            StartProgram.idleStep();
            Intent next = shadowOf(application).getNextStartedActivity();
            if (next != null) {
                current = StartProgram.follow(current, next);
            }
        }
        assertTrue("the start reaches the main screen", StartProgram.isMain(current.get()));

        FeatureFlagManager manager = KoinJavaComponent.get(FeatureFlagManager.class);
        // The repository is cast to RemoteFeatureFlagSource, and its flags are a map from flag
        // name to value read at this moment.
        Map<String, Object> flags = ((RemoteFeatureFlagSource) manager.getFlagRepository().getRepository())
                .getFlags().getValue();
        // Expects the Boolean FALSE itself: a missing key gives null and fails, and the whole map
        // is printed in the message.
        assertEquals("the default of ADOBE_LOGGING " + flags, Boolean.FALSE, flags.get("ADOBE_LOGGING"));
    }
}
