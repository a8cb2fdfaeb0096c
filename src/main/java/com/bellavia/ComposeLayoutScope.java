/*
 * Chooses software or hardware rendering. HARDWARE and SOFTWARE fix the answer, and AUTOMATIC
 * decides from API level, memory and nesting depth.
 */
package com.bellavia;

public enum ComposeLayoutScope {
   AUTOMATIC,
   HARDWARE,
   SOFTWARE;

   public boolean useSoftwareRendering(int apiLevel, boolean lowMemory, int nestingDepth) {
      return switch (this) {
         case HARDWARE -> false;
         case SOFTWARE -> true;
         default -> {
            // AUTOMATIC examples: API 27 with low memory gives true, API 30 at depth 5 gives true,
            // and API 30 at depth 3 gives false.
            if (lowMemory && apiLevel < 28) {
               yield true;
            } else if (nestingDepth > 4) {
               yield true;
            } else {
               yield apiLevel <= 25;
            }
         }
      };
   }
}
