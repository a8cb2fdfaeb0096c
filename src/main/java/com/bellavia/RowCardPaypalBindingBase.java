package com.bellavia;

import androidx.cardview.widget.CardView;
import com.bellavia.ordering.ui.view.ChipotleButton;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import com.bellavia.ordering.R;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;

/** Generated-form binding base of layout row_card_paypal (views and variables its binding RowCardPaypalBinding uses). */
public abstract class RowCardPaypalBindingBase extends ViewDataBinding {
    public final ChipotleButton cardView;
    public final CardView view0;
    protected AddressItemListener addressListener;

    protected RowCardPaypalBindingBase(Object bindingComponent, View root, ChipotleButton cardView, CardView view0) {
        super(bindingComponent, root, 0);
        this.cardView = cardView;
        this.view0 = view0;
    }

    public AddressItemListener getAddressListener() {
        return addressListener;
    }

    public static RowCardPaypalBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.row_card_paypal, root, attachToRoot);
    }

    public static RowCardPaypalBindingBase inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.row_card_paypal, null, false);
    }

    public static RowCardPaypalBindingBase bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
