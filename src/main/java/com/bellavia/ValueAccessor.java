/*
 * Gets and sets an object value on a given Node2.
 */
package com.bellavia;

public interface ValueAccessor {
    Object getValue(Node2 node2);
    void setValue(Node2 node2, Object obj);
}
