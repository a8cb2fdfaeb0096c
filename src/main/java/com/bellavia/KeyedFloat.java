/*
 * Mutable holder pairing a float size with a text string.
 */
package com.bellavia;

public final class KeyedFloat {
    public float size;
    public String text;
}
