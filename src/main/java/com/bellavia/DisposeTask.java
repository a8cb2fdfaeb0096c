/*
 * Implements one DisposableEffectResult whose dispose action is picked by type, with target cast
 * to the class that action expects. Types 0 to 10 each have their own branch, and any other type
 * dismisses a modal bottom sheet dialog and disposes its composition. A type that does not match
 * the target's class fails with a ClassCastException when dispose runs.
 */
package com.bellavia;

import android.view.ActionMode;

import androidx.compose.runtime.snapshots.SnapshotStateObserver;
import androidx.compose.ui.window.PopupLayout;

import kotlin.jvm.functions.Function0;

public final class DisposeTask implements DisposableEffectResult {
    public final int type;
    public final Object target;

    public DisposeTask(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void dispose() {
        switch (type) {
            case 0:
                ((EffectCallbackHolder) target).onDispose.invoke();
                return;
            case 1:
                androidx.compose.ui.window.DialogWrapper dialog = (androidx.compose.ui.window.DialogWrapper) target;
                // The dialog is dismissed before its layout's composition is disposed; the default
                // branch keeps the same order.
                dialog.dismiss();
                dialog.dialogLayout.disposeComposition();
                return;
            case 2:
                PopupLayout popupLayout = (PopupLayout) target;
                popupLayout.disposeComposition();
                popupLayout.getClass();
                // The popup's view-tree lifecycle owner is cleared before the view is removed from
                // the window manager; removeViewImmediate removes it synchronously.
                ViewTreeLifecycleOwners.set(popupLayout, null);
                popupLayout.windowManager.removeViewImmediate(popupLayout);
                return;
            case 3:
                PopupOwner owner = (PopupOwner) target;
                SnapshotStateObserver snapshotStateObserver = owner.snapshotObserver;
                InsetsListenerAdapter insetsListenerAdapter = snapshotStateObserver.applyUnsubscribe;
                if (insetsListenerAdapter != null) {
                    insetsListenerAdapter.registerListener();
                }
                snapshotStateObserver.clear();
                ActionMode actionMode = owner.actionMode;
                // The action mode is finished if present and then cleared, so a second dispose
                // does not finish it again.
                if (actionMode != null) {
                    actionMode.finish();
                }
                owner.actionMode = null;
                return;
            case 4:
                ManagedResource value = (ManagedResource) ((LazyState) ((ManagedResourceHolder) target).resourceState).getValue();
                // The state's value may be null, in which case nothing is closed.
                if (value != null) {
                    value.close();
                    return;
                }
                return;
            case 5:
                CancellableJob job = ((FlowTarget) target).job;
                if (job != null) {
                    // Cancels with a null cause; a target with no job is left alone.
                    job.cancel(null);
                    return;
                }
                return;
            case 6:
                ((ClipboardViewModel) target).release();
                return;
            case 7:
                ((ReferenceHolder) target).value = null;
                return;
            case 8:
                MultiRoleOwner roleOwner = (MultiRoleOwner) target;
                MultiRoleHolder multiRoleHolder = roleOwner.holder;
                if (multiRoleHolder != null) {
                    // The holder is disabled before the owner drops it.
                    multiRoleHolder.enabled = false;
                }
                roleOwner.holder = null;
                return;
            case 9:
                ((FocusRequesterHandle) target).disposed = true;
                return;
            case 10:
                ((Function0) target).invoke();
                return;
            default:
                androidx.compose.material3.ModalBottomSheetDialogWrapper sheetDialog = (androidx.compose.material3.ModalBottomSheetDialogWrapper) target;
                sheetDialog.dismiss();
                sheetDialog.dialogLayout.disposeComposition();
                return;
        }
    }
}
