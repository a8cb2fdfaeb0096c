/*
 * Inserts received clip content into a TextView's editable text. The first item with text replaces
 * the current selection, and each later item is inserted after a newline. The method returns null
 * once it has handled the clip; content with source 2 is returned untouched so the caller can
 * handle it.
 */
package com.bellavia;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.fullstory.FS;

public final class TextViewContentReceiver {
    public static ReceivedContent onReceiveContent(View view, ReceivedContent content) {
        // Logs only when debug logging (level 3) is enabled for the "ReceiveContent" tag.
        if (Log.isLoggable("ReceiveContent", 3)) {
            FS.log_d("ReceiveContent", "onReceive: " + content);
        }
        ContentDetails details = content.details;
        // Source 2 is not handled here, so the content is returned as is.
        if (details.getSource() == 2) {
            return content;
        }
        ClipData clip = details.getClip();
        int flags = details.getFlags();
        TextView textView = (TextView) view;
        Editable editable = (Editable) textView.getText();
        Context context = textView.getContext();
        boolean replaced = false;
        for (int i = 0; i < clip.getItemCount(); i++) {
            ClipData.Item itemAt = clip.getItemAt(i);
            CharSequence text;
            // flag 1 asks for plain text without styling
            if ((flags & 1) != 0) {
                text = itemAt.coerceToText(context);
                if (text instanceof Spanned) {
                    text = text.toString();
                }
            } else {
                text = itemAt.coerceToStyledText(context);
            }
            // Items that yield no text are skipped and do not count as the first replacement.
            if (text != null) {
                if (!replaced) {
                    int selectionStart = Selection.getSelectionStart(editable);
                    int selectionEnd = Selection.getSelectionEnd(editable);
                    // Orders the two ends so a backward selection still works, and clamps -1 (no
                    // selection) to 0. For example, a selection from 5 back to 2 replaces 2..5,
                    // and no selection inserts at 0.
                    int start = Math.max(0, Math.min(selectionStart, selectionEnd));
                    int end = Math.max(0, Math.max(selectionStart, selectionEnd));
                    // Collapses the selection to its end before replacing, so that later items are
                    // inserted after the replaced text.
                    Selection.setSelection(editable, end);
                    editable.replace(start, end, text);
                    replaced = true;
                } else {
                    // Each later item goes at the cursor, after a separating newline.
                    editable.insert(Selection.getSelectionEnd(editable), "\n");
                    editable.insert(Selection.getSelectionEnd(editable), text);
                }
            }
        }
        // Null tells the caller that nothing is left to handle.
        return null;
    }
}
