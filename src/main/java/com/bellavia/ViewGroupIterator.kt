/*
 * Walks a ViewGroup's children by index against the live child count; remove drops the last
 * returned child and steps back so that no child is skipped.
 */
package com.bellavia

import android.view.View
import android.view.ViewGroup

class ViewGroupIterator(val group: ViewGroup) : MutableIterator<View> {
  var index = 0

  override fun hasNext(): Boolean {
    // Always check live child count
    return index < group.childCount
  }

  override fun next(): View {
    val i = index++
    return group.getChildAt(i) ?: throw IndexOutOfBoundsException()
  }

  override fun remove() {
    index--
    group.removeViewAt(index)
  }
}
