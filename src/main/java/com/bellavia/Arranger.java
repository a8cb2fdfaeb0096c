/*
 * Places children by writing a position for each size into outPositions; the weight defaults to
 * zero.
 */
package com.bellavia;

import androidx.compose.ui.unit.Density;

public interface Arranger {
   void arrange(Density density, int totalSize, int[] sizes, int[] outPositions);

   default float getWeight() {
      return 0.0F;
   }
}
