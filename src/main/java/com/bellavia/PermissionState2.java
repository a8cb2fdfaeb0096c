/*
 * Lists three permission states and maps each to an int code: UNKNOWN to 1, GRANTED to 2 and
 * DECLINED to 3.
 */
package com.bellavia;

public enum PermissionState2 {
    GRANTED,
    DECLINED,
    UNKNOWN;

    public int intValue() {
        // value starts at 1, so the UNKNOWN case only needs to break out of the switch.
        int value = 1;
        switch (this) {
            case UNKNOWN:
                break;
            case GRANTED:
                value = 2;
                break;
            case DECLINED:
                value = 3;
                break;
            default:
                return 0;
        }
        return value;
    }
}
