package com.bellavia

/**
 * Marks an event that the UI layer sends on (BaseEvent, the analytics account events, and the
 * screens' own events such as SetupToolBar); it has no members of its own.
 */
interface UiEvent
