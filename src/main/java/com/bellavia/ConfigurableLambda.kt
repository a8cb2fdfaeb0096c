/*
 * A two-argument function object whose behavior is fixed by the constructor used. The Compose form
 * re-renders a content host with its stored modifier, callbacks, handler and content. The tracing
 * form builds a log event from a stored message, attributes, timestamp and logger name, and hands
 * it, wrapped, to a consumer. Stored values sit in untyped slots and are cast back in invoke, so a
 * wrong argument type fails there with a ClassCastException.
 */
package com.bellavia

import androidx.compose.runtime.internal.ComposableLambda as ComposableContent3
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.datadog.android.api.context.DatadogContext

class ConfigurableLambda private constructor(
    private val kind: Int,
    private val index: Int,
    private val target: Any?,
    private val valueA: Any?,
    private val valueB: Any?,
    private val valueC: Any?,
    private val valueD: Any?
) : Function2<Any?, Any?, Any> {

    /**
     * Tracing form: the slots become message, attributes, timestamp and logger name, in that
     * order.
     */
    constructor(
        ctx: TracingContext,
        index: Int,
        message: String,
        attributes: LinkedHashMap<*, *>,
        timestamp: Long?,
        loggerName: String,
    ) : this(1, index, ctx, message, attributes, timestamp, loggerName)

    constructor(
        host: ComposeContentHost,
        modifier: Modifier,
        callbacks: SheetCallbacks,
        onEvent: (Any?) -> Any?,
        content: ComposableContent3,
        index: Int,
    ) : this(0, index, host, modifier, callbacks, onEvent, content)

    override fun invoke(arg1: Any?, arg2: Any?): Any {
        when (kind) {
            0 -> {
                val composer = arg1 as Composer
                (arg2 as Number).toInt()
                CoroutineLauncher2.renderHost(
                    target as ComposeContentHost,
                    valueA as Modifier,
                    valueB as SheetCallbacks,
                    valueC as (Any?) -> Any?,
                    valueD as ComposableContent3,
                    composer,
                    RecomposeFlags.updateChangedFlags(index or 1)
                )
                return Unit
            }
            else -> {
                // arg1 is the scope passed to generateLog, and arg2 receives the wrapped event.
                val scope = arg1 as DatadogContext
                val consumer = arg2 as (Any?) -> Unit
                val ctx = target as TracingContext
                val generator = ctx.logGenerator
                val threadName = Thread.currentThread().name
                val tags = emptySet<String>()
                // valueC is cast to a nullable Long, so a null timestamp from the constructor
                // is passed on as is.
                val event = ErrorMessageFactory.generateLog(
                    generator, index,
                    valueA as String, null,
                    valueB as LinkedHashMap<*, *>,
                    tags, valueC as Long?, threadName, scope,
                    valueD as String,
                    false
                )
                val newContext = CallbackLambda(17, ctx, event)
                consumer.invoke(newContext)
                return Unit
            }
        }
    }
}
