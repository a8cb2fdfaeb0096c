/*
 * Adapter that forwards each menu callback unchanged to the FragmentManager's matching
 * options-menu dispatch method, so the manager's fragments build, prepare, handle and close the
 * menu.
 */
package com.bellavia;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;

public final class MenuProviderAdapter implements MenuCallbacks {
    public final FragmentManager fragmentManager;

    public MenuProviderAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override // com.bellavia.MenuCallbacks
    public final void onMenuClosed(Menu menu) {
        this.fragmentManager.dispatchOptionsMenuClosed(menu);
    }

    @Override // com.bellavia.MenuCallbacks
    public final void onPrepareMenu(Menu menu) {
        this.fragmentManager.dispatchPrepareOptionsMenu(menu);
    }

    @Override // com.bellavia.MenuCallbacks
    public final boolean onMenuItemSelected(MenuItem menuItem) {
        // Returns the manager's answer, so the caller learns whether any fragment handled the
        // selected item.
        return this.fragmentManager.dispatchOptionsItemSelected(menuItem);
    }

    @Override // com.bellavia.MenuCallbacks
    public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
        this.fragmentManager.dispatchCreateOptionsMenu(menu, menuInflater);
    }
}
