/*
 * Holds two lists, one of pending items and one of pending actions, each created empty per
 * instance and exposed as public final fields.
 */
package com.bellavia;

import com.urbanairship.AirshipConfigOptions;

import java.util.ArrayList;

public final class PendingItems {

    public final ArrayList pendingItems;
    public final ArrayList pendingActions;

    public PendingItems(final AirshipConfigOptions airshipConfigOptions) {
        pendingItems = new ArrayList<>();
        pendingActions = new ArrayList<>();
    }
}
