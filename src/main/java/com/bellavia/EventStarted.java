/*
 * An empty marker type that implements CallbackMarker and carries no state.
 */
package com.bellavia;

public final class EventStarted implements CallbackMarker {}
