/*
 * Implements ListChangeListener by holding a ListSource and adds no methods of its own.
 */
package com.bellavia;

public final class SourceWrapper implements ListChangeListener {
    public final ListSource source;

    public SourceWrapper(ListSource source) {
        this.source = source;
    }
}
