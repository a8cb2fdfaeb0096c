/*
 * Forwards list item clicks to the dialog's click listener and then closes the dialog unless it is
 * in single-choice mode.
 */
package com.bellavia;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

public final class ListItemClickListener implements AdapterView.OnItemClickListener {
    public final DialogParams controller;
    public final DialogController parent;

    public ListItemClickListener(DialogParams controller, DialogController parent) {
        this.controller = controller;
        this.parent = parent;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        DialogParams controller = this.controller;
        DialogInterface.OnClickListener listener = controller.onClickListener;
        DialogController dialogController = this.parent;
        // The listener receives the dialog and the clicked position; the row id is not passed on.
        listener.onClick(dialogController.dialog, position);
        // In single-choice mode the dialog stays open after the callback; otherwise it is
        // dismissed right after.
        if (!controller.isSingleChoice) {
            dialogController.dialog.dismiss();
        }
    }
}
