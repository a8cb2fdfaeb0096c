package com.bellavia;

/**
 * Base of the events the rewards screen sends to its view model (ExtraClick and the other
 * selections), matched by type in HandleEventReference.
 */
public abstract class OrderEvent {
}
