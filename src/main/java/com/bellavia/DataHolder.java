/*
 * Mutable holder for a single SeonConfig, which stays null until it is assigned.
 */
package com.bellavia;

public final class DataHolder {
    public SeonConfig data;
}
