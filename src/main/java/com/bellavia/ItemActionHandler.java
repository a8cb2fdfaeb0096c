/*
 * Contract for handling actions on items: attach, permission checks for drop, open and remove,
 * selection changes, clearing, and state updates.
 */
package com.bellavia;

import android.content.Context;

public interface ItemActionHandler {
    void attach(Context context, ItemContainer item);

    boolean canDrop(ActionItem item);

    boolean canOpen(NestedItemContainer item);

    boolean canRemove(ActionItem item);

    void clearAll();

    boolean isEnabled();

    void onSelectionChanged(ItemContainer item, boolean selected);

    void setState(HandlerState state);
}
