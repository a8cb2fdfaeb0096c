/*
 * Data-binding class for a restaurant row: it shows the display address and city line, and hides
 * the row unless the restaurant passes the US or Canada check. setRestaurant marks bit 1 dirty and
 * requests a rebind. executeBindings takes and clears the dirty flags under the lock, recomputes
 * the texts and visibility from the current restaurant, and applies them when bit 1 or bit 2 was
 * set. The lock guards only dirtyFlags; the restaurant field is written outside it.
 */
package com.bellavia;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bellavia.data.network.model.restaurant.Restaurant;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class RestaurantItemBinding3 extends ViewDataBinding {
   public Restaurant restaurant;
   // Bit 1: restaurant changed, bit 2: full rebind; bits 4 and 8 pick how root visibility is resolved.
   public long dirtyFlags;
   public final TextView nameText;
   public final ConstraintLayout rootLayout;
   public final TextView subtitleText;

   public RestaurantItemBinding3(View view) {
      super(null, view, 0);
      // Views are found by binding index: 0 is the root layout, 1 the subtitle and 2 the name.
      Object[] views = ViewDataBinding.mapBindings(null, view, 3, null, null);
      TextView name = (TextView)views[2];
      TextView subtitle = (TextView)views[1];
      this.nameText = name;
      this.subtitleText = subtitle;
      // All bits start set; invalidateAll at the end of the constructor replaces them with 2.
      this.dirtyFlags = -1L;
      ConstraintLayout root = (ConstraintLayout)views[0];
      this.rootLayout = root;
      root.setTag(null);
      this.nameText.setTag(null);
      this.subtitleText.setTag(null);
      this.setRootTag(view);
      this.invalidateAll();
   }

   @Override
   public boolean setVariable(int variableId, Object value) {
      // 58 is the restaurant variable's id; any other id is rejected with false.
      if (58 == variableId) {
         this.setRestaurant((Restaurant)value);
         return true;
      } else {
         return false;
      }
   }

   public void setRestaurant(Restaurant restaurant) {
      this.restaurant = restaurant;
      synchronized (this) {
         this.dirtyFlags |= 1L;
      }
      this.notifyPropertyChanged(58);
      this.requestRebind();
   }

   @Override
   public void executeBindings() {
      long flags;
      synchronized (this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      Restaurant restaurant = this.restaurant;
      // Nonzero when the restaurant changed or a full rebind was requested.
      long restaurantChanged = flags & 3L;
      boolean alwaysVisible = true;
      boolean rootVisible = false;
      String subtitle;
      String name;
      boolean primaryVisible;
      boolean hasSubtitle;
      if (restaurantChanged != 0L) {
         subtitle = RestaurantUtilsKt.getFormattedCityLine(restaurant);
         name = RestaurantUtilsKt.getDisplayAddress(restaurant);
         // The US result picks a visibility bit: 8 for US, and 4 otherwise, which lets the Canada
         // check below run.
         primaryVisible = RestaurantUtilsKt.isUs(restaurant);
         if (restaurantChanged != 0L) {
            if (primaryVisible) {
               flags |= 8L;
            } else {
               flags |= 4L;
            }
         }
         // length() is called directly, so getFormattedCityLine must not return null here.
         hasSubtitle = subtitle.length() > 0;
      } else {
         subtitle = null;
         name = null;
         hasSubtitle = false;
         primaryVisible = false;
      }
      // Canada is checked only when bit 4 is set, that is, when the restaurant is not US.
      boolean secondaryVisible = (4L & flags) != 0L ? RestaurantUtilsKt.isCanada(restaurant) : false;
      long changed = flags & 3L;
      if (changed != 0L) {
         // The row shows for US, and otherwise only for Canada. For example, a Canada restaurant
         // sets bit 4, passes isCanada and shows.
         rootVisible = !primaryVisible ? secondaryVisible : alwaysVisible;
      }
      if (changed != 0L) {
         BindingAdapters2.setVisible(this.rootLayout, rootVisible, null);
         TextViewBindingAdapter.setText(this.nameText, name);
         TextViewBindingAdapter.setText(this.subtitleText, subtitle);
         // An empty city line hides the subtitle view.
         BindingAdapters2.setVisible(this.subtitleText, hasSubtitle, null);
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         // Assigns rather than ORs, so a pending bit 1 is replaced by the full-rebind bit, which
         // executeBindings handles the same way.
         this.dirtyFlags = 2L;
      }
      this.requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }
}
