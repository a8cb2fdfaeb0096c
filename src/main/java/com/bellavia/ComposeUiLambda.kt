/*
 * Bundles four unrelated one-argument callbacks into one Function1, and kind selects the branch
 * invoke runs. Kind 0 handles a tap on a text field, kind 1 sets scale, alpha and transform origin
 * on a graphics layer, kind 2 pops a back stack entry, and any other kind builds and loads a
 * WebView. Captures are stored untyped and cast only inside the chosen branch.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import androidx.navigation.NavHostController as NavigationController
import androidx.navigation.NavBackStackEntry as BackStackEntry
import androidx.compose.runtime.State as ValueState
import android.content.Context
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.fullstory.FS
import kotlin.Unit
import kotlin.collections.ArrayDeque
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref
import androidx.compose.ui.graphics.toArgb
import androidx.compose.foundation.text.selection.TextFieldSelectionManager as ClipboardViewModel
import androidx.compose.ui.geometry.Offset as DurationMath

/**
 * A capture of the wrong type passes construction and fails with ClassCastException only when
 * invoke runs. Kind 0 and the WebView kind have no secondary constructor, so they must be built
 * here with captures in the order their branch casts them.
 */
class ComposeUiLambda(
    val first: Any?,
    val second: Any?,
    val flag: Boolean,
    val third: Any?,
    val fourth: Any?,
    val kind: Int
) : Function1<Any?, Any?> {

    /**
     * Builds kind 2, moving flag ahead of the controller to fit the primary parameter order.
     */
    constructor(
        first: Ref.BooleanRef,
        second: Ref.BooleanRef,
        third: NavigationController,
        flag: Boolean,
        fourth: ArrayDeque<*>
    ) : this(first, second, flag, third, fourth, 2)

    /**
     * Builds kind 1; the two animated values become third and fourth, which drive scale and alpha
     * only when flag is false.
     */
    constructor(
        flag: Boolean,
        first: VisibilityTransitionState,
        second: MutableValueState,
        third: AnimatedFloatState,
        fourth: AnimatedFloatState
    ) : this(first, second, flag, third, fourth, 1)

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val state = first as CoreTextFieldState
                val focusRequester = second as FocusRequestHandle
                val clipboardHelper = third as ClipboardViewModel
                val offsetNavigation = fourth as TextOffsetMapping

                val modifier = arg as DurationMath

                // Without focus the tap only requests it. With focus it reopens the software
                // keyboard through the current input session, and does nothing when there is none.
                if (!state.hasFocus()) {
                    FocusRequestHandle.requestFocus(focusRequester)
                } else {
                    state.inputSession?.let { coroutineScope ->
                        (coroutineScope as KeyboardInputSession).showSoftwareKeyboard()
                    }
                }

                // Focus is read again here instead of reusing the first check, and the cursor only
                // moves when flag is set.
                if (state.hasFocus() && flag) {
                    if (state.handleState() != TextHandleState.Selection) {
                        val textLayoutResult = state.layoutResult()
                        if (textLayoutResult != null) {
                            val offset = modifier.packedValue
                            val text = state.processor
                            val hapticFeedback = state.onValueChange

                            val resolvedOffset = offsetNavigation.transformedToOriginal(
                                textLayoutResult.getOffsetForPosition(offset, true)
                            )
                            // Start and end are equal, so the new value carries a collapsed
                            // selection: a tap mapped back to original offset 4 yields the range
                            // 4..4.
                            val selection = SharedUtils.textRange(resolvedOffset, resolvedOffset)

                            hapticFeedback.invoke(
                                EditValue.copy(
                                    text.value,
                                    null,
                                    selection,
                                    5
                                )
                            )

                            // The cursor handle is only switched on when the field holds text; an
                            // empty field keeps its current handle state.
                            if (state.textDelegate.content.text.length > 0) {
                                (state.handleStateHolder as SnapshotValueState).setValue(TextHandleState.Cursor)
                            }
                        }
                    } else {
                        // When a selection is already showing, a tap clears it instead of moving
                        // the cursor.
                        clipboardHelper.deselect(modifier)
                    }
                }

                return Unit
            }

            1 -> {
                val hasDefaultTextToggle = (first as VisibilityTransitionState).targetState
                val trueTextOpacity = second as MutableValueState
                val falseTextOpacity = third as ValueState<*>
                val layerAlpha = fourth as ValueState<*>
                val modifier = arg as LayerTransformScope

                // With flag false the scale follows the value in third. With flag true it is 1.0
                // for a true target state and 0.8 otherwise.
                val alpha = when {
                    !flag -> falseTextOpacity.getValue() as Number
                    (hasDefaultTextToggle as SnapshotValueState).getValue() as Boolean -> 1.0F
                    else -> 0.8F
                }
                modifier.setScaleX(alpha.toFloat())

                val shrink = when {
                    !flag -> falseTextOpacity.getValue() as Number
                    (hasDefaultTextToggle as SnapshotValueState).getValue() as Boolean -> 1.0F
                    else -> 0.8F
                }
                modifier.setScaleY(shrink.toFloat())

                // Alpha follows fourth when flag is false, otherwise it is 1 or 0 from the same
                // target state, so a false target with flag true is drawn invisible at scale 0.8.
                modifier.setAlpha(
                    if (!flag) {
                        layerAlpha.getValue() as Number
                    } else {
                        if ((hasDefaultTextToggle as SnapshotValueState).getValue() as Boolean) {
                            1.0F
                        } else {
                            0.0F
                        }
                    }.toFloat()
                )

                modifier.setTransformOrigin(
                    (trueTextOpacity.getValue() as TransformOriginValue).packedValue
                )

                return Unit
            }

            2 -> {
                val active = first as Ref.BooleanRef
                val inactive = second as Ref.BooleanRef
                val navState = third as NavigationController
                val backStack = fourth as ArrayDeque<*>

                val entry = arg as BackStackEntry

                // Both refs are set before the pop, so they stay set even if the pop throws.
                active.element = true
                inactive.element = true
                navState.popEntryFromBackStack(entry, flag, backStack)

                return Unit
            }

            else -> {
                val context = first as Context
                val onButtonClick = second as Function0<*>
                val url = third as String
                val onCookieLoaded = fourth as Function0<*>

                // This kind returns the configured WebView instead of Unit, so callers use it as a
                // view factory.
                return WebView(context).apply {
                    layoutParams = ViewGroup.LayoutParams(-1, -1)
                    background = null
                    setBackgroundColor(ColorPalette.backgroundColor.toArgb())
                    setLayerType(0, null)

                    // Cached responses are used whenever present, even stale ones, and the network
                    // only when nothing is cached.
                    settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
                    settings.javaScriptEnabled = true

                    addJavascriptInterface(
                        ChatMessageHandler(onButtonClick),
                        "ameliaMessageHandler"
                    )

                    FS.setWebViewClient(this, WebViewClient())

                    // With flag set, all cookies are removed; removal completes asynchronously and
                    // reports through the callback wrapping onCookieLoaded.
                    if (flag) {
                        CookieManager.getInstance().removeAllCookies(
                            FunctionValueCallback(onCookieLoaded, 1)
                        )
                    }

                    FS.trackWebView(this)
                    loadUrl(url)
                }
            }
        }
    }
}
