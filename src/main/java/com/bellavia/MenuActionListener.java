package com.bellavia;

import android.view.MenuItem;

/**
 * Callback for preparing a menu and handling item selection.
 */
public interface MenuActionListener {
    void onPrepare(
        final MenuController p0
        );

    boolean onItemSelected(
        final MenuController p0,
        final MenuItem p1
        );
}
