/*
 * Kind 0 tags the thread's traffic stats before running a possibly-null task. Any other kind
 * requires a task and logs its exceptions instead of propagating them.
 */
package com.bellavia

import android.net.TrafficStats
import com.adobe.marketing.mobile.services.Log

class TaggedRunnable(val task: Runnable?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // The tag applies to network traffic the task makes on this thread.
                TrafficStats.setThreadStatsTag(11797)
                task?.run()
            }
            else -> {
                val runnable = task!!
                try {
                    runnable.run()
                } catch (e: Exception) {
                    Log.warning("MobileCore", "EventHub", "Exception thrown from callback - $e")
                }
            }
        }
    }
}
