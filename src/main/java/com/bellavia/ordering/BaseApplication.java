/*
 * Sets up the process on start: it builds the object graph, logging, analytics and monitoring
 * agents and the request guard, then sets startup flags on injected managers so later screens
 * reload data. The order in onCreate matters. Lifecycle registration comes first so activity
 * counts start at zero, and injection must come before every step that touches an injected field.
 * The application also observes the process lifecycle so that order history is marked for refresh
 * whenever the app returns to the foreground. The component, guard and lifecycle manager are
 * exposed to the rest of the app through getters.
 */
package com.bellavia.ordering;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.talradex.APIGuard;
import com.appdynamics.eumagent.runtime.AgentConfiguration;
import com.appdynamics.eumagent.runtime.Instrumentation;
import com.appsflyer.AppsFlyerLib;
import com.bellavia.ordering.di.AppModule;
import com.bellavia.ordering.di.DaggerManagerComponent;
import com.bellavia.ordering.di.ManagerComponent;
import com.bellavia.ordering.di.ManagerModule;
import com.bellavia.ordering.manager.AnnouncementManager;
import com.bellavia.ordering.manager.ConfigurationManager;
import com.bellavia.ordering.manager.SessionManager;
import com.bellavia.ordering.repository.RestaurantRepository;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.security.cert.Certificate;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class BaseApplication extends Application implements LifecycleObserver {
    private ApplicationLifecycleManager lifecycleManager;
    private ManagerComponent managerComponent;
    /**
     * Created when the field is initialised, so getShapeApiGuard never returns null, but the guard
     * is only initialised later, in onCreate.
     */
    private APIGuard shapeApiGuard = new APIGuard();

    /**
     * These stay null until inject(this) runs in initDependencyInjection, and they are
     * package-visible so the generated members injector can assign them directly.
     */
    @Inject ConfigurationManager configurationManager;
    @Inject RestaurantRepository restaurantRepository;
    @Inject SessionManager sessionManager;
    @Inject AnnouncementManager announcementManager;

    @Override
    public void onCreate() {
        super.onCreate();

        registerApplicationLifecycle();
        initTimber();
        // Must run before initRealmDatabase and the refresh steps below, because those dereference
        // injected fields and would throw a NullPointerException if moved above this line.
        initDependencyInjection();

        initStrictMode();
        initRealmDatabase();
        initAppsFlyer();
        initAppDynamics();
        initShapeApiGuard();
        refreshFulfillment();
        refreshAnnouncement();
        resetRefreshWalletFlag();
        setAnnouncementRefreshingFromStartup();
        clearMostRecentRestaurant();

        // Added last, after the startup flags are set; the process ON_START event also fires when
        // the first activity starts, so onAppForegrounded runs on the first launch as well as on
        // later returns.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public ManagerComponent getManagerComponent() {
        return managerComponent;
    }

    public APIGuard getShapeApiGuard() {
        return shapeApiGuard;
    }

    public ApplicationLifecycleManager getLifecycleManager() {
        return lifecycleManager;
    }

    /**
     * Process-wide event: it fires once when the app goes from no started activities to one, not
     * once for each activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void onAppForegrounded() {
        sessionManager.setRefreshOrderHistory(true);
    }

    private void registerApplicationLifecycle() {
        lifecycleManager = new ApplicationLifecycleManager();
        registerActivityLifecycleCallbacks(lifecycleManager);
    }

    private void initTimber() {
        // Debuggable builds log everything to logcat, while other builds route only warnings and
        // above to crash reporting.
        if (isDebuggableBuild()) {
            Timber.plant(new Timber.DebugTree());
        } else {
            Timber.plant(new CrashReportingTree());
        }
    }

    private void initDependencyInjection() {
        managerComponent = DaggerManagerComponent.builder()
                .appModule(new AppModule(this))
                .managerModule(new ManagerModule())
                .build();

        // Fills the four @Inject fields through the generated members injector.
        managerComponent.inject(this);
    }

    private void initRealmDatabase() {
        configurationManager.initEncryptedRealmDatabase();
    }

    private void initAppsFlyer() {
        AppsFlyerLib.getInstance().init("", null, getApplicationContext());
        AppsFlyerLib.getInstance().start(this);
    }

    private void initAppDynamics() {
        // Create an AppDynamics agent configuration
        AgentConfiguration.Builder builder = AgentConfiguration.builder()
                .withAppKey("")
                .withContext(getApplicationContext())
                .withCollectorURL("https://col.eum-appdynamics.com");

        // On debuggable builds this turns off the agent's compile-time instrumentation check
        // before the agent starts.
        if (builder != null && isDebuggableBuild()) {
            builder.withCompileTimeInstrumentationCheck(false);
        }

        // Start AppDynamics
        if (builder != null) {
            Instrumentation.start(builder.build());
        }
    }

    private void initShapeApiGuard() {
        // The callback passed here only writes debug logs, so in a release build, where
        // CrashReportingTree drops debug messages, it produces no output.
        this.shapeApiGuard
                .initialize(this,
                            new ShapeCallback(),
                            "chipotle_android_config.json",
                            2,
                            "PROD");

    }

    private void initStrictMode() {}

    private boolean isDebuggableBuild() {
        // Bitwise test of one flag. The result is non-zero only when the manifest marks the app as
        // debuggable.
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    private void refreshFulfillment() {
        restaurantRepository.setShouldRefreshFulfillmentFromStartup(true);
    }

    private void refreshAnnouncement() {
        announcementManager.refreshAnnouncement();
    }

    private void resetRefreshWalletFlag() {
        sessionManager.setShouldRefreshWallet(true);
    }

    private void setAnnouncementRefreshingFromStartup() {
        announcementManager.setAnnouncementRefreshingFromStartup();
    }

    private void clearMostRecentRestaurant() {
        restaurantRepository.clearMostRecentRestaurant();
    }

    private static class CrashReportingTree extends Timber.Tree {
        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            // Example: Timber.w("x") reaches this method with priority WARN, is not filtered out,
            // and becomes a Crashlytics log line. Timber.d is dropped here.
            if (priority == Log.VERBOSE || priority == Log.DEBUG || priority == Log.INFO) {
                return;
            }

            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.log(message);

            // The throwable is recorded as a non-fatal exception alongside the message; when there
            // is no throwable, only the log line is kept.
            if (t != null) {
                crashlytics.recordException(t);
            }
        }
    }

    /**
     * Both callback methods only log at debug level, and checkCertificates logs just the host
     * without reading the certificate list.
     */
    private static class ShapeCallback implements APIGuard.Callback {

        @Override
        public void log(String msg) {
            Timber.d("Shape - ShapeCallback.log: %s", msg);
        }

        @Override
        public void checkCertificates(List<Certificate> certificates, String host) {
            Timber.d("Shape - ShapeCallback.checkCertificates(): %s", host);
        }
    }
}
