/*
 * Handles clicks on the quick connect screen, where action picks the behaviour: 0 cancels, and any
 * other value acts on the connect button's current state.
 */
package com.bellavia

import android.view.View
import com.adobe.marketing.mobile.assurance.AssuranceQuickConnectActivity

class QuickConnectClickListener(
    val activity: AssuranceQuickConnectActivity,
    val orchestrator: QuickConnectManager,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Cancel stops the orchestrator and disconnects any current session with true. It then
        // finishes the activity even when there is no session.
        when (action) {
            0 -> {
                orchestrator.cancel()
                val session = AssuranceSessions.current
                if (session != null) {
                    AssuranceLogger.debug("Assurance", "AssuranceSessionOrchestrator", "On Cancel Clicked. Disconnecting session.")
                    (session.connection as AssuranceConnection).disconnect(true)
                }
                activity.finish()
            }

            else -> {
                val status = activity.connectButton.state as ConnectButtonState
                // Only ordinals 0 and 2 start a connection, and ordinal 2 first posts UI task 8 to
                // the UI thread. Other states ignore the click.
                when (status.ordinal) {
                    0 -> {
                        val btn = activity.connectButton
                        btn.showConnecting()
                        orchestrator.connect()
                    }

                    2 -> {
                        activity.runOnUiThread(ActivityUiTask(activity, 8))
                        val btn = activity.connectButton
                        btn.showConnecting()
                        orchestrator.connect()
                    }

                    else -> Unit
                }
            }
        }
    }
}
