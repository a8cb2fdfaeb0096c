/*
 * Declares a single callback that accepts one value of any type.
 */
package com.bellavia;

public interface Pusher {
    void push(Object value);
}
