package com.bellavia

import com.bellavia.AnalyticsTracker4 as Navigator
import com.bellavia.EventChannel as StateEmitter
import com.bellavia.OrderRepository6 as ResourceRepository
import com.bellavia.PreferencesStore as SharedViewModel
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder

/**
 * Routes location permission results and shows the dialog that sends users to settings.
 */
abstract class LocationPermissionViewModel(
    val preferences: SharedViewModel,
    val analytics: Navigator,
    val pickupArrival: ResourceRepository
) : BaseViewModel() {

    val eventState: StateEmitter<Unit> = StateEmitter(1)
    val loadingState: StateEmitter<Unit> = StateEmitter(1)
    val successState: StateEmitter<Boolean> = StateEmitter(1)

    fun onPermissionStatusChanged(permissionStatus: PermissionStatus) {
        // Any status other than GRANTED, including undetermined ones, is treated as denied.
        if (permissionStatus == PermissionStatus.GRANTED) {
            analytics.track(LocationPermissionGranted)
            return
        }
        analytics.track(LocationPermissionDenied)
    }

    fun showLocationSharingDialog() {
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
