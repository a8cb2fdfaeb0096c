/*
 * Acts as one observer callback whose kind, fixed at construction, picks the fragment UI reaction
 * to each emitted value. The value is cast to the type that kind expects, so a mismatched value
 * throws ClassCastException.
 */
package com.bellavia

import android.content.Intent
import android.os.Bundle
import com.bellavia.ordering.ui.base.BaseFragment
import com.google.android.play.core.review.ReviewManagerFactory

internal class ObserverCallback(private val fragment: BaseFragment<*>, private val kind: Int) : Function1<Any?, Unit> {

    override fun invoke(it: Any?) {
        when (kind) {
            0 -> fragment.showDialog(it as DialogState)
            // Kinds 1 to 3 do nothing when the fragment has no host activity.
            1 -> fragment.hostActivity?.let { host ->
                fragment.prepareSnackBar()
                host.applyWindowState(it as SnackBarData)
            }
            2 -> fragment.hostActivity?.hideActionBar()
            3 -> fragment.hostActivity?.hideKeyboard()
            4 -> fragment.activity?.let { a -> openIntentSafely(a, it as Intent) }
            // The loading events: a Bundle is arguments for the screen below (a result handed back),
            // a Boolean (setLoading) shows or hides the progress.
            5 -> if (it is Bundle) fragment.pendingArguments.putAll(it) else fragment.setProgressVisible(it == true)
            6 -> {
                // The first element is the result key, and a null second element sends nothing.
                it as Pair<*, *>
                (it.second as Bundle?)?.let { b -> fragment.activity?.supportFragmentManager?.setFragmentResult(it.first as String, b) }
            }
            else -> {
                // Any kind outside 0 to 6 requests an in-app review. The review launches only if
                // that request succeeds and the fragment still has an activity.
                val reviewManager = ReviewManagerFactory.create(fragment.requireContext())
                reviewManager.requestReviewFlow().addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        fragment.activity?.let { activity -> reviewManager.launchReviewFlow(activity, task.result) }
                    }
                }
            }
        }
    }
}
