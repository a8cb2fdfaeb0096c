/*
 * Maps each CardType2 constant's ordinal to a switch case number: REWARDS_CARD to 1, MEMBER_CARD
 * to 2, and any other constant to 0.
 */
package com.bellavia;

public abstract class CardTypeSwitchMap {
    public static final int[] $SwitchMap$com$chipotle$CardType;

    static {
        int[] iArr = new int[CardType2.values().length];
        try {
            iArr[CardType2.REWARDS_CARD.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[CardType2.MEMBER_CARD.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $SwitchMap$com$chipotle$CardType = iArr;
    }
}
