/*
 * Remote-action menu item that adds a TextClassification and an index to the key held by its base
 * class. toString prints all three in data-class form, for example
 * TextContextMenuRemoteActionItem(key=k, textClassification=c, index=2), with a helper appending
 * the index and closing ')'.
 */
package com.bellavia;

import android.view.textclassifier.TextClassification;

public final class TextContextMenuRemoteActionItem extends RemoteActionItem {
    public final TextClassification textClassification;
    public final int index;

    public TextContextMenuRemoteActionItem(Object key, TextClassification textClassification, int index) {
        super(key);
        this.textClassification = textClassification;
        this.index = index;
    }

    @Override
    public final String toString() {
        Object key = this.key;
        TextClassification textType = this.textClassification;
        int index = this.index;
        StringBuilder sb = new StringBuilder();
        sb.append("TextContextMenuRemoteActionItem(key=");
        sb.append(key);
        sb.append(", textClassification=");
        sb.append(textType);
        sb.append(", index=");
        return HelperKt.appendIntChar(sb, index, ')');
    }
}
