/*
 * Forwards changes from an observed source to the static handlers of NotifyManager. The mode fixed
 * at construction picks the handler: config updates arrive as a Pair and open-order updates as a
 * List.
 */
package com.radiusnetworks.flybuy.sdk.notify;

import com.bellavia.ChangeListener;

import java.util.List;

import kotlin.Pair;

public final class NotifyChangeObserver implements ChangeListener {
    public final int mode;
    public final NotifyManager manager;

    public NotifyChangeObserver(final NotifyManager manager, final int mode) {
        this.mode = mode;
        this.manager = manager;
    }

    @Override
    public final void onChanged(Object data) {
        // mode selects which observed source this instance forwards to the manager
        switch (mode) {
            // Mode 0 expects a Pair payload; a payload of any other type throws ClassCastException
            // at the cast.
            case 0:
                NotifyManager.onConfigChanged(this.manager, (Pair)data);
                break;
            // Every mode other than 0 lands here and expects a List payload.
            default:
                NotifyManager.onOpenOrdersChanged(this.manager, (List)data);
                break;
        }
    }
}
