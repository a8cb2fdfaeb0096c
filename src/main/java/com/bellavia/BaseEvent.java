package com.bellavia;

/**
 * Base type for UI events. Each event is known by the name its subclass passes up; the account
 * state picks what to update by it.
 */
public abstract class BaseEvent implements UiEvent {
    public final String name;

    protected BaseEvent(String name) {
        this.name = name;
    }
}
