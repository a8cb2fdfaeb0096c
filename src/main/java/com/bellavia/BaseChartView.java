/*
 * Abstract layout reference keeping per-key float maps for margins, offsets, paddings and scales,
 * an alignment defaulting to 0.5, and a chain style the constructor sets to SPREAD.
 */
package com.bellavia;

import java.util.HashMap;

public abstract class BaseChartView extends LayoutReference {
   public float alignment = 0.5F;
   public final HashMap valueMap = new HashMap();
   public HashMap offsets;
   public final HashMap scales = new HashMap();
   public final HashMap paddings = new HashMap();
   public ChainStyle style;
   public HashMap margins;

   public BaseChartView(ConstraintLayoutState2 state, ReferenceKind kind) {
      super(state, kind);
      this.style = ChainStyle.SPREAD;
   }

   /**
    * Margins and offsets start out null, so these two getters check the map before the key and
    * return 0 when either is missing.
    */
   public final float getMargin(String key) {
      HashMap map = this.margins;
      if (map != null && map.containsKey(key)) {
         return (Float)this.margins.get(key);
      } else {
         return 0.0F;
      }
   }

   public final float getOffset(String key) {
      HashMap map = this.offsets;
      if (map != null && map.containsKey(key)) {
         return (Float)this.offsets.get(key);
      } else {
         return 0.0F;
      }
   }

   /**
    * Paddings and scales are created with the object, so only the key is checked; an absent key
    * gives 0.
    */
   public final float getPadding(String key) {
      HashMap map = this.paddings;
      return map.containsKey(key) ? (Float)map.get(key) : 0.0F;
   }

   public final float getScale(String key) {
      HashMap map = this.scales;
      return map.containsKey(key) ? (Float)map.get(key) : 0.0F;
   }
}
