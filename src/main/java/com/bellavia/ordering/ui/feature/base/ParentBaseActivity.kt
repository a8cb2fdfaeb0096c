/*
 * Switches between the not-connected error screen and the main screen based on connectivity while
 * an activity is in the foreground, and hooks a FeedbackHelper into the lifecycle. onResume
 * registers a NetworkReceiver and checks once at once, and onPause unregisters it. Both paths use
 * the same companion helpers, so a broadcast and a resume check act alike. Subclasses opt out
 * through canCheckConnectivity and canShowFeedback.
 */
package com.bellavia.ordering.ui.feature.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bellavia.ordering.ui.feature.error.ErrorNotConnectedActivity
import com.bellavia.ordering.ui.feature.feedback.FeedbackHelper
import com.bellavia.ordering.ui.feature.home.MainActivity
import com.bellavia.ordering.util.NetworkUtils

abstract class ParentBaseActivity : AppCompatActivity() {
    companion object {
        /**
         * Does nothing on the error screen itself, which prevents relaunching it repeatedly;
         * otherwise opens it with FLAG_ACTIVITY_CLEAR_TOP and finishes the caller when it is an
         * activity of this type.
         */
        private fun showNotConnected(context: Context) {
            if (context !is ErrorNotConnectedActivity) {
                val errorNotConnectedActivityIntent = ErrorNotConnectedActivity.createIntent(context)
                errorNotConnectedActivityIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                context.startActivity(errorNotConnectedActivityIntent)
                if (context is ParentBaseActivity) {
                    context.finish()
                }
            }
        }

        private fun showApp(context: Context) {
            // Only the error screen reacts to a restored connection, by opening MainActivity with
            // true and closing itself; other screens stay as they are.
            if (context is ErrorNotConnectedActivity) {
                context.startActivity(MainActivity.createIntent(context, true))
                context.finish()
            }
        }
    }

    private var networkChangeReceiver: NetworkReceiver? = null

    /**
     * Set only when canShowFeedback returns true; showFeedbackDialog and onDestroy read it, so it
     * must be set before either runs.
     */
    lateinit var feedbackHelper: FeedbackHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (canShowFeedback()) {
            feedbackHelper = FeedbackHelper(this, this.lifecycle)
            lifecycle.addObserver(feedbackHelper)
        }
    }

    override fun onResume() {
        super.onResume()
        if (canCheckConnectivity()) {
            networkChangeReceiver = NetworkReceiver()
            val intentFilter = IntentFilter()
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            registerReceiver(networkChangeReceiver, intentFilter)
            // Checks directly on each resume, so the screen is corrected without waiting for a
            // broadcast.
            checkConnectivity()
        }
    }

    override fun onPause() {
        super.onPause()
        if (canCheckConnectivity()) {
            if (networkChangeReceiver != null) {
                unregisterReceiver(networkChangeReceiver)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        if (canShowFeedback()) {
            lifecycle.removeObserver(feedbackHelper)
        }
    }

    open fun showFeedbackDialog() {
        feedbackHelper.initializeFeedbackFlow()
    }

    private fun checkConnectivity() {
        // Either check passing counts as connected; the error screen appears only when both fail.
        if (NetworkUtils.isNetworkAvailable(applicationContext) || NetworkUtils.isOnline()) {
            showApp(this)
        } else {
            showNotConnected(this)
        }
    }

    class NetworkReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (NetworkUtils.isNetworkAvailable(context.applicationContext) || NetworkUtils.isOnline()) {
                showApp(context)
            } else {
                showNotConnected(context)
            }
        }
    }

    open fun canCheckConnectivity(): Boolean {
        return true
    }

    open fun canShowFeedback(): Boolean {
        return true
    }
}
