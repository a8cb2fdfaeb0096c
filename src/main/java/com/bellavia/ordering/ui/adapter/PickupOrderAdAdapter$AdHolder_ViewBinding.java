/*
 * Binds an AdHolder to the four views of a pickup order ad row and routes clicks on the
 * call-to-action text to the holder's showCtaLink. The constructor resolves each required view by
 * id into the holder's fields and registers the click listener. unbind clears the fields, detaches
 * that listener and throws if called a second time.
 */
package com.bellavia.ordering.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.bellavia.ordering.R;

public class PickupOrderAdAdapter$AdHolder_ViewBinding implements Unbinder {
  private PickupOrderAdAdapter.AdHolder target;

  /**
   * Kept so unbind can remove the listener from this same view after the holder's cta field has
   * been nulled.
   */
  private View ctaClickView;

  public PickupOrderAdAdapter$AdHolder_ViewBinding(PickupOrderAdAdapter.AdHolder target,
      View source) {
    this.target = target;

    View view;
    target.image = Utils.findRequiredViewAsType(source, R.id.pickup_order_ad_image, "field 'image'", ImageView.class);
    target.heading = Utils.findRequiredViewAsType(source, R.id.pickup_order_ad_heading, "field 'heading'", TextView.class);
    target.subHeading = Utils.findRequiredViewAsType(source, R.id.pickup_order_ad_subheading, "field 'subHeading'", TextView.class);
    // The cta view is both a field and a click target, so it is fetched once as a View and then
    // cast.
    view = Utils.findRequiredView(source, R.id.pickup_order_ad_cta, "field 'cta' and method 'showCtaLink'");
    target.cta = Utils.castView(view, R.id.pickup_order_ad_cta, "field 'cta'", TextView.class);
    ctaClickView = view;
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showCtaLink();
      }
    });
  }

  @Override
  public void unbind() {
    PickupOrderAdAdapter.AdHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.heading = null;
    target.subHeading = null;
    target.cta = null;

    InstrumentationCallbacks.setOnClickListenerCalled(ctaClickView, null);
    ctaClickView = null;
  }
}
