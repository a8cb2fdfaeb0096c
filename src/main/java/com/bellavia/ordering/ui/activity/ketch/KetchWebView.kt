package com.bellavia.ordering.ui.activity.ketch

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import com.bellavia.KetchListener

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
}
