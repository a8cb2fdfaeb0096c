/*
 * A table from DeliveryFormActionType ordinals to case numbers: EDIT_CARD is 1 and NOT_EDIT is 2,
 * with other constants at 0.
 */
package com.bellavia;

import com.bellavia.ordering.enums.DeliveryFormActionType;

public abstract class DeliveryFormActionSwitchMap {
    public static final int[] $SwitchMap$com$chipotle$ordering$enums$DeliveryFormActionType;

    static {
        // The table is filled in a local array and stored to the final field only after every
        // entry has been tried.
        int[] mapping = new int[DeliveryFormActionType.values().length];
        try {
            mapping[DeliveryFormActionType.EDIT_CARD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[DeliveryFormActionType.NOT_EDIT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$chipotle$ordering$enums$DeliveryFormActionType = mapping;
    }
}
