/*
 * Read-only view of density, layout direction and a size packed into a long.
 */
package com.bellavia;

import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

public interface DensityScope {
   Density getDensity();

   long getSize();

   LayoutDirection getLayoutDirection();
}
