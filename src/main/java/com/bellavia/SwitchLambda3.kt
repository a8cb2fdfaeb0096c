/*
 * Zero-argument function whose invoke runs one of many small unrelated actions chosen by
 * switchiness, casting arg to the type that branch needs. A wrong pairing of arg and switchiness
 * fails with ClassCastException only when invoke runs, not when the object is built. Most branches
 * return a value, such as a coroutine scope, a feature lookup, a message string, a user-agent
 * header, a pixel size or a search result. The others perform a side effect and return Unit. The
 * secondary constructor fixes switchiness to 19 and drops its injector argument.
 */
package com.bellavia

import androidx.compose.runtime.MutableState as LazyState
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.node.LayoutNode
import com.afollestad.materialdialogs.internal.message.DialogContentLayout
import java.io.File
import java.util.Locale
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Dispatchers

internal class SwitchLambda3(
    val arg: Any,
    val switchiness: Int,
) : Lambda<Any?>(0), Function0<Any?> {

    // Builds the message for a span context that the injector cannot handle.
    constructor(injector: SpanInjector, spanContext: SpanContextHandle) : this(spanContext, 19)

    override fun invoke(): Any? {
        return when (switchiness) {
            // The scope runs on the main dispatcher under a SupervisorJob, so a failing child does
            // not cancel its siblings, and it adds the holder's handler element.
            0 -> {
                Dispatchers.Default
                val dispatcher = Dispatchers.Main
                ScopeFactory.create(dispatcher + SupervisorJob() + (arg as ExecutorHolder).handler as ContextElement)
            }
            1 -> {
                (arg as SdkHolder).sdkCore.findFeature("rum-activity-tracking")
            }
            2 -> {
                // Cancels the delegate's scope with no cause given.
                ScopeFactory.cancel((arg as WrappedDelegate).scope, null)
                Unit
            }
            3 -> {
                HolderUtils.release(arg as DefaultsHolder)
                Unit
            }
            4 -> Unit
            5 -> {
                (arg as FragmentViewTracker).sdkCore.findFeature("rum-fragmentx-lifecycle")
            }
            6 -> {
                // True only when the transition's current state and the target state are both
                // PostExit. The && skips reading the target state whenever the current state
                // differs.
                val h = arg as ComposeContentHost
                h.transition.currentState() == VisibilityPhase.PostExit &&
                    (h.targetState as LazyState<Any?>).value == VisibilityPhase.PostExit
            }
            7 -> "BackPressuredBlockingQueue reached capacity:" + (arg as BoundedQueue).capacity
            8 -> arg as Rect
            9 -> {
                val controller = arg as CredentialRequestController
                // Both credential branches hand a TaskRunnable to the controller's executor and
                // return at once without waiting for it.
                controller.executor().execute(TaskRunnable(controller, 17))
                Unit
            }
            10 -> {
                val controller = arg as CredentialCreatePasswordController
                controller.executor.execute(TaskRunnable(controller, 18))
                Unit
            }
            11 -> {
                (arg as CredentialController).onError(CredentialFailure("Your device doesn't support credential manager", 6))
                Unit
            }
            12 -> {
                (arg as ResultCallback2).onError(CredentialProblem(5, "Your device doesn't support credential manager"))
                Unit
            }
            13 -> "Unable to find host for site " + (arg as SessionContext).site + "; we will retry later."
            14 -> {
                val receiver = arg as UserAgentProvider

                // Characters other than tab and printable ASCII are dropped, because header values
                // must not carry control or non-ASCII characters. For example, an agent string
                // containing a newline keeps everything except the newline. If the property is
                // absent, or nothing but blanks survives the filter, a Datadog header is built
                // from the SDK version, OS version, device model and build id.
                var userAgentHeader = System.getProperty("http.agent")
                userAgentHeader = if (userAgentHeader != null) {
                    // Keeps only tabs and printable ASCII characters.
                    userAgentHeader.filter { it == '\t' || it in ' '..'\u007e' }
                }
                else {
                    null
                }
                if (userAgentHeader.isNullOrBlank()) {
                    val deviceInfo = receiver.deviceInfo
                    userAgentHeader = "Datadog/${receiver.sdkVersion} (Linux; U; Android ${deviceInfo.osVersion()}; ${deviceInfo.deviceModel()} Build/${deviceInfo.buildId()})"
                }
                userAgentHeader
            }
            15 -> {
                (arg as DatadogCoreBuilder).coreContext().details
            }
            // The listener is formatted with %s, so the message shows its toString output.
            16 -> String.format(Locale.US, "SDK core already has \"%s\" listener registered.", arg as FeatureListener)
            17 -> "No SDK instance is available, skipping tracking timing information of request with url " + (arg as RequestWrapper).request.url + "."
            18 -> "Unable to clear the NDK crash report file: " + ((arg as InvalidationObserverOwner).reportFile as File).absolutePath
            // simpleName is null for anonymous classes, and string concatenation then inserts the
            // text null.
            19 -> {
                "DatadogPropagationAdapter supports only DatadogSpanContextAdapter instances for injection but " +
                    (arg as SpanContextHandle)::class.simpleName + " is given"
            }
            20 -> {
                (arg as DialogContentLayout).resources
                    .getDimensionPixelSize(com.bellavia.ordering.R.dimen.md_dialog_frame_margin_horizontal)
            }
            21 -> {
                DrawableTask(arg as Drawable4, 1)
            }
            22 -> {
                (arg as ProfileCache2).cache.load()
            }
            23 -> {
                val cachedPreviewToken = (arg as AepPresentableImpl).viewModel.previewListener
                // The preview listener is read before the click is logged, and its manager then
                // shows the preview.
                AnalyticsLogger.log("Target", "TargetPreviewButtonEventListener", "Target preview button was clicked")
                (cachedPreviewToken.manager as TargetPreviewManager).showPreview()
                Unit
            }
            24 -> {
                (arg as SwitchLambda3).invoke()
                Unit
            }
            25 -> {
                (arg as OrderItemSource).refresh()
                Unit
            }
            26 -> {
                ((arg as ImpressionCache).view as View).context.getSystemService("input_method") as InputMethodManager
            }
            27 -> {
                val delegatingSoftwareKeyboardController = arg as LayoutNode
                val layoutNodeLayoutDelegate = delegatingSoftwareKeyboardController.c0
                layoutNodeLayoutDelegate.p.U = true

                val layoutDelegate = layoutNodeLayoutDelegate.q
                if (layoutDelegate != null) {
                    layoutDelegate.M = true
                }
                Unit
            }
            28 -> {
                val provider = arg as VisibilityHolder
                val isPlaying = provider.playingState as LazyState<Any?>
                // Only when playing is false is an existing player told it is idle. A non-Boolean
                // state value would fail the cast.
                if (!(isPlaying.value as Boolean)) {
                    val player = provider.player
                    if (player != null) {
                        (player as PlayerControls).onIdle()
                    }
                }
                Unit
            }
            else -> {
                // Maps each snapshot item through EntryMapper and returns the last entry whose
                // data level does not exceed the limit that fs.limitFor gives for it, or null when
                // none qualifies. For example, with levels 1, 3 and 2 and a limit of 2 for each,
                // the first and third entries pass and the third is returned.
                @Suppress("UNCHECKED_CAST")
                val fs: FlowGroup<Any?, Any?> = arg as FlowGroup<Any?, Any?>
                // The last entry whose level does not exceed its limit.
                fs.source.snapshot().items.asSequence().map(EntryMapper.instance)
                    .lastOrNull { tVar ->
                        @Suppress("UNCHECKED_CAST")
                        val entry = tVar as TypeWrapper<Any?, Any?>
                        (entry.data as ByteWrapper).level <= (fs.limitFor(fs, entry) as Number).toInt()
                    } as TypeWrapper<*, *>?
            }
        }
    }
}
