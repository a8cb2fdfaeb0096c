/*
 * Abstract binding for one radio option row, holding an icon, a radio button and title, subtitle,
 * price and badge text views. It also keeps the selected flag and the CheckoutViewModel3 option as
 * bound variables, and subclasses implement their setters.
 */
package com.bellavia;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class RadioOptionBinding extends ViewDataBinding {

    public Boolean selected;
    public final TextView badgeView;
    public CheckoutViewModel3 option;
    public final TextView priceView;
    public final ImageView iconView;
    public final RadioButton radioButton;
    public final TextView subtitleView;
    public final TextView titleView;

    public RadioOptionBinding(
            final DataBindingComponent bindingComponent,
            final View view,
            final ImageView imageView,
            final RadioButton radioButton,
            final TextView textView,
            final TextView textView2,
            final TextView textView3,
            final TextView textView4
    ) {
        // The 3 passed to ViewDataBinding is the number of observable local fields the subclass
        // may track.
        super(bindingComponent, view, 3);
        this.iconView = imageView;
        this.radioButton = radioButton;
        this.titleView = textView;
        this.subtitleView = textView2;
        this.priceView = textView3;
        this.badgeView = textView4;
    }

    public abstract void setSelected(final Boolean value);
    public abstract void setOption(final CheckoutViewModel3 viewModel3);

}
