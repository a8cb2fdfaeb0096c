/*
 * Callbacks for building a menu and handling item selection; closing and preparing default to
 * doing nothing.
 */
package com.bellavia;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

public interface MenuProvider
{
    void onCreateMenu(Menu menu, MenuInflater menuInflater);

    boolean onMenuItemSelected(MenuItem menuItem);

    default void onMenuClosed(Menu menu) {
    };

    default void onPrepareMenu(Menu menu) {
    };
}
