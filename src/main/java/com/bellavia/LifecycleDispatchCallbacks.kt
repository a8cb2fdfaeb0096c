/*
 * Activity lifecycle callback that asks ReportFragment to inject itself, if needed, into each
 * activity as it is created. Every other callback keeps the empty default.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import android.app.Activity
import android.os.Bundle

import androidx.lifecycle.EmptyActivityLifecycleCallbacks
import androidx.lifecycle.ReportFragment

internal class LifecycleDispatchCallbacks : EmptyActivityLifecycleCallbacks() {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        val reportFragmentMarker = ReportFragment.Companion
        reportFragmentMarker.injectIfNeededIn(activity)
    }
}
