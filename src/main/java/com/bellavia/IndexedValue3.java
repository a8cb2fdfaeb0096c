/*
 * Paging source entry that carries one value and passes its int argument to the superclass.
 */
package com.bellavia;

public final class IndexedValue3 extends PagingSource {
    public final Object value;

    public IndexedValue3(Object obj, int i) {
        super(i);
        this.value = obj;
    }

    @Override // com.bellavia.PagingSource
    public final Object getValue() {
        return this.value;
    }
}
