/*
 * Contract for reading an int state array, reacting to a new one, and releasing.
 */
package com.bellavia;

public interface StateDrawable {
    int[] getState();

    boolean onStateChange(int[] state);

    void release();
}
