package com.bellavia;

/**
 * An event that an EventSource sends to an ActionHandler; it declares no members.
 */
public interface SourceEvent {
}
