/*
 * Dismiss callback that, when the popup closes, removes the given global layout listener from the
 * view tree observer of the popup's b0 view.
 */
package com.bellavia;

import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

/** PopupWindow.OnDismissListener that unregisters the window's layout listener. */
public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final androidx.appcompat.widget.d popup;
    public final LayoutChangeListener layoutListener;

    public PopupDismissListener(androidx.appcompat.widget.d popup, LayoutChangeListener layoutListener) {
        this.popup = popup;
        this.layoutListener = layoutListener;
    }

    /**
     * popup.b0 is read at dismiss time, so the observer used is the one of whatever view b0 holds
     * then.
     */
    public void onDismiss() {
        ViewTreeObserver observer = popup.b0.getViewTreeObserver();
        if (observer != null) {
            observer.removeGlobalOnLayoutListener(layoutListener);
        }
    }
}
