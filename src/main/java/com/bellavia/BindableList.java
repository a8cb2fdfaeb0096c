/*
 * List contract that adds copying, indexed item access, an observer hook and conversion to a plain
 * List.
 */
package com.bellavia;

import java.util.List;

public interface BindableList extends List {
    BindableList copy();

    Object getItem(int index);

    void setObserver(ListObserver observer);

    List toPlainList();
}
