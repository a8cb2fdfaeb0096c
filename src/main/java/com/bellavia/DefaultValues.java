/*
 * Holds one shared LayoutNode2 built with 0, created once when the class loads.
 */
package com.bellavia;

public abstract class DefaultValues {
    public static final LayoutNode2 DEFAULT = new LayoutNode2(0);
}
