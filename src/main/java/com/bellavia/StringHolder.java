/*
 * Mutable holder for one string, null until assigned.
 */
package com.bellavia;

public final class StringHolder {
    public String plainString;
}
