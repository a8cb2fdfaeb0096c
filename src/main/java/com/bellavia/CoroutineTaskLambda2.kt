/*
 * Runs one of four unrelated coroutine bodies, chosen by the type field, each using up to four
 * captured values held in param0 to param3. invoke casts its arguments to a scope and a
 * continuation, calls create to build a fresh instance with the same captures, and runs that
 * instance's invokeSuspend once with a success result. No branch returns COROUTINE_SUSPENDED. Each
 * branch launches child coroutines, calls the supplied callbacks, loads typefaces or passes work
 * to executeApi, and then returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package com.bellavia

import com.bellavia.StringUtils as StringConcat
import kotlinx.coroutines.CoroutineScope as CoroutineScope2
import android.content.Context
import android.graphics.Typeface
import android.view.View
import androidx.media3.exoplayer.ExoPlayer
import com.fullstory.FS
import com.radiusnetworks.flybuy.api.model.NotifyEventData
import com.radiusnetworks.flybuy.sdk.data.common.executeApi
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import androidx.compose.foundation.text.selection.TextFieldSelectionManager as ClipboardViewModel

/**
 * param0 is a var because type 0 only gets its coroutine scope after construction, in create.
 * Types 1 to 3 carry a real captured value in param0 from the start.
 */
class CoroutineTaskLambda2(
    var param0: Any?,
    val param1: Any?,
    val param2: Any?,
    val param3: Any?,
    completion: Continuation<Any?>?,
    val type: Int
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Builds a type 0 instance with param0 left null and holder, state and viewModel moved into
     * param1 to param3. This matches the casts in create and invokeSuspend.
     */
    constructor(
        holder: CoroutineDispatcherHolder,
        state: ObservedState,
        viewModel: ClipboardViewModel,
        completion: Continuation<Any?>?
    ) : this(null, holder, state, viewModel, completion, 0)

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        return when (type) {
            0 -> {
                val lambda = CoroutineTaskLambda2(
                    param1 as CoroutineDispatcherHolder,
                    param2 as ObservedState,
                    param3 as ClipboardViewModel,
                    continuation
                )
                // Type 0 is the only type that keeps the create argument, which invoke passes as
                // the CoroutineScope. invokeSuspend later launches on that scope.
                lambda.param0 = value
                lambda
            }
            1 -> CoroutineTaskLambda2(
                param0 as ExoPlayer,
                param1 as View,
                param2 as Function2<*, *, *>,
                param3 as Function2<*, *, *>,
                continuation,
                1
            )
            2 -> CoroutineTaskLambda2(
                param0 as ComposeStateHolder,
                param1 as Context,
                param2 as String,
                param3 as String,
                continuation,
                2
            )
            else -> CoroutineTaskLambda2(
                param0 as com.radiusnetworks.flybuy.sdk.notify.data.events.d,
                param1 as NotifyEventData,
                param2 as List<*>,
                param3 as com.radiusnetworks.flybuy.sdk.notify.analytics.b,
                continuation,
                3
            )
        } as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as CoroutineScope2
        val continuation = p2 as Continuation<*>
        // The body runs synchronously inside invoke, and whatever invokeSuspend returns is
        // returned directly to the caller.
        return (create(scope, continuation) as CoroutineTaskLambda2).invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (type) {
            0 -> {
                result.getOrThrow()
                val scope = param0 as CoroutineScope2
                val start = CoroutineStart.UNDISPATCHED
                val dispatcher = param1 as CoroutineDispatcherHolder
                // With UNDISPATCHED, each child runs on the current thread until it first
                // suspends. HolderStateLambda therefore starts before HolderClipboardLambda, and
                // both share the same dispatcher holder.
                scope.launch(start = start, block = HolderStateLambda(dispatcher, param2 as ObservedState, null, 0))
                scope.launch(start = start, block = HolderClipboardLambda(1, dispatcher, param3 as ClipboardViewModel, null))
                return Unit
            }

            1 -> {
                val fn = param3 as Function2<Any?, Any?, Any?>
                val view = param1 as View
                val exoPlayer = param0 as ExoPlayer
                result.getOrThrow()
                var current: PlayerHandle? = null
                // The view's tag holds the player bound to it last, if any. A tag of any other
                // type counts as no current player.
                val existing = view.getTag()

                if (existing is PlayerHandle) {
                    current = existing
                }

                // 27 is the capability required before a player is bound to the view
                if (current != null && !current.equals(exoPlayer) &&
                        (current as RenderCapability).supports(27)) {
                    // param3 is called on the old player only when it differs from the new one by
                    // equals and also supports 27. An equal player is left alone, so it is not
                    // unbound and bound again.
                    fn.invoke(current, view)
                }

                // The new player is bound through param2 and recorded in the tag only when it
                // supports 27. Otherwise the tag keeps its previous value.
                if ((exoPlayer as RenderCapability).supports(27)) {
                    (param2 as Function2<Any?, Any?, Any?>).invoke(exoPlayer, view)
                    view.setTag(exoPlayer)
                }
                return Unit
            }

            2 -> {
                result.getOrThrow()
                val holder = param0 as ComposeStateHolder
                // Each font's asset path is built by StringConcat.concat3 from the directory in
                // param2, the font's file name and the extension in param3.
                for (plotFont in holder.fonts.values) {
                    val context = param1 as Context
                    val font = plotFont.fileName
                    val resDir = param2 as String
                    val ext = param3 as String
                    val style = plotFont.style
                    val path = StringConcat.concat3(resDir, font, ext)

                    val baseTypeface: Typeface
                    try {
                        baseTypeface = FS.typefaceCreateFromAsset(context.getAssets(), path)
                    } catch (e: Exception) {
                        // If the asset fails to load, only this font is skipped and its typeface
                        // keeps its earlier value. The loop continues with the next font.
                        continue
                    }
                    try {
                        // The match is case-sensitive. A style of "Bold Italic" gives BOLD_ITALIC,
                        // while "bold" gives NORMAL.
                        val isItalic = style.contains("Italic", ignoreCase = false)
                        val isBold = style.contains("Bold", ignoreCase = false)
                        val styleValue: Int = if (isItalic && isBold) Typeface.BOLD_ITALIC
                        else if (isItalic) Typeface.ITALIC
                        else if (isBold) Typeface.BOLD
                        else Typeface.NORMAL
                        // derive a typeface with the requested style only when the asset differs
                        val derived =
                            if (baseTypeface.getStyle() == styleValue)
                                baseTypeface
                            else
                                FS.typefaceCreateDerived(baseTypeface, styleValue)
                        // Any exception while deriving is swallowed, so the font keeps its earlier
                        // typeface.
                        plotFont.typeface = derived
                    } catch (e: Exception) {
                    }
                }
                return Unit
            }

            else -> {
                result.getOrThrow()
                val context = param0 as com.radiusnetworks.flybuy.sdk.notify.data.events.d
                val ctx = context.a
                val request = com.radiusnetworks.flybuy.api.mapbox.d(param1 as NotifyEventData, 4)
                val eventsCallback = CoroutineTaskLambda(3, context, param2 as List<*>)
                val analyticsCallback = AnalyticsCallback(param3 as com.radiusnetworks.flybuy.sdk.notify.analytics.b, 12)
                // The request and both callbacks are handed to executeApi, and the branch returns
                // Unit as soon as that call returns.
                executeApi(
                    ctx,
                    request,
                    com.radiusnetworks.flybuy.sdk.notify.data.events.b.a,
                    eventsCallback,
                    analyticsCallback
                )
                return Unit
            }
        }
    }
}
