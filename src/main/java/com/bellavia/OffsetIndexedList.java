/*
 * Read-only list view over a SessionId array that also keeps an offsets array; size and elements
 * come straight from the items array.
 */
package com.bellavia;

import java.util.RandomAccess;

import kotlin.collections.AbstractList;

public final class OffsetIndexedList extends AbstractList implements RandomAccess {
   public static final int EMPTY_OFFSET = 0;
   public final SessionId[] items;
   public final int[] offsets;

   public OffsetIndexedList(SessionId[] items, int[] offsets) {
      this.items = items;
      this.offsets = offsets;
   }

   @Override
   public final Object get(int index) {
      // An index out of range throws ArrayIndexOutOfBoundsException from the array.
      return this.items[index];
   }

   @Override
   public final int getSize() {
      return this.items.length;
   }

   @Override
   public final boolean contains(Object element) {
      // Arguments that are not SessionId, null included, give false or -1 before the inherited
      // search runs.
      return element instanceof SessionId ? super.contains((SessionId)element) : false;
   }

   @Override
   public final int indexOf(Object element) {
      return element instanceof SessionId ? super.indexOf((SessionId)element) : -1;
   }

   @Override
   public final int lastIndexOf(Object element) {
      return element instanceof SessionId ? super.lastIndexOf((SessionId)element) : -1;
   }
}
