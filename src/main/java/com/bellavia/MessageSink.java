/*
 * Callback contract with a single method that receives an event string.
 */
package com.bellavia;

public interface MessageSink {

    void onMessage(String event);
}
