/*
 * Tracks the position for laying out child views. nextView serves views from the scrap list when
 * one is set, and otherwise asks the recycler for the view at targetPosition. After a scrap view
 * is served, the target moves to the nearest non-removed scrap view still ahead. Many of the
 * public fields are only carried here for callers.
 */
package com.bellavia;

import android.view.View;

import java.util.List;

public final class ChildViewCursor {
   public int shiftCount;
   public int lastPosition;
   public boolean isLocked;
   public int pendingFirst;
   public int pendingLast;
   public int offset;
   public boolean isValid;
   public List scrapViews;
   public int lastItem;
   public int targetPosition;
   public int visibleCount;
   /**
    * Signed direction multiplier: the position difference is multiplied by it, so views ahead in
    * the layout direction give a non-negative distance.
    */
   public int step;

   // Moves the target to the closest non-removed scrap view ahead in the layout direction.
   public final void updateTargetPosition(View ignored) {
      int size = this.scrapViews.size();
      View closest = null;
      int bestDistance = Integer.MAX_VALUE;

      for (int index = 0; index < size; ++index) {
         View itemView = ((androidx.recyclerview.widget.j) this.scrapViews.get(index)).itemView;
         ItemLayoutParams params = (ItemLayoutParams) itemView.getLayoutParams();
         if (itemView != ignored && !params.viewHolder.isRemoved()) {
            // Example: step -1, target 10 and a view at position 8 give (8 - 10) * -1 = 2, so that
            // view counts as two ahead.
            int distance = (params.viewHolder.getLayoutPosition() - this.targetPosition) * this.step;
            if (distance >= 0 && distance < bestDistance) {
               closest = itemView;
               // An exact match cannot be beaten, so the scan stops there and bestDistance no
               // longer matters.
               if (distance == 0) {
                  break;
               }

               bestDistance = distance;
            }
         }
      }

      int position;
      if (closest == null) {
         // When no candidate is ahead, -1 is stored, which no later layout position will match.
         position = -1;
      } else {
         position = ((ItemLayoutParams) closest.getLayoutParams()).viewHolder.getLayoutPosition();
      }

      this.targetPosition = position;
   }

   public final View nextView(androidx.recyclerview.widget.g recycler) {
      List scrap = this.scrapViews;
      if (scrap != null) {
         int size = scrap.size();

         for (int index = 0; index < size; ++index) {
            View itemView = ((androidx.recyclerview.widget.j) this.scrapViews.get(index)).itemView;
            ItemLayoutParams params = (ItemLayoutParams) itemView.getLayoutParams();
            if (!params.viewHolder.isRemoved() && this.targetPosition == params.viewHolder.getLayoutPosition()) {
               // Passing the returned view excludes it, so the target moves past it to the next
               // scrap view, or to -1 if there is none.
               this.updateTargetPosition(itemView);
               return itemView;
            }
         }

         // With a scrap list set, the recycler is never consulted, even when no scrap view matches
         // the target.
         return null;
      } else {
         View view = recycler.d(this.targetPosition);
         // Only this path advances the target by one step after fetching.
         this.targetPosition += this.step;
         return view;
      }
   }
}
