/*
 * Two-argument function object that picks one of six behaviors by its kind number, combining the
 * two call arguments with the target and payload fixed at construction. Kinds 0 and 4 are
 * composable bodies taking a Composer and changed flags, kind 1 feeds an item sink, and kind 2
 * runs a RUM event on the monitor's executor and pushes any resulting context to the core. Kind 3
 * fills one of two hint slots, and any other kind finishes a notify request and resumes a waiting
 * continuation. Arguments must match the types the chosen kind casts to, or the cast throws
 * ClassCastException.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.bellavia

import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.AndroidComposeView

import com.datadog.android.rum.internal.domain.scope.RumRawEvent
import com.datadog.android.rum.internal.monitor.DatadogRumMonitor
import com.radiusnetworks.flybuy.sdk.data.common.SdkError
import com.radiusnetworks.flybuy.sdk.notify.NotifyManager

import java.util.concurrent.ExecutorService

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Lambda

class DispatchLambda3(
    val kind: Int,
    val target: Any?,
    val payload: Any?,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    // Builds the composition-locals case (kind 0); the flags argument is not used
    constructor(view: AndroidComposeView, function: Function2<*, *, *>, flags: Int) : this(0, view, function)

    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {

        // Kind 0: provides the composition locals for the view around the content
        0 -> {
            val it = p1 as Composer
            (p2 as Number).toInt()
            // The incoming changed flags are not passed on; provide always receives
            // updateChangedFlags(1).
            ComposeLocals.provide(
                target as AndroidComposeView,
                payload as Function2<Composer, Int, Unit>,
                it,
                updateChangedFlags(1),
            )
            Unit
        }

        // Kind 1: forwards the item to the sink unless its key is excluded
        1 -> {
            val index = (p1 as Number).toInt()
            val item = p2 as PositionedItem
            val sink = payload as ItemSink
            // The exclusion check comes first, so an excluded key causes neither an insert nor a
            // change post. An accepted item is inserted before Unit is posted, so observers see it
            // already stored.
            if (!(target as ItemFilter).excluded.contains(item.key)) {
                sink.insert(index, item)
                sink.changes.post(Unit)
            }
            Unit
        }

        // Kind 2: handles a RUM event on the monitor's executor unless it is shut down
        2 -> {
            val datadogContext = p1 as x14
            val writeScope = p2 as Function1<*, *>
            val event = payload as RumRawEvent
            val monitor = target as DatadogRumMonitor
            val executor: ExecutorService = monitor.f
            val core = monitor.a

            // Once the executor is shut down, the event is skipped and nothing reaches the core.
            if (!executor.isShutdown) {
                val logger = core.k()
                val eventName = event::class.simpleName.toString()
                val handler = RumEventHandler(monitor, event, datadogContext, writeScope, 0)
                // The task is named after the event's simple class name; the returned value is
                // treated as an optional context snapshot.
                val context = SafeExecution.await(
                    SafeExecution.submit(executor, "Rum event handling", logger, NamedTask(eventName, handler)),
                    "Rum get context",
                    core.k(),
                ) as RumContextSnapshot?
                if (context != null) {
                    core.c("rum", false, RumContextUpdate(context, 1))
                }
            }
            Unit
        }

        // Kind 3: stores the hint on the prepend or append side
        3 -> {
            val prependHint = p1 as HintSlot
            val appendHint = p2 as HintSlot
            val event = payload as TransformedItem?
            val direction = target as LoadDirection
            // Any direction other than PREPEND writes the append slot. The slot is set before
            // sending, and a null event clears it without sending anything.
            if (direction == LoadDirection.PREPEND) {
                prependHint.value = event
                event?.let { prependHint.updates.send(it) }
            } else {
                appendHint.value = event
                event?.let { appendHint.updates.send(it) }
            }
            Unit
        }

        // Kind 4: shows the content only while the flag is set
        4 -> {
            val composer = p1 as Composer
            val changed = (p2 as Number).toInt()
            // The body is skipped only when the low two bits equal 2 and the composer allows
            // skipping. Example: changed = 6 gives 6 and 3 = 2, so a skipping composer jumps to
            // the group end.
            if ((changed and 3) != 2 || !composer.skipping) {
                val eventObj = ((target as ContentToggle).visibleState as ObservableState<*>).value as Boolean
                val lambda = payload as Function2<Composer, Int, Unit>
                // Keying the reusable group by the flag keeps the shown and hidden states apart;
                // when the flag is false, the group is deactivated instead of composing the
                // lambda, which otherwise gets flags 0.
                composer.startReusableGroup(207, eventObj)
                val changed2 = composer.changed(eventObj)
                if (eventObj) {
                    lambda.invoke(composer, 0)
                } else {
                    composer.deactivateToEndGroup(changed2)
                }
                composer.endReusableGroup()
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }

        // Else: on success records the request time and refreshes, then resumes the caller
        else -> {
            val notifyManager = target as NotifyManager
            val state = p1 as List<*>?
            val error = p2 as SdkError?
            if (error == null) {
                val context = notifyManager.applicationContext
                val currentTime = System.currentTimeMillis()
                // Mode 0 is private; apply writes asynchronously, so the refresh launched next
                // does not wait for the disk write.
                val prefs = context.getSharedPreferences("FLYBUY_NOTIFY_PREFS", 0)
                prefs.edit().putLong("FLYBUY_NOTIFY_LAST_REQUEST_TIME", currentTime).apply()
                val notifyOperation = notifyManager.notifyOperation
                CoroutineLauncher2.launch(com.radiusnetworks.flybuy.sdk.notify.operation.d(notifyOperation, null, 1))
            }
            // Both paths resume the caller with the error value: null after success, the SdkError
            // otherwise.
            val cont = payload as Continuation<SdkError?>
            cont.resumeWith(Result.success(error))
            Unit
        }
    }
}
