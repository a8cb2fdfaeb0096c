package com.bellavia.ordering.util

/**
 * Interface between native code and Javascript within a webview.
 */
open class WebViewInterface {

    companion object {

        /**
         * Bridge name. Native and JavaScript code must both use this same string.
         */
        const val INTERFACE_NAME = "Android"
    }

}
