package com.bellavia.ordering;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.fragment.NavHostFragment;
import backend.BackendStandIn;
import com.bellavia.ConsentSetEvent;
import com.bellavia.UpdateConsent;
import com.bellavia.ordering.ui.activity.ketch.Consent;
import com.bellavia.ConsentViewModel;
import com.bellavia.ApiSuccess;
import com.bellavia.ConsentManager;
import com.bellavia.KetchJsBridge;
import com.bellavia.KoinQualifiers;
import com.bellavia.TokenExchangeParams;
import com.bellavia.Toggles;
import com.bellavia.TokenExchangeUseCase;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.flow.FlowKt;
import org.koin.java.KoinJavaComponent;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

// The privacy consent from the program's start: the home's consent refresh gives the device's user the default
// consent (opted in); an opt-out in the privacy choices (Ketch) turns Crashlytics' collection off when the app
// next refreshes the consent, and an opt-in turns it on again. Signed in, the consent that the home's background Ketch
// page sends through the web view's bridge is saved for the device's user.
@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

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
    public void optOutTurnsCrashlyticsCollectionOffAndOptInOn() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        holdMessagingToken(application, "device-fcm-token");
        StartProgram.installProviders(application);
        FragmentActivity main = startToMain(application);
        // The home's consent refresh gave the device's user the default consent (opted in).
        StartProgram.until(() -> FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled(), 100);
        assertTrue("Crashlytics collects", FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled());

        // Opted out in the privacy choices; the consent is refreshed when the app is opened again.
        choosePrivacy(main, false);
        main = reopen(application, main);
        StartProgram.until(() -> !FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled(), 100);
        assertFalse("the opt-out turns Crashlytics' collection off",
                FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled());

        choosePrivacy(main, true);
        reopen(application, main);
        StartProgram.until(() -> FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled(), 100);
        assertTrue("the opt-in turns it on again", FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled());
    }

    @Test
    public void thePagesConsentThroughTheBridgeIsSaved() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        holdMessagingToken(application, "device-fcm-token");
        StartProgram.installProviders(application);
        FragmentActivity main = startToMain(application);
        Object signedIn = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> KoinJavaComponent
                .<TokenExchangeUseCase>get(TokenExchangeUseCase.class)
                .invoke(new TokenExchangeParams("guest.tester@example.com", "order-4-me"), c));
        assertTrue("signed in: " + signedIn, signedIn instanceof ApiSuccess);
        choosePrivacy(main, false);
        main = reopen(application, main);
        assertFalse("opted out", storedConsent().getOptIn().getEnabled());

        // Signed in, the home runs Ketch in the background (its consent set before); its page reports the consent
        // through the bridge its web view holds, as Ketch's script calls it.
        FragmentActivity home = main;
        StartProgram.until(() -> home.getSupportFragmentManager().findFragmentByTag("KetchFragment") != null, 100);
        Fragment ketch = main.getSupportFragmentManager().findFragmentByTag("KetchFragment");
        assertTrue("the home runs Ketch", ketch != null);
        KetchJsBridge bridge = (KetchJsBridge) shadowOf(findWebView(ketch.requireView()))
                .getJavascriptInterface("androidListener");
        bridge.consent("{\"purposes\":{\"us_essential\":true,\"us_nonessential\":true},\"vendors\":[]}");
        idle(10);
        StartProgram.until(() -> storedOptIn(true), 100);
        assertTrue("the page's consent is saved where ConsentManager reads it", storedConsent().getOptIn().getEnabled());
    }

    @Test
    public void anOptOutTheKetchPageSetsIsSavedAsAnOptOut() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        holdMessagingToken(application, "device-fcm-token");
        StartProgram.installProviders(application);
        FragmentActivity main = startToMain(application);
        Object signedIn = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> KoinJavaComponent
                .<TokenExchangeUseCase>get(TokenExchangeUseCase.class)
                .invoke(new TokenExchangeParams("guest.tester@example.com", "order-4-me"), c));
        assertTrue("signed in: " + signedIn, signedIn instanceof ApiSuccess);
        main = reopen(application, main);
        StartProgram.until(() -> storedOptIn(true), 100);
        assertTrue("opted in by default", storedConsent().getOptIn().getEnabled());

        // The home's background Ketch page reports an opt-out of the non-essential purposes and closes after setting it.
        FragmentActivity home = main;
        StartProgram.until(() -> home.getSupportFragmentManager().findFragmentByTag("KetchFragment") != null, 100);
        Fragment ketch = main.getSupportFragmentManager().findFragmentByTag("KetchFragment");
        assertTrue("the home runs Ketch", ketch != null);
        KetchJsBridge bridge = (KetchJsBridge) shadowOf(findWebView(ketch.requireView()))
                .getJavascriptInterface("androidListener");
        bridge.consent("{\"purposes\":{\"us_essential\":true,\"us_nonessential\":false},\"vendors\":[]}");
        bridge.hideExperience("setConsent");
        idle(10);
        StartProgram.until(() -> storedOptIn(false), 100);
        assertFalse("the page's opt-out is saved as an opt-out", storedConsent().getOptIn().getEnabled());
    }

    /** The consent that ConsentManager reads for the device's user (the id the Ketch view model saves under). */
    private static Toggles storedConsent() throws Exception {
        String user = (String) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> KoinJavaComponent
                .<Deferred<?>>get(Deferred.class, KoinQualifiers.dataFetcherQualifier).await(c));
        return (Toggles) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> FlowKt
                .first(KoinJavaComponent.<ConsentManager>get(ConsentManager.class).observeAdvertisingConsent(user), c));
    }

    /** Whether the device's user has a stored consent with the opt-in given (without waiting for one to be stored). */
    private static boolean storedOptIn(boolean optIn) {
        try {
            String user = (String) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> KoinJavaComponent
                    .<Deferred<?>>get(Deferred.class, KoinQualifiers.dataFetcherQualifier).await(c));
            return (Boolean) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> KoinJavaComponent
                    .<ConsentManager>get(ConsentManager.class).hasConsentFor(user, c))
                    && storedConsent().getOptIn().getEnabled() == optIn;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Opens the privacy choices (Ketch) from the main screen and hands their view model the user's choice, as the
     * Ketch page does (the page can't be had here): its consent, then its close after setting it.
     */
    private static void choosePrivacy(FragmentActivity main, boolean accept) throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        ((NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.fg_nav_host_fragment))
                .getNavController().navigate(new ActionOnlyNavDirections(R.id.action_to_ketch));
        Intent next = shadowOf(application).getNextStartedActivity();
        while (next != null && !next.getComponent().getClassName().endsWith("KetchActivity")) {
            next = shadowOf(application).getNextStartedActivity();
        }
        assertTrue("the privacy choices open", next != null);
        ActivityController<? extends Activity> ketch = StartProgram.launch(next);
        idle(10);
        Field delegate = ketch.get().getClass().getDeclaredField("viewModel$delegate");
        delegate.setAccessible(true);
        ConsentViewModel viewModel = (ConsentViewModel) ((kotlin.Lazy<?>) delegate.get(ketch.get())).getValue();
        Map<String, Boolean> purposes = new HashMap<>();
        purposes.put("us_essential", true);
        purposes.put("us_nonessential", accept);
        viewModel.handleAction(new UpdateConsent(new Consent(purposes, new ArrayList<>())));
        viewModel.handleAction(new ConsentSetEvent(true));
        idle(10);
        // The save runs on the store's thread in the view model's scope: let it end before the screen closes.
        StartProgram.until(() -> storedOptIn(accept), 100);
        ketch.pause().stop().destroy();
    }

    /**
     * The messaging SDK's token store holding the device's token, as Firebase Cloud Messaging left it at an
     * earlier run (its servers can't be had here).
     */
    private static void holdMessagingToken(Application application, String token) throws Exception {
        String appVersion = Integer.toString(application.getPackageManager()
                .getPackageInfo(application.getPackageName(), 0).versionCode);
        String senderId = application.getString(R.string.gcm_defaultSenderId);
        JSONObject stored = new JSONObject().put("token", token).put("appVersion", appVersion)
                .put("timestamp", System.currentTimeMillis());
        application.getSharedPreferences("com.google.android.gms.appid", 0).edit()
                .putString("|T|" + senderId + "|*", stored.toString()).commit();
        // The store's mark that it was written on this device (without it the SDK takes the store for a restored one).
        new File(application.getNoBackupFilesDir(), "com.google.android.gms.appid-no-backup").createNewFile();
    }

    /** The user leaves the app (back from the main screen) and opens it again from the launcher. */
    private static FragmentActivity reopen(Application application, FragmentActivity main) throws Exception {
        main.finish();
        idle(5);
        return startToMain(application);
    }

    private static FragmentActivity startToMain(Application application) throws Exception {
        ActivityController<? extends Activity> current = StartProgram.launch(StartProgram.launcherIntent(application));
        for (long step = 0; step < 600 && !StartProgram.isMain(current.get()); step++) {
            StartProgram.idleStep();
            Intent next = shadowOf(application).getNextStartedActivity();
            if (next != null) {
                current = StartProgram.follow(current, next);
            }
        }
        assertTrue("the start reaches the main screen", StartProgram.isMain(current.get()));
        idle(20);
        return (FragmentActivity) current.get();
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = findWebView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void idle(int steps) throws InterruptedException {
        for (int step = 0; step < steps; step++) {
            StartProgram.idleStep();
        }
    }
}
