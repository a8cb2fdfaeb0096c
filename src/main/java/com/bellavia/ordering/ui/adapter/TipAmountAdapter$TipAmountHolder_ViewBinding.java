/*
 * Connects a TipAmountHolder to its single tip label. The constructor finds the view, casts it to
 * TextView, stores it in the holder and sends debounced clicks to tipAmountSelected. unbind clears
 * the field and removes the listener, and may run only once; a second call throws
 * IllegalStateException.
 */
package com.bellavia.ordering.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.bellavia.ordering.R;

public class TipAmountAdapter$TipAmountHolder_ViewBinding implements Unbinder {
  private TipAmountAdapter.TipAmountHolder target;

  /**
   * Held so unbind removes the listener from the same view it was set on, even after the holder's
   * field is nulled.
   */
  private View tipAmountViewRef;

  public TipAmountAdapter$TipAmountHolder_ViewBinding(final TipAmountAdapter.TipAmountHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tip_amount, "field 'tipAmountTextView' and method 'tipAmountSelected'");
    target.tipAmountTextView = Utils.castView(view, R.id.tip_amount, "field 'tipAmountTextView'", TextView.class);
    tipAmountViewRef = view;
    // Debouncing drops a repeat tap that arrives before the first one has been handled.
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tipAmountSelected();
      }
    });
  }

  @Override
  public void unbind() {
    TipAmountAdapter.TipAmountHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tipAmountTextView = null;

    InstrumentationCallbacks.setOnClickListenerCalled(tipAmountViewRef, null);
    tipAmountViewRef = null;
  }
}
