/*
 * Gives iterables a bracketed, comma-separated toString; for example, elements 1 and 2 print as
 * "[1, 2]" and no elements print as "[]".
 */
package com.bellavia;

import java.util.Iterator;

public abstract class IterableBase implements Iterable {
    public String toString() {
        Iterator it = iterator();
        StringBuilder sb = new StringBuilder("[");
        boolean firstValue = true;
        while (it.hasNext()) {
            // The separator goes before every element except the first.
            if (!firstValue) {
                sb.append(", ");
            }
            sb.append(it.next());
            firstValue = false;
        }
        sb.append(']');
        return sb.toString();
    }
}
