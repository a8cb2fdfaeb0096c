/*
 * ItemIterator subclass that adds only a constructor passing the list up.
 */
package com.bellavia;

import java.util.List;

public abstract class AbstractListAdapterBase extends ItemIterator {
    public AbstractListAdapterBase(List list) {
        super(list);
    }
}
