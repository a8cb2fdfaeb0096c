/*
 * Tracks fragments as views through fragment lifecycle callbacks, attached to one activity's
 * fragment manager by register and removed by unregister. When an accepted fragment resumes, it
 * starts a view under a per-fragment key with attributes built from that fragment, and logs any
 * failure as an error. When a fragment stops, a task holding this tracker and the fragment runs
 * 200 ms later on a lazily created single-thread scheduler. Dialog fragments also get window
 * tracking once their view exists. register must run before any stop callback, because
 * onFragmentStopped reads sdkCore directly.
 */
package com.bellavia

import com.datadog.android.api.InternalLogger
import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import com.datadog.android.api.InternalLogger.Target as LogTarget
import com.datadog.android.api.InternalLogger.Level as LogLevel3
import com.datadog.android.api.feature.FeatureSdkCore as SdkCore

/**
 * The view tracker which extends [FragmentManager.FragmentLifecycleCallbacks] to
 * automatically track the lifecycle of a [Fragment].
 */
class FragmentViewTracker(
    val attributesProvider: TracingCallbackFactory,
    val componentPredicate: CoroutineScopeProvider,
    val rumRumMonitor: RumFeatureConfig,
    val sdkCompliancePredicate: ViewMonitor
) : FragmentManager.FragmentLifecycleCallbacks(), ActivityTrackingStrategy {

    /**
     * Set only by register. The other callbacks check isInitialized, but the stop path does not.
     */
    lateinit var sdkCore: SdkCore
    /**
     * The single scheduler thread is created only on the first fragment stop.
     */
    val delayedExecutor: Lazy<ScheduledExecutorService> =
        lazy { Executors.newSingleThreadScheduledExecutor() }

    override fun register(activity: Activity, sdkCore: SdkCore) {
        // Throws ClassCastException for an activity that is not a FragmentActivity.
        val fragmentActivity = activity as FragmentActivity
        this.sdkCore = sdkCore
        // Passing true also reports fragments nested in child fragment managers.
        fragmentActivity.supportFragmentManager
            .registerFragmentLifecycleCallbacks(this, true)
    }

    override fun unregister(activity: Activity) {
        val fragmentActivity = activity as FragmentActivity
        fragmentActivity.supportFragmentManager.unregisterFragmentLifecycleCallbacks(this)
    }

    // region FragmentLifecycle

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        super.onFragmentResumed(fm, f)
        // Uses the fallback logger while register has not yet supplied an SDK core.
        val logger = if (::sdkCore.isInitialized) sdkCore.internalLogger else InternalLogger.Companion.fallback
        // Rejected fragments return before any key or view work.
        if (!componentPredicate.accept(f)) return
        try {
            componentPredicate.resolveViewName(f)
            val key = ViewKeys.keyOf(f)
            sdkCompliancePredicate.startView(f, key, attributesProvider.invoke(f))
        } catch (e: Exception) {
            // Any exception from naming, keying or starting the view is caught here, so the resume
            // callback never throws.
            InternalLoggerDefaults.log(
                logger,
                LogLevel3.ERROR,
                listOf(LogTarget.MAINTAINER, LogTarget.TELEMETRY),
                LogMessages.viewTrackingError,
                e,
                48
            )
        }
    }

    override fun onFragmentStopped(fm: FragmentManager, f: Fragment) {
        super.onFragmentStopped(fm, f)
        delayedExecutor.value.apply {
            // Delays the stop by 200 ms instead of stopping the view at once.
            LazyFactory.scheduleSafely(
                receiver = this,
                taskName = "Delayed view stop",
                delayMs = 200,
                internalLogger = sdkCore.internalLogger,
                task = ListenerRunnable(
                    3,
                    this@FragmentViewTracker,
                    f
                )
            )
        }
    }

    override fun onFragmentViewCreated(
        fm: FragmentManager,
        f: Fragment,
        v: View,
        savedInstanceState: Bundle?
    ) {
        super.onFragmentViewCreated(fm, f, v, savedInstanceState)
        // A fragment with no context is skipped entirely.
        val context = f.context ?: return
        if (f is DialogFragment && ::sdkCore.isInitialized) {
            // The dialog's window may be null and is passed as is.
            rumRumMonitor.trackingStrategy.windowTracker().startTracking(f.dialog?.window, context, sdkCore)
        }
    }

    // endregion
}
