/*
 * Single-method callback that is handed a ListIterator to act on.
 */
package com.bellavia;

import java.util.ListIterator;

public interface ListIteratorAction {
   void process(ListIterator iterator);
}
