/*
 * Acts as both event filter and handler. It accepts every event and sets a fixed column width on
 * that event's editor.
 */
package com.bellavia;

public final class ColumnWidthApplier implements EventFilter, EventHandler {
    public final int width;

    public ColumnWidthApplier(int width) {
        this.width = width;
    }

    @Override
    public final void apply(EditorEvent event) {
        ((EditorEventImpl) event).editor.setColumnWidth(this.width, 0);
    }

    @Override
    public final boolean accepts(EditorEvent event) {
        return true;
    }
}
