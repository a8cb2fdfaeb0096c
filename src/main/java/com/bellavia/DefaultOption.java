/*
 * Supplies one shared INSTANCE of a BaseOption subtype that adds no members.
 */
package com.bellavia;

public final class DefaultOption extends BaseOption {
    public static final DefaultOption INSTANCE = new DefaultOption();
}
