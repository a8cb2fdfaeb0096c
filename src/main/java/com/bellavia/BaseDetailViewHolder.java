/*
 * Abstract data-binding holder that lets four different layouts share one set of generic view
 * slots. Each constructor takes one layout's widgets, passes that layout's local field count to
 * ViewDataBinding, and stores the widgets into the slots by position. Every constructor assigns
 * all six final fields. footerView, priceView, totalView and footerLayout are plain Object fields
 * that only some constructors set, so code that reads them must cast to the widget type that
 * layout supplies and must handle null.
 */
package com.bellavia;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bellavia.ordering.ui.view.AskPepperView;
import com.bellavia.ordering.ui.view.ChipotleButton;
import com.bellavia.ordering.ui.view.ChipotleDateEditText;
import com.bellavia.ordering.ui.view.ChipotleMotionLayout;
import com.bellavia.ordering.ui.view.ChipotleTextInput;
import com.bellavia.ordering.ui.view.ChipotleTextInputEditText;
import com.bellavia.ordering.ui.view.CurrencyEditText;
import com.bellavia.ordering.ui.view.PointsMedallionView;
import com.google.android.material.card.MaterialCardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class BaseDetailViewHolder extends ViewDataBinding {
    /**
     * No constructor sets this listener, so it stays null until it is assigned after inflation.
     */
    public AddressItemListener controller;
    public final View primaryView;
    public final TextView titleText;
    public final View secondaryView;
    public final View tertiaryView;
    /**
     * This is non-final and typed Object so a constructor can leave it null or store a widget of
     * any type: the first and last two constructors store a View, and the second leaves it null.
     */
    public Object footerView;
    public final View contentView;
    public final View detailView;
    public Object priceView;
    public Object totalView;
    public Object footerLayout;

    /**
     * Layout with a Lottie animation, an AskPepperView and a FrameLayout, with a local field count
     * of 0. priceView, totalView and footerLayout stay null.
     */
    public BaseDetailViewHolder(DataBindingComponent bindingComponent, View view, LottieAnimationView primaryView, TextView secondaryView, TextView titleText, AskPepperView tertiaryView, View footerView, FrameLayout contentView, View detailView) {
        super(bindingComponent, view, 0);
        this.primaryView = primaryView;
        this.titleText = secondaryView;
        this.secondaryView = titleText;
        this.tertiaryView = tertiaryView;
        this.footerView = footerView;
        this.contentView = contentView;
        this.detailView = detailView;
    }

    /**
     * Card layout with a progress bar and a points medallion, with a local field count of 0.
     * footerView and footerLayout stay null, and totalView holds a PointsMedallionView rather than
     * a TextView.
     */
    public BaseDetailViewHolder(DataBindingComponent bindingComponent, View view, MaterialCardView cardView, ProgressBar progressBar, TextView titleView, TextView tertiaryTextView, TextView contentTextView, TextView detailTextView, TextView priceTextView, PointsMedallionView medallionView) {
        super(bindingComponent, view, 0);
        this.primaryView = cardView;
        this.secondaryView = progressBar;
        this.titleText = titleView;
        this.tertiaryView = tertiaryTextView;
        this.contentView = contentTextView;
        this.detailView = detailTextView;
        this.priceView = priceTextView;
        this.totalView = medallionView;
    }

    /**
     * Form layout with nine local fields. It fills every slot and stores the three
     * ChipotleTextInput widgets in detailView, priceView and totalView, in that order.
     */
    public BaseDetailViewHolder(DataBindingComponent bindingComponent, View view, ChipotleTextInputEditText inputEditText, ChipotleDateEditText dateEditText, CurrencyEditText currencyEditText, ImageView imageView, ChipotleTextInput firstInput, ChipotleTextInput secondInput, ChipotleTextInput thirdInput, TextView titleView, ChipotleMotionLayout motionLayout, View footer) {
        super(bindingComponent, view, 9);
        this.primaryView = inputEditText;
        this.secondaryView = dateEditText;
        this.tertiaryView = currencyEditText;
        this.contentView = imageView;
        this.detailView = firstInput;
        this.priceView = secondInput;
        this.totalView = thirdInput;
        this.titleText = titleView;
        this.footerLayout = motionLayout;
        this.footerView = footer;
    }

    /**
     * Button layout with two local fields. Like the form constructor it fills every slot, and it
     * puts the motion layout in footerLayout.
     */
    public BaseDetailViewHolder(DataBindingComponent bindingComponent, View view, ChipotleButton button, TextView titleView, TextView secondaryTextView, TextView tertiaryTextView, TextView contentTextView, TextView detailTextView, TextView priceTextView, TextView totalTextView, ChipotleMotionLayout motionLayout, View footer) {
        super(bindingComponent, view, 2);
        this.primaryView = button;
        this.titleText = titleView;
        this.secondaryView = secondaryTextView;
        this.tertiaryView = tertiaryTextView;
        this.contentView = contentTextView;
        this.detailView = detailTextView;
        this.priceView = priceTextView;
        this.totalView = totalTextView;
        this.footerLayout = motionLayout;
        this.footerView = footer;
    }
}
