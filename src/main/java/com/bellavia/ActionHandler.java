/*
 * Callback interface that receives an event together with the source that raised it.
 */
package com.bellavia;

public interface ActionHandler {
    public void handle(EventSource source, SourceEvent event);
}
