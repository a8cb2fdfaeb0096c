/*
 * Runs one of three stored actions when invoked. Each public constructor fixes the mode: mode 0
 * forwards popup parameters to a PopupLayout, and mode 1 shuts down the client held in
 * NativeInstanceHolder, then builds and publishes a new one. Any other mode builds a suggest
 * request. The four untyped fields hold each constructor's arguments in a fixed slot order, and
 * invoke casts them back by mode, so slot order and mode must stay in step.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import android.app.Application
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import androidx.compose.ui.window.PopupLayout
import androidx.compose.ui.window.PopupProperties
import androidx.compose.ui.unit.LayoutDirection
import com.talradex.ComponentContainer
import com.talradex.ConfigCallback
import com.talradex.CoreListener
import com.talradex.FeatureFlag
import com.talradex.ListConfig
import com.talradex.ListConfigTask
import com.talradex.MetricsBuffer
import com.talradex.MetricsClock
import com.talradex.MetricsCollector
import com.talradex.MetricsTask
import com.talradex.NetworkStateCallback
import com.talradex.SdkCore
import com.talradex.SdkDefaults
import com.talradex.SdkDispatchers
import com.talradex.SdkExecutor
import com.talradex.StartupJob
import com.talradex.Priority
import com.bellavia.NativeInstanceHolder
import java.util.concurrent.CountDownLatch
import retrofit2.Retrofit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Deferred action with three modes: 0 updates a popup, 1 restarts the SDK client,
 * any other mode queries the Mapbox API.
 */
class DeferredActionLambda private constructor(
    private val mode: Int,
    private val label: String,
    private val target: Any?,
    private val callback: Any?,
    private val extra: Any?,
    private val options: Any?
) : Function0<Any?> {

    /**
     * Mode 1 slots: application goes to target, level to callback, source to extra and configs to
     * options; the mode 1 branch casts them in exactly this layout.
     */
    constructor(
        application: Application,
        level: Priority,
        label: String,
        source: ConfigCallback,
        configs: Array<ListConfig>
    ) : this(1, label, application, level, source, configs)

    /**
     * Mode 0 slots: layout to target, onDismiss to callback, popupOptions to extra and style to
     * options.
     */
    internal constructor(
        layout: PopupLayout,
        onDismiss: Function0<Unit>?,
        popupOptions: PopupProperties,
        label: String,
        style: LayoutDirection
    ) : this(0, label, layout, onDismiss, popupOptions, style)

    /**
     * Mode 2 slots: params to target, countries to callback, latitude to extra and longitude to
     * options; mode 2 falls to the else branch.
     */
    constructor(
        label: String,
        params: List<*>,
        countries: List<*>?,
        latitude: Double?,
        longitude: Double?
    ) : this(2, label, params, countries, latitude, longitude)

    /**
     * Returns Unit for modes 0 and 1, and whatever suggest returns otherwise.
     */
    override fun invoke(): Any? {
        return when (mode) {
            0 -> {
                (target as PopupLayout).updateParameters(callback as Function0<Unit>?, extra as PopupProperties, label, options as LayoutDirection)
                Unit
            }
            1 -> {
                val application = target as Application
                val offlineMode = callback as Priority
                // Tear down the previous client before a new one is built.
                val previous = NativeInstanceHolder.instance
                if (previous != null) {
                    val previousCore = previous.core as SdkCore
                    val connectivity = previousCore.connectivity
                    val manager = previousCore.context.getSystemService("connectivity") as ConnectivityManager
                    // Unregistering a callback that is not registered throws, so that failure is
                    // swallowed and shutdown below still runs.
                    runCatching {
                        manager.unregisterNetworkCallback(connectivity.networkCallback as NetworkStateCallback)
                    }
                    previousCore.shutdown()
                    if (FeatureFlag.PerformanceMetricsFlag.enabled) {
                        (previous.handler as Handler).post(MetricsTask(5))
                    }
                }
                // The holder is emptied and given a fresh, closed latch before the new client is
                // built; the latch opens only after the new instance is stored.
                NativeInstanceHolder.instance = null
                NativeInstanceHolder.readyLatch = CountDownLatch(1)
                val handler = Handler(Looper.getMainLooper())
                val client = ComponentContainer()
                client.settings = SdkDefaults.settings
                // The level starts at Priority.LOW and is overwritten with offlineMode once the
                // core has been created and assigned.
                client.level = Priority.LOW
                client.secondary = CountDownLatch(1)
                CoroutineScope(SdkDispatchers.background).launch(block = StartupJob(application, null, 21))
                val core = SdkCore(application, offlineMode)
                client.core = core
                client.level = offlineMode
                val listener = CoreListener()
                core.registry.listeners.add(listener)
                val flag = FeatureFlag.PerformanceMetricsFlag
                if (flag.isEnabled()) {
                    // The collector is created at most once under MetricsCollector.LOCK, so
                    // concurrent restarts share one instance.
                    val collector = synchronized(MetricsCollector.LOCK) {
                        if (MetricsCollector.instance == null) {
                            MetricsCollector.instance = MetricsCollector(MetricsClock.SYSTEM, MetricsBuffer(0))
                        }
                        MetricsCollector.instance!!
                    }
                    synchronized(collector) {
                        CoroutineScope(collector.context).launch(block = StartupJob(collector, null, 20))
                    }
                }
                client.handler = handler
                if (flag.isEnabled()) {
                    handler.post(MetricsTask(4))
                }
                // Storing the instance before countDown means any thread released by the latch
                // sees the new client, not null.
                NativeInstanceHolder.instance = client
                NativeInstanceHolder.readyLatch.countDown()
                val configs = options as Array<ListConfig>
                // The task gets its own copy of the array, so later changes to the caller's array
                // do not reach it.
                val listConfigs = configs.copyOf()
                SdkExecutor.run(ListConfigTask(label, extra as ConfigCallback, listConfigs, 6))
                Unit
            }
            else -> {
                val retrofit: Retrofit = com.radiusnetworks.flybuy.api.mapbox.MapboxApi.retrofit
                val api = retrofit.create(com.radiusnetworks.flybuy.api.mapbox.MapboxSearchBoxService::class.java)
                // A location is passed only when both latitude and longitude are present,
                // longitude first: latitude 40.5 and longitude -73.9 give "-73.9,40.5"; if either
                // is null the location is null.
                val location = (extra as Double?)?.let { latitude ->
                    (options as Double?)?.let { longitude -> "$longitude,$latitude" }
                }
                api.suggest(
                    label,
                    "en",
                    (target as List<*>).joinToString(","),
                    (callback as List<*>?)?.joinToString(","),
                    location
                )
            }
        }
    }
}
