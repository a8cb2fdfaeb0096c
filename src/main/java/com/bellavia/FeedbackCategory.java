/*
 * Lists the feedback categories, each pairing a title held as a StringResourceHolder around an
 * R.string id with a fixed string value in camel case, such as portionSize for PORTION_SIZE.
 */
package com.bellavia;

import com.bellavia.ordering.R;
import com.bellavia.ordering.model.StringResourceHolder;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FeedbackCategory {
    /**
     * Only the resource id differs between titles; the other holder arguments are identical for
     * every constant.
     */
    TASTE(new StringResourceHolder(Integer.valueOf(R.string.feedback_taste), null, null, 30), "taste"),
    ACCURACY(new StringResourceHolder(Integer.valueOf(R.string.feedback_accuracy), null, null, 30), "accuracy"),
    PORTION_SIZE(new StringResourceHolder(Integer.valueOf(R.string.feedback_portion_size), null, null, 30), "portionSize"),
    DELIVERY_TIME(new StringResourceHolder(Integer.valueOf(R.string.feedback_delivery_time), null, null, 30), "deliveryTime"),
    OTHER(new StringResourceHolder(Integer.valueOf(R.string.feedback_pill_other), null, null, 30), "other");

    /**
     * Built once at class initialization from values(), so getEntries returns the same list on
     * every call instead of a fresh array copy.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final StringResourceHolder title;
    private final String value;

    private FeedbackCategory(StringResourceHolder title, String value) {
        this.title = title;
        this.value = value;
    }

    public static EnumEntries<FeedbackCategory> getEntries() {
        return $ENTRIES;
    }

    public final StringResourceHolder getTitle() {
        return this.title;
    }

    public final String getValue() {
        return this.value;
    }
}
