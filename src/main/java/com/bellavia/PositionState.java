/*
 * Mutable position, offset, length and expanded flag, defaulting to zero and false.
 */
package com.bellavia;

public final class PositionState {

    public int position;
    public int offset;
    public int length;
    public boolean expanded;

}
