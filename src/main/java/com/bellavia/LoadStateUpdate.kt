/*
 * Load-state event with value semantics. Equality and hashing cover the source states and the
 * nullable mediator states, and toString prints a margin-trimmed block.
 */
package com.bellavia

import androidx.paging.LoadStates as LoadState2

public class LoadStateUpdate(
  public val sourceLoadStates: LoadState2,
  public val mediatorLoadStates: LoadState2?
) : SuspendStep() {
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LoadStateUpdate) return false
    if (sourceLoadStates != other.sourceLoadStates) return false
    if (mediatorLoadStates != other.mediatorLoadStates) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = sourceLoadStates.hashCode()
    result = result * 31 + (mediatorLoadStates?.hashCode() ?: 0)
    return result
  }

  public override fun toString(): String {
    // With a null mediator, the text comes out as three lines: "PageEvent.LoadStateUpdate (", "
    // sourceLoadStates: X" and ")". A non-null mediator adds its own line before ")", and
    // trimMargin strips everything up to each leading |.
    var result = """PageEvent.LoadStateUpdate (
                    |   sourceLoadStates: $sourceLoadStates
                    """
    if (mediatorLoadStates != null) {
      result += "|   mediatorLoadStates: $mediatorLoadStates\n"
    }
    result += "|)"
    return result.trimMargin()
  }
}
