package com.bellavia;

/**
 * Supplies density, packed size and layout direction.
 */
public interface DensityScope {
   ScreenDensity getDensity();

   long getSize();

   LayoutDirectionType getLayoutDirection();
}
