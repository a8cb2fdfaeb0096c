/*
 * Runs one of many small deferred actions, chosen by an integer kind, as a Runnable. Each instance
 * holds an untyped target and argument. The branch for its kind casts both to the types it needs,
 * so a mismatched pair fails with ClassCastException only when run executes. Branches cover
 * adapter refreshes, smooth scrolling, playback metric forwarding, an HTTPS request reported to a
 * listener, connectivity classification, latch and completion signalling, and surface swapping.
 * The three values are read-only, so nothing carries over between runs.
 */
package com.bellavia

import com.bellavia.SnapScroller as OffsetScroller
import androidx.recyclerview.widget.RecyclerView.SmoothScroller as PositionScroller
import android.app.ApplicationExitInfo
import android.app.Fragment
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.media.metrics.NetworkEvent
import android.media.metrics.PlaybackErrorEvent
import android.media.metrics.PlaybackMetrics
import android.media.metrics.PlaybackStateEvent
import android.media.metrics.TrackChangeEvent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.view.Surface

import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import androidx.recyclerview.widget.LinearLayoutManager

import com.bellavia.ordering.ui.fragment.generalonboarding.RewardsOnBoardingFragment
import com.bellavia.ordering.ui.fragment.mealbuilder.MealBuilderFragment
import com.bellavia.ordering.ui.fragment.orderstatus.OrderStatusFragment
import com.urbanairship.UALog
import com.datadog.android.api.InternalLogger
import com.datadog.android.api.InternalLogger.Level as LogLevel
import com.datadog.android.api.InternalLogger.Target as LogTarget
import com.datadog.android.api.feature.FeatureSdkCore

import java.io.IOException
import java.net.MalformedURLException
import java.net.URL
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * kind picks the branch in run. Values 0 to 28 have their own branch, and any other value reaches
 * the final branch, which expects a PendingQuery target and a List argument.
 */
