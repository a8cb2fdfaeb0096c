/*
 * Starts the app from its launcher intent, follows each activity it opens until the main screen
 * appears, signs in through the TokenExchangeUseCase taken from Koin, then drives the main
 * NavController to the name screen and changes the first name through the fragment's view binding.
 * The backend and the test key store are set up once for the whole class, while the program
 * container is stopped after each test. The test checks three things: that a profile PUT reached
 * the backend after the click, that the name screen closed itself, and that the account tab then
 * shows the new name.
 */
package com.bellavia.ordering;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import backend.BackendStandIn;
import com.bellavia.ApiSuccess;
import com.bellavia.FragmentUpdateNameBinding;
import com.bellavia.TokenExchangeParams;
import com.bellavia.TokenExchangeUseCase;
import com.bellavia.ordering.ui.fragment.personal.name.UpdateNameFragment;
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

// A signed-in user changes the first name on the name screen (account -> personal info -> name);
// the stand-in stores it and the account tab shows it.
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {

    /**
     * Shared by every test in the class: started in startBackend and stopped in stopBackend. The
     * test reads its recorded requests to see what the app sent.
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
        // Runs after each test, so the program container one test started is stopped before the
        // next test launches its own.
        StartProgram.stopContainer();
    }

    @Test
    public void nameScreenChangesTheProfileName() throws Exception {
        FragmentActivity main = startToMain();
        // runBlocking runs the suspend use case to completion on this thread. Its result comes
        // back untyped, so it is checked with instanceof, and the failure message prints it.
        Object signedIn = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> KoinJavaComponent
                .<TokenExchangeUseCase>get(TokenExchangeUseCase.class)
                .invoke(new TokenExchangeParams("guest.tester@example.com", "order-4-me"), c));
        assertTrue("signed in: " + signedIn, signedIn instanceof ApiSuccess);

        // The main activity's nav host. The test navigates through its NavController rather than
        // tapping menu items.
        NavHostFragment mainHost = (NavHostFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.fg_nav_host_fragment);
        NavController nav = mainHost.getNavController();
        nav.navigate(R.id.action_to_account);
        // Waits until the account tab shows the name the profile holds before the edit, so the
        // later "Alex" check proves a change.
        assertTrue("the account tab shows the profile's name", StartProgram.showsText(main, "Sam", 100));
        nav.navigate(R.id.action_to_personal_and_preferences);
        // Lets the navigation and the screen's loading run before the next destination is pushed.
        idle(20);
        nav.navigate(R.id.action_to_name);
        idle(20);

        // After action_to_name the host's primary navigation fragment is the current destination.
        // If navigation landed elsewhere, the cast throws.
        UpdateNameFragment name = (UpdateNameFragment) mainHost.getChildFragmentManager().getPrimaryNavigationFragment();
        FragmentUpdateNameBinding binding = name.getBinding();
        // The edit text is filled from the loaded profile, so the test waits for "Sam" before
        // typing; typing earlier could be overwritten by the load.
        assertTrue("the name screen shows the profile's first name",
                StartProgram.until(() -> "Sam".contentEquals(binding.firstNameEditText.getText()), 100));
        // Counting the requests first lets the search below skip everything sent before the click,
        // such as the sign-in and profile reads.
        int before = backend.store().requests().size();
        binding.firstNameEditText.setText("Alex");
        binding.updateButton.performClick();
        // Advances the main loop until the screen leaves profileNameFragment, for at most 50
        // steps. The assertions below still check both the request and the destination.
        for (int step = 0; step < 50 && nav.getCurrentDestination().getId() == R.id.profileNameFragment; step++) {
            StartProgram.idleStep();
        }
        assertTrue("the update was sent: " + backend.store().requests(), StartProgram.until(() ->
                backend.store().requests().stream().skip(before)
                        .anyMatch(r -> r.startsWith("PUT /customer/v1/profile")), 100));
        // The screen closes (pops itself) only once the update's answer is in: navigating on before would be popped.
        assertTrue("the name screen closes after the update", StartProgram.until(
                () -> nav.getCurrentDestination().getId() != R.id.profileNameFragment, 100));

        // Only safe once the name screen has popped itself; the wait above ensures this.
        nav.navigate(R.id.action_to_account);
        assertTrue("the account tab shows the new name", StartProgram.showsText(main, "Alex", 100));
    }

    /**
     * Runs the given number of StartProgram idle steps in a row.
     */
    private static void idle(int steps) throws InterruptedException {
        for (int step = 0; step < steps; step++) {
            StartProgram.idleStep();
        }
    }

    /**
     * Launches the launcher activity, then on each idle step picks up any activity the app started
     * and follows it, replacing the current controller, until the main screen is current or 600
     * steps pass.
     */
    private static FragmentActivity startToMain() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        StartProgram.installProviders(application);
        ActivityController<? extends Activity> current = StartProgram.launch(StartProgram.launcherIntent(application));
        for (long step = 0; step < 600 && !StartProgram.isMain(current.get()); step++) {
            StartProgram.idleStep();
            // Robolectric records started intents without launching them; StartProgram.follow
            // brings up the activity each one names.
            Intent next = shadowOf(application).getNextStartedActivity();
            if (next != null) {
                current = StartProgram.follow(current, next);
            }
        }
        assertTrue("the start reaches the main screen", StartProgram.isMain(current.get()));
        // Extra steps let the main screen finish its own start-up before the test navigates.
        for (int step = 0; step < 20; step++) {
            StartProgram.idleStep();
        }
        return (FragmentActivity) current.get();
    }
}
