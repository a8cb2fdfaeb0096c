/*
 * List seeded with one element, also kept in element despite later changes.
 */
package com.bellavia;

import java.util.ArrayList;

public final class SingletonArrayList<T> extends ArrayList<T> {
    public final T element;

    public SingletonArrayList(T t) {
        this.element = t;
        add(t);
    }
}
