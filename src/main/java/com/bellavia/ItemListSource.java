/*
 * Exposes a list of items and loads them via a callback.
 */
package com.bellavia;

import java.util.List;

public interface ItemListSource {
    List getItems();

    void loadItems(ItemLoadCallback itemLoadCallback) throws ItemLoadException;
}
