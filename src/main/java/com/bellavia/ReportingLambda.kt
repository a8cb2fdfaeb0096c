/*
 * A one-argument callback whose four untyped fields are cast according to classId. Case 0 reports
 * a crash and can then send a second, built report. Every other case counts completions and, once
 * the count equals a set's size, hands two runnables to the owner.
 */
package com.bellavia

import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Lambda

public class ReportingLambda(
    val accept: Any?,
    val message: Any?,
    val observer: Any?,
    val level: Any?,
    val classId: Int
) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(p0: Any?): Any? {
        when (classId) {
            0 -> {
                val filter = p0 as ActionFilter
                val reporter = accept as Reporter
                val reportMessage = message as ReportMessage
                val severity = ReportSeverity.CRASH
                reporter.accept(filter, reportMessage, severity)
                val context = observer as ReportContext
                val reportTimestamp = level as ReportTimestamp
                context.delegate.getTimeProvider()
                // The second report is sent only while less than timeoutMillis has passed since
                // the stored timestamp; with a 5000 ms timeout and 3000 ms elapsed it is sent,
                // with 6000 ms it is not.
                if (System.currentTimeMillis() - reportTimestamp.timestamp < ReportContext.timeoutMillis) {
                    reporter.accept(filter, ReportContext.buildReport(context, reportTimestamp), severity)
                }
                return Unit
            }
            else -> {
                val owner = observer as ExtensionOwner
                val res = (accept as AtomicInteger).incrementAndGet()
                // Only the call that brings the counter exactly to the set size fires; later calls
                // overshoot the size and do nothing, so each counter triggers the runnables once.
                if (res == (message as Set<*>).size) {
                    owner.getExecutor().submit(MultiTaskRunnable(owner, 1))
                    owner.dispatch(MultiTaskRunnable(level as KindCallback, 4))
                }
                return Unit
            }
        }
    }
}
