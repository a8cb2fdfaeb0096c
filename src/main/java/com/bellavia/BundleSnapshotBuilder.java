package com.bellavia;

/**
 * Mutable values that a BundleSnapshot copies when it is made; the object-typed ones are cast by
 * BundleSnapshot (key, raw_key_extra_info and extra to String, items to ArrayList).
 */
public final class BundleSnapshotBuilder {
    public Object key;
    public int index;
    public Object raw_key_extra_info;
    public boolean is_image_source;
    public int count;
    public Object extra;
    public Object items;
}
