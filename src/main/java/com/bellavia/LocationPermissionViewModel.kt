package com.bellavia

import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder

/**
 * Routes location permission results and shows the dialog that sends users to settings.
 */
abstract class LocationPermissionViewModel(
    val viewModel: SharedViewModel,
    val navigator: Navigator,
    val resources: ResourceRepository
) : BaseViewModel() {

    val eventState: StateEmitter = StateEmitter(1)
    val loadingState: StateEmitter = StateEmitter(1)
    val successState: StateEmitter = StateEmitter(1)

    fun onPermissionStatusChanged(permissionStatus: PermissionStatus) {
        // Any status other than GRANTED, including undetermined ones, is treated as denied.
        if (permissionStatus == PermissionStatus.GRANTED) {
            navigator.navigate(LocationPermissionGranted)
            return
        }
        navigator.navigate(LocationPermissionDenied)
    }

    fun showLocationSharingDialog() {
        val model = DialogState(
            title = StringResourceHolder(R.string.location_sharing_title),
            message = StringResourceHolder(R.string.location_sharing_body),
            positiveButton = StringResourceHolder(R.string.settings),
            negativeButton = StringResourceHolder(R.string.cancel),
            positiveAction = ViewModelAction(this, 4)
        )
        dialogState.post(model)
    }
}
