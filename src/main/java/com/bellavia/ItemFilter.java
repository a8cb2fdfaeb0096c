/*
 * Decides whether an item and its descriptor pass the given ActionFilter.
 */
package com.bellavia;

public interface ItemFilter {
    boolean accept(ActionFilter actionFilter, Object obj, ItemDescriptor descriptor);
}
