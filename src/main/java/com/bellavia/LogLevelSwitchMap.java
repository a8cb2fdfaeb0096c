/*
 * Static switch table over LogLevel4 ordinals: DEBUG becomes 1, NONE becomes 2 and every other
 * level stays 0.
 */
package com.bellavia;

public abstract class LogLevelSwitchMap {
    public static final int[] $SwitchMap$com$chipotle$LogLevel = new int[LogLevel4.values().length];

    static {
        try {
            $SwitchMap$com$chipotle$LogLevel[LogLevel4.DEBUG.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$chipotle$LogLevel[LogLevel4.NONE.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
    }
}
