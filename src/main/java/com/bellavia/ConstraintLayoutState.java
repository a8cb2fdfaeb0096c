/*
 * Reads one variant entry from layout XML: an optional layout whose constraints are copied into a
 * ConstraintSet, plus up to four dimension bounds on x and y that start as NaN. The constructor
 * fills every field from the parser's attributes, and isInBounds then tests a point against
 * whichever bounds were actually set.
 */
package com.bellavia;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Xml;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.R;

import com.fullstory.FS;

public final class ConstraintLayoutState {
   public ConstraintSet constraintSet;
   public float maxX = Float.NaN;
   public float maxY = Float.NaN;
   public float minX = Float.NaN;
   public float minY = Float.NaN;
   public int layoutId = -1;

   public ConstraintLayoutState(Context context, XmlResourceParser parser) {
      // The attributes come from the parser's current element, so the parser must be positioned on
      // the variant tag when this runs.
      TypedArray a = context.obtainStyledAttributes(Xml.asAttributeSet(parser), R.styleable.Variant);
      int N = a.getIndexCount();

      // getIndex yields styleable indexes, which the branches compare against; only attributes
      // present in the XML are visited, so any bound left out keeps its NaN.
      for(int i = 0; i < N; ++i) {
         int attr = a.getIndex(i);
         if (attr == 0) {
            this.layoutId = a.getResourceId(attr, this.layoutId);
            String type = context.getResources().getResourceTypeName(this.layoutId);
            context.getResources().getResourceName(this.layoutId);
            // Only a layout resource is inflated and cloned; for any other resource type
            // constraintSet stays null.
            if ("layout".equals(type)) {
               ConstraintSet set = new ConstraintSet();
               this.constraintSet = set;
               // The layout is inflated without a parent just to copy its constraints, and the
               // cast throws if the layout's root is not a ConstraintLayout.
               set.clone((ConstraintLayout)LayoutInflater.from(context).inflate(this.layoutId, null));
            }
         } else if (attr == 1) {
            this.maxY = a.getDimension(attr, this.maxY);
         } else if (attr == 2) {
            this.minY = a.getDimension(attr, this.minY);
         } else if (attr == 3) {
            this.maxX = a.getDimension(attr, this.maxX);
         } else if (attr == 4) {
            this.minX = a.getDimension(attr, this.minX);
         } else {
            FS.log_v("ConstraintLayoutStates", "Unknown tag");
         }
      }

      a.recycle();
   }

   public final boolean isInBounds(float x, float y) {
      // A NaN bound is skipped, and a point lying on a bound counts as inside: with minX 100, x
      // 100 passes while x 99.5 fails.
      return !Float.isNaN(this.minX) && x < this.minX ? false : (!Float.isNaN(this.minY) && y < this.minY ? false : (!Float.isNaN(this.maxX) && x > this.maxX ? false : (Float.isNaN(this.maxY) || !(y > this.maxY))));
   }
}
