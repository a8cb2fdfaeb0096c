/*
 * Holds one shared instance and has no state or behaviour of its own.
 */
package com.bellavia;

public final class InstanceHolder {
    public static final InstanceHolder INSTANCE = new InstanceHolder();
}
