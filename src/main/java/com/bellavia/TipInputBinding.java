/*
 * Data binding for a custom tip row that renders a TipPill state into a button, a currency input,
 * a hint label and a container. setVariable stores the state under variable id 76 and sets dirty
 * bit 1, and invalidateAll sets bit 2. executeBindings reads and clears the bits under the
 * object's lock, then updates the views outside it. Whether the pill is selected decides which
 * views are enabled and which background the container gets, and both hints embed the country's
 * currency symbol.
 */
package com.bellavia;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bellavia.ordering.R;
import com.bellavia.ordering.ui.view.CurrencyEditText;
import androidx.databinding.DataBindingComponent;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class TipInputBinding extends TipInputBindingBase {
   /**
    * Static lookup shared by every instance and filled once by the static block; only the two
    * spacer ids are entered.
    */
   public static final SparseIntArray sViewIdToIndex = new SparseIntArray();
   /**
    * Bit 1 marks a state change and bit 2 a full rebind. executeBindings also ORs in 4 or 8 for
    * the unselected and selected cases, but only bits 1 and 2 are tested afterwards. All access is
    * under synchronized(this).
    */
   public long dirtyFlags;

   static {
      sViewIdToIndex.put(R.id.space_start, 4);
      sViewIdToIndex.put(R.id.space_end, 5);
   }

   public TipInputBinding(DataBindingComponent component, View root, ImageButton tipButton, CurrencyEditText tipInput, TextView hintText, ConstraintLayout container) {
      super(component, root, tipButton, tipInput, hintText, container);
   }

   @Override
   public final boolean setVariable(int variableId, Object value) {
      boolean handled;
      // Any other variable id returns false and leaves the binding untouched.
      if(76 == variableId) {
         this.state = (TipPill)value;
         synchronized(this){
             // Set under the lock so that it pairs with the read-and-clear in executeBindings.
             this.dirtyFlags |= 1L;
         }
         this.notifyPropertyChanged(76);
         this.requestRebind();
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }

   @Override
   public final void executeBindings() {
      long dirty;
      synchronized(this){
         // Reading and clearing in one locked step means a bit set while the views update below is
         // kept for the next pass.
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      TipPill tipState = (TipPill)this.state;
      boolean focused = false;
      String unfocusedHint = null;
      String countryName = null;
      String focusedHint = null;
      AppCountry country = null;
      Double initialValue = null;
      Drawable background = null;
      // Mask 3 covers both the state bit and the full-rebind bit, so the values below are
      // recomputed on either.
      long stateDirty = dirty & 3L;
      boolean unfocused;
      if(stateDirty != 0L) {
         // A null state leaves focused false and country and initial value null, so the row gets
         // the unselected look and hints formatted with a null symbol.
         if(tipState != null) {
            country = tipState.getAppCountry();
            initialValue = tipState.getValue();
            focused = tipState.getSelected();
         }

         if(stateDirty != 0L) {
            if(focused) {
               dirty |= 8L;
            } else {
               dirty |= 4L;
            }
         }

         if(country != null) {
            countryName = country.getCurrencySymbol();
         }

         // XOR with true negates focused, so the hint label is enabled only while the pill is not
         // selected.
         unfocused = focused ^ true;
         Context context = ((ConstraintLayout)this.container).getContext();

         int backgroundRes;
         // A selected pill gets the primary button background; otherwise the container gets the
         // transparent one.
         if(focused) {
            backgroundRes = R.drawable.bg_button_primary;
         } else {
            backgroundRes = R.drawable.bg_button_transparent;
         }

         background = AppCompatResources.getDrawable(context, backgroundRes);
         Resources resources = ((TextView)this.hintText).getResources();
         // Both hints are formatted with the same currency symbol. The label shows the unfocused
         // text, and the input gets the focused text as its hint.
         unfocusedHint = resources.getString(R.string.checkout_custom_tip_hint_unfocused, new Object[]{countryName});
         resources = ((CurrencyEditText)this.tipInput).getResources();
         focusedHint = resources.getString(R.string.checkout_custom_tip_hint_focused, new Object[]{countryName});
      } else {
         // With neither bit set, the block below is skipped, so these defaults are never applied
         // to views.
         unfocused = false;
         unfocusedHint = null;
         focusedHint = null;
      }

      // Every view in the row is updated together whenever bit 1 or bit 2 is set.
      if((dirty & 3L) != 0L) {
         BindingAdapters2.setEnabledState((ImageButton)this.tipButton, focused, null);
         ((CurrencyEditText)this.tipInput).setHint(focusedHint);
         ((CurrencyEditText)this.tipInput).setAppCountry(country);
         ((CurrencyEditText)this.tipInput).setInitialValue(initialValue);
         BindingAdapters2.setEnabledState((CurrencyEditText)this.tipInput, focused, null);
         TextViewBindingAdapter.setText((TextView)this.hintText, unfocusedHint);
         BindingAdapters2.setEnabledState((TextView)this.hintText, unfocused, null);
         ((ConstraintLayout)this.container).setBackground(background);
      }

      // The cursor lock is applied only on a full rebind, because setVariable sets bit 1 alone.
      if((dirty & 2L) != 0L) {
         ((CurrencyEditText)this.tipInput).setLockCursorToEnd(true);
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this){
          if(this.dirtyFlags != 0L) {
              return true;
          }
          return false;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized(this){
         // This replaces rather than ORs the bits. Bit 2 alone still passes the mask-3 test in
         // executeBindings, so every view is refreshed.
         this.dirtyFlags = 2L;
      }
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No observable fields are tracked, so field changes never cause a rebind.
      return false;
   }
}
