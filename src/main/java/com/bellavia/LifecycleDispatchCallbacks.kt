package com.bellavia

import android.app.Activity
import android.os.Bundle

import androidx.lifecycle.ReportFragment

class LifecycleDispatchCallbacks : EmptyLifecycleCallbacks() {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        val reportFragmentMarker = ReportFragment.b_2
        // Marker read first to make sure ReportFragment is loaded before lifecycle dispatch is
        // attached to the activity.
        androidx.lifecycle.a.b(activity)
    }
}
