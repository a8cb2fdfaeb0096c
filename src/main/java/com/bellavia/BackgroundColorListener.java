/*
 * Publishes a view's background color into a MutableStateFlow on every draw pass, so collectors of
 * the flow see the color each time the view redraws.
 */
package com.bellavia;

import kotlinx.coroutines.flow.MutableStateFlow;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;

public final class BackgroundColorListener implements ViewTreeObserver.OnDrawListener {
    public final MutableStateFlow colorSink;
    public final View view;

    public BackgroundColorListener(View view, MutableStateFlow stateFlowHolder) {
        this.view = view;
        this.colorSink = stateFlowHolder;
    }

    @Override // android.view.ViewTreeObserver.OnDrawListener
    public final void onDraw() {
        Drawable background = this.view.getBackground();
        ColorDrawable colorDrawable = background instanceof ColorDrawable ? (ColorDrawable) background : null;
        // A null background or one that is not a ColorDrawable publishes 0; a state flow ignores a
        // value equal to its current one, so unchanged colors do not re-emit.
        Integer color = colorDrawable != null ? Integer.valueOf(colorDrawable.getColor()) : 0;
        this.colorSink.setValue(color);
    }
}
