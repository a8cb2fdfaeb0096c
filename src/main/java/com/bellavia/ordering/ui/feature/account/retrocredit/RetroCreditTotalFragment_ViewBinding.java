/*
 * Attaches RetroCreditTotalFragment to its inflated layout by filling each view field, setting a
 * focus listener on the total field and click listeners on the clear icon and the background, and
 * loading three strings from resources. Listeners are set through InstrumentationCallbacks and
 * forward to the fragment's handler methods. Each view that carries a listener is also kept here
 * so unbind can detach it. unbind nulls the view fields and the fragment reference but leaves the
 * string fields set, and a second unbind throws.
 */
package com.bellavia.ordering.ui.feature.account.retrocredit;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.bellavia.ordering.R;
import com.bellavia.ordering.ui.view.DollarCurrencyEditText;
import com.bellavia.ordering.ui.view.LinkTextView;
import com.google.android.material.textfield.TextInputLayout;

public class RetroCreditTotalFragment_ViewBinding implements Unbinder {

    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private RetroCreditTotalFragment target;

    /**
     * Total field, held so unbind can remove its focus listener.
     */
    private View view2131363033;

    /**
     * Clear icon, held so unbind can remove its click listener.
     */
    private View view2131362103;

    /**
     * Background layout, which has a click handler but no fragment field.
     */
    private View view2131362503;

    @UiThread
    public RetroCreditTotalFragment_ViewBinding(final RetroCreditTotalFragment target, View source) {

        this.target = target;

        target.stepNumber = Utils.findRequiredViewAsType(source, R.id.step_number, "field 'stepNumber'", TextView.class);

        target.stepHeading = Utils.findRequiredViewAsType(source, R.id.step_heading, "field 'stepHeading'", TextView.class);

        // One lookup serves both the field and the focus handler; the cast below requires a
        // DollarCurrencyEditText.
        View view = Utils.findRequiredView(source, R.id.total, "field 'editTextTotal' and method 'onFocusChange'");

        target.editTextTotal = Utils.castView(view, R.id.total, "field 'editTextTotal'", DollarCurrencyEditText.class);

        view2131363033 = view;

        InstrumentationCallbacks.setOnFocusChangeListenerCalled(view, new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View p0, boolean p1) {
                // Passes on only the focus flag and drops the view argument.
                target.onFocusChange(p1);
            }
        });

        target.txtLayoutTotal = Utils.findRequiredViewAsType(source, R.id.total_layout, "field 'txtLayoutTotal'", TextInputLayout.class);

        target.legalFooter = Utils.findRequiredViewAsType(source, R.id.legal_footer, "field 'legalFooter'", LinkTextView.class);

        view = Utils.findRequiredView(source, R.id.cross, "field 'cross' and method 'clearText'");

        target.cross = Utils.castView(view, R.id.cross, "field 'cross'", ImageView.class);

        view2131362103 = view;

        // The debouncing listener ignores a burst of repeated taps and runs clearText once.
        InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.clearText();
            }
        });

        view = Utils.findRequiredView(source, R.id.main_layout_parent, "method 'onMainLayoutClicked'");

        view2131362503 = view;

        InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onMainLayoutClicked();
            }
        });

        // Strings resolve through the layout's context, so they follow its configuration.
        Context context = source.getContext();

        Resources res = context.getResources();

        target.strTermsAndConditions = res.getString(R.string.signup_terms);

        target.strContactCustomerService = res.getString(R.string.contact_customer_service);

        target.strEnterTotal = res.getString(R.string.tax_total);
    }

    @Override
    @CallSuper
    public void unbind() {

        RetroCreditTotalFragment target = this.target;

        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared first, so the guard above throws on any later call.
        this.target = null;

        target.stepNumber = null;

        target.stepHeading = null;

        target.editTextTotal = null;

        target.txtLayoutTotal = null;

        target.legalFooter = null;

        target.cross = null;

        // Listeners are removed so the views no longer call back into the fragment.
        InstrumentationCallbacks.setOnFocusChangeListenerCalled(view2131363033, null);

        view2131363033 = null;

        InstrumentationCallbacks.setOnClickListenerCalled(view2131362103, null);

        view2131362103 = null;

        InstrumentationCallbacks.setOnClickListenerCalled(view2131362503, null);

        view2131362503 = null;
    }
}