class TaskDispatcher2(val kind: Int, val target: Any?, val argument: Any?) : Runnable {
    override fun run() {
        when (kind) {
            // Replaces the drawer adapter's coordinated state before notifyDataSetChanged, so
            // every visible row rebinds against the new state.
            0 -> {
                val fragment = target as MealBuilderFragment
                val state = argument as MealBuilderCoordinatedState
                val value = fragment.drawerAdapter.value as MealBuilderDrawerAdapter
                value.coordinatedState = state
                value.notifyDataSetChanged()
                return
            }

            1 -> {
                val fragment = target as MealBuilderFragment
                val position = argument as Int?
                val context = fragment.context
                // The argument must be a non-null Int, because position!! throws on null. binding
                // must also be set, so this needs the fragment's view to exist.
                val scroller: PositionScroller = OffsetScroller(context, 3)
                val binding = fragment.binding!! as MealBuilderBinding
                val layoutManager = binding.rvMealBuilder.layoutManager
                val linearLayoutManager = layoutManager as LinearLayoutManager
                scroller.targetPosition = position!!
                linearLayoutManager.startSmoothScroll(scroller)
                return
            }

            2 -> {
                val session = target as RequestSession
                val connection = argument as OwnerHost
                // Runs the request on this thread with the given connection and 0, and stores
                // whatever execute returns in session.pendingResult.
                session.pendingResult.set(session.execute(connection, session.options, 0))
                return
            }

            3 -> {
                // Kinds 3 to 7 each forward one media metrics event to the matching static report
                // method, passing the reporter along with it.
                PlaybackMetricsReporter.reportTrackChange(target as PlaybackMetricsReporter, argument as TrackChangeEvent)
                return
            }

            4 -> {
                PlaybackMetricsReporter.reportNetworkEvent(target as PlaybackMetricsReporter, argument as NetworkEvent)
                return
            }

            5 -> {
                PlaybackMetricsReporter.reportPlaybackError(target as PlaybackMetricsReporter, argument as PlaybackErrorEvent)
                return
            }

            6 -> {
                PlaybackMetricsReporter.reportPlaybackMetrics(target as PlaybackMetricsReporter, argument as PlaybackMetrics)
                return
            }

            7 -> {
                PlaybackMetricsReporter.reportPlaybackState(target as PlaybackMetricsReporter, argument as PlaybackStateEvent)
                return
            }

            8 -> {
                val appender = target as TextAppender
                appender.accept(argument)
                return
            }

            9 -> {
                val barcode = target as BarcodeGenerator
                val listener = argument as ResultListener
                var result: ApiResult<*>? = null
                // result stays null on every failure path, and the listener is still called with
                // that null.
                val address = barcode.url as String?
                // single pass; "continue" leaves the block early
                l1@ do {
                    if (address != null && address.contains("https")) {
                        val hashMap = HashMap<String, String>()
                        // Device defaults are added only when device info is registered.
                        // User-Agent is added only if non-blank, and Accept-Language only if the
                        // locale is non-null and non-blank.
                        val deviceInfo = ServiceRegistry.instance.deviceInfo as DeviceInfoProvider?
                        if (deviceInfo != null) {
                            val userAgent = deviceInfo.userAgent()
                            if (!userAgent.trim().isEmpty()) {
                                hashMap.put("User-Agent", userAgent)
                            }
                            val locale = deviceInfo.localeTag()
                            if (locale != null && !locale.trim().isEmpty()) {
                                hashMap.put("Accept-Language", locale)
                            }
                        }
                        // Generator headers are put last, so a User-Agent or Accept-Language in
                        // barcode.headers overrides the device value.
                        hashMap.putAll(barcode.headers as Map<String, String>)
                        try {
                            val url = URL(address)
                            if (url.protocol == null || !"https".equals(url.protocol, ignoreCase = true)) continue@l1
                            try {
                                val connection = OwnerHost(url)
                                // Headers and timeouts are applied only if open succeeds. Timeouts
                                // are given in seconds and converted to milliseconds, e.g. 15
                                // becomes 15000.
                                if (connection.open(barcode.method as RequestMethod)) {
                                    connection.setHeaders(hashMap)
                                    connection.setConnectTimeout(barcode.connectTimeoutSeconds * 1000)
                                    connection.setReadTimeout(barcode.readTimeoutSeconds * 1000)
                                    result = connection.send(barcode.body as ByteArray?)
                                }
                            } catch (e: IOException) {
                                // IO and security failures are only logged at debug level, and
                                // result keeps its null value.
                                ServiceLogger.debug("Services", "s99", "Could not create a connection to URL (" + address + ") [" + (e.localizedMessage ?: e.message) + "]")
                            } catch (e: SecurityException) {
                                ServiceLogger.debug("Services", "s99", "Could not create a connection to URL (" + address + ") [" + (e.localizedMessage ?: e.message) + "]")
                            }
                        } catch (e: MalformedURLException) {
                            ServiceLogger.debug("Services", "s99", String.format("Could not connect, invalid URL (%s) [%s]!!", address, e))
                        }
                    } else {
                        ServiceLogger.debug("Services", "s99", "Invalid URL (" + address + "), only HTTPS protocol is supported")
                    }
                } while (false)
                // Reached after every route through the block above, so the listener hears back
                // once per run even when nothing was sent.
                listener.onResult(result)
                return
            }

            10 -> {
                val timeout = target as TimeoutSource
                val context = argument as Context
                val intentFilter = IntentFilter()
                // Each run registers a separate SystemEventReceiver, built with the timeout source
                // and 4, for connectivity change broadcasts.
                intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE")
                context.registerReceiver(SystemEventReceiver(timeout, 4), intentFilter)
                return
            }

            11 -> {
                val receiver = target as SystemEventReceiver
                val context = argument as Context
                // The timeout source is taken from the receiver's own target, so the receiver must
                // have been built with one, as kind 10 does.
                val timeoutSource = receiver.target as TimeoutSource
                val systemService = context.getSystemService("connectivity") as ConnectivityManager?
                var type = 0
                if (systemService != null) {
                    var activeNetworkInfo: NetworkInfo? = null
                    var infoAvailable = true
                    try {
                        activeNetworkInfo = systemService.activeNetworkInfo
                    } catch (e: SecurityException) {
                        // without access the type stays unknown
                        infoAvailable = false
                    }
                    if (infoAvailable) {
                        // An absent or disconnected network gives 1. Types 0, 4 and 5 are split by
                        // subtype, other known types map directly, and the rest give 8. Example:
                        // type 0 with subtype 13 yields 5, while subtype 20 yields 9 only on API
                        // 29 and above and 0 otherwise.
                        type = when {
                            activeNetworkInfo == null || !activeNetworkInfo.isConnected -> 1
                            activeNetworkInfo.type == 0 || activeNetworkInfo.type == 4 || activeNetworkInfo.type == 5 -> when (activeNetworkInfo.subtype) {
                                1, 2 -> 3
                                3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 15, 17 -> 4
                                13 -> 5
                                18 -> 2
                                20 -> if (Build.VERSION.SDK_INT >= 29) 9 else 0
                                else -> 6
                            }
                            activeNetworkInfo.type == 1 -> 2
                            activeNetworkInfo.type == 6 -> 5
                            activeNetworkInfo.type == 9 -> 7
                            else -> 8
                        }
                    }
                }
                // On API 31 and above a code of 5 is not passed on directly; NetworkTypeResolver
                // handles the timeout source instead. Every other code goes straight to
                // updateLevel.
                if (Build.VERSION.SDK_INT >= 31 && type == 5) {
                    NetworkTypeResolver.resolveForDisplay(context, timeoutSource)
                    return
                } else {
                    timeoutSource.updateLevel(type)
                    return
                }
            }

            12 -> {
                val future = target as CallbackFuture<*>
                val pendingResult = argument as BroadcastReceiver.PendingResult
                try {
                    // Blocks this thread for up to 9 seconds waiting on the future, and logs the
                    // Boolean it returns.
                    UALog.v("Finished processing notification intent with result " + (future.get(9L, TimeUnit.SECONDS) as Boolean?) + ".")
                } catch (e: InterruptedException) {
                    UALog.e(e, "NotificationProxyReceiver - Exception when processing notification intent.")
                    // Restores the interrupt flag that was cleared when InterruptedException was
                    // thrown, so code further up can still see it.
                    Thread.currentThread().interrupt()
                } catch (e: ExecutionException) {
                    UALog.e(e, "NotificationProxyReceiver - Exception when processing notification intent.")
                    Thread.currentThread().interrupt()
                } catch (e: TimeoutException) {
                    UALog.e("NotificationProxyReceiver - Application took too long to process notification intent.")
                }
                // finish runs after success, interruption, execution failure or timeout alike,
                // which completes the asynchronous broadcast.
                pendingResult.finish()
                return
            }

            13 -> {
                val fragment = target as OrderStatusFragment
                val list = argument as List<*>
                val adapter = fragment.bagNonFoodAdapter.value as ItemAdapter
                adapter.submitItems(list)
                return
            }

            14 -> {
                val provider = target as TracingSampledProvider
                val fragment = argument as Fragment
                val callback = provider.fragmentCallback
                val sdkCore: FeatureSdkCore? = provider.sdkCore
                val internalLogger: InternalLogger = when (sdkCore) {
                    null -> LoggerDefaults.fallback
                    else -> sdkCore.internalLogger
                }
                // The callback runs first and outside the try. Only failures from the fragment
                // tracker are caught, and they are logged to the maintainer and telemetry targets
                // through the logger chosen above.
                callback.accept(fragment)
                try {
                    provider.fragmentTracker.onFragment(fragment)
                    return
                } catch (e: Exception) {
                    AbstractMapBase.logToTargets(internalLogger, LogLevel.ERROR, listOf(LogTarget.MAINTAINER, LogTarget.TELEMETRY), tw1.e, e, 48)
                    return
                }
            }

            15 -> {
                val registry = target as ListenerRegistry
                val event = argument as UpdateEvent
                // Listeners are called while registry.lock is held, so other code synchronizing on
                // that lock waits until all of them have been notified. Each listener is passed
                // false.
                synchronized(registry.lock) {
                    (registry.listeners as ArrayList<UpdateListener>).forEach { listener ->
                        listener.onUpdate(event, false)
                    }
                }
                return
            }

            16 -> {
                val queue = target as TaskQueue
                queue.enqueue(argument as QueuedTask)
                return
            }

            17 -> {
                val scheduler = target as UploadScheduler
                val countDownLatch = argument as CountDownLatch
                try {
                    val transportInfo = scheduler.transportInfo
                    val priority = unb.HIGHEST
                    // Builds a transport context at HIGHEST priority from the scheduler's
                    // transport info and passes it on with 1.
                    val transportContext = (transportInfo.context as m41).b(priority)
                    icf.a().d.q(transportContext, 1)
                } catch (e: Exception) {
                    // failures are ignored; the latch is released either way
                }
                countDownLatch.countDown()
                return
            }

            18 -> {
                val appUtils = target as AppUtils
                appUtils.applyTypeface(argument as Typeface)
                return
            }

            19 -> {
                val fragment = target as RewardsOnBoardingFragment
                val list = argument as List<*>
                val rewardsOnBoardingAdapter = fragment.adapter
                // Clears and refills the adapter's list in place, so the adapter keeps the same
                // list instance, then refreshes all rows. items must be mutable.
                val items = rewardsOnBoardingAdapter.items as MutableList<Any?>
                items.clear()
                items.addAll(list)
                rewardsOnBoardingAdapter.notifyDataSetChanged()
                return
            }

            20 -> {
                val config = target as RumFeatureConfig
                val applicationExitInfo = argument as ApplicationExitInfo
                val sdkCore = config.sdkCore as FeatureSdkCore
                // When sdkCore.o() yields null, the exit info is not reported, and only an INFO
                // message goes to the user target.
                val rumFeatureScope = sdkCore.o()
                if (rumFeatureScope != null) {
                    val reporter = config.exitInfoReporter.value as ExitInfoReporter
                    reporter.report(applicationExitInfo, rumFeatureScope, config.reportContext)
                    return
                } else {
                    AbstractMapBase.logToTarget(sdkCore.internalLogger, LogLevel.INFO, LogTarget.USER, qyc.d, null, 56)
                    return
                }
            }

            21 -> {
                val service = target as io.seon.androidsdk.service.o
                val executorService = argument as ExecutorService
                // Builds replacement data. When the current delegate holds a non-null f, that
                // value is copied into the new delegate before the swap.
                val cardData = HomeCardData(service.a)
                val protocolUtils = (service.b_2.delegate as io.seon.androidsdk.service.c).f
                if (protocolUtils != null) {
                    (cardData.delegate as io.seon.androidsdk.service.c).j(protocolUtils)
                }
                val reentrantLock = service.g_2
                // The swap, the flag reset and signalAll all happen under g_2, so waiters on h_2
                // wake only after b_2 already refers to the new data.
                reentrantLock.lock()
                try {
                    service.b_2 = cardData
                    service.i_2 = false
                    service.h_2.signalAll()
                } finally {
                    reentrantLock.unlock()
                }
                // Shutting down afterwards stops the executor from accepting new tasks once the
                // swap is done.
                executorService.shutdown()
                return
            }

            22 -> {
                val task = target as Runnable
                val countDownLatch = argument as CountDownLatch
                // The latch is counted down only once run has returned, so a thread awaiting it
                // sees the task's work already done.
                task.run()
                countDownLatch.countDown()
                return
            }

            23 -> {
                val task = target as Runnable
                val completion = argument as TaskCompletion
                try {
                    // complete sits in finally, so it is called whether the task returns or
                    // throws. An exception from run still propagates after it.
                    task.run()
                    return
                } finally {
                    completion.complete()
                }
            }

            24 -> {
                val controller = target as androidx.fragment.app.g0
                val operation = argument as androidx.fragment.app.f0
                // Removes the operation from both b and c. Removing an element that is absent has
                // no further effect.
                controller.b.remove(operation)
                controller.c.remove(operation)
                return
            }

            25 -> {
                val view = target as SphericalGLSurfaceView
                val surfaceTexture = argument as SurfaceTexture
                // The previous texture and surface are kept so they can be released once the new
                // ones are installed.
                val oldSurfaceTexture = view.g
                val oldSurface = view.h
                val surface = Surface(surfaceTexture)
                view.g = surfaceTexture
                view.h = surface
                // Every listener's host gets the new surface before the old pair is released, so
                // none of them is left pointing at a released surface.
                view.a.forEach { listener ->
                    listener.host.setSurface(surface)
                }
                // Either old value may be null, and its release is then skipped.
                oldSurfaceTexture?.release()
                oldSurface?.release()
                return
            }

            26 -> {
                // Publishes the id holder on the relay's channel with 3. The channel must be an
                // EventChannel2.
                val relay = target as EventRelay
                val uniqueIdHolder = argument as UniqueIdHolder
                (relay.channel as EventChannel2).publish(uniqueIdHolder, 3)
                return
            }

            27 -> {
                val task = target as Runnable
                val completionGroup = argument as TaskCompletionGroup
                try {
                    // Same pattern as kind 23, but it marks a completion group rather than a
                    // single completion.
                    task.run()
                    return
                } finally {
                    completionGroup.complete()
                }
            }

            28 -> {
                val consumer = target as PairConsumer
                val pair = argument as ValuePair
                // Unpacks the pair so the consumer receives first and second as separate
                // arguments.
                consumer.handle(pair.first, pair.second)
                return
            }

            else -> {
                // Reached for every kind not matched above, including negatives and values over
                // 28. The list is delivered under the query's key, which must be a String.
                val query = target as PendingQuery
                val list = argument as List<*>
                (query.handler as ResultSink).deliver(query.key as String, list)
            }
        }
    }

    /**
     * Fixes kind to 9, so run takes the HTTPS request branch with the generator as target and the
     * listener as argument.
     */
    constructor(reportFragmentCallback: ReportFragmentCallback, barcodeGenerator: BarcodeGenerator, resultListener: ResultListener) : this(9, barcodeGenerator, resultListener) {}
}
