/*
 * Runs one of several unrelated tasks, chosen by `kind`, on whatever thread executes this
 * Runnable. `run` casts `payload` to the type its branch expects, so a kind paired with the wrong
 * payload fails with a ClassCastException at that cast. Kinds 0 to 28 each select their own
 * branch, and any other value falls through to the final branch. The two secondary constructors
 * fix the kind at 6 and 7. The file-level `mainHandler` is shared state: kind 14 reposts retries
 * through it.
 */
package com.bellavia

import com.urbanairship.permission.PermissionStatus as PermissionResult
import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.os.Trace
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.core.graphics.TypefaceCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.bugsnag.android.ndk.NativeBridge
import com.bellavia.ordering.ui.fragment.mealbuilder.MealBuilderFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.timepicker.MaterialTimePicker
import java.io.ByteArrayInputStream
import java.nio.MappedByteBuffer
import java.util.ArrayList
import java.util.Locale
import kotlinx.coroutines.Job
import androidx.lifecycle.Lifecycle.Event as LifecycleEvent
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Bound to the main looper, so anything posted through it runs on the UI thread.
 */
private val mainHandler = Handler(Looper.getMainLooper())

/**
 * `payload` must match the type the branch for `kind` casts it to.
 */
class MultiTaskRunnable(val payload: Any?, val kind: Int) : Runnable {

    // kind 6
    constructor(host: PlayerHost, tag: Int) : this(host as Any?, 6)

    // kind 7
    constructor(host: PlayerHost, message: PlayerMessage) : this(message, 7)

