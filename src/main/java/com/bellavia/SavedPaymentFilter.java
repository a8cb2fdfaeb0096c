/*
 * Filter choices for saved payments. Each carries an optional string resource id for a header. ALL
 * has none, so getHeaderMessage returns null for it.
 */
package com.bellavia;

import com.bellavia.ordering.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SavedPaymentFilter {
    ALL(null),
    CREDIT_CARD(R.string.save_credit_cards),
    GIFT_CARD(R.string.save_gift_card);

    /**
     * Built once from values(), so getEntries returns the same list on every call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final Integer headerMessage;

    SavedPaymentFilter(Integer headerMessage) {
        this.headerMessage = headerMessage;
    }

    public static EnumEntries<SavedPaymentFilter> getEntries() {
        return $ENTRIES;
    }

    public final Integer getHeaderMessage() {
        return this.headerMessage;
    }
}
