/*
 * Binds a model holding a message and an optional icon resource onto one image view and one text
 * view. setModel stores the model, marks bit 1 dirty and requests a rebind. invalidateAll marks
 * bit 2 dirty instead. executeBindings then takes and clears the flags under the lock and pushes
 * both values to the views. No observable fields are registered, so the bound values change only
 * through setModel or invalidateAll.
 */
package com.bellavia;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellavia.ordering.model.StringResourceHolder;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public final class BadgeImageBinding extends ViewDataBinding {

   public final ImageView imageView;
   public final TextView textView;
   public SnackBarData model;
   /**
    * Guarded by this object's monitor: bit 1 means the model changed, bit 2 means everything must
    * be rebound.
    */
   public long dirtyFlags;


   public BadgeImageBinding(DataBindingComponent bindingComponent, View root, ImageView imageView, TextView textView) {
      // Zero local observable fields, which matches onFieldChange always returning false.
      super(bindingComponent, root, 0);
      this.imageView = imageView;
      this.textView = textView;
   }

   @Override
   public final boolean setVariable(int variableId, Object value) {
      // Only variable id 74 is accepted; any other id returns false and leaves the binding
      // unchanged.
      if(74 == variableId) {
         this.setModel((SnackBarData)value);
         return true;
      } else {
         return false;
      }
   }

   public final void setModel(SnackBarData model) {
      this.model = model;
      synchronized(this) {
         this.dirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(74);
      this.requestRebind();
   }

   @Override
   public final void executeBindings() {
      long dirty;
      synchronized(this) {
         dirty = dirtyFlags;
         dirtyFlags = 0L;
      }
      SnackBarData data = this.model;
      // The mask 3 covers both the setModel bit and the invalidateAll bit, so either one rebinds
      // all views.
      long modelDirty = dirty & 3L;
      boolean hasIcon = false;
      StringResourceHolder message;
      Integer iconRes;
      if(modelDirty != 0L) {
         if(data != null) {
            // A standard snack bar's text stands in its data's title (its only text).
            message = data.title;
            iconRes = data.iconResId;
         } else {
            message = null;
            iconRes = null;
         }

         // The icon shows only for a non-null resource; a null model also yields null here and so
         // hides it.
         if(iconRes != null) {
            hasIcon = true;
         }
      } else {
         message = null;
         iconRes = null;
      }

      if(modelDirty != 0L) {
         ImageResourceAdapters.setImageResourceIfPresent(imageView, iconRes);
         BindingAdapters2.setVisibility(imageView, hasIcon, null);
         ErrorTextBinder.setTextValue(textView, message);
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if(dirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // Assigns rather than ORs, so any pending bits are replaced by the single full-rebind
         // bit.
         this.dirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }
}
