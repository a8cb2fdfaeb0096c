/*
 * Binding for the guest home card layout. It exposes the two buttons, the card and the title and
 * subtitle texts, and holds the title and message resources the layout binds. The getters return
 * the stored holders, while the concrete binding implements the setters. Instances come from the
 * static inflate and bind methods.
 */
package com.bellavia;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bellavia.ordering.R;
import com.bellavia.ordering.model.StringResourceHolder;
import com.bellavia.ordering.ui.view.ChipotleButton;

/**
 * Generated-form binding base of layout view_home_guest_card: the create-account and login
 * buttons, the card, and the title and message texts bound from guestTitle and guestMessage.
 */
public abstract class HomeGuestCardBinding extends ViewDataBinding {
    public final ChipotleButton btnCreateAccount;
    public final ChipotleButton btnLogin;
    public final CardView cardView;
    public final TextView subtitleView;
    public final TextView titleView;
    /**
     * Both holders start null, so the getters return null until a setter has run.
     */
    protected StringResourceHolder guestMessage;
    protected StringResourceHolder guestTitle;

    protected HomeGuestCardBinding(Object bindingComponent, View root, ChipotleButton btnCreateAccount, ChipotleButton btnLogin, CardView cardView, TextView titleView, TextView subtitleView) {
        // The 0 is ViewDataBinding's count of observable local fields, so this binding registers
        // no listeners.
        super(bindingComponent, root, 0);
        this.btnCreateAccount = btnCreateAccount;
        this.btnLogin = btnLogin;
        this.cardView = cardView;
        // The constructor takes titleView before subtitleView, the reverse of the field order, so
        // callers must pass them in the constructor's order.
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public StringResourceHolder getGuestMessage() {
        return guestMessage;
    }

    public abstract void setGuestMessage(StringResourceHolder guestMessage);

    public StringResourceHolder getGuestTitle() {
        return guestTitle;
    }

    public abstract void setGuestTitle(StringResourceHolder guestTitle);

    /**
     * With attachToRoot true, the inflated view is added to root at once.
     */
    public static HomeGuestCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.view_home_guest_card, root, attachToRoot);
    }

    public static HomeGuestCardBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.view_home_guest_card, null, false);
    }

    /**
     * Binding an unrelated view yields no usable binding for this layout.
     */
    public static HomeGuestCardBinding bind(View view) {
        return DataBindingUtil.bind(view);
    }
}
