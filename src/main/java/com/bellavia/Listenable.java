/*
 * Contract for adding and removing listeners and for setting a double-valued volume.
 */
package com.bellavia;

public interface Listenable {
    void addListener(Listener listener);

    void removeListener(Listener listener);

    void setVolume(double d);
}
