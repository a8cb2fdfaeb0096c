/*
 * Pairs each reward error case, including an empty entry, with a StringResourceHolder built from a
 * string resource id. getStringResource reads that holder back, and getEntries gives the four
 * constants in declaration order.
 */
package com.bellavia;

import com.bellavia.ordering.R;
import com.bellavia.ordering.model.StringResourceHolder;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RewardErrorType {
    /**
     * Each holder receives only the resource id, with null for the next two arguments and the same
     * final int, 30.
     */
    INVALID(new StringResourceHolder(Integer.valueOf(R.string.add_reward_error), null, null, 30)),
    EXPIRED(new StringResourceHolder(Integer.valueOf(R.string.add_reward_error_expired), null, null, 30)),
    ALREADY_USED(new StringResourceHolder(Integer.valueOf(R.string.add_reward_error_already_used), null, null, 30)),
    EMPTY(new StringResourceHolder(Integer.valueOf(R.string.add_an_offer_code), null, null, 30));

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final StringResourceHolder stringResource;

    RewardErrorType(StringResourceHolder stringResourceHolder) {
        this.stringResource = stringResourceHolder;
    }

    public static EnumEntries<RewardErrorType> getEntries() {
        return $ENTRIES;
    }

    public final StringResourceHolder getStringResource() {
        return this.stringResource;
    }
}
