/*
 * Exposes the shared DefaultSettings instance as the DEFAULT constant.
 */
package com.bellavia;

public interface Defaults6 {
    public static final DefaultSettings DEFAULT = DefaultSettings.INSTANCE;
}
