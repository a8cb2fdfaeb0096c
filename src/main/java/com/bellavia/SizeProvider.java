/*
 * Supplies float width and height, either overall or for a given DirectionMode.
 */
package com.bellavia;

public interface SizeProvider {
    public float getHeight();

    public float getHeightFor(DirectionMode direction);

    public float getWidth();

    public float getWidthFor(DirectionMode direction);
}
