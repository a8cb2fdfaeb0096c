/*
 * Registers itself for activity lifecycle callbacks on construction and classifies each initial
 * activity launch by elapsed time since the application start timestamp returned by clock. Launch
 * handling runs from onActivityPreCreated when the platform supports it, otherwise from
 * onActivityCreated, so one creation goes through trackLaunch only once. startedActivityCount
 * rises on creation and falls on destroy. The configuration-change flag, captured when the count
 * reaches zero, keeps a recreated activity from counting as a new start. A tracked launch goes to
 * the registered event sink and then to the draw tracker, either at once or through a wrapped
 * window callback once a decor view exists.
 */
package com.bellavia

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference
import java.util.WeakHashMap
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.time.Duration.Companion.seconds
import com.fullstory.FS

class ActivityLifecycleTracker2(
  val application: Application,
  val clock: SdkLambda,
  val graph: SdkRegistryLock,
) : Application.ActivityLifecycleCallbacks {

  init {
    application.registerActivityLifecycleCallbacks(this@ActivityLifecycleTracker2)
  }

  var startedActivityCount = 0

  var isChangingConfigurations = false

  var isFirstLaunch = true

  fun trackLaunch(activity: Activity, savedInstanceState: Bundle?) {
    startedActivityCount++
    val isInitialStart = startedActivityCount == 1 && !isChangingConfigurations
    val onCreateTimestamp = Timestamp()
    if (isInitialStart) {
      val onApplicationStartTimestamp = clock.invoke()
      // Both values are in nanoseconds. With app start at 1_000_000_000 and onCreate at
      // 12_500_000_000, duration is 11_500_000_000, above the threshold, so SlowFirstLaunch is
      // chosen.
      val duration = onCreateTimestamp.nanoTime - onApplicationStartTimestamp.nanoTime
      // The first launch is classified by how long it took since the application started
      val viewFactory: ZuulViewFactory = if (isFirstLaunch) {
        // The comparison is strict, so a duration of exactly 10 s still yields FirstLaunch.
        if (duration > SLOW_LAUNCH_THRESHOLD) {
          SlowFirstLaunch(
            hadSavedInstance = savedInstanceState != null,
            activity = WeakReference(activity),
            duration = duration,
            onCreateTimestamp = onCreateTimestamp,
          )
        } else {
          FirstLaunch(
            hadSavedInstance = savedInstanceState != null,
            activity = WeakReference(activity),
            duration = duration,
            onApplicationStartTimestamp = onApplicationStartTimestamp,
          )
        }
      } else {
        // Reached when the process returned to zero activities and a new one starts after the very
        // first launch.
        SubsequentLaunch(
          hadSavedInstance = savedInstanceState != null,
          activity = WeakReference(activity),
          onCreateTimestamp = onCreateTimestamp,
        )
      }
      // The activity is held weakly, so nothing is tracked if it has already been collected.
      if (viewFactory.getReference().get() != null) {
        // If no instance is registered under the key, or it is not an EventSink, the launch is
        // dropped silently.
        val emitter = SdkInstanceRegistry.getInstance((graph.second as RumFeatureConfig).instanceKey) as? EventSink
        if (emitter != null) {
          emitter.onFlush(viewFactory)
          val tracker = SdkRegistryLock(viewFactory, emitter)
          val graphRef = graph.first as ActivityDrawTracker
          if (activity.window.peekDecorView() == null) {
            // No decor view yet: wait for it through a wrapped window callback
            val trackingWindowCallback = ActivityComponents(graphRef, activity, tracker)
            val callbackCache = (graphRef.callbackStore as ReportFragmentCallback).windowCallbacks as WeakHashMap<Any?, Any?>
            // At most one wrapper is installed per activity; later launches reuse the cached
            // wrapper instead of wrapping the window callback again.
            val androidWindowCallback = callbackCache[activity] ?: run {
              val window = activity.window
              val originalCallback = FS.getWindowCallback(window)
              val wrapper = WindowCallbackWrapper(originalCallback)
              FS.setWindowCallback(window, wrapper)
              callbackCache[activity] = wrapper
              wrapper
            }
            ((androidWindowCallback as WindowCallbackWrapper).listenerRegistry.listeners as CopyOnWriteArraySet<Any?>).add(trackingWindowCallback)
          } else {
            graphRef.track(activity, tracker)
          }
        }
      }
    }
    // Cleared after every call, initial or not, so only the first creation in the process can be
    // classified as a first launch.
    isFirstLaunch = false
  }

  override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
    if (PlatformInfo.current.supportsPreCreated) {
      trackLaunch(activity, savedInstanceState)
    }
  }

  override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    if (!PlatformInfo.current.supportsPreCreated) {
      trackLaunch(activity, savedInstanceState)
    }
  }

  override fun onActivityDestroyed(activity: Activity) {
    startedActivityCount--
    if (startedActivityCount == 0) {
      // The flag is updated only when the last activity goes away and stays until the count next
      // reaches zero.
      isChangingConfigurations = activity.isChangingConfigurations
    }
  }

  override fun onActivityPaused(activity: Activity) {}

  override fun onActivityResumed(activity: Activity) {}

  override fun onActivityStarted(activity: Activity) {}

  override fun onActivityStopped(activity: Activity) {}

  override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

  companion object {
    /**
     * Ten seconds expressed as a Long nanosecond count, 10_000_000_000, matching the units of
     * duration.
     */
    val SLOW_LAUNCH_THRESHOLD = 10.seconds.inWholeNanoseconds
  }
}
