/*
 * Lists four schedule modes; the enum has no fields or methods, only declaration order.
 */
package com.bellavia;

public enum ScheduleMode {

    DISABLED,

    TIME_BASED_DEFAULT,

    TIME_BASED_CUSTOM,

    CUSTOM
}
