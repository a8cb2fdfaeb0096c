/*
 * Dismiss listener that routes by kind. Kind 0 treats target as a ViewHolderBinder and passes that
 * binder's dismissListener, plus the binder itself, to CollectionUtils3.notifyDismissed. Any other
 * kind treats target as a DialogFragment and calls its onDismiss only while its mDialog is
 * non-null.
 */
package com.bellavia;

import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.DialogFragment;

/**
 * Forwards a dialog dismissal to the owning fragment, chosen by kind.
 */
public final class DismissDispatcher implements DialogInterface.OnDismissListener {
    public final int kind;
    public final View.OnCreateContextMenuListener target;
    public DismissDispatcher(View.OnCreateContextMenuListener target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // The kind alone decides the cast, so a target of the wrong class throws
        // ClassCastException at dismissal, not at construction.
        switch (this.kind) {
            case 0:
                ViewHolderBinder viewHolderBinder = (ViewHolderBinder) this.target;
                CollectionUtils3.notifyDismissed(viewHolderBinder.dismissListener, viewHolderBinder);
                return;
            default:
                DialogFragment handle = (DialogFragment) this.target;
                if (handle.mDialog != null) {
                    handle.onDismiss(handle.mDialog);
                    return;
                }
                return;
        }
    }

}
