package com.bellavia;

public interface Arranger {
   void arrange(Density density, int totalSize, int[] sizes, int[] outPositions);

   default float getWeight() {
      return 0.0F;
   }
}
