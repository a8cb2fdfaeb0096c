/*
 * Builds a lookup from each DeliveryActionType ordinal to a case number 1 to 4 for switch
 * statements over the four user add and edit actions; other constants keep 0.
 */
package com.bellavia;

public abstract class AuthUserSwitchMap {
    public static final int[] $SwitchMap$com$chipotle$UserEditMode;

    static {
        int[] iArr = new int[DeliveryActionType.values().length];
        // Each slot has its own catch, so a constant missing at run time leaves only that slot at
        // 0 instead of failing class loading.
        try {
            iArr[DeliveryActionType.ADD_AUTH_USER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[DeliveryActionType.ADD_GUEST_USER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[DeliveryActionType.EDIT_AUTH_USER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[DeliveryActionType.EDIT_GUEST_USER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$chipotle$UserEditMode = iArr;
    }
}
