/*
 * A flow collector whose behavior is fixed at construction by kind. With kind 0, each emitted
 * value is treated as a WebEvent, and a UrlWithHeaders event makes the target WebView be
 * registered with FS.trackWebView and then load the URL with its extra headers. Any other kind
 * reads the emitted value as a Number and sets it as the progress of the target's animation. Each
 * emission returns Unit.
 */
package com.bellavia;

import kotlinx.coroutines.flow.FlowCollector;
import android.webkit.WebView;

import com.fullstory.FS;

import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class FlowCollectorAdapter implements FlowCollector {
    public final int kind;
    public final Object target;

    public FlowCollectorAdapter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                WebEvent webEvent = (WebEvent) obj;
                // Other WebEvent subtypes are ignored, and Unit is still returned so that
                // collection continues.
                if (webEvent instanceof UrlWithHeaders) {
                    WebView webView = (WebView) this.target;
                    String str = ((UrlWithHeaders) webEvent).url;
                    Map map = ((UrlWithHeaders) webEvent).additionalHttpHeaders;
                    // trackWebView runs on every URL event, before the load starts.
                    FS.trackWebView(webView);
                    webView.loadUrl(str, map);
                }
                return Unit.INSTANCE;
            // Any kind other than 0, for example 1, lands here. The target must be a
            // ProgressHolder and obj must be a Number, or the casts throw ClassCastException.
            default:
                ((ProgressHolder) this.target).animation.setProgress(((Number) obj).floatValue());
                return Unit.INSTANCE;
        }
    }
}
