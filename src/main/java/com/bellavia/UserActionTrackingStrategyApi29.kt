/*
 * Activity lifecycle callback that works through a RumDelegate and returns that same delegate as
 * its RulesProvider settings. Two instances are equal exactly when their delegates are equal, and
 * hashCode and toString are derived from the delegate alone.
 */
package com.bellavia

import android.app.Activity
import android.os.Bundle

class UserActionTrackingStrategyApi29(
    delegate: RumDelegate
) : BaseLifecycleCallbacks(), RulesProvider {

    private val delegate: RumDelegate = delegate

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        return delegate == (other as UserActionTrackingStrategyApi29).delegate
    }

    override fun hashCode(): Int {
        return delegate.hashCode()
    }

    override fun onActivityPreCreated(activity: Activity, bundle: Bundle?) {
        // The ActivityCallback goes through runWithDelegate before the base pre-create handling
        // runs.
        runWithDelegate(ActivityCallback(28, this, activity))
        super.onActivityPreCreated(activity, bundle)
    }

    override fun toString(): String {
        val builder = StringBuilder()
        builder.append("UserActionTrackingStrategyApi29")
        builder.append("(")
        builder.append(delegate)
        builder.append(")")
        return builder.toString()
    }

    override fun getSettings(): RumSettings {
        return delegate
    }
}
