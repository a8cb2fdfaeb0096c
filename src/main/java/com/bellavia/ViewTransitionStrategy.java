package com.bellavia;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * By default there are no empty views; subclasses build the bindings.
 */
public abstract class ViewTransitionStrategy {
    public List emptyViews() {
        return Collections.EMPTY_LIST;
    }

    public abstract BindingUtils createForView(View view, int i);

    public abstract BindingUtils createForViews(int i, View[] views);
}
