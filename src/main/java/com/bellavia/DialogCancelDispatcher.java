/*
 * Routes a dialog cancel to one of two owners, chosen by kind. With kind 0 the stored listener is
 * a ViewHolderBinder, and its cancel listener and the binder go to
 * CollectionUtils3.notifyCancelled. Any other kind treats the listener as a DialogFragment and
 * calls its onCancel with the fragment's current dialog.
 */
package com.bellavia;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.DialogFragment;

public final class DialogCancelDispatcher implements DialogInterface.OnCancelListener {
    /**
     * The listener's real type must match this value, or the cast in onCancel throws
     * ClassCastException.
     */
    public final int kind;
    public final View.OnCreateContextMenuListener listener;

    public DialogCancelDispatcher(View.OnCreateContextMenuListener l, int kind) {
        this.kind = kind;
        listener = l;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        switch (kind) {
            case 0:
                ViewHolderBinder viewHolderBinder = (ViewHolderBinder) listener;
                CollectionUtils3.notifyCancelled(viewHolderBinder.cancelListener, viewHolderBinder);
                return;
            default:
                DialogFragment dialogFragment = (DialogFragment) listener;
                Dialog dialog = dialogFragment.mDialog;
                // A fragment whose dialog is null gets no onCancel call.
                if (dialog != null) {
                    dialogFragment.onCancel(dialog);
                    return;
                }
                return;
        }
    }
}
