/*
 * Base for a generated data binding over a layout with four child views, holding the bound
 * variables payload, badgeCount and model for subclasses to fill in.
 */
package com.bellavia;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class FourViewBindingBase extends ViewDataBinding {
   public final View firstView;
   public final View secondView;
   public final View thirdView;
   public final View fourthView;
   public Object payload;
   public Integer badgeCount;
   public AddressItemListener model;

   public FourViewBindingBase(DataBindingComponent component, View root, View firstView, View secondView, View thirdView, View fourthView) {
      // The 0 tells ViewDataBinding there are no observable local fields to track.
      super(component, root, 0);
      this.firstView = firstView;
      this.secondView = secondView;
      this.thirdView = thirdView;
      this.fourthView = fourthView;
   }
}
