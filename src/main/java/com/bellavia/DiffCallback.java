package com.bellavia;

/**
 * Compares list items for diffing: identity first, then content.
 */
public abstract class DiffCallback {

  /** Returns whether the two objects represent the same item. */
  public abstract boolean areItemsTheSame(Object oldItem, Object newItem);

  /** Returns whether two items hold the same data. */
  public abstract boolean areContentsTheSame(Object oldItem, Object newItem);

  /**
   * Returns a payload describing the change between two items.
   *
   * <p>Default implementation returns {@code null}.
   */
  public Object getChangePayload(Object oldItem, Object newItem) {
    // Null means no payload describes the change.
    return null;
  }
}
