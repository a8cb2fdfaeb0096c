/*
 * Binds the confirmation fragment's title, second title, description and new request views. Clicks
 * on the new request view go to onStartNewRequestClick. unbind nulls the four fields and detaches
 * the listener.
 */
package com.bellavia.ordering.ui.feature.account.retrocredit;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

public class RetroCreditConfirmationFragment_ViewBinding implements Unbinder {
  private RetroCreditConfirmationFragment target;

  private View view2131363510;

  @UiThread
  public RetroCreditConfirmationFragment_ViewBinding(final RetroCreditConfirmationFragment target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.title2 = Utils.findRequiredViewAsType(source, com.bellavia.ordering.R.id.title2, "field 'title2'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, com.bellavia.ordering.R.id.description, "field 'description'", TextView.class);
    // The same view serves as a field and as a click source, so it is found once and then cast to
    // TextView for the field.
    view = Utils.findRequiredView(source, com.bellavia.ordering.R.id.start_new_request, "field 'startNewRequest' and method 'onStartNewRequestClick'");
    target.startNewRequest = Utils.castView(view, com.bellavia.ordering.R.id.start_new_request, "field 'startNewRequest'", TextView.class);
    view2131363510 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one tap posts only one new request
    // event.
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartNewRequestClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RetroCreditConfirmationFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.title2 = null;
    target.description = null;
    target.startNewRequest = null;

    // The stored view is needed here because the fragment's own field has already been nulled.
    InstrumentationCallbacks.setOnClickListenerCalled(view2131363510, null);
    view2131363510 = null;
  }
}
