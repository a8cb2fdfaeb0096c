package com.bellavia;

/**
 * Base type for UI events.
 */
public abstract class BaseEvent implements UiEvent {}
