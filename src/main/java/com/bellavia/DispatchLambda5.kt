/*
 * Holds up to five captured values and an index that picks one of three single-argument callbacks.
 * Case 0 attaches a popup window and returns a DisposeAction for it. Case 1 recomputes two Dp
 * states from a view's measured size. The else branch builds a WebView from the Context it is
 * given. The captured slots mean different things in each case, so each branch casts them to its
 * own types and throws ClassCastException if built with the wrong ones.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "INVISIBLE_SETTER")

package com.bellavia

import androidx.compose.ui.unit.Density
import android.content.Context
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.compose.ui.window.PopupLayout
import com.fullstory.FS
import com.google.accompanist.web.AccompanistWebChromeClient as WebChromeClientBase
import com.google.accompanist.web.AccompanistWebViewClient as WebViewClientBase
import com.google.accompanist.web.WebViewState as WebContentState
import kotlin.jvm.internal.Lambda
import kotlin.math.min

class DispatchLambda5(
    @JvmField val captured1: Any?,
    @JvmField val captured2: Any?,
    @JvmField val captured3: Any?,
    @JvmField val captured4: Any?,
    @JvmField val captured5: Any?,
    @JvmField val caseIndex: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val popup = captured1 as PopupLayout
                // The popup is added to its window manager first, and only then are its callback,
                // options, test tag and layout direction applied.
                popup.windowManager.addView(popup, popup.params)
                popup.updateParameters(
                    captured2 as Function0<Unit>,
                    captured3 as PopupOptions,
                    captured4 as String,
                    captured5 as WindowLayoutDirection
                )
                DisposeAction(popup, 2)
            }
            1 -> {
                val view = captured5 as View
                val density = captured3 as Density
                val compressedWidgetSize = captured1 as ComposeModifierHolder
                // Row height is rewritten only while the height is not locked; the width state is
                // recomputed on every call.
                if (!compressedWidgetSize.isHeightLocked) {
                    val widgetRowHeight = captured2 as ComposeState<Dp>
                    // View height is converted to Dp and then scaled: a height of 800 px at
                    // density 2 is 400 dp, and heightPercent 25 gives 100 dp.
                    widgetRowHeight.value =
                        with(density) { view.height.toDp() } * compressedWidgetSize.heightPercent / 100
                }
                (captured4 as ComposeState<Dp>).value = with(density) {
                    // Width is capped in pixels before conversion: width 1080, widthPercent 50 and
                    // maxWidth 600 give min(540, 600) = 540 px, which is 270 dp at density 2.
                    min(
                        view.width * compressedWidgetSize.widthPercent / 100,
                        compressedWidgetSize.maxWidth
                    ).toDp()
                }
                Unit
            }
            else -> {
                val context = p1 as Context
                val webViewState = captured3 as WebContentState
                // p1 must be a Context; onCreated sees the new WebView before layout params, saved
                // state and clients are applied.
                val webView = WebView(context)
                val onCreated = captured1 as Function1<WebView, Any?>
                val layoutParams = captured2 as FrameLayout.LayoutParams
                val chromeClient = captured4 as WebChromeClientBase
                val webViewClient = captured5 as WebViewClientBase
                onCreated.invoke(webView)
                webView.setLayoutParams(layoutParams)
                val savedBundle = webViewState.viewState
                // Saved state is restored only when the state holds a bundle, so a first creation
                // starts empty.
                if (savedBundle != null) {
                    webView.restoreState(savedBundle)
                }
                webView.setWebChromeClient(chromeClient)
                // The view client is attached through FS.setWebViewClient rather than set on the
                // WebView directly.
                FS.setWebViewClient(webView, webViewClient)
                // The state keeps this WebView, and the same instance is returned to the caller.
                webViewState.webView = webView
                webView
            }
        }
    }
}
