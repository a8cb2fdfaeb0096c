/*
 * Forwards action-view expand and collapse events to a delegate listener, first passing each
 * MenuItem through wrapper.k and returning the delegate's boolean unchanged, so the delegate alone
 * decides whether the event is handled.
 */
package com.bellavia;

import android.view.MenuItem;

public final class MenuItemExpandListenerWrapper implements MenuItem.OnActionExpandListener {
    public final androidx.appcompat.view.menu.a wrapper;
    public final MenuItem.OnActionExpandListener delegate;

    public MenuItemExpandListenerWrapper(androidx.appcompat.view.menu.a wrapper, MenuItem.OnActionExpandListener delegate) {
        this.wrapper = wrapper;
        this.delegate = delegate;
    }

    @Override
    public final boolean onMenuItemActionCollapse(MenuItem item) {
        return this.delegate.onMenuItemActionCollapse(this.wrapper.k(item));
    }

    @Override
    public final boolean onMenuItemActionExpand(MenuItem item) {
        return this.delegate.onMenuItemActionExpand(this.wrapper.k(item));
    }
}
