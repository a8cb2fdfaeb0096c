/*
 * Three affordability levels ordered from no affordable reward to all rewards; getEntries returns
 * the entry list built once from values().
 */
package com.bellavia;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RewardAffordability {
    CANNOT_AFFORD_A_REWARD,
    CAN_AFFORD_A_REWARD,
    CAN_AFFORD_ALL_REWARDS;

    private static final EnumEntries<RewardAffordability> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<RewardAffordability> getEntries() {
        return RewardAffordability.$ENTRIES;
    }
}
