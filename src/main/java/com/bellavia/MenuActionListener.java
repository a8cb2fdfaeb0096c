package com.bellavia;

import android.view.MenuItem;

/**
 * Callback for preparing a menu and handling item selection (appcompat's MenuBuilder is the
 * menu it is handed).
 */
public interface MenuActionListener {
    void onPrepare(
        final androidx.appcompat.view.menu.MenuBuilder p0
        );

    boolean onItemSelected(
        final androidx.appcompat.view.menu.MenuBuilder p0,
        final MenuItem p1
        );
}
