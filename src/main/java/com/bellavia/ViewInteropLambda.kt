/*
 * Bundles nine unrelated callbacks behind one function type. The value of kind chooses the body at
 * call time, and that body reads its captured values from first, second and third. Each branch
 * casts these values and the argument to the types it expects, so a value built for one kind and
 * passed to another fails with a ClassCastException. The branches draw views, set layer and offset
 * values, handle configuration, tasks and focus, build a WebView and apply paging results.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "UNCHECKED_CAST")

package com.bellavia

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.viewinterop.AndroidViewHolder
import androidx.compose.ui.viewinterop.ViewFactoryHolder
import com.fullstory.FS
import java.nio.charset.StandardCharsets
import java.util.Date
import com.adobe.marketing.mobile.services.Log as AdobeLogger
import androidx.compose.runtime.MutableState as MutableStateRef
import androidx.compose.animation.ExitTransition as ComposeStyleState
import androidx.paging.LoadStates as LoadState2
import androidx.compose.ui.graphics.GraphicsLayerScope as LayerScope

/** Several small callbacks in one class; [kind] selects the one that runs. */
class ViewInteropLambda : (Any?) -> Any? {
    val kind: Int
    val first: Any?
    val third: Any?
    val second: Any?

    constructor(holder: ViewFactoryHolder, node: LayoutNode, holder1: ViewFactoryHolder) {
        this.kind = 0
        this.first = holder
        this.third = node
        this.second = holder1
    }

    constructor(target: FocusNode, controller: FocusController, predicate: (FocusNode) -> Boolean) {
        this.kind = 6
        this.first = target
        this.second = controller
        this.third = predicate
    }

    /**
     * Any kind outside 0 to 7 falls into the last branch.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val drawScope = arg as DrawScope
                val androidViewHolder: AndroidViewHolder = first as ViewFactoryHolder
                val layoutNode = third as LayoutNode
                val viewFactoryHolder = second as ViewFactoryHolder
                val canvas = drawScope.drawContext.canvas
                // Views with visibility 8 (View.GONE) are skipped. T is set only for the span of
                // the draw call. If the node's owner is not an AndroidComposeView, nothing is
                // drawn, but T is still set and cleared.
                if (androidViewHolder.view.visibility != 8) {
                    androidViewHolder.T = true
                    val androidComposeView = layoutNode.owner as? AndroidComposeView
                    if (androidComposeView != null) {
                        androidComposeView.drawAndroidView(viewFactoryHolder, canvas.nativeCanvas)
                    }
                    androidViewHolder.T = false
                }
                return Unit
            }
            1 -> {
                val snapshotStateList = first as SnapshotStateList<*>
                val effectEntry = third as EffectEntry
                // This branch ignores its argument and returns a new disposer built from the list,
                // second and the entry.
                return EffectDisposer(snapshotStateList, second, effectEntry, 0)
            }
            2 -> {
                val map = arg as Map<*, *>?
                val callback = third as com.adobe.marketing.mobile.internal.configuration.b
                val simpleContentConfiguration = first as SimpleContentConfiguration
                // For a non-null map, the configuration is applied, its fetch time is recorded
                // under the key in second, and the resulting configuration goes to the callback. A
                // null map skips both steps and passes null to the callback.
                if (map != null) {
                    simpleContentConfiguration.applyConfiguration(map)
                    simpleContentConfiguration.fetchTimes.put(second as String, Date())
                    callback.invoke(simpleContentConfiguration.currentConfiguration)
                } else {
                    callback.invoke(null)
                }
                return Unit
            }
            3 -> {
                val layerScope = arg as LayerScope
                val scaleRef = second as MutableStateRef?
                val alphaRef = first as MutableStateRef?
                layerScope.alpha = if (alphaRef != null) (alphaRef.value as Number).toFloat() else 1.0f
                layerScope.scaleX = if (scaleRef != null) (scaleRef.value as Number).toFloat() else 1.0f
                layerScope.scaleY = if (scaleRef != null) (scaleRef.value as Number).toFloat() else 1.0f
                val originRef = third as MutableStateRef?
                layerScope.setTransformOrigin(if (originRef != null) (originRef.value as PackedOffset).packedValue else PackedOffset.DEFAULT)
                return Unit
            }
            4 -> {
                val phase = arg as VisibilityPhase
                val composeStyleState = third as ComposeStyleState
                val offset: PackedOffset? = when (phase) {
                    // Only the Visible phase uses the stored offset; the other two phases yield
                    // null and so fall back to the default.
                    VisibilityPhase.Visible -> first as PackedOffset?
                    VisibilityPhase.PreEnter -> {
                        composeStyleState.transition
                        null
                    }
                    VisibilityPhase.PostExit -> {
                        composeStyleState.transition
                        null
                    }
                }
                val packed = if (offset != null) offset.packedValue else PackedOffset.DEFAULT
                return PackedOffset(packed)
            }
            5 -> {
                val error = arg as TaskError
                val taskHost = first as TaskHost
                val executorService = taskHost.executorService()
                val function1 = second as Function1<Any?, Any?>
                val type = third as Class<*>
                // Submission returns at once: the task runs later on the host's executor, and this
                // callback does not wait for it.
                executorService.submit(BackgroundTaskRunnable(function1, taskHost, type, error, 1))
                return Unit
            }
            6 -> {
                val focusNode = arg as FocusNode
                val result: Boolean
                // The starting node itself never matches. If the search reaches the root node, it
                // throws instead of returning a result.
                if (focusNode == first as FocusNode) {
                    result = false
                } else {
                    if (focusNode == (second as FocusController).rootNode) {
                        throw IllegalStateException("Focus search landed at the root.")
                    }
                    result = (third as (FocusNode) -> Boolean).invoke(focusNode)
                }
                return result
            }
            7 -> {
                val context = arg as Context
                val webView = WebView(context)
                val callbackLambda = first as CallbackLambda
                val function1 = second as Function1<Any?, Any?>
                val composeModifierHolder = third as ComposeModifierHolder
                AdobeLogger.debug("Services", "MessageContent", "Creating MessageContent")
                // The value -1 is MATCH_PARENT, applied to both width and height.
                webView.layoutParams = ViewGroup.LayoutParams(-1, -1)
                // The bridge is registered and the caller's setup callback runs before the page
                // loads, so page scripts can reach the handler and the caller's settings apply
                // from the first load.
                webView.addJavascriptInterface(JsBridge(callbackLambda), "inAppContentHeightHandler")
                function1.invoke(webView)
                val html = composeModifierHolder.html
                val name = StandardCharsets.UTF_8.name()
                FS.trackWebView(webView)
                // The HTML is loaded as UTF-8 text with the app's asset folder as its base, so
                // relative references in it resolve to bundled assets.
                webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", name, null)
                return webView
            }
            else -> {
                val historyResult = arg as HistoryResult
                // Every remaining kind passes the result and the two load states to
                // HistoryLoader.applyResult and returns its value.
                return HistoryLoader.applyResult(first as HistoryLoader, historyResult, second as LoadState2, third as LoadState2)
            }
        }
    }
}
