/*
 * Starts the SDK core and RUM by hand in one private method. It builds a core configuration on the
 * US3 site, then registers a default core in DatadogSdkRegistry under that registry's lock. It
 * then layers RUM settings through successive copies, registers the RUM feature and wires its
 * event receiver. Last, it builds a DatadogRumMonitor, records it in RumMonitorRegistry and sends
 * it an SdkInit event. At each registry check an existing entry either stops setup with a logged
 * message or skips the store, so a repeated run leaves the first core and feature in place.
 * configureEnvironment expects that default core to exist already.
 */
package com.bellavia

// Left out of the build (README, "Left out for good"): the body of dd-sdk-android's
// Datadog.initialize and Rum.enable (2.x internals: the SDK core registry, the core's
// configuration copy, RumFeature's configuration copies, the RUM monitor's construction) that the
// shrinker had inlined into ConsentInitializer, moved aside unchanged. ConsentInitializer now calls
// the SDK's public API (Datadog.initialize, Rum.enable, Trace.enable); nothing calls this.

import com.datadog.android.privacy.TrackingConsent as PermissionState
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.datadog.android.rum.DdRumContentProvider
import com.datadog.android.rum.internal.domain.scope.RumRawEvent
import com.datadog.android.rum.internal.monitor.DatadogRumMonitor
import java.util.concurrent.ExecutorService
import com.datadog.android.api.InternalLogger.Target as LogTarget
import com.datadog.android.api.InternalLogger.Level as LogLevel3
import com.datadog.android.api.InternalLogger as SdkLogger

class DatadogStartCopy(val application: android.app.Application) {

    /**
     * Checks under the same lock that initializeInfrastructure holds while registering, so it
     * never sees a registration midway.
     */
    private fun isDatadogRegistered(): Boolean {
        val registry = DatadogSdkRegistry.registry
        synchronized(registry) {
            return registry.instances["_dd.sdk_core.default"] != null
        }
    }

