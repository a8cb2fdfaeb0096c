/*
 * Data binding for a bag row showing a meal's name and an owner label. setVariable stores the
 * meal, position or listener and marks a dirty bit; executeBindings later takes and clears those
 * bits under the lock and pushes meal data into the views. The click callback reads the stored
 * fields only when a click happens, so position and listener changes need no view update.
 */
package com.bellavia;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bellavia.ordering.R;
import androidx.databinding.ViewDataBinding;

public final class RowBagMealOwnerNameBinding extends RowBagMealOwnerNameBindingBase implements ClickHandler2 {
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   // Bits: 1 meal, 2 position, 4 listener, 8 full rebind
   public long mDirtyFlags = -1L;
   public final ClickListener mCallback;

   static {
      // Registers the header view so mapBindings places it at index 3, beyond the three views with
      // binding tags at indices 0 to 2.
      sViewsWithIds.put(R.id.tv_meal_name_header, 3);
   }

   public RowBagMealOwnerNameBinding(View root) {
      this(root, ViewDataBinding.mapBindings(null, root, 4, null, sViewsWithIds));
   }

   private RowBagMealOwnerNameBinding(View root, Object[] bindings) {
      super(null, root, (TextView)bindings[1], (TextView)bindings[2], (ConstraintLayout)bindings[0]);
      TextView headerText = (TextView)bindings[3];
      ((TextView)this.mealNameText).setTag(null);
      ((TextView)this.userMealLabel).setTag(null);
      ((ConstraintLayout)this.container).setTag(null);
      this.setRootTag(root);
      // The callback reports this binding's onClick with source id 1.
      this.mCallback = new ClickListener(this, 1);
      // Sets the full-rebind bit so the first executeBindings both fills the meal views and
      // attaches the click callback.
      this.invalidateAll();
   }

   @Override
   public final boolean setVariable(int variableId, Object value) {
      // Variable ids 40, 52 and 2 select meal, position and listener; any other id is rejected
      // with false.
      if (40 == variableId) {
         this.meal = (DisplayMeal)value;
         synchronized(this) {
            this.mDirtyFlags |= 1L;
         }

         this.notifyPropertyChanged(40);
         this.requestRebind();
         return true;
      }

      if (52 == variableId) {
         this.position = (Integer)value;
         synchronized(this) {
            this.mDirtyFlags |= 2L;
         }

         this.notifyPropertyChanged(52);
         this.requestRebind();
         return true;
      }

      if (2 == variableId) {
         this.listener = (AddressItemListener)value;
         synchronized(this) {
            this.mDirtyFlags |= 4L;
         }

         this.notifyPropertyChanged(2);
         this.requestRebind();
         return true;
      }

      return false;
   }

   @Override
   public final void onClick(View view, int sourceId) {
      DisplayMeal displayMeal = (DisplayMeal)this.meal;
      AddressItemListener itemListener = (AddressItemListener)this.listener;
      Integer itemPosition = (Integer)this.position;
      // Clicks are dropped while no listener is set; the listener receives the meal, which may be
      // null, and the clicked view's id.
      if (itemListener != null && view != null) {
         int viewId = view.getId();
         itemPosition.intValue();
         itemListener.onItemClick(displayMeal, viewId);
      }

   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      // Copying and clearing under the lock means flags set by setVariable during binding survive
      // for the next pass.
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      DisplayMeal displayMeal = (DisplayMeal)this.meal;
      // Mask 9 is the meal bit plus the full-rebind bit; e.g. after invalidateAll flags are 8, and
      // 8 & 9 is nonzero, so the meal views are bound.
      long mealDirty = dirtyFlags & 9L;
      boolean isEditable = false;
      boolean isUserMeal;
      String mealName;
      int textStyle;
      if (mealDirty != 0L) {
         // A null meal clears the text and leaves the name non-editable and the owner label
         // hidden.
         if (displayMeal != null) {
            isEditable = displayMeal.isEditable();
            isUserMeal = displayMeal.isUserMeal();
            mealName = displayMeal.getMealName();
         } else {
            mealName = null;
            isUserMeal = false;
         }

         if (mealDirty != 0L) {
            dirtyFlags |= isEditable ? 32L : 16L;
         }

         // Editable meals get the owner-name style, others the default body text style.
         textStyle = isEditable ? R.style.BagMealOwnername : R.style.Text_Body_One_Default;
      } else {
         mealName = null;
         textStyle = 0;
         isUserMeal = false;
      }

      if ((9L & dirtyFlags) != 0L) {
         TextViewBindingAdapter.setText((TextView)this.mealNameText, mealName);
         ((TextView)this.mealNameText).setEnabled(isEditable);
         ErrorTextBinder.setTextAppearanceFromRes((TextView)this.mealNameText, textStyle);
         ErrorTextBinder.setUnderlined((TextView)this.mealNameText, isEditable);
         BindingAdapters2.bindVisibility((TextView)this.userMealLabel, isUserMeal, null);
      }

      // The click callback is attached only on a full rebind, since it reads the current fields
      // itself at click time.
      if ((dirtyFlags & 8L) != 0L) {
         BindingAdapters2.bindClickListener((TextView)this.mealNameText, this.mCallback, null);
      }

   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if (this.mDirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // Overwrites rather than ORs, since the full-rebind bit already makes executeBindings
         // bind everything.
         this.mDirtyFlags = 8L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }
}
