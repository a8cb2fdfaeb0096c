package com.bellavia

/**
 * Only initialize is abstract; implementations override just the lifecycle hooks they use, and
 * isEnabled defaults to false.
 */
interface Tracker {
  val settings: AnalyticsProvider

  val isEnabled: Boolean
    get() = false

  fun initialize(properties: AnalyticsEvent4)

  fun onResume() {}

  fun onPause() {}

  fun onFlush() {}

  fun track(properties: AnalyticsEvent4) {}

  fun onReset() {}

  fun onStop() {}

  fun onStart() {}
}
