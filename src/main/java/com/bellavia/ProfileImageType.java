/*
 * Four profile and bag image kinds, guest or signed-in, each tied to a raw resource id read
 * through getResId. getEntries returns one list built from values() at class load, so callers
 * avoid the array copy that values() makes on each call.
 */
package com.bellavia;

import com.bellavia.ordering.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ProfileImageType {
    GuestUser(R.raw.profile_guest),
    AuthenticatedUser(R.raw.profile_user),
    GuestBag(R.raw.bag_guest),
    AuthenticatedBag(R.raw.bag_user);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int resId;

    ProfileImageType(int resId) {
        this.resId = resId;
    }

    public static EnumEntries<ProfileImageType> getEntries() {
        return $ENTRIES;
    }

    public final int getResId() {
        return resId;
    }

}
