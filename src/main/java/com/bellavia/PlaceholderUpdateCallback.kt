/*
 * Translates position updates on the data of a placeholder-padded list into updates on the full
 * list, placeholders included, and sends them to callback. offsetStart and remainingNew track how
 * many leading and trailing placeholders are currently shown, and currentSize tracks the data
 * count. The two state fields record whether an edge has had placeholders turned into items or the
 * reverse. An insert at an edge first changes placeholders into items. A removal at an edge turns
 * items back into placeholders while newList still wants more of them, and only the rest become
 * real inserts or removals.
 */
package com.bellavia

import kotlin.math.min

/**
 * Forwards list updates to [callback], turning leading and trailing placeholders
 * into items (and back) where the new list allows it.
 */
class PlaceholderUpdateCallback(
  oldList: PaddedList,
  @JvmField val newList: ArrayHistory,
  @JvmField val callback: AdapterUpdateCallback,
) : ItemUpdateCallback {
  /**
   * Leading placeholders currently shown; added to each data position to get its full-list
   * position.
   */
  @JvmField
  var offsetStart: Int

  /**
   * Trailing placeholders currently shown, starting at the old list's count.
   */
  @JvmField
  var remainingNew: Int

  @JvmField
  var currentSize: Int

  // State of the leading placeholders: 1 untouched, 2 items became placeholders,
  // 3 placeholders became items
  @JvmField
  var lastInsertState: Int

  // Same states for the trailing placeholders
  @JvmField
  var lastRemoveState: Int

  init {
    // The cast throws unless oldList is an ArrayHistory.
    val oldPadded = oldList as ArrayHistory
    offsetStart = oldPadded.placeholdersBefore
    remainingNew = oldPadded.placeholdersAfter
    currentSize = oldPadded.dataCount
    lastInsertState = 1
    lastRemoveState = 1
  }

  override fun onInserted(position: Int, count: Int) {
    // An insert at or past the end counts as trailing, unless trailing items were already turned
    // into placeholders.
    if (position < this.currentSize || this.lastRemoveState == 2) {
      if (position > 0 || this.lastInsertState == 2) {
        this.callback.onInserted(position + this.offsetStart, count)
      } else {
        // Insertion at the very start turns leading placeholders into items first
        val changedAlready = min(count, this.offsetStart)
        // Example: with offsetStart 3, inserting 5 at 0 first changes 3 items at 0. offsetStart
        // then becomes 0, and 2 are inserted at 0.
        if (changedAlready > 0) {
          this.lastInsertState = 3
          this.callback.onChanged(
            this.offsetStart - changedAlready,
            changedAlready,
            PlaceholderPayload.PLACEHOLDER_TO_ITEM,
          )
          this.offsetStart -= changedAlready
        }
        val newAdditions = count - changedAlready
        if (newAdditions > 0) {
          this.callback.onInserted(this.offsetStart, newAdditions)
        }
      }
    } else {
      // Insertion at the end turns trailing placeholders into items first
      val changedAlready = min(count, this.remainingNew)
      // Example: with offsetStart 2, currentSize 10 and remainingNew 4, inserting 6 at 10 first
      // changes 4 at 12. remainingNew becomes 0, and 2 are inserted at 16.
      if (changedAlready > 0) {
        this.lastRemoveState = 3
        this.callback.onChanged(
          this.offsetStart + position,
          changedAlready,
          PlaceholderPayload.PLACEHOLDER_TO_ITEM,
        )
        this.remainingNew -= changedAlready
      }
      val newAdditions = count - changedAlready
      if (newAdditions > 0) {
        this.callback.onInserted(
          position + changedAlready + this.offsetStart,
          newAdditions,
        )
      }
    }
    // Every inserted item counts as data, including those that replaced placeholders.
    this.currentSize += count
  }

  override fun onRemoved(position: Int, count: Int) {
    var changedAlready = 0
    // A removal reaching the end counts as trailing, unless trailing placeholders were already
    // turned into items.
    if (position + count < this.currentSize || this.lastRemoveState == 3) {
      if (position > 0 || this.lastInsertState == 3) {
        this.callback.onRemoved(position + this.offsetStart, count)
      } else {
        // Removal at the very start turns items back into leading placeholders
        val available = min(this.newList.placeholdersBefore - this.offsetStart, count)
        // A negative count means newList wants no more leading placeholders, so changedAlready
        // stays 0.
        if (available >= 0) {
          changedAlready = available
        }
        val newFullRemovals = count - changedAlready
        // Full removals go first so the remaining removed items sit at offsetStart to be changed.
        // Example: with offsetStart 0 and placeholdersBefore 2, removing 5 at 0 removes 3 at 0,
        // then changes 2 at 0, and offsetStart becomes 2.
        if (newFullRemovals > 0) {
          this.callback.onRemoved(this.offsetStart, newFullRemovals)
        }
        if (changedAlready > 0) {
          this.lastInsertState = 2
          this.callback.onChanged(
            this.offsetStart,
            changedAlready,
            PlaceholderPayload.ITEM_TO_PLACEHOLDER,
          )
          this.offsetStart += changedAlready
        }
      }
    } else {
      // Removal at the end turns items back into trailing placeholders
      val available = min(this.newList.placeholdersAfter - this.remainingNew, count)
      if (available >= 0) {
        changedAlready = available
      }
      val newFullRemovals = count - changedAlready
      // Example: with offsetStart 1, currentSize 10, remainingNew 0 and placeholdersAfter 3,
      // removing 4 at 6 first changes 3 at 7. remainingNew becomes 3, and 1 is removed at 10.
      if (changedAlready > 0) {
        this.lastRemoveState = 2
        this.callback.onChanged(
          this.offsetStart + position,
          changedAlready,
          PlaceholderPayload.ITEM_TO_PLACEHOLDER,
        )
        this.remainingNew += changedAlready
      }
      if (newFullRemovals > 0) {
        this.callback.onRemoved(
          position + changedAlready + this.offsetStart,
          newFullRemovals,
        )
      }
    }
    // Items turned into placeholders also leave the data count.
    this.currentSize -= count
  }

  /**
   * Only the leading placeholder count shifts positions; the trailing state plays no part.
   */
  override fun onChanged(position: Int, count: Int, payload: Any?) {
    this.callback.onChanged(
      position + this.offsetStart,
      count,
      payload,
    )
  }

  override fun onMoved(fromPosition: Int, toPosition: Int) {
    val offset = this.offsetStart
    this.callback.onMoved(
      fromPosition + offset,
      toPosition + offset,
    )
  }
}
