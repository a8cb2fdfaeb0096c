/*
 * Rebuilds an Android Menu from the ContextMenuState returned by itemsSupplier, walking its items
 * in order. ContextMenuItem entries get sequential ids in the current group and a
 * MenuItemClickHandler. TextClassificationItem entries go into the textAssist group, either as the
 * whole classification or as one of its RemoteActions. ContextMenuSeparator entries add nothing
 * and only start a new group. When the supplier yields null, populateMenu returns false before the
 * menu is cleared.
 */
package com.bellavia

import android.view.Menu
import android.view.View

public class ActionMenuPopulator : ActionModeHandler {
    public val callback: TextActionCallback
    public val itemsSupplier: MenuStateSupplier
    public val secondarySupplier: MenuStateSupplier
    public val view: View

    public constructor(callback: TextActionCallback, itemsSupplier: MenuStateSupplier, secondarySupplier: MenuStateSupplier, view: View) {
        this.callback = callback
        this.itemsSupplier = itemsSupplier
        this.secondarySupplier = secondarySupplier
        this.view = view
    }

    public fun populateMenu(menu: Menu): Boolean {
        val req = itemsSupplier.invoke() as ContextMenuState?
            ?: return false
        menu.clear()
        // itemCount serves as both id and order and starts at 1, so menu order follows the list.
        // groupCount starts at 1 and grows per separator, so items after two separators land in
        // group 3.
        var itemCount = 1
        var groupCount = 1
        for (i in req.items) {
            if (i is ContextMenuItem) {
                val nextItemCount = itemCount + 1
                val menuItem = menu.add(groupCount, itemCount, itemCount, i.label)
                // 2 is the platform's always-show-as-action value, which keeps these items in the
                // action bar.
                menuItem.setShowAsAction(2)
                menuItem.setOnMenuItemClickListener(MenuItemClickHandler(0, i, this))
                itemCount = nextItemCount
                continue
            }
            if (i is TextClassificationItem) {
                val nextItemCount = itemCount + 1
                val context = view.getContext()
                val textClassification = i.textClassification
                val index = i.index
                // A negative index means the classification's own label and icon form one entry,
                // with no RemoteAction chosen.
                if (index < 0) {
                    val menuItem = menu.add(android.R.id.textAssist, android.R.id.textAssist, itemCount, textClassification.getLabel())
                    menuItem.setShowAsAction(2)
                    menuItem.setIcon(textClassification.getIcon())
                    menuItem.setOnMenuItemClickListener(MenuItemClickHandler(1, context, textClassification))
                } else {
                    // The first action takes the text assist slot and is always shown with its icon
                    val isPrimary = index == 0
                    val remoteAction = textClassification.getActions().get(index)
                    // Non-primary actions get id 0 and show-as-action 0, which keeps them out of
                    // the bar; they get an icon only when the action asks for one.
                    val menuItem = menu.add(android.R.id.textAssist, if (isPrimary) android.R.id.textAssist else 0, itemCount, remoteAction.getTitle())
                    menuItem.setShowAsAction(if (isPrimary) 2 else 0)
                    if (isPrimary || remoteAction.shouldShowIcon()) {
                        menuItem.setIcon(remoteAction.getIcon().loadDrawable(context))
                    }
                    menuItem.setOnMenuItemClickListener(RemoteActionClickListener(remoteAction))
                }
                // Both text classification forms consume an id, so later items keep distinct ids
                // and order.
                itemCount = nextItemCount
            } else if (i is ContextMenuSeparator) {
                groupCount = groupCount + 1
            }
        }
        return true
    }
}
