/*
 * Builds records for running processes that share this app's uid, and finds the one whose pid
 * matches the caller's; when none is listed, it builds one from the current pid and process name.
 */
package com.bellavia

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process

object ProcessInfoProvider {

    fun getSameUidProcesses(context: Context): ArrayList<cq3> {
        val myUid = context.applicationInfo.uid
        val currentProcess = context.applicationInfo.processName

        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        // A missing ActivityManager or a null process list gives an empty list, and so an empty
        // result.
        val runningProcesses = (activityManager?.runningAppProcesses ?: emptyList()).toCollection(ArrayList())

        return runningProcesses.filter { process ->
            process.uid == myUid
        }.map { process ->
            o21().apply {
                val processName = process.processName ?: throw NullPointerException("Null processName")
                a = processName
                b = process.pid
                // record which required properties have been set
                e = (e.toInt() or 1).toByte()
                c = process.importance
                e = (e.toInt() or 2).toByte()
                // d is true only for the entry named like applicationInfo.processName; after these
                // steps e has bits 1, 2 and 4 set.
                d = processName == currentProcess
                e = (e.toInt() or 4).toByte()
            }.a()
        }.toCollection(ArrayList<cq3>())
    }

    fun getCurrentProcessInfo(context: Context): cq3 {
        val myPid = Process.myPid()
        return getSameUidProcesses(context).find { processInfo ->
            (processInfo as p21).b == myPid
        } ?: run {
            // No listed entry has this pid, so c is set to 0, d to false, and e gets the same
            // three bits.
            val currentProcessName = if (Build.VERSION.SDK_INT > 33) {
                Process.myProcessName()!!
            } else {
                Application.getProcessName() ?: ""
            }

            o21().apply {
                a = currentProcessName
                b = myPid
                e = (e.toInt() or 1).toByte()
                c = 0
                d = false
                e = ((e.toInt() or 2) or 4).toByte()
            }.a()
        }
    }
}
