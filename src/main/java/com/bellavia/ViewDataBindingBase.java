package com.bellavia;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import android.webkit.WebView;

/** Generated-form binding base of layout None (views and variables its binding WebViewBinding uses). */
public abstract class ViewDataBindingBase extends ViewDataBinding {
    public final WebView webView;

    protected ViewDataBindingBase(Object bindingComponent, View root, WebView webView) {
        super(bindingComponent, root, 0);
        this.webView = webView;
    }
}
