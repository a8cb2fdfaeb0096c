/*
 * Binding base for the row_card_card_failure layout: it holds the layout's message and container
 * views plus a card variable for subclasses to bind. The inflate and bind methods go through
 * DataBindingUtil, which returns the concrete binding registered for that layout. The
 * single-argument inflate creates an unattached root.
 */
package com.bellavia;

import android.view.View;
import com.bellavia.ordering.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import com.bellavia.domain.model.wallet.Card;
import androidx.databinding.ViewDataBinding;

/** Generated-form binding base of layout row_card_card_failure (views and variables its binding PaymentUnavailableBinding uses). */
public abstract class QrnBinding extends ViewDataBinding {
    public final View messageTextView;
    public final View layout;
    protected Card card;

    /**
     * The 0 tells the base binding that no observable fields are tracked locally.
     */
    protected QrnBinding(Object bindingComponent, View root, View messageTextView, View layout) {
        super(bindingComponent, root, 0);
        this.messageTextView = messageTextView;
        this.layout = layout;
    }

    public static QrnBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.row_card_card_failure, root, attachToRoot);
    }

    public static QrnBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.row_card_card_failure, null, false);
    }

    /**
     * Wraps an already inflated view of this layout rather than inflating a new one.
     */
    public static QrnBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
