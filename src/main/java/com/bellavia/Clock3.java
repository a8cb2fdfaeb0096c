/*
 * Declares a source of long timestamps that can be told to update.
 */
package com.bellavia;

public interface Clock3 {
    long getTimestamp();

    void update();
}
