package com.bellavia;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Three click actions: sign-in button, close button and add payment.
 */
public enum ClickAction2 {
    SIGN_IN_BUTTON_CLICK,
    CLOSE_BUTTON_CLICK,
    ADD_PAYMENT_CLICK;

    /**
     * Built once from values() at class load, so getEntries returns the same list on every call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ClickAction2> getEntries() {
        return $ENTRIES;
    }
}
