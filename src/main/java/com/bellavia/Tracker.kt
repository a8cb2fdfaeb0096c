/*
 * Analytics tracker contract: implementers must supply settings and initialize; every other hook
 * defaults to doing nothing, and isEnabled to false.
 */
package com.bellavia

interface Tracker {
  val settings: AnalyticsProvider

  fun isEnabled(): Boolean = false

  fun initialize(properties: AnalyticsEvent4)

  fun onResume() {}

  fun onPause() {}

  fun onFlush(properties: AnalyticsEvent4) {}

  fun track(properties: AnalyticsEvent4) {}

  fun onReset() {}

  fun reset() {}

  fun onStop() {}

  fun onStart() {}
}
