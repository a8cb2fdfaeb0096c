/*
 * Base view model for the location-permission step. It records a granted or denied analytics event
 * whenever the permission status changes. It also builds a settings dialog whose positive button
 * emits on loadingState. The three single-capacity event channels are public for observers and
 * subclasses, and the dialog goes out through the inherited dialogEvents.
 */
package com.bellavia

import com.bellavia.AnalyticsTracker4
import com.bellavia.EventChannel
import com.bellavia.OrderRepository6
import com.bellavia.PreferencesStore
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder

abstract class LocationPermissionViewModel(
    val preferences: PreferencesStore,
    val analytics: AnalyticsTracker4,
    val pickupArrival: OrderRepository6
) : BaseViewModel() {

    val eventState: EventChannel<Unit> = EventChannel(1)
    val loadingState: EventChannel<Unit> = EventChannel(1)
    val successState: EventChannel<Boolean> = EventChannel(1)

    /**
     * Any status other than GRANTED counts as denied, so each call tracks exactly one event.
     */
    fun onPermissionStatusChanged(permissionStatus: PermissionStatus) {
        if (permissionStatus == PermissionStatus.GRANTED) {
            analytics.track(LocationPermissionGranted)
            return
        }
        analytics.track(LocationPermissionDenied)
    }

    fun showLocationSharingDialog() {
        // The positive action runs only when the user taps the settings button, and then emits
        // Unit on loadingState.
        val model = DialogState(
            title = StringResourceHolder(R.string.location_sharing_title),
            message = StringResourceHolder(R.string.location_sharing_body),
            positiveButton = StringResourceHolder(R.string.settings),
            negativeButton = StringResourceHolder(R.string.cancel),
            positiveAction = { loadingState.emit(Unit) }
        )
        dialogEvents.post(model)
    }
}
