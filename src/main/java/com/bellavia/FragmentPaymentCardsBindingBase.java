/*
 * Gives code typed against fragment_payment_cards field access to its card list and two text
 * views, and read access to the bound view model; instances come from the static factories through
 * DataBindingUtil.
 */
package com.bellavia;

import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import com.bellavia.ordering.R;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;
import android.view.View;
import androidx.databinding.ViewDataBinding;
import android.view.ViewGroup;

/** Generated-form binding base of layout fragment_payment_cards (views and variables its binding FragmentPaymentCardsBinding uses). */
public abstract class FragmentPaymentCardsBindingBase extends ViewDataBinding {
    public final RecyclerView rvPaymentCards;
    public final TextView mboundView1;
    public final TextView mboundView2;
    /**
     * Null until written; getViewModel returns it unchecked.
     */
    protected PaymentCardsViewModel viewModel;

    protected FragmentPaymentCardsBindingBase(Object bindingComponent, View root, RecyclerView rvPaymentCards, TextView mboundView1, TextView mboundView2) {
        // Zero observable fields are watched by this binding, so it registers no field-change
        // listeners.
        super(bindingComponent, root, 0);
        this.rvPaymentCards = rvPaymentCards;
        this.mboundView1 = mboundView1;
        this.mboundView2 = mboundView2;
    }

    public PaymentCardsViewModel getViewModel() {
        return viewModel;
    }

    public static FragmentPaymentCardsBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_payment_cards, root, attachToRoot);
    }

    public static FragmentPaymentCardsBindingBase inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the root's layout_ attributes are dropped.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_payment_cards, null, false);
    }

    public static FragmentPaymentCardsBindingBase bind(View view) {
        // Reuses a binding already on the view; otherwise the view's layout tag decides, and an
        // untagged view throws.
        return DataBindingUtil.bind(view);
    }
}
