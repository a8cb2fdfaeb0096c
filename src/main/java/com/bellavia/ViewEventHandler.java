/*
 * Holds one shared instance whose handleViewEvent ignores its arguments and always ends by
 * throwing a NullPointerException.
 */
package com.bellavia;

import android.view.View;

public final class ViewEventHandler {
    public static final ViewEventHandler INSTANCE = new ViewEventHandler();

    public final boolean handleViewEvent(View view, ViewContext viewContext, DragShadowSpec dragShadowSpec) {
        throw null;
    }
}