    private fun initializeInfrastructure() {
        // Default core settings with crash reporting off and the US3 site
        val defaults = SdkConfiguration2.DEFAULT_CONFIG
        val coreConfig = CoreConfiguration(
            false,
            defaults.additionalConfig,
            defaults.batchSize,
            defaults.uploadFrequency,
            defaults.proxy,
            UploadSite.US3,
            defaults.batchProcessingLevel,
            defaults.backpressureStrategy
        )
        // This configuration is what core.initialize receives below; it wraps the core
        // configuration built just above.
        val env = SdkConfiguration2(
            coreConfig,
            "YOUR_DATADOG_CLIENT_TOKEN",
            "release",
            "northAmerica",
            null,
            true,
            EmptyAttributes.INSTANCE
        )

        // Registers the default SDK instance unless one already exists
        val trackingConsent = PermissionState.GRANTED
        // The whole check, create and store sequence runs under this lock, so two callers cannot
        // both create a default core.
        val registry = DatadogSdkRegistry.registry
        synchronized(registry) {
            if (registry.instances["_dd.sdk_core.default"] != null) {
                SdkLogging.log(GlobalLoggerHolder.logger, LogLevel3.WARN, LogTarget.USER, CoreInitMessages.alreadyInitialized, null, 56)
            } else {
                // The instance id is a hash of a string that ends in the site name. A null result
                // means no id could be made; then an error is logged and no core is created.
                val instanceId = DatadogSdkRegistry.hashGenerator.generate(
                    "null/" + coreConfig.site.`getSiteName$dd_sdk_android_core_release`()
                )
                if (instanceId == null) {
                    SdkLogging.log(GlobalLoggerHolder.logger, LogLevel3.ERROR, LogTarget.USER, CoreInitMessages.instanceIdUnavailable, null, 56)
                } else {
                    // The core is initialized and given GRANTED consent before it is put in the
                    // registry map, so it never sits in the map uninitialized.
                    val core = SdkCoreImpl(application, instanceId, "_dd.sdk_core.default")
                    core.initialize(env)
                    core.coreFeature().consentProvider.setConsent(trackingConsent)
                    val instances = registry.instances
                    // If the name is already present, the new core is dropped with a warning and
                    // the existing one stays.
                    if (instances.containsKey("_dd.sdk_core.default")) {
                        SdkLogging.log(
                            registry.internalLogger,
                            LogLevel3.WARN,
                            LogTarget.USER,
                            InstanceNameMessage("_dd.sdk_core.default", 7),
                            null,
                            56
                        )
                    } else {
                        instances["_dd.sdk_core.default"] = core
                    }
                }
            }
        }

        // The touch-provider array is empty and the interaction filter is a no-op. Both go into
        // the first of three copies of DEFAULT_SETTINGS. The second copy adds a ViewTrackingOption
        // and the third an ActionTrackingOption.
        val touchProviders = arrayOf<TouchAttributesProvider>()
        val interactionFilter = NoOpInteractionFilter()
        var rumSettings = RumSettings.copyOf(
            RumSettings.copyOf(
                RumSettings.copyOf(
                    RumFeatureConfig.DEFAULT_SETTINGS,
                    0.0f,
                    kotlin.collections.c.L0(touchProviders),
                    interactionFilter,
                    null,
                    null,
                    -97
                ),
                0.0f,
                null,
                null,
                null,
                ViewTrackingOption(),
                -257
            ),
            0.0f,
            null,
            null,
            ActionTrackingOption(),
            null,
            -129
        )

        // An override is taken from additionalConfig only when the value is a Number. For example
        // 20 as an Int becomes 20.0f and is copied into the settings. The text "20" is ignored,
        // and the settings stay as they were.
        val sampleRateValue = rumSettings.additionalConfig["_dd.telemetry.configuration_sample_rate"]
        val configuredRate = if (sampleRateValue != null && sampleRateValue is Number) sampleRateValue.toFloat() else null
        if (configuredRate != null) {
            rumSettings = RumSettings.copyOf(rumSettings, configuredRate, null, null, null, null, -9)
        }

        // Reads back the default core. When none was registered above, this is not an
        // SdkCoreInstance and RUM setup stops with an error.
        val sdkCore = DatadogSdkRegistry.getInstance(null)

        if (sdkCore !is SdkCoreInstance) {
            // In this branch the safe cast is always null, so the error goes to SdkLogger.UNBOUND.
            val logger = (sdkCore as? SdkCoreInstance)?.logger() ?: SdkLogger.UNBOUND
            SdkLogging.log(logger, LogLevel3.ERROR, LogTarget.USER, ErrorMessageSupplier.sdkNotInitialized, null, 56)
            return
        }

        val appId = "YOUR_RUM_APPLICATION_ID"
        // A blank application id stops setup before any RUM feature is registered.
        if (TextChecks.isBlank(appId)) {
            SdkLogging.log(sdkCore.logger(), LogLevel3.ERROR, LogTarget.USER, ErrorMessageSupplier.blankApplicationId, null, 56)
            return
        }

        // An existing RUM feature means setup already ran. Returning here keeps that feature and
        // builds no second monitor.
        if (sdkCore.getFeature("rum") != null) {
            SdkLogging.log(sdkCore.logger(), LogLevel3.WARN, LogTarget.USER, ErrorMessageSupplier.rumAlreadyRegistered, null, 56)
            return
        }

        val rumConfig = RumFeatureConfig(sdkCore, appId, rumSettings)

        // The feature must be registered before getFeature can return it and before its processor
        // can be given a receiver.
        sdkCore.registerFeature(rumConfig)

        val feature = sdkCore.getFeature(rumConfig.featureName)
        // A null feature skips only the receiver wiring; building the monitor still goes on.
        if (feature != null) {
            val processor = feature.processor
            // The receiver wraps a RumCallback together with this processor and the core, and is
            // paired with a CallerThreadExecutor.
            processor.setEventReceiver(
                WrappedTask(EventReceiverAdapter(RumCallback(21), processor, sdkCore), 6),
                CallerThreadExecutor()
            )
        }

        // One tracker is shared by the telemetry pipeline and the monitor.
        val stateTracker = LoggerCallback(sdkCore.logger(), 1)

        // The handler takes three values from rumConfig plus the core's logger, and reaches the
        // monitor only through MonitorCallback.
        val telemetryEventHandler = TelemetryEventHandler(
            rumConfig.anrTaskStrategy,
            rumConfig.slowFrameRate,
            rumConfig.sampleRate,
            sdkCore.logger()
        )

        val startInfoProvider = AppStartInfoProvider(
            sdkCore.logger(),
            sdkCore.appStartTimeNs(),
            DdRumContentProvider.b,
            DdRumContentProvider.a
        )

        // Work posted to this handler runs on the main thread's looper, whatever thread runs this
        // setup.
        val uiHandler = Handler(Looper.getMainLooper())

        // Telemetry and configuration telemetry are sampled apart, each by its own RateSampler
        // built from rumConfig's rates.
        val telemetryPipeline = TelemetryPipeline(
            sdkCore,
            RateSampler(rumConfig.telemetrySampleRate),
            RateSampler(rumConfig.configurationSampleRate),
            stateTracker
        )

        val hostResolver = sdkCore.hostResolver()
        // The monitor runs on this executor; on API 30 and up the same executor also goes to
        // enableApi30Features.
        val executorService: ExecutorService = sdkCore.newExecutor("rum-pipeline")

        val rumMonitor = DatadogRumMonitor(
            rumConfig.applicationId,
            sdkCore,
            rumConfig.sampleRate,
            rumConfig.trackBackgroundEvents,
            rumConfig.sessionListener,
            uiHandler,
            telemetryPipeline,
            stateTracker,
            hostResolver,
            rumConfig.cpuVitals,
            rumConfig.memoryVitals,
            rumConfig.frameRateVitals,
            rumConfig.metricDispatcher,
            executorService,
            rumConfig.frozenThreshold,
            rumConfig.slowThreshold,
            rumConfig.freezeThreshold,
            rumConfig.longTaskThreshold,
            rumConfig.anrTaskStrategy,
            rumConfig.slowFrameRate,
            MonitorCallback(telemetryEventHandler, sdkCore, startInfoProvider, 8),
            rumConfig.backgroundEventTimeout
        )

        if (Build.VERSION.SDK_INT >= 30) {
            rumConfig.enableApi30Features(executorService)
        }

        // A core gets at most one recorded monitor; if one is already there, the new monitor is
        // not stored and a warning is logged.
        val monitors = RumMonitorRegistry.monitors
        synchronized(monitors) {
            if (monitors.containsKey(sdkCore)) {
                SdkLogging.log(sdkCore.logger(), LogLevel3.WARN, LogTarget.USER, ErrorMessageSupplier.monitorAlreadyRegistered, null, 56)
            } else {
                monitors[sdkCore] = rumMonitor
            }
        }

        // Sent after the registry step, to the monitor built here in both branches.
        rumMonitor.z(RumRawEvent.SdkInit(DdRumContentProvider.a == 100))
    }

    /**
     * Registers a tracker feature built from a fresh TrackerConfig on the default core. The
     * unchecked cast fails unless an SdkCoreInstance is already registered, so
     * initializeInfrastructure must have created the core first.
     */
    private fun configureEnvironment() {
        val tracker = TrackerConfig()
        val sdkCore = DatadogSdkRegistry.getInstance(null) as SdkCoreInstance
        sdkCore.registerFeature(TrackerFeature(sdkCore, tracker))
    }
}
