package com.bellavia.ordering.ui.fragment.fac

import com.bellavia.PermissionStatus

/**
 * The screen that asked for the location permission (request code 1000) and takes the
 * activity's answer: BaseActivity hands each answer to the last registered screen.
 */
interface LocationPermissionResultListener {
    fun onLocationPermissionResult(status: PermissionStatus)
}
