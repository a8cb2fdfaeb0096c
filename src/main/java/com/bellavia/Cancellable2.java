/*
 * Something that is started and can later be stopped through cancel.
 */
package com.bellavia;

public interface Cancellable2 {
    void cancel();
    void start();
}
