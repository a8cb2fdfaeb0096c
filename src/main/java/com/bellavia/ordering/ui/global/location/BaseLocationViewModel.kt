/*
 * Shared base for view models that handle the location permission. It reports the permission
 * result to analytics and raises the location-sharing dialog. The public EventChannel fields carry
 * one-off signals to the screen, and the dialog's positive button emits on locationDialogEvent for
 * the screen to act on.
 */
package com.bellavia.ordering.ui.global.location

import com.bellavia.AnalyticsTracker4
import com.bellavia.OrderRepository6
import com.bellavia.DialogState
import com.bellavia.EventChannel
import com.bellavia.LocationPermissionDenied
import com.bellavia.LocationPermissionGranted
import com.bellavia.PermissionStatus
import com.bellavia.PreferencesStore
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.base.BaseViewModel

/**
 * Base view model for screens that handle the location permission.
 */
internal abstract class BaseLocationViewModel(
    val preferenceManager: PreferencesStore,
    protected val analyticsManager: AnalyticsTracker4,
    val chipotleFlyBuy: OrderRepository6
) : BaseViewModel() {

    val locationPermissionEvent = EventChannel<PermissionStatus>()
    val locationDialogEvent = EventChannel<Unit>()
    val locationNavigationEvent = EventChannel<Unit>()


    /**
     * Only PermissionStatus.GRANTED counts as granted; every other status is reported as
     * LocationPermissionDenied.
     */
    fun onLocationPermissionResult(result: PermissionStatus) {
        if (result == PermissionStatus.GRANTED) {
            analyticsManager.track(LocationPermissionGranted)
        } else {
            analyticsManager.track(LocationPermissionDenied)
        }
    }

    /**
     * The dialog sets no negative action here, so only the positive button produces a
     * locationDialogEvent.
     */
    fun showLocationSharingDialog() {
        dialogEvents.send(
            DialogState(
                title = StringResourceHolder(R.string.location_sharing_title),
                message = StringResourceHolder(R.string.location_sharing_body),
                positiveButton = StringResourceHolder(R.string.settings),
                negativeButton = StringResourceHolder(R.string.cancel),
                positiveAction = {
                    locationDialogEvent.send(Unit)
                }
            )
        )
    }
}
