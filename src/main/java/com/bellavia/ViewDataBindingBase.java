/*
 * Abstract base for the add-payment layout that exposes its single web view. The inflate and bind
 * helpers go through DataBindingUtil to get the concrete binding mapped to the layout. There are
 * no variables, and the super call reserves no observed slots.
 */
package com.bellavia;

import android.view.View;
import com.bellavia.ordering.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.databinding.ViewDataBinding;
import android.webkit.WebView;

/** Generated-form binding base of layout fragment_add_payment (views and variables its binding WebViewBinding uses). */
public abstract class ViewDataBindingBase extends ViewDataBinding {
    /**
     * Assigned once in the constructor; final, so it stays the same view.
     */
    public final WebView webView;

    protected ViewDataBindingBase(Object bindingComponent, View root, WebView webView) {
        // Zero slots, as nothing is observed.
        super(bindingComponent, root, 0);
        this.webView = webView;
    }

    public static ViewDataBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_add_payment, root, attachToRoot);
    }

    /**
     * Unattached result, because the parent is null and attachToRoot is false.
     */
    public static ViewDataBindingBase inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_add_payment, null, false);
    }

    public static ViewDataBindingBase bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
