/*
 * Holds one static per-thread slot; each thread reads only its own value.
 */
package com.bellavia;

public abstract class CurrentRequest {
    public static final ThreadLocal current = new ThreadLocal<>();
}
