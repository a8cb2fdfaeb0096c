/*
 * Creates one shared WebkitToCompatConverter from the WebView glue factory when this class is
 * first initialized.
 */
package com.bellavia;

import androidx.webkit.internal.WebViewGlueCommunicator;
import androidx.webkit.internal.WebkitToCompatConverter;

public abstract class WebkitCompatHolder {
    public static final WebkitToCompatConverter WEBKIT_CONVERTER = new WebkitToCompatConverter(WebViewGlueCommunicator.getFactory().getWebkitToCompatConverter());
}
