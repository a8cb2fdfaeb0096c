package com.bellavia.ordering

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import com.bellavia.ActivityLifecycleTracker
import com.bellavia.AnalyticsEvent4
import com.bellavia.AnalyticsTracker4
import com.bellavia.AppActivityCallbacks
import com.bellavia.AppException
import com.bellavia.StartupTask
import kotlinx.coroutines.flow.update
import com.bellavia.AnalyticsProvider
import com.bellavia.ApiResult
import com.bellavia.ApiSuccess
import com.bellavia.CancellationError
import com.bellavia.Failure
import com.bellavia.LoggedInState
import com.bellavia.LoggedOutState
import com.bellavia.LoginEvent
import com.bellavia.LoginType
import com.bellavia.ResponseUtils.valueOrDefault
import com.bellavia.ResponseUtils.valueOrNull
import com.bellavia.UserIdentifiedEvent
import com.bellavia.data.network.model.customer.Profile
import com.bellavia.data.network.model.loyalty.PointsResponse
import kotlinx.coroutines.flow.first
import com.bellavia.CompositeLogger
import androidx.core.os.ConfigurationCompat
import com.bellavia.ConsoleLogSink
import kotlinx.coroutines.CoroutineScope
import org.koin.android.ext.koin.androidContext
import kotlinx.coroutines.Dispatchers
import org.koin.core.KoinApplication
import com.bellavia.EventLogSink
import com.bellavia.FeatureFlagManager
import com.bellavia.FeatureFlagStore as FeatureFlagStoreImpl
import com.bellavia.LoggingFeature
import com.bellavia.Named
import org.koin.core.context.GlobalContext
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver
import com.bellavia.DeferredActionLambda
import com.bellavia.LogLevel2
import com.bellavia.LoggerConfig
import com.bellavia.LoggingContext
import com.bellavia.LaunchRecorder
import com.bellavia.PushRepository
import com.bellavia.StartupInitializer
import com.bellavia.CacheRefreshCheck
import com.bellavia.FlowMapper
import com.bellavia.PointsRefreshCoroutine
import com.bellavia.ConsentManager
import com.bellavia.NotificationEventHandlerImpl
import com.bellavia.NetworkRouteConfig
import com.bellavia.OrderRepository6
import com.talradex.Priority
import androidx.lifecycle.ProcessLifecycleOwner
import com.bellavia.ReportingLogSink
import com.bellavia.ServiceCallback
import kotlinx.coroutines.SupervisorJob
import com.bellavia.MainThreadRunner
import com.bellavia.core.logevent.LogEvent
import org.koin.android.ext.android.inject
import com.fullstory.FS
import java.text.SimpleDateFormat
import kotlinx.coroutines.launch

open class ChipotleApplication : Application(), DefaultLifecycleObserver {
    private val appScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    // The index selects which dependency the provider resolves.
    val pointsLazy: Lazy<Any?> = inject<PointsRefreshCoroutine>()
    /**
     * Each Lazy resolves once, under a lock, the first time its value is read. Until then the
     * dependency is not created.
     */
    private val analyticsTracker: Lazy<Any?> = inject<AnalyticsTracker4>()
    val loginCheckLazy: Lazy<Any?> = inject<CacheRefreshCheck>()
    val profileLazy: Lazy<Any?> = inject<FlowMapper>()
    private val orderRepository: Lazy<Any?> = inject<OrderRepository6>()
    val launchRecorder: LaunchRecorder by inject()
    val startupUseCase: StartupInitializer by inject()
    private val notificationService: Lazy<Any?> = inject<NetworkRouteConfig>()
    private val notificationEventHandler: Lazy<Any?> = inject<NotificationEventHandlerImpl>()
    val sessionLazy: Lazy<Any?> = inject<ConsentManager>()
    private val activityCallbacks = AppActivityCallbacks(0)
    private val loggingContext: Lazy<Any?> = inject<LoggingContext>()
    private val featureFlagManager: Lazy<Any?> = inject<FeatureFlagManager>()
    val pushLazy: Lazy<PushRepository> = inject()
    private val activityLifecycleTracker: Lazy<Any?> = inject<ActivityLifecycleTracker>()

