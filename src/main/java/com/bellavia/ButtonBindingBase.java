/*
 * Abstract data-binding base for a layout with two button views and a root view. Subclasses supply
 * the setters for the bound ArrivalViewModel and the enabled flag.
 */
package com.bellavia;

import android.view.View;

import com.bellavia.ordering.ui.view.ChipotleButton;
import com.bellavia.ordering.ui.view.ChipotleButtonV2;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonBindingBase extends ViewDataBinding {
   public final ChipotleButton mButton;
   public final ChipotleButtonV2 mButtonV2;
   public Boolean mEnabled;
   public ArrivalViewModel mData;
   public final View mRootView;

   public ButtonBindingBase(DataBindingComponent component, View root, ChipotleButton button, ChipotleButtonV2 buttonV2, View rootView) {
      // The 0 passed to ViewDataBinding is the count of observed local fields, so this binding
      // tracks no field changes of its own.
      super(component, root, 0);
      this.mButton = button;
      this.mButtonV2 = buttonV2;
      this.mRootView = rootView;
   }

   public abstract void setData(ArrivalViewModel data);

   public abstract void setEnabledFlag(Boolean enabled);
}
