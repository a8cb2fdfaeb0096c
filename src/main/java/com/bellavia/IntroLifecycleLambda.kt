/*
 * Case 1 or above runs case 0 inside repeatOnLifecycle at STARTED. Case 0 therefore collects the
 * startup view model's events only while the activity is started, and starts again each time it
 * returns to that state.
 */
package com.bellavia

import com.bellavia.ordering.R
import com.bellavia.ordering.ui.activity.intro.IntroActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class IntroLifecycleLambda(val activity: IntroActivity, val caseIndex: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (caseIndex) {
            0 -> {
                // The delegate is read as a Lazy, so reading value forces the view model to be
                // created.
                val field = activity.viewModelDelegate as Lazy<*>
                // The collector grab-bag's case 14 body: go to the main activity, then finish.
                (field.value as StartupViewModel).events.collect {
                    activity.getNavigationController().navigate(R.id.action_to_main)
                    activity.finish()
                }
            }
            else -> {
                activity.repeatOnLifecycle(Lifecycle.State.STARTED, IntroLifecycleLambda(activity, 0))
            }
        }
    }
}
