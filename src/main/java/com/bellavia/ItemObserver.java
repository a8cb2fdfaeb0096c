package com.bellavia;

/**
 * Observer of items; BaseSubscriber joins it with Releasable. It declares no members.
 */
public interface ItemObserver {
}
