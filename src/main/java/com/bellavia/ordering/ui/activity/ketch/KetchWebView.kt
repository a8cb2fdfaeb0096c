package com.bellavia.ordering.ui.activity.ketch

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import android.view.View
import com.bellavia.FragmentListenerHolder
import com.bellavia.KetchListener
import com.bellavia.ConsentSetEvent
import com.bellavia.UpdateConsent

/**
 * The lint suppression covers JavaScript enabling, though this class does not itself change
 * WebView settings.
 */
@SuppressLint("SetJavaScriptEnabled")
class KetchWebView(
    context: Context, attrs: AttributeSet?
) : WebView(context, attrs) {
    /**
     * Both fields start null; users must handle a missing listener and the case where no URL has
     * been recorded yet.
     */
    var listener: KetchListener? = null
    var lastUrl: String? = null

    /**
     * The page's consent (KetchJsBridge) goes to the Ketch fragment's view model; with no listener
     * it is dropped.
     */
    fun onConsentUpdate(consent: Consent) {
        val holder = listener as FragmentListenerHolder? ?: return
        (holder.fragment as KetchFragment).getViewModel().handleAction(UpdateConsent(consent))
    }

    /**
     * Only the three close reasons close the page: the view model hears the close (its flag true
     * only for "setConsent", as BooleanSupplier 14), and the view is hidden even with no listener.
     */
    fun onHide(hideReason: String?) {
        when (hideReason) {
            "closeWithoutSettingConsent", "setConsent", "close" -> {
                val holder = listener as FragmentListenerHolder?
                (holder?.fragment as KetchFragment?)?.getViewModel()
                    ?.handleAction(ConsentSetEvent(hideReason.equals("setConsent", ignoreCase = true)))
                visibility = View.GONE
            }
        }
    }
}
