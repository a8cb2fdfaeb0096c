/*
 * Lists five battery charge states and exposes one shared companion instance.
 */
package com.bellavia;

public enum BatteryStatus {
    UNKNOWN,
    CHARGING,
    DISCHARGING,
    NOT_CHARGING,
    FULL;

    public static final BatteryStatusCompanion Companion = new BatteryStatusCompanion();
}
