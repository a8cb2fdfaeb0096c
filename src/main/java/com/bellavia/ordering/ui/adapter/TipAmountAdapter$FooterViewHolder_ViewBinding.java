/*
 * Connects a FooterViewHolder to its custom-tip layout. It assigns the entry field and the
 * tappable custom-tip label, and routes label clicks through a debouncing listener to
 * onCustomClick. It also loads the order-total hint string from the source view's resources.
 * unbind clears the two view fields and the label's listener exactly once; the hint string stays
 * set, and a second call throws.
 */
package com.bellavia.ordering.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.bellavia.ordering.R;
import com.bellavia.ordering.ui.view.EditTextWithImeBack;

public class TipAmountAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private TipAmountAdapter.FooterViewHolder target;

  private View customTipTextViewRef;

  public TipAmountAdapter$FooterViewHolder_ViewBinding(final TipAmountAdapter.FooterViewHolder target,
      View source) {
    this.target = target;

    target.customTipEntryEditText = Utils.findRequiredViewAsType(source, R.id.custom_tip_amount, "field 'customTipEntryEditText'", EditTextWithImeBack.class);
    View view;
    view = Utils.findRequiredView(source, R.id.custom_tip_text_view, "field 'customTipTextView' and method 'onCustomClick'");
    // castView throws, naming the field, if the view at this id is not a TextView.
    target.customTipTextView = Utils.castView(view, R.id.custom_tip_text_view, "field 'customTipTextView'", TextView.class);
    customTipTextViewRef = view;
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCustomClick();
      }
    });

    // The hint comes from the source view's own context, so it is resolved against that context's
    // configuration, such as its locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.orderTotalHint = res.getString(R.string.order_total_hint);
  }

  @Override
  public void unbind() {
    TipAmountAdapter.FooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customTipEntryEditText = null;
    target.customTipTextView = null;

    InstrumentationCallbacks.setOnClickListenerCalled(customTipTextViewRef, null);
    customTipTextViewRef = null;
  }
}