    /**
     * The cast throws if provider index 6 yields anything other than an AnalyticsTracker4.
     */
    val analytics: AnalyticsTracker4
        get() = analyticsTracker.value as AnalyticsTracker4

    // The activity in front, as the registered activity callbacks last saw it; null if none.
    fun currentActivity(): Activity? = activityCallbacks.currentActivity

    public override fun attachBaseContext(baseContext: Context) {
        // This runs before super.attachBaseContext, so FS is set up before the base context is
        // attached.
        FS.init(this, baseContext)
        super.attachBaseContext(baseContext)
    }

    // Reports the device's UTC offset in whole hours (e.g. "+0530" becomes 5).
    fun sendTimezoneOffset(newConfig: Configuration) {
        // Only the first locale of the configuration is used to format the offset.
        val locale = ConfigurationCompat.getLocales(newConfig).get(0)
        // The first three characters of the "Z" pattern are the sign and the two hour digits, so
        // "-0800" gives -8. Minutes are dropped, so "+0530" and "+0500" both report 5.
        val offset = SimpleDateFormat("Z", locale)
            .format(System.currentTimeMillis()).subSequence(0, 3).toString().toLong()
        analytics.track(AnalyticsEvent4(mapOf("timezoneOffset" to offset), emptyList()))
    }

    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The offset is re-sent on every configuration change, not only on locale or timezone
        // changes.
        sendTimezoneOffset(newConfig)
    }

    final override fun onCreate() {
        super<Application>.onCreate()
        registerActivityLifecycleCallbacks(activityCallbacks)
        // Modules are configured inside the lock below, right after the container is published
        // globally.
        // The Android Context goes in first so the app modules' definitions can resolve it.
        val modulesSetup: (KoinApplication) -> Unit = { koinApp ->
            koinApp.androidContext(applicationContext)
            koinApp.modules(
                com.bellavia.AppModule, com.bellavia.CoreModules.module, com.bellavia.DataModules.module,
                com.bellavia.DatabaseModules.module, com.bellavia.RepositoryModules.module,
                com.bellavia.DomainModules.module, com.bellavia.JsonMapper.defaultConfig,
                com.bellavia.UseCaseModules.module, com.bellavia.module, com.bellavia.AnalyticsModules.module,
                com.bellavia.DomainModules.module, com.bellavia.AuthModules.module,
                com.bellavia.PaymentModules.module, com.bellavia.LocationModules.koinModule,
                com.bellavia.RewardsModules.module, com.bellavia.FeatureFlagModules.module,
                com.bellavia.UiModules.module,
            )
        }
        // The dependency container may only be started once per process.
        // A second start in the same process throws ("A Koin Application has already been
        // started") instead of replacing the current container. Eager instances are created while
        // the lock is still held, before any lazy field below reads from the container.
        GlobalContext.startKoin { modulesSetup(this) }
        // The first list holds a console sink at VERBOSE. The second holds an event sink at INFO
        // and a reporting sink at WARN.
        LogEvent.logger =
            CompositeLogger(
                loggingContext.value as LoggingContext,
                listOf(
                    LoggerConfig(ConsoleLogSink(), LogLevel2.VERBOSE, false),
                ),
                listOf(
                    LoggerConfig(EventLogSink(), LogLevel2.INFO, false),
                    LoggerConfig(ReportingLogSink(0), LogLevel2.WARN, true),
                ),
            )
        // This is the first log call after the logger is installed.
        LogEvent.i(message = "Logging initialized")
        val flagManager = featureFlagManager.value as FeatureFlagManager
        val flagCallback = { LoggingFeature.DEFAULTS }
        // The listener hands the flags on keyed by their names; if two keys share a name, the later
        // entry wins.
        (flagManager.store as FeatureFlagStoreImpl).listener =
            { flagCallback().map { (key, value) -> Pair((key as Named).name, value) }.toMap() }
        flagManager.initialize()
        val service = notificationService.value as NetworkRouteConfig
        MainThreadRunner.runOnMainThread(
            DeferredActionLambda(
                service.application,
                Priority.LOW,
                service.clientName,
                ServiceCallback(service, 22),
                service.routes.copyOf(),
            ),
        )
        (orderRepository.value as OrderRepository6).clearCart()
        val eventHandler = notificationEventHandler.value as NotificationEventHandlerImpl
        eventHandler.scope.launch { eventHandler.handleEvents() }
        val tracker = activityLifecycleTracker.value as ActivityLifecycleTracker
        // The tracker registers itself on its own application reference, separately from
        // activityCallbacks above.
        tracker.application.registerActivityLifecycleCallbacks(tracker)
        // The login refresh (SharedSuspendLambda case 25's body): the login check decides the
        // session's state; a logged-in user's profile and points then go to analytics.
        appScope.launch {
            // A failed login check counts as logged out because the default is false.
            val loggedIn = valueOrDefault((loginCheckLazy.value as CacheRefreshCheck).execute(Unit) as ApiResult<*>, false) as Boolean
            val sessionTracker = sessionLazy.value as ConsentManager
            sessionTracker.scope.launch { sessionTracker.refreshUserId(loggedIn) }
            if (!loggedIn) {
                // The session is marked logged out, a logout event is tracked, and nothing else runs.
                analytics.updateSession(LoggedOutState)
                analytics.track(AnalyticsEvent4("LogLogout", listOf(AnalyticsProvider.ADOBE)))
                return@launch
            }
            analytics.updateSession(LoggedInState)
            // Without a profile from the first emission the refresh stops here, after the login
            // state has already been recorded.
            val profile = valueOrNull((profileLazy.value as FlowMapper).observe(Unit).first() as ApiResult<*>) as Profile?
                ?: return@launch
            // A missing customer id is sent as an empty string and not skipped.
            val userId = profile.customerIdHash ?: ""
            analytics.track(UserIdentifiedEvent(userId))
            val points = (pointsLazy.value as PointsRefreshCoroutine).execute(Unit) as ApiResult<*>
            if (points is ApiSuccess<*>) {
                analytics.track(LoginEvent((points.data as PointsResponse).currentPointsBalance ?: 0, userId, LoginType.AUTOMATIC))
            }
            // A points failure still tracks the login, with 0 points. A cancellation tracks nothing.
            if (points is Failure && points.error !is CancellationError) {
                analytics.track(LoginEvent(0, userId, LoginType.AUTOMATIC))
            }
        }
        // The offset is also sent once at startup, because onConfigurationChanged only fires on
        // later changes.
        sendTimezoneOffset(resources.configuration)
        appScope.launch(block = StartupTask(this, 0))
        // The observer is registered after the startup tasks are launched. From then on, process
        // start and stop events call onStart and onStop.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        appScope.launch(block = StartupTask(this, 1))
    }

    final override fun onStart(owner: LifecycleOwner) {
        // This runs each time the whole process comes to the foreground, not for each activity.
        // The app-state refresh (BackgroundSyncTask kind 1's body).
        appScope.launch {
            val last = pushLazy.value.lastTimestamp()
            // Resets only when a last timestamp exists and is at least 300000 ms (5 minutes) old.
            if (last > 0 && System.currentTimeMillis() - last >= 300000) {
                pushLazy.value.reset()
            }
            // Stamps the refresh time as the store's last timestamp.
            pushLazy.value.store.update { System.currentTimeMillis() }
        }
    }

    final override fun onStop(owner: LifecycleOwner) {
        appScope.launch(block = StartupTask(this, 2))
    }
}
