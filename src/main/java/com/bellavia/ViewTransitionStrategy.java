package com.bellavia;

import androidx.databinding.ViewDataBinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Abstract factory for data bindings built from one view or an array of views.
 */
public abstract class ViewTransitionStrategy {
    public List emptyViews() {
        // By default there are no views, returned as the shared immutable empty list.
        return Collections.EMPTY_LIST;
    }

    public abstract ViewDataBinding createForView(View view, int i);

    public abstract ViewDataBinding createForViews(int i, View[] views);
}
