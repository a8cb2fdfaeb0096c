/*
 * Captures the fields of one log event. When given a DatadogContext and a writer, it builds an
 * event batch through ErrorMessageFactory from those fields and from the parent's scope provider
 * and service name, then passes that batch to the writer inside a WriteScopeCallback.
 */
package com.bellavia

import com.datadog.android.api.context.DatadogContext

class DatadogEventWriter<U, C, B>(
    val parent: AppConfig2<C, B, U, *>,
    val level: Int,
    val message: String,
    val throwable: Throwable?,
    val attributes: LinkedHashMap<String, Any?>,
    val tags: HashSet<String>,
    val threadName: String,
    val timestamp: Long
) : Function2<DatadogContext, Function1<WriteScopeCallback, Unit>, Unit> {
    override operator fun invoke(
        datadogContext: DatadogContext,
        writer: Function1<WriteScopeCallback, Unit>
    ) {
        // The argument order differs from the constructor's order: timestamp comes before
        // threadName here.
        val batch = ErrorMessageFactory.buildEventBatch<
            ScopeProvider2<C, B, U>,
            C, B, U
        >(
            parent.getScopeProvider(),
            level,
            message,
            throwable,
            attributes,
            tags,
            timestamp,
            threadName,
            datadogContext,
            parent.getServiceName(),
            true
        )
        writer(WriteScopeCallback(11, parent, batch))
    }
}
