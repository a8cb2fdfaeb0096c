/*
 * Immutable value object that pairs a Bundle with the fields copied from a BundleSnapshotBuilder
 * when it is constructed.
 */
package com.bellavia;

import android.os.Bundle;

import java.util.ArrayList;

public final class BundleSnapshot {

    public final Bundle bundle;
    public final String key;
    public final int index;
    public final String raw_key_extra_info;
    public final boolean is_image_source;
    public final int count;
    public final String extra;
    public final ArrayList items;

    /**
     * Builder fields are cast as they are copied, so a non-String key, raw_key_extra_info or
     * extra, or items that are not an ArrayList, throws ClassCastException here; null values pass
     * through.
     */
    public BundleSnapshot(BundleSnapshotBuilder builder, Bundle bundle) {
        this.bundle = bundle;
        this.key = (String) builder.key;
        this.index = builder.index;
        this.raw_key_extra_info = (String) builder.raw_key_extra_info;
        this.is_image_source = builder.is_image_source;
        this.count = builder.count;
        this.extra = (String) builder.extra;
        this.items = (ArrayList) builder.items;
    }
}
