package com.bellavia;

/**
 * Marks the items a list diff compares (ItemRef, NullTransform): ListDiffChecker treats two
 * handles of the same class as the same item.
 */
public interface ItemHandle {
}
