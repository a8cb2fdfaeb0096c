/*
 * Maps RewardAffordability ordinals to case numbers CANNOT_AFFORD_A_REWARD=1,
 * CAN_AFFORD_A_REWARD=2, CAN_AFFORD_ALL_REWARDS=3. Other constants stay 0. A missing constant is
 * caught and left at 0.
 */
package com.bellavia;

public abstract class RewardAffordabilityMap {
    public static final int[] $SwitchMap$com$chipotle$RewardAffordability;

    static {
        int[] is = new int[RewardAffordability.values().length];
        try {
            is[RewardAffordability.CANNOT_AFFORD_A_REWARD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[RewardAffordability.CAN_AFFORD_A_REWARD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[RewardAffordability.CAN_AFFORD_ALL_REWARDS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$chipotle$RewardAffordability = is;
    }
}