    override fun run() {
        when (kind) {
            0 -> (payload as com.google.android.material.textfield.d).run {
                val showing = h.isPopupShowing
                s(showing)
                m = showing
            }
            // `isStarted` is set before the dispatcher starts and the hub is told it has started.
            1 -> (payload as ExtensionOwner).run {
                isStarted = true
                eventDispatcher.start()
                onHubStarted()
                AnalyticsLogger.debug("MobileCore", "EventHub", "EventHub started. Will begin processing events")
            }
            2 -> (payload as (ExtensionErrorCode) -> Unit).invoke(ExtensionErrorCode.DuplicateExtensionName)
            3 -> payload as ExtensionErrorCode
            4 -> (payload as () -> Any?).invoke()
            5 -> (payload as AudioSessionHost).run {
                val audioState = audioSessionState

                // A -1 result from `generateAudioSessionId` is stored as 0. Any other id is kept
                // unchanged.
                val audioManager = getAudioManager(context)
                val generatedHandle = audioManager.generateAudioSessionId()
                val handle = if (generatedHandle != -1) {
                    generatedHandle
                } else {
                    0
                }
                // The id is stored on the shared state before listeners are notified, so they can
                // read it from there.
                audioState.audioSessionId = handle
                val message = ListenerTask(audioState, handle, 1)
                val queueHandler = audioState.eventHandler as MessageQueueHandler
                // The task is posted only while the handler's looper thread is still alive.
                if (queueHandler.handler.looper.thread.isAlive) {
                    queueHandler.post(message)
                }
            }
            6 -> (payload as PlayerHost).run { analyticsCollector.run {
                sendEvent(currentEventTime(), 1034, ListenerEvent(21))
            } }
            7 -> {
                payload as PlayerMessage
                // A PlaybackException is logged and then rethrown wrapped in a RuntimeException,
                // because `run` cannot declare a checked exception.
                try {
                    synchronized(payload) {}
                    try {
                        payload.target.handleMessage(payload.messageType, payload.messagePayload)
                    } finally {
                        // The message is marked processed in `finally`, even when `handleMessage`
                        // throws.
                        payload.markAsProcessed(true)
                    }
                } catch (e: PlaybackException) {
                    Analytics.logError("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
                    throw RuntimeException(e)
                }
            }
            8 -> (payload as ExtensionContainer).run {
                // Exceptions from `onUnregistered` are swallowed, so the "Extension unregistered"
                // log line still runs.
                extension?.let { try {
                    it.onUnregistered()
                } catch (e: Exception) { } }
                AnalyticsLogger.log("MobileCore", logSource(), "Extension unregistered")
            }
            9 -> (payload as SearchFragmentHost).run {
                val input = searchInput
                // Toggles the search field: a focused field loses focus and hides the keyboard;
                // otherwise it gains focus and shows the keyboard.
                if (input.hasFocus()) {
                    input.hideKeyboard()
                    input.clearFocus()
                } else {
                    input.showKeyboard()
                    input.requestFocus()
                    // Puts the cursor after the last character of any existing text.
                    input.text?.let{input.setSelection(it.length)}
                }
            }
            10 -> { // loadEmojiTypeface
                val loader = payload as FontRequestLoader
                synchronized(loader.lock) {
                    // With no callback registered there is nothing to deliver a result to, so the
                    // branch ends without fetching.
                    if (loader.loadCallback == null) return
                }

                try {
                    val fontResult = loader.fetchFont()

                    if (fontResult.resultCode == 2) {
                        synchronized(loader.lock) {}
                    }
                    // Any nonzero result code is thrown here and caught below, so it reaches the
                    // callback's `onFailed`.
                    if (fontResult.resultCode != 0) {
                        throw RuntimeException(
                            "fetchFonts result is not OK. (" + fontResult.resultCode + ")"
                        )
                    }

                    val repo: EmojiMetadataRepo = try {
                        // Every `beginSection` is paired with an `endSection` in `finally`, so the
                        // trace sections stay balanced when a step throws.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")

                        val fontInfo: Array<FontInfo> = arrayOf(fontResult)
                        Trace.beginSection("TypefaceCompat.createFromFontInfo".truncateToLimit())
                        val fontFace: Typeface? = try {
                            TypefaceCompat.a.f(loader.context, fontInfo, 0)
                        } finally {
                            Trace.endSection()
                        }

                        val fontFile: MappedByteBuffer? = FontFileMapper.mmap(
                            loader.context,
                            fontResult.uri
                        )

                        // Building the metadata repo needs both the typeface and the memory-mapped
                        // font file.
                        if (fontFile == null || fontFace == null) {
                            throw RuntimeException("Unable to open file.")
                        }

                        Trace.beginSection("EmojiCompat.MetadataRepo.create")
                        try {
                            EmojiMetadataRepo(fontFace, CursorUtil.readMetadata(fontFile))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }

                    // The callback is read again under the lock because it may have changed since
                    // the first check.
                    synchronized(loader.lock) {
                        loader.loadCallback?.onLoaded(repo)
                    }
                    // `cleanUp` runs on both the success path and the failure path.
                    loader.cleanUp()
                } catch (throwable: Throwable) {
                    synchronized(loader.lock) {
                        loader.loadCallback?.onFailed(throwable)
                    }
                    loader.cleanUp()
                }
            }
            11 -> { // androidx.fragment.app.Fragment.b
                Fragment.b(payload as Fragment)
            }
            12 -> { // FragmentManager.c
                FragmentManager.c(payload as FragmentManager)
            }
            13 -> (payload as ListenerHub).run {
                // Marks the hub inactive and clears its state before cancelling its pending task.
                isActive = false
                state.updateState(null, false)
                scheduler.cancel(pendingTask)
            }
            14 -> (payload as RetryScheduler).run {
                try {
                    attempt()
                } catch (e: ConversionException) {
                    val handler = mainHandler
                    // Removing `retryTask` before reposting it keeps at most one pending copy on
                    // the main handler.
                    handler.removeCallbacks(retryTask)
                    handler.postDelayed(retryTask, RetryScheduler.retryDelay.inWholeMilliseconds)
                }
            }
            15 -> (payload as DeferredAction).perform()
            // A null Job does nothing.
            16 -> (payload as Job?)?.cancel(null)
            17 -> NumberValueUtils.closeQuietly(payload as ByteArrayInputStream)
            18 -> (payload as LottieDriver).run {
                val semaphore = progressSemaphore
                val layer = compositionLayer
                // Progress is applied only when a composition layer exists, and only while holding
                // a permit from `progressSemaphore`.
                if (layer != null) {
                    try {
                        semaphore.acquire()
                        layer.setProgress(animator.currentValue())
                    } catch (ignored: InterruptedException) {
                    } finally {
                        semaphore.release()
                    }
                }
            }
            19 -> (payload as PendingUpdate).flush()
            20 -> (payload as MaterialButton).run {
                MaterialButton.a(this)
            }
            21 -> (payload as MaterialTimePicker).run {
                i.run { if (this is com.google.android.material.timepicker.l) d() }
            }
            22 -> (payload as MealBuilderFragment).run {
                this.lifecycleScope.launch(block = SwitchedSuspendLambda(this, null, 10))
            }
            23 -> (payload as io.seon.androidsdk.service.h).run {
                try {
                    val cache = io.seon.androidsdk.service.h.m
                    cache.lock.lock()
                    try {
                        val now = System.currentTimeMillis()
                        // Recomputes when the cached value is older than `ttl` or when `timestamp`
                        // is -1. For example, with timestamp 1000, ttl 500 and a current time of
                        // 1600, the age is 600, which is at least 500, so the value is refreshed.
                        if (System.currentTimeMillis() - cache.timestamp >= cache.ttl || cache.timestamp == -1L) {
                            cache.value = io.seon.androidsdk.service.h.e(this)
                            cache.timestamp = now
                        }
                    } catch (ignored: Throwable) {
                    }
                    // All throwables are ignored, so a failed refresh leaves the previous cached
                    // value in place.
                    cache.lock.unlock()
                } catch (ignored: Throwable) {
                }
            }
            24 -> (payload as NativeBridge).refreshSymbolTable()
            25 -> (payload as Listener2).run {
                // The holder is read through `listenerRef`, and a null holder skips the whole
                // update.
                val holder = listenerRef.get() as MeterHolder?
                holder?.run {
                    val newNetworkType = networkTypeSource.getNetworkType()
                    val estimator = meter
                    // Every read and write of the meter's fields below happens while holding the
                    // meter's monitor.
                    synchronized(estimator) {
                        estimator.run {
                            val previousType = networkType
                            // Proceeds only when the previous type is 0 or
                            // `resetOnNetworkTypeChange` is set, and also the type changed or no
                            // country code is known yet. For example, with previous 0 and new 2 it
                            // proceeds.
                            if ((previousType == 0 || resetOnNetworkTypeChange) && (previousType != newNetworkType || countryCode == null)) {
                                networkType = newNetworkType

                                // For types 1, 0 and 8, only `networkType` is updated; the
                                // estimate and counters are kept.
                                if (newNetworkType != 1 && newNetworkType != 0 && newNetworkType != 8) {
                                    if (countryCode == null) {
                                        val systemService = context?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
                                        val networkCountryIso = systemService?.networkCountryIso
                                        // Uses the network's country ISO when it is present and
                                        // non-empty; otherwise it uses the default locale's
                                        // country.
                                        countryCode = if (networkCountryIso != null && !TextUtils.isEmpty(networkCountryIso)) networkCountryIso.normalizeCountryCode() else Locale.getDefault().country.normalizeCountryCode()
                                    }

                                    bitrateEstimate = initialBitrateEstimate(newNetworkType)

                                    val elapsedRealtime = SystemClock.elapsedRealtime()
                                    // The reported sample's duration is the time since
                                    // `sampleStartTimeMs` when streams are open, and 0 otherwise.
                                    maybeNotifyBandwidthSample(
                                        if (streamCount > 0) (elapsedRealtime - sampleStartTimeMs).toInt() else 0,
                                        sampleBytesTransferred,
                                        bitrateEstimate
                                    )
                                    // After the old sample is reported, every counter restarts
                                    // from now.
                                    sampleStartTimeMs = elapsedRealtime
                                    sampleBytesTransferred = 0L
                                    totalBytesTransferred = 0L
                                    totalElapsedTimeMs = 0L
                                    val percentile = slidingPercentile
                                    (percentile.samples as ArrayList<*>).clear()
                                    percentile.sortOrder = -1
                                    percentile.nextIndex = 0
                                    percentile.totalWeight = 0
                                }
                            }
                        }
                    }
                }
            }
            26 -> (payload as ResumeOnceCallback).run {
                // Always reports GRANTED, with `false` as the second argument.
                accept(PermissionRequestResult(PermissionResult.GRANTED, false))
            }
            27 -> (payload as RequestTracker).run {
                pendingCount--
            }
            28 -> (payload as AppLifecycleOwner).run {
                val registry = lifecycleRegistry
                // ON_PAUSE is sent only when no activity is resumed.
                if (resumedCount == 0) {
                    pauseSent = true
                    registry.handleEvent(LifecycleEvent.ON_PAUSE)
                }
                if (startedCount == 0) {
                    // ON_STOP requires a pause to have been sent, possibly by an earlier run, so
                    // stop never precedes pause.
                    if (pauseSent) {
                        registry.handleEvent(LifecycleEvent.ON_STOP)
                        stopSent = true
                    }
                }
            }
            else -> (payload as com.urbanairship.push.b).run {
                h.h()
            }
        }
    }
}
