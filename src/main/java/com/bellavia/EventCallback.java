/*
 * Callback that receives an event along with an accompanying object to dispatch.
 */
package com.bellavia;

public interface EventCallback {
    void dispatch(Event event, Object obj);
}
