/*
 * Pairs a sort key with an integer position; the two static field names are the base-36 strings of
 * 0 and 1, which are "0" and "1".
 */
package com.bellavia;

public final class KeyedValue2 implements PlaceholderMarker3 {
    public static final String FIELD_SORT_KEY;
    public static final String FIELD_POSITION;
    public final String sortKey;
    public final int position;

    static {
        String unused = ValidationUtils.NAME;
        FIELD_SORT_KEY = Integer.toString(0, 36);
        FIELD_POSITION = Integer.toString(1, 36);
    }

    public KeyedValue2(String sortKey, int position) {
        this.sortKey = sortKey;
        this.position = position;
    }
}
