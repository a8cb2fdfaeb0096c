package com.bellavia;

/**
 * A list entry kind that is ready to show (ImageItem, ReadyToActivateHeader); each kind is a
 * stateless singleton.
 */
public abstract class ReadyState {
}
