/*
 * Declares one close operation for a dismissible component.
 */
package com.bellavia;

public interface Dismissible {
    public void close();
}
