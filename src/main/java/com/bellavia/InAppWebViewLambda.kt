/*
 * Lets one class serve three callbacks for an in-app message web view, chosen by `id`. Id 0
 * forwards a URL to the presenter's `openUrl`. Id 1 configures a freshly created `WebView` and
 * installs a FullStory-wrapped `MessageWebViewClient`, which is itself given an id-0 lambda so
 * that link clicks route back through `openUrl`. It then re-registers every stored JavaScript
 * interface on the new view. Any other id handles a gesture by dismissing the message and then
 * opening the URL mapped to that gesture, if there is one.
 */
package com.bellavia

import android.webkit.WebSettings
import android.webkit.WebView

import com.fullstory.FS

import java.lang.ref.WeakReference
import java.nio.charset.StandardCharsets
import java.util.LinkedHashMap

import kotlin.jvm.internal.Lambda

public class InAppWebViewLambda(
   @JvmField public val host: WebViewMessagePresenter,
   @JvmField public val id: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {
   /**
    * `value` must match the branch's expected type (a `String`, `WebView` or `Gesture`), otherwise
    * the cast throws `ClassCastException`.
    */
   override operator fun invoke(value: Any?): Any? {
      when (id) {
         0 -> return host.openUrl(value as String)
         1 -> {
            val view = value as WebView
            val settings: WebSettings = view.settings
            // JavaScript and DOM storage are on so message content can run scripts, while file
            // access stays off. Autoplay is allowed without a user tap.
            settings.setJavaScriptEnabled(true)
            settings.setAllowFileAccess(false)
            settings.setDomStorageEnabled(true)
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL)
            settings.setDefaultTextEncodingName(StandardCharsets.UTF_8.name())
            settings.setMediaPlaybackRequiresUserGesture(false)
            val host = this.host
            val message = host.message
            // Scroll bars only when no gestures are mapped to the message
            view.setVerticalScrollBarEnabled(message.settings.gestureUrls.isEmpty())
            val messageSettings = message.settings
            // Uses the same rule as the vertical bar, so both axes scroll-bar together or not at
            // all.
            view.setHorizontalScrollBarEnabled(messageSettings.gestureUrls.isEmpty())
            view.setScrollbarFadingEnabled(true)
            // `0` is `SCROLLBARS_INSIDE_OVERLAY` and the background color `0` is fully
            // transparent, so the message's own page decides what shows behind it.
            view.setScrollBarStyle(0)
            view.setBackgroundColor(0)
            FS.setWebViewClient(
               view,
               MessageWebViewClient(messageSettings, host.callbacks, InAppWebViewLambda(host, 0))
            )
            val handler = host.eventHandler
            ServicesLog.debug("Services", "DefaultInAppMessageEventHandler", "Internal web view was reset.")
            // Held weakly so the handler does not keep a discarded view alive. Each reset replaces
            // the previous reference.
            handler.webViewRef = WeakReference(view)
            // A new view has none of the interfaces added to its predecessor, so each stored
            // handler is added again under its original name.
            for ((key, handlerInterface) in handler.javascriptInterfaces as LinkedHashMap<*, *>) {
               val name = key as String
               ServicesLog.debug(
                  "Services",
                  "DefaultInAppMessageEventHandler",
                  TextUtil.concat("Re-adding javascript interface for handler: ", name)
               )
               view.addJavascriptInterface(handlerInterface as JavascriptHandler, name)
            }
            return Unit
         }

         else -> {
            val gesture = value as Gesture
            val host = this.host
            // Dismisses first, even when no URL is mapped, so an unmapped gesture still closes the
            // message.
            host.dismiss()
            val url = host.message.settings.gestureUrls.get(gesture) as String?
            if (url != null) {
               host.openUrl(url)
            }

            return Unit
         }
      }
   }
}
