/*
 * Maps each TermsOriginType ordinal to a switch case number: 1 for REWARDS_EXCHANGE_DETAILS, 2 for
 * MY_REWARDS and 0 for every other constant. A constant that cannot be found is skipped through
 * NoSuchFieldError, leaving its slot at 0.
 */
package com.bellavia;

import com.bellavia.ordering.enums.TermsOriginType;

public abstract class TermsOriginTypeSwitchMap {
    public static final int[] $SwitchMap$com$chipotle$ordering$enums$TermsOriginType;

    static {
        int[] map = new int[TermsOriginType.values().length];
        try {
            map[TermsOriginType.REWARDS_EXCHANGE_DETAILS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[TermsOriginType.MY_REWARDS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$chipotle$ordering$enums$TermsOriginType = map;
    }
}
