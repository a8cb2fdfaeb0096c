package com.bellavia

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Hands records to the crash reporter: a record with a throwable is recorded as a non-fatal
 * exception; any other record is added to the report log as its parameters with the component.
 * The caller passes 0 for kind.
 */
class ReportingLogSink(val kind: Int) : Logger6 {
    override fun log(
        level: LogLevel2,
        tag: String,
        message: String?,
        payload: Map<String, Any>,
        th: Throwable?,
        destination: LogDestination,
    ) {
        val crashlytics = FirebaseCrashlytics.getInstance()
        if (th != null) {
            crashlytics.recordException(th)
            return
        }
        // A copy, so the COMPONENT key does not go into the caller's map.
        val context = payload.toMutableMap()
        context["COMPONENT"] = tag
        crashlytics.log(context.toString())
    }
}
