/*
 * An abstract data-binding holder for an order screen layout. It keeps references to the screen's
 * buttons, text input, subtotal, tax and delivery rows, compose views and containers. The
 * constructor passes the binding component and root view to ViewDataBinding and stores each view.
 * The view model and focus listener are left for a concrete subclass to set through the abstract
 * setters.
 */
package com.bellavia;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bellavia.ordering.ui.view.ChipotleButton;
import com.bellavia.ordering.ui.view.ChipotleButtonV2;
import com.bellavia.ordering.ui.view.ChipotleTextInput;
import com.bellavia.ordering.ui.view.ChipotleTextInputEditText;
import com.bellavia.ordering.ui.view.HorizontalTitleSubTitleView;
import com.bellavia.ordering.ui.view.OrderSubtotalTaxDeliveryView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class OrderScreenBinding2 extends ViewDataBinding {
  public final ChipotleButtonV2 submitButton;
  public final ChipotleButton checkoutButton;
  public final ChipotleTextInputEditText inputEditText;
  public final ChipotleTextInput inputLayout;
  public final FrameLayout container;
  public final TextView titleText;
  public final HorizontalTitleSubTitleView subtotalRow;
  public final ConstraintLayout rootLayout;
  public final HorizontalTitleSubTitleView taxRow;
  /**
   * stateView holds another binding, not a plain view, so its views are reached through that
   * object.
   */
  public final ComposeViewBinding stateView;
  public final OrderSubtotalTaxDeliveryView summaryView;
  public final ComposeView composeView;
  public final View divider;
  public final HorizontalTitleSubTitleView deliveryRow;
  public final ConstraintLayout contentLayout;
  /**
   * These two fields are mutable and start as null until the subclass's setters assign them.
   */
  public PromoViewModel viewModel;
  public FocusChangedListener listener;

  /**
   * The parameter order differs from the field order: titleText comes before subtotalRow and
   * container, and contentLayout comes before divider. Callers must follow this signature, not the
   * field list.
   */
  public OrderScreenBinding2(DataBindingComponent bindingComponent, View root, ChipotleButtonV2 submitButton, ChipotleButton checkoutButton, ChipotleTextInputEditText inputEditText, ChipotleTextInput inputLayout, TextView titleText, HorizontalTitleSubTitleView subtotalRow, FrameLayout container, ConstraintLayout rootLayout, HorizontalTitleSubTitleView taxRow, ComposeViewBinding stateView, OrderSubtotalTaxDeliveryView summaryView, ComposeView composeView, ConstraintLayout contentLayout, View divider, HorizontalTitleSubTitleView deliveryRow) {
    // The third argument is the number of local fields that ViewDataBinding observes for this
    // layout.
    super(bindingComponent, root, 9);
    this.submitButton = submitButton;
    this.checkoutButton = checkoutButton;
    this.inputEditText = inputEditText;
    this.inputLayout = inputLayout;
    this.container = container;
    this.titleText = titleText;
    this.subtotalRow = subtotalRow;
    this.rootLayout = rootLayout;
    this.taxRow = taxRow;
    this.stateView = stateView;
    this.summaryView = summaryView;
    this.composeView = composeView;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.deliveryRow = deliveryRow;
  }

  public abstract void setListener(FocusChangedListener focusListener);

  public abstract void setViewModel(PromoViewModel viewModel);
}
