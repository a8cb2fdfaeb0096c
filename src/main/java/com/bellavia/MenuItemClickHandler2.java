/*
 * Menu click listener whose kind picks one of two actions on the two objects it holds. Kind 0
 * passes a menu entry's value to an item-selection callback; any other kind launches the intent of
 * a text classification. Both paths return true when they finish, and any exception is rethrown
 * unchanged.
 */
package com.bellavia;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.view.MenuItem;
import android.view.textclassifier.TextClassification;

public final class MenuItemClickHandler2 implements MenuItem.OnMenuItemClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public MenuItemClickHandler2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        try {
            switch (kind) {
                case 0:
                    // The casts depend on kind: kind 0 needs an ItemActionConfig and a MenuEntry,
                    // and other kinds need a Context and a TextClassification.
                    ItemActionConfig actionConfig = (ItemActionConfig) first;
                    MenuEntry menuEntry = (MenuEntry) second;
                    actionConfig.onItemSelected.invoke(menuEntry.value);
                    return true;
                default:
                    Context context = (Context) first;
                    TextClassification textClassification = (TextClassification) second;
                    String text = textClassification.getText();
                    // The request code is the text's hash, or 0 when the classification has no
                    // text; for example, "a" gives 97.
                    int hashCode = 0;
                    if (text != null) {
                        hashCode = text.hashCode();
                    }
                    PendingIntent activity = PendingIntent.getActivity(context, hashCode, textClassification.getIntent(), 201326592);
                    // From SDK 34 on, the send goes through
                    // ErrorTextBinder.sendBackgroundPendingIntent instead of calling send()
                    // directly.
                    if (Build.VERSION.SDK_INT >= 34) {
                        ErrorTextBinder.sendBackgroundPendingIntent(activity);
                    } else {
                        activity.send();
                    }
                    return true;
            }
        } catch (Throwable thrown) {
            // The throw keyword lets this line compile; sneakyThrow itself never returns.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any exception, including checked ones from PendingIntent.send(), unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
