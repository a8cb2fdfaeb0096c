/*
 * Contract for a screen host: action bar and toolbar visibility, title and type, a progress
 * indicator, keyboard hiding, a SnackBarData window state and menu item selection.
 */
package com.bellavia;

import android.view.MenuItem;

import com.bellavia.ordering.enums.ToolbarType;

public interface HostActivity {
    void hideActionBar();

    void setToolbarTitle(String title);

    void setToolbarType(ToolbarType type);

    void setActionBarShown(boolean visible);

    void applyWindowState(SnackBarData state);

    void hideKeyboard();

    void setProgressVisible(boolean visible);

    boolean onOptionsItemSelected(MenuItem item);
}
