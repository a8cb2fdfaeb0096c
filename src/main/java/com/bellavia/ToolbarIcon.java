/*
 * Toolbar icon kinds, each bound to a drawable resource id that getResId returns.
 */
package com.bellavia;

import com.bellavia.ordering.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ToolbarIcon {

    GuestUser(R.drawable.ic_profile_guest),
    AuthenticatedUser(R.drawable.ic_profile_authenticated),
    Bag(R.drawable.ic_bag),
    Back(R.drawable.ic_navigation_back),
    Close(R.drawable.ic_navigation_close);

    /**
     * Built once from values(), so getEntries returns the same list, in declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int resId;

    ToolbarIcon(int resId) {
        this.resId = resId;
    }

    public static EnumEntries<ToolbarIcon> getEntries() {
        return $ENTRIES;
    }

    public final int getResId() {
        return resId;
    }
}
