package com.bellavia;

/**
 * Base of the stateless ready-to-activate items (ImageItem, ReadyToActivateHeader): each is a
 * singleton that names itself in toString.
 */
public abstract class ReadyState {
}
