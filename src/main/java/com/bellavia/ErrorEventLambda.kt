/*
 * Called with a Datadog context and a write scope, it resolves the error source, builds a RUM
 * error event from the captured fields and passes a reporting callback for that event to the
 * scope. The event factory supplies both the event and the logger used when the source name cannot
 * be parsed.
 */
package com.bellavia

import java.util.NoSuchElementException
import com.datadog.android.api.InternalLogger.Target as LogTarget
import com.datadog.android.api.InternalLogger.Level as LogLevel3
import com.datadog.android.api.context.DatadogContext

internal class ErrorEventLambda(
    private val eventFactory: RumExitInfoHandler,
    private val sourceName: String?,
    private val message: String?,
    private val timestampNs: Long?,
    private val durationNs: Long?,
    private val stackTrace: String?,
    private val errorType: String?,
    private val sessionContext: SessionContext,
    private val writerSink: DataWriter
) : Function2<DatadogContext, (Any?) -> Unit, Unit> {

    override fun invoke(datadogContext: DatadogContext, writeScope: (Any?) -> Unit) {
        // Unknown source names are reported and treated as NDK.
        val sourceType: ErrorSourceType = sourceName?.let {
            // fromJson signals an unrecognised name with NoSuchElementException, which is sent to
            // telemetry logging together with the name.
            try {
                ErrorSourceType.fromJson(it)
            } catch (e: NoSuchElementException) {
                eventFactory.sdkCore.internalLogger
                    .log(
                        LogLevel3.ERROR,
                        LogTarget.TELEMETRY,
                        LogMessageSupplier(it, 13),
                        e
                    )
                ErrorSourceType.NDK
            }
        } ?: ErrorSourceType.NDK

        val kind = ErrorCategory.EXCEPTION
        val event = eventFactory.buildRumEvent(
            datadogContext = datadogContext,
            source = sourceType,
            kind = kind,
            message = message,
            timestampNs = timestampNs!!,
            durationNs = durationNs,
            stacktrace = stackTrace,
            originalErrorType = errorType,
            throwable = null,
            sessionContext = sessionContext
        )
        val lambdaFn = ReportingLambda(writerSink, event, eventFactory, sessionContext, 0)
        writeScope(lambdaFn)
    }
}
