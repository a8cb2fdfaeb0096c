/*
 * Callback with one method that takes no arguments and returns nothing.
 */
package com.bellavia;

public interface Task4 {
    void run();
}
