/*
 * Sends the stored identities and monitoring params through SendSdeRequest, which reports to the
 * given SdeCallback. It ignores its arguments, including any token from a previous task.
 */
package com.evdedex.monitoring.connection.tasks

import android.content.Context
import com.evdedex.infra.log.LPLog
import com.evdedex.monitoring.connection.MonitoringTaskHandler
import com.evdedex.monitoring.model.LPMonitoringIdentity
import com.evdedex.monitoring.requests.SendSdeRequest
import com.evdedex.monitoring.sdk.MonitoringParams
import com.evdedex.monitoring.sdk.callbacks.SdeCallback

class SendSDETask(
    private val context: Context,
    private val identities: List<LPMonitoringIdentity>?,
    private val monitoringParams: MonitoringParams?,
    private val callback: SdeCallback,
): MonitoringTaskHandler {

    companion object

    override fun execute(args: Map<String, Any?>) {
        LPLog.i("SendSDETask", "executeNextTask: Starting SendSDETask")
        // identities and monitoringParams may be null and are handed on as they are.
        SendSdeRequest(context, identities, monitoringParams, callback).execute()
    }
}
