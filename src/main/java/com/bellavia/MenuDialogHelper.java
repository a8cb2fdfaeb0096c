/*
 * Listener glue for a dialog that shows a submenu. A click runs the chosen adapter item on the
 * menu, and dismissal is reported to state as a close. Menu and back keys are tracked from down to
 * up, and a tracked release closes the menu and dismisses the dialog. Other keys are tried as menu
 * shortcuts. The menu, dialog and state fields are read without null checks, so all three must be
 * set before any callback fires.
 */
package com.bellavia;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

public final class MenuDialogHelper
	implements DialogInterface.OnKeyListener, DialogInterface.OnClickListener, DialogInterface.OnDismissListener, MenuPresenterCallback
{
	public SubMenuBuilder menu;
	public AlertDialog dialog;
	public MenuDialogState state;

	@Override
	public final void onCloseMenu(MenuBuilder menuBuilder, boolean z) {
		// Dismisses when every menu is closing or when the closing menu is this submenu; a null
		// dialog is skipped.
		if (z || menuBuilder == this.menu) {
			DismissableDialog dialog = this.dialog;
			if (dialog != null)
				dialog.dismiss();
		}
	}

	@Override
	public final boolean onOpenSubMenu(MenuBuilder menuBuilder) {
		return false;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		MenuBuilder menu = this.menu;
		MenuDialogState state = this.state;
		// The adapter is created lazily on the first click and kept on the shared state, so later
		// clicks reuse it.
		if (state.adapter == null)
			state.adapter = new MenuListAdapter(state);
		// which is the clicked row position and serves directly as the adapter index.
		menu.performItemAction(state.adapter.getItem(which), null, 0);
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		// Dismissal is reported as closing all menus, passing true on state.
		state.onCloseMenu(menu, true);
	}

	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		MenuBuilder menu = this.menu;
		// 82 = menu key, 4 = back key
		if ((keyCode == 82 || keyCode == 4)) {
			// A key down (action 0) that is not a repeat starts tracking so the matching up event
			// can be recognized; returning true consumes it.
			if (event.getAction() == 0 && event.getRepeatCount() == 0) {
				Window window = this.dialog.getWindow();
				if (window != null) {
					View decorView = window.getDecorView();
					if (decorView != null) {
						KeyEvent.DispatcherState keyDispatcherState = decorView.getKeyDispatcherState();
						if (keyDispatcherState != null) {
							keyDispatcherState.startTracking(event, this);
							return true;
						}
					}
				}
			}
			else if (event.getAction() == 1 && !event.isCanceled()) {
				Window window = this.dialog.getWindow();
				if(window != null) {
					View decorView = window.getDecorView();
					if(decorView != null) {
						KeyEvent.DispatcherState keyDispatcherState = decorView.getKeyDispatcherState();
						// Only an uncanceled up (action 1) for a tracked key closes the menu and
						// the dialog; otherwise control falls through to the shortcut check.
						if (keyDispatcherState != null && keyDispatcherState.isTracking(event)) {
							menu.close(true);
							dialog.dismiss();
							return true;
						}
					}
				}
			}
		}
		// Anything not handled, including repeats and keys other than menu and back, is tried as a
		// menu shortcut.
		return menu.performShortcut(keyCode, event, 0);
	}

}
