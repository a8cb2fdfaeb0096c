package com.bellavia

import com.bellavia.OrderRepository6
import kotlinx.coroutines.CoroutineScope
import android.app.Application
import com.datadog.android.Datadog
import com.datadog.android.DatadogSite
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.privacy.TrackingConsent
import com.datadog.android.rum.Rum
import com.datadog.android.rum.RumConfiguration
import com.datadog.android.rum.tracking.MixedViewTrackingStrategy
import com.datadog.android.rum.tracking.ViewAttributesProvider
import com.datadog.android.trace.AndroidTracer
import com.datadog.android.trace.Trace
import com.datadog.android.trace.TraceConfiguration
import io.opentracing.util.GlobalTracer
import kotlinx.coroutines.launch

class ConsentInitializer(
    val scope: CoroutineScope,
    val application: Application,
    val featureRegistry: AnalyticsTracker4,
    val configProvider: OrderRepository6,
    repository: OrderDetailRepository,
    val eventProcessor: PickupRepository,
    val telemetryConfig: CatalogRepository
) : ConsentHandler {

    var isInitialized = false
    val eventBatch = AppLifecycleCallbacks()

    /**
     * Only a grant can create the SDK; a refusal before the SDK exists does nothing, and once it
     * exists later calls only switch the tracking consent.
     */
    override fun applyConsent(isGranted: Boolean) {
        if (!isDatadogRegistered() && isGranted) {
            initializeInfrastructure()
            configureEnvironment()
            return
        }

        if (isDatadogRegistered()) {
            val permission = if (isGranted) TrackingConsent.GRANTED else TrackingConsent.NOT_GRANTED
            Datadog.setTrackingConsent(permission)
        }
    }

    /**
     * Whether the default SDK instance exists (the SDK reads its registry under the registry's own
     * lock, since initialization writes to it under that same lock).
     */
    private fun isDatadogRegistered(): Boolean {
        return Datadog.isInitialized()
    }

    private fun initializeInfrastructure() {
        // Default core settings and the US3 site; crash reports stay on, as the SDK's defaults have
        // them.
        val env = Configuration.Builder(
            "YOUR_DATADOG_CLIENT_TOKEN",
            "release",
            "northAmerica",
            null
        ).useSite(DatadogSite.US3).build()

        // Registers the default SDK instance unless one already exists (a second registration
        // under the default name is logged and ignored, leaving the first core in place).
        // Consent is set to granted at once, since this path only runs after the user granted it.
        val trackingConsent = TrackingConsent.GRANTED
        Datadog.initialize(application, env, trackingConsent)

        val touchProviders = arrayOf<ViewAttributesProvider>()
        // User interactions (no extra touch attributes, no renaming), long tasks at the default
        // threshold, and views from both activities and fragments.
        val rumSettings = RumConfiguration.Builder("YOUR_RUM_APPLICATION_ID")
            .trackUserInteractions(touchProviders)
            .trackLongTasks()
            .useViewTrackingStrategy(MixedViewTrackingStrategy(true))
            .build()

        // The SDK skips RUM with an error when no core is registered or the application id is
        // blank, refuses a second RUM registration on one core, and sends the SDK init event.
        Rum.enable(rumSettings)
    }

    private fun configureEnvironment() {
        val tracker = TraceConfiguration.Builder().build()
        Trace.enable(tracker)
        // The tracker feature is registered before the coroutine starts so the launched work finds
        // it on the core.
        scope.launch { GlobalTracer.registerIfAbsent(AndroidTracer.Builder().build()) }
    }
}
