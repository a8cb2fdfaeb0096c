/*
 * Wires a DeliveryListFragment to its inflated layout. The constructor looks up each required view
 * by id, casting it where a type is given, and attaches debounced click handlers for the login and
 * signup buttons. It also copies four strings from resources into the fragment. unbind reverses
 * this once: it nulls the view fields, detaches both click listeners and drops the target, so a
 * second call finds no target and throws.
 */
package com.bellavia.ordering.ui.feature.restaurant.delivery;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.bellavia.ordering.R;

public class DeliveryListFragment_ViewBinding implements Unbinder {
    private DeliveryListFragment target;
    /**
     * Keeps the login view so unbind can detach the listener attached to it; view7f0a045e does the
     * same for the signup view.
     */
    private View view7f0a02a3;
    private View view7f0a045e;

    public DeliveryListFragment_ViewBinding(final DeliveryListFragment target, View source) {
        this.target = target;
        // findRequiredView fails at once, naming the quoted field, if the id is missing, so every
        // id here must exist in the fragment's layout.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.headerView = Utils.findRequiredViewAsType(source, R.id.title, "field 'headerView'", TextView.class);
        target.listContainerView = Utils.findRequiredView(source, R.id.list_container, "field 'listContainerView'");
        target.emptyView = Utils.findRequiredView(source, R.id.empty_container, "field 'emptyView'");
        target.guestView = Utils.findRequiredView(source, R.id.guest_container, "field 'guestView'");
        target.deliveryMessageView = Utils.findRequiredViewAsType(source, R.id.delivery_message, "field 'deliveryMessageView'", TextView.class);
        target.loadingIndicator = Utils.findRequiredView(source, R.id.loading_indicator, "field 'loadingIndicator'");
        target.loginFavoriteSubtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'loginFavoriteSubtitle'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.login, "method 'onLoginClicked'");
        this.view7f0a02a3 = view;
        // The debouncing listener ignores further clicks until the pending one has been handled,
        // so a fast double tap calls onLoginClicked once. The listener is attached through the
        // AppDynamics instrumentation hook rather than through the view directly.
        InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onLoginClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.signup, "method 'onSignUpClicked'");
        this.view7f0a045e = view;
        InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onSignUpClicked();
            }
        });
        // The strings are read once, at bind time, from the source view's context, so later
        // resource changes don't reach these fields.
        Resources res = source.getContext().getResources();

        target.deliveryAddresses = res.getString(R.string.delivery_addresses);
        target.deliveryLimit = res.getString(R.string.delivery_address_limit_message);
        target.toAddNewAddress = res.getString(R.string.to_add_new_address);
        target.toSaveDeliveryAddress = res.getString(R.string.to_save_delivery_address);
    }

    public void unbind() {
        DeliveryListFragment target = this.target;
        // target is null only after an earlier unbind, which is why a repeated call falls through
        // to the exception below.
        if (target != null) {
            this.target = null;
            target.recyclerView = null;
            target.headerView = null;
            target.listContainerView = null;
            target.emptyView = null;
            target.guestView = null;
            target.deliveryMessageView = null;
            target.loadingIndicator = null;
            target.loginFavoriteSubtitle = null;
            InstrumentationCallbacks.setOnClickListenerCalled(this.view7f0a02a3, null);
            this.view7f0a02a3 = null;
            InstrumentationCallbacks.setOnClickListenerCalled(this.view7f0a045e, null);
            this.view7f0a045e = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
