package com.bellavia

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * AppModule's lazy single wrapping FirebaseAnalytics and the analytics data source. The view
 * models track a named event with one value (DeliveryFormViewModel: the selected saved address's
 * id), logged to Firebase as the event's item id.
 */
class AnalyticsTracker(
    val firebaseAnalytics: FirebaseAnalytics,
    val analyticsDataSource: AnalyticsDataSource,
) {
    fun track(event: String, value: String) {
        firebaseAnalytics.logEvent(event, Bundle().apply { putString(FirebaseAnalytics.Param.ITEM_ID, value) })
    }

    /** Logs that a native screen was viewed (the verify and change-phone-number screens). */
    fun track(component: NativeViewComponentName) = track("native_view_component", component.name.lowercase())

    /** Logs an error message a screen shows (PointsRequestViewModel's dialog errors). */
    fun onScreenError(message: String) = track("screen_error", message)
}
