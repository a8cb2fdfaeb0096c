/*
 * Five rewards actions, also exposed as an EnumEntries list in declaration order that is built
 * once from values().
 */
package com.bellavia;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RewardsAction {
    VIEW_POINTS_HISTORY,
    FORGOT_TO_SCAN,
    REWARDS_FAQ,
    ADD_OFFER_CODE,
    VIEW_MY_REWARDS;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<RewardsAction> getEntries() {
        return $ENTRIES;
    }
}
