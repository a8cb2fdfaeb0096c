package com.bellavia;

import android.view.MenuItem;

import com.bellavia.ordering.enums.ToolbarType;

/**
 * Toolbar, title, menu and navigation controls that a hosting activity exposes to its screens.
 */
public interface HostActivity {
    void hideToolbar();

    void setTitle(String title);

    void setToolbarType(ToolbarType type);

    void setNavigationVisible(boolean visible);

    void setMenu(SnackBarData menu);

    void showBackButton();

    void setBackButtonVisible(boolean visible);

    boolean onOptionsItemSelected(MenuItem item);
}
