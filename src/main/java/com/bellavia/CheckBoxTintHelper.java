/*
 * Tints a drawable with the color that a MaterialCheckBox's ColorStateList gives for the box's
 * state set.
 */
package com.bellavia;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import com.google.android.material.checkbox.MaterialCheckBox;

public final class CheckBoxTintHelper {
   public final MaterialCheckBox checkBox;
   public DrawableCallback tintHelper;

   public CheckBoxTintHelper(MaterialCheckBox checkBox) {
      this.checkBox = checkBox;
   }

   public final void applyTint(Drawable drawable) {
      MaterialCheckBox box = this.checkBox;
      ColorStateList tintList = box.x;
      // With no list the drawable keeps its tint; otherwise the list's default color is used when
      // no state matches.
      if(tintList != null) {
         int color = tintList.getColorForState(box.L, tintList.getDefaultColor());
         drawable.setTint(color);
      }

   }
}
