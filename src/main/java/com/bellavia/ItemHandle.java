package com.bellavia;

/**
 * An item of a node array (ItemRef, NullTransform); ListDiffChecker compares two handles by equality
 * or by class.
 */
public interface ItemHandle {
}
