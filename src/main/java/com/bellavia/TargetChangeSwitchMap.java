/*
 * Two lookup tables for switch statements. TargetType maps CHANNEL to case 1 and CONTACT to 2, and
 * ChangeType maps ADD to 1 and REMOVE to 2; every other ordinal stays 0. Each slot is filled
 * inside a NoSuchFieldError guard, and each table is built locally before being stored in its
 * final field.
 */
package com.bellavia;

public abstract class TargetChangeSwitchMap {
    public static final int[] $SwitchMap$com$chipotle$TargetType;
    public static final int[] $SwitchMap$com$chipotle$ChangeType;

    static {
        int[] iArr = new int[TargetType.values().length];
        try {
            iArr[TargetType.CHANNEL.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[TargetType.CONTACT.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $SwitchMap$com$chipotle$TargetType = iArr;
        int[] iArr2 = new int[ChangeType.values().length];
        try {
            iArr2[ChangeType.ADD.ordinal()] = 1;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr2[ChangeType.REMOVE.ordinal()] = 2;
        } catch (NoSuchFieldError unused4) {
        }
        $SwitchMap$com$chipotle$ChangeType = iArr2;
    }
}
