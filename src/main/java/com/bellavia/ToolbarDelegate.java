/*
 * BaseDelegate that only holds the given androidx.appcompat.widget.c instance in its toolbar
 * field.
 */
package com.bellavia;

public final class ToolbarDelegate extends BaseDelegate {
    public final androidx.appcompat.widget.c toolbar;

    public ToolbarDelegate(androidx.appcompat.widget.c cVar) {
        this.toolbar = cVar;
    }
}
