package com.bellavia;

public final class Deadline {
  /**
   * Finite, with a deadline far in the past, so remainingNanos returns 0 for it.
   */
  public static final Deadline UNSET = new Deadline(Long.MIN_VALUE + 1, false);
  
  public long deadlineNanos;
  
  public boolean infinite;

  public Deadline(long deadlineNanos, boolean infinite) {
    this.deadlineNanos = deadlineNanos;
    this.infinite = infinite;
  } 

  /**
   * Returns the remaining time until expiry. Returns Long.MAX_VALUE for an infinite
   * deadline. Once the deadline expires this will return zero rather than negative values.
   */
  public long remainingNanos() {
    // An infinite deadline ignores deadlineNanos entirely.
    if (infinite)
      return Long.MAX_VALUE;
    if (this == UNSET)
      return 0;
    return Math.max(0, deadlineNanos - System.nanoTime());
  }

  /**
   * Leaves deadlineNanos 0 and infinite false. Both fields are public and mutable.
   */
  public Deadline() {}

}
