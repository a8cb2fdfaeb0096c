/*
 * Abstract data binding that keeps direct references to one layout's buttons, text views, list,
 * group, motion layout and divider, all fixed at construction, plus one mutable adapter slot.
 */
package com.bellavia;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.bellavia.ordering.ui.view.ChipotleButtonV2;
import com.bellavia.ordering.ui.view.ChipotleMotionLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class OrderSummaryViewHolder extends ViewDataBinding {
   public final ChipotleButtonV2 primaryButton;
   /**
    * The only field that is neither final nor set by the constructor, so it stays null until
    * something assigns it.
    */
   public ListAdapter adapter;
   public final ChipotleButtonV2 secondaryButton;
   public final Group contentGroup;
   public final RecyclerView itemList;
   public final TextView titleView;
   public final TextView subtitleView;
   public final TextView priceView;
   public final TextView footerView;
   public final ChipotleMotionLayout motionLayout;
   public final View divider;

   public OrderSummaryViewHolder(DataBindingComponent component, View view, ChipotleButtonV2 primary, ChipotleButtonV2 secondary, Group group, RecyclerView recycler, TextView title, TextView subtitle, TextView price, TextView footer, ChipotleMotionLayout motionLayout, View divider) {
      // The 5 is the number of observable local fields that ViewDataBinding tracks for this
      // binding.
      super(component, view, 5);
      this.primaryButton = primary;
      this.secondaryButton = secondary;
      this.contentGroup = group;
      this.itemList = recycler;
      this.titleView = title;
      this.subtitleView = subtitle;
      this.priceView = price;
      this.footerView = footer;
      this.motionLayout = motionLayout;
      this.divider = divider;
   }
}
