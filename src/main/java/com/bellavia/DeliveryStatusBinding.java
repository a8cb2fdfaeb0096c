/*
 * Abstract data-binding base that holds final references to one layout's views: three text views,
 * a MotionLayout, a DeliveryProgressIndicatorView, a LottieAnimationView and six plain views, root
 * among them. The constructor only stores what it is given and passes the inflated view to
 * ViewDataBinding; the binding logic has to come from concrete subclasses.
 */
package com.bellavia;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.bellavia.ordering.ui.fragment.orderstatus.bottomsheet.view.DeliveryProgressIndicatorView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class DeliveryStatusBinding extends ViewDataBinding {
   public static final int DEFAULT_ID = 0;
   public final MotionLayout animationContainer;
   public final LottieAnimationView animationView;
   public final TextView detailView;
   public final View extraView1;
   public final View extraView2;
   public final View extraView3;
   public final View extraView4;
   public final View extraView5;
   public final DeliveryProgressIndicatorView progressIndicator;
   public final View root;
   public final TextView subtitleView;
   public final TextView titleView;

   public DeliveryStatusBinding(DataBindingComponent bindingComponent, View view, View root, TextView titleView, TextView subtitleView, TextView detailView, MotionLayout animationContainer, DeliveryProgressIndicatorView progressIndicator, LottieAnimationView animationView, View extraView1, View extraView2, View extraView3, View extraView4, View extraView5) {
      // The third argument is a local field count of 0, so ViewDataBinding tracks no observable
      // fields for this binding.
      super(bindingComponent, view, 0);
      // root is stored as given and is a separate field from the view passed to super.
      this.root = root;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
      this.detailView = detailView;
      this.animationContainer = animationContainer;
      this.progressIndicator = progressIndicator;
      this.animationView = animationView;
      this.extraView1 = extraView1;
      this.extraView2 = extraView2;
      this.extraView3 = extraView3;
      this.extraView4 = extraView4;
      this.extraView5 = extraView5;
   }
}
