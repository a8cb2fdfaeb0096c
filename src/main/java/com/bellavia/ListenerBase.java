package com.bellavia;

/**
 * Type of the listeners; ScrollAwareListener narrows it to scroll-aware ones.
 */
public interface ListenerBase {
}
