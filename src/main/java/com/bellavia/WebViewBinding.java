/*
 * Data binding for a layout holding a single WebView. setVariable handles only variable id 82,
 * casting its value to AddPaymentViewModel without storing it, and reports any other id as not
 * handled. executeBindings only clears the dirty flags. invalidateAll sets flag 2 and notifies
 * listeners rather than requesting a rebind.
 */
package com.bellavia;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import com.bellavia.ordering.R;
import androidx.databinding.DataBindingComponent;

public final class WebViewBinding extends ViewDataBindingBase {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.web_view, 1);
    }

    public WebViewBinding(DataBindingComponent bindingComponent, View view, WebView webView) {
        super(bindingComponent, view, webView);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (82 != variableId) {
            return false;
        }
        // A value of any other type throws ClassCastException here.
        AddPaymentViewModel viewModel = (AddPaymentViewModel) variable;
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // From here on, hasPendingBindings returns true until the next executeBindings clears
            // the flags.
            this.mDirtyFlags = 2L;
        }
        notifyChange();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
