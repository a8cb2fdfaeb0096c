/*
 * Measures and places popup or overlay content in one of two modes chosen at construction. Mode 0
 * pushes the payload's layout direction into a PopupLayout and reports an empty zero-size layout.
 * Every other mode splits children by whether their parent data is OverlayParentData. Regular
 * children are measured to fit rectangles supplied by the payload function. Overlay children are
 * measured by a helper using the nodeFilter function. Both groups are handed to one placement
 * block inside a layout that fills the incoming constraints.
 */
package com.bellavia;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.window.PopupLayout;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

public final class PopupMeasurePolicy implements MeasurePolicy {

   public final int mode;

   public final Object nodeFilter;

   public final Object payload;


   public PopupMeasurePolicy(int type, Object filter, Object payload) {
      this.mode = type;
      this.nodeFilter = filter;
      this.payload = payload;
   }

   @Override
   public final LayoutMeasureResult measure(LayoutMeasureScope scope, List measurables, long constraints) {
      switch(this.mode) {
      case 0:
         {
            ((PopupLayout)this.nodeFilter).setParentLayoutDirection((LayoutDirectionValue)this.payload);
            // Nothing is placed and the reported size is 0 by 0.
            ComposeLambdaFunction2 placement = ComposeLambdaFunction2.EMPTY_PLACEMENT;
            return scope.layout(0, 0, EmptyLines.INSTANCE, placement);
         }
      default:
         {
            // Children without overlay parent data are placed at the supplied rectangles.
            ArrayList regular = new ArrayList<>(measurables.size());
            for(int i = 0; i < measurables.size(); i++) {
               Object measurable = measurables.get(i);
               if(!(((LayoutMeasurable)measurable).getParentData() instanceof OverlayParentData)) {
                  regular.add(measurable);
               }
            }
            // Each regular child pairs with the rectangle at the same index, so there must be at
            // least as many regular children as rectangles.
            List rects = (List)((Function0)this.payload).invoke();
            ArrayList placed;
            if(rects != null) {
               placed = new ArrayList<>(rects.size());
               for(int i = 0; i < rects.size(); i++) {
                  Rect rect = (Rect)rects.get(i);
                  Pair pair;
                  if(rect != null) {
                     // Constraints come from the rectangle's c and d fields minus its left and
                     // top, with each difference floored to whole pixels.
                     ScrollOffsetState placeable = ((LayoutMeasurable)regular.get(i)).measure(Constraints3.create((int)(float)Math.floor(rect.c - rect.getLeft()), (int)(float)Math.floor(rect.d - rect.getTop()), 5));
                     int left = Math.round(rect.getLeft());
                     // Packs left into the high 32 bits and top into the low 32. The mask keeps a
                     // negative top from spilling into left, so left 10 and top 20 give (10 << 32)
                     // | 20.
                     long packed = Math.round(rect.getTop()) & 0xffffffffL | (long) left << 32;
                     PackedOffset offset = new PackedOffset(packed);
                     pair = new Pair<>(placeable, offset);
                  } else {
                     // A null rectangle is skipped, but the index still advances, so the regular
                     // child at that position is left unmeasured.
                     pair = null;
                  }
                  if(pair != null) {
                     placed.add(pair);
                  }
               }
            } else {
               // A null rectangle list passes null placements to the placement block.
               placed = null;
            }
            ArrayList overlays = new ArrayList<>(measurables.size());
            for(int i = 0; i < measurables.size(); i++) {
               Object measurable = measurables.get(i);
               if(((LayoutMeasurable)measurable).getParentData() instanceof OverlayParentData) {
                  overlays.add(measurable);
               }
            }
            ArrayList measuredOverlays = CoroutineLauncher2.measureAll(overlays, (Function0)this.nodeFilter);
            int width = Constraints2.widthOf(constraints);
            int height = Constraints2.heightOf(constraints);
            PlacementBlock block = new PlacementBlock(placed, measuredOverlays, 2);
            return scope.layout(width, height, EmptyLines.INSTANCE, block);
         }
      }
   }
}
