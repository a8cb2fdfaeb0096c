/*
 * Abstract AtomicHelper subclass that adds only a zero flags constant.
 */
package com.bellavia;

public abstract class AbstractFutureAdapter extends AtomicHelper {
    public static final int DEFAULT_FLAGS = 0;
}
