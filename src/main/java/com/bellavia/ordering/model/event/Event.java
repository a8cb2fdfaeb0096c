package com.bellavia.ordering.model.event;

/*
 * Base event bus event type interface. */
public interface Event {
}
