/*
 * Base for several data-binding layouts. Each constructor fills the same generic view slots from a
 * different set of child views, and each passes 2 to ViewDataBinding as its count of observable
 * local fields. primaryView and secondaryView are final and set by every constructor. tertiaryView
 * and quaternaryView stay null for layouts with fewer views, and no constructor sets dataBinding.
 */
package com.bellavia;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bellavia.ordering.ui.view.ChipotleButtonV2;
import com.bellavia.ordering.ui.view.ChipotleMotionLayout;
import com.bellavia.ordering.ui.view.CurrencyEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutBindingBase extends ViewDataBinding {
   public final View primaryView;
   /**
    * Typed Object because it holds a button, a card or a RowRewardsHistoryHeaderBinding; callers
    * must cast to the type that their constructor stored.
    */
   public final Object secondaryView;
   public Object tertiaryView;
   public Object quaternaryView;
   public Object dataBinding;

   public LayoutBindingBase(final DataBindingComponent bindingComponent, final View root, final ChipotleButtonV2 button, final TextView label) {
      super(bindingComponent, root, 2);
      this.secondaryView = button;
      this.primaryView = label;
   }

   /**
    * Rewards-history form: the first header binding goes in secondaryView, the second in
    * tertiaryView, and the label in quaternaryView.
    */
   public LayoutBindingBase(final DataBindingComponent bindingComponent, final View root, final View content, RowRewardsHistoryHeaderBinding firstHeader, RowRewardsHistoryHeaderBinding secondHeader, TextView label) {
      super(bindingComponent, root, 2);
      this.primaryView = content;
      this.secondaryView = firstHeader;
      this.tertiaryView = secondHeader;
      this.quaternaryView = label;
   }

   /**
    * Amount-entry form: the CurrencyEditText goes in primaryView, not a label, and the
    * ConstraintLayout container goes in quaternaryView.
    */
   public LayoutBindingBase(final DataBindingComponent bindingComponent, final View root, final ImageButton button, final CurrencyEditText amountInput, final TextView label, final ConstraintLayout container) {
      super(bindingComponent, root, 2);
      this.secondaryView = button;
      this.primaryView = amountInput;
      this.tertiaryView = label;
      this.quaternaryView = container;
   }

   /**
    * Here tertiaryView holds an ErrorViewBinding rather than a view, and quaternaryView holds the
    * ChipotleMotionLayout.
    */
   public LayoutBindingBase(final DataBindingComponent bindingComponent, final View root, final ChipotleButtonV2 button, final View content, final ErrorViewBinding tipPill, final ChipotleMotionLayout motionLayout) {
      super(bindingComponent, root, 2);
      this.secondaryView = button;
      this.primaryView = content;
      this.tertiaryView = tipPill;
      this.quaternaryView = motionLayout;
   }

   /**
    * Card form fills only three slots, so quaternaryView stays null.
    */
   public LayoutBindingBase(final DataBindingComponent bindingComponent, final View root, final CardView card, final TextView title, final TextView subtitle) {
      super(bindingComponent, root, 2);
      this.secondaryView = card;
      this.primaryView = title;
      this.tertiaryView = subtitle;
   }
}
