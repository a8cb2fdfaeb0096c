/*
 * Data-binding base for a layout with two buttons, two Groups, a ScanFabView, a Lottie animation
 * and three text views, bound to a FullScreenErrorViewModel. The constructor stores the nine child
 * views and passes 8 to ViewDataBinding as its count of observable local fields. The views stay
 * fixed for the binding's life.
 */
package com.bellavia;

import com.bellavia.ordering.ui.fragment.error.FullScreenErrorViewModel;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.airbnb.lottie.LottieAnimationView;
import com.bellavia.ordering.ui.view.ChipotleButtonV2;
import com.bellavia.ordering.ui.view.ScanFabView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ScanScreenBinding extends ViewDataBinding {
   /**
    * The only mutable field; the constructor leaves it null until a model is assigned.
    */
   public FullScreenErrorViewModel viewModel;
   public final ChipotleButtonV2 primaryButton;
   public final ChipotleButtonV2 secondaryButton;
   /**
    * A ConstraintLayout Group shows or hides its referenced views together through the group's
    * visibility.
    */
   public final Group primaryGroup;
   public final Group secondaryGroup;
   public final ScanFabView scanFab;
   public final LottieAnimationView animationView;
   public final TextView titleView;
   public final TextView subtitleView;
   public final TextView bodyView;

   public ScanScreenBinding(final DataBindingComponent bindingComponent, final View root, final ChipotleButtonV2 primaryButton, final ChipotleButtonV2 secondaryButton, final Group primaryGroup, final Group secondaryGroup, final ScanFabView scanFab, final LottieAnimationView animationView, final TextView titleView, final TextView subtitleView, final TextView bodyView) {
      super(bindingComponent, root, 8);
      this.primaryButton = primaryButton;
      this.secondaryButton = secondaryButton;
      this.primaryGroup = primaryGroup;
      this.secondaryGroup = secondaryGroup;
      this.scanFab = scanFab;
      this.animationView = animationView;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
      this.bodyView = bodyView;
   }
}
