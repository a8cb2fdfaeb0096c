/*
 * Looks up the activity's toolbar, toolbar title, footer, next label and loading indicator in its
 * layout. Clicks on the back and next rows are routed to onBackClicked and onNextClicked. unbind
 * reverses all of this: it nulls the fields and removes both listeners.
 */
package com.bellavia.ordering.ui.feature.account.retrocredit;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.bellavia.ordering.R;

public class RetroCreditActivity_ViewBinding implements Unbinder {
  private RetroCreditActivity target;

  /**
   * The two clickable views are kept only so unbind can detach their listeners.
   */
  private View view2131363860;

  private View view2131363574;

  @UiThread
  public RetroCreditActivity_ViewBinding(RetroCreditActivity target) {
    // The one-argument form binds against the window's decor view, which holds the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RetroCreditActivity_ViewBinding(final RetroCreditActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or of the wrong type, and the quoted field
    // name appears in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", LinearLayout.class);
    target.nextTextView = Utils.findRequiredViewAsType(source, R.id.next, "field 'nextTextView'", TextView.class);
    target.loadingIndicator = Utils.findRequiredView(source, R.id.loading_indicator, "field 'loadingIndicator'");
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onBackClicked'");
    view2131363860 = view;
    // Listeners are registered through InstrumentationCallbacks rather than by calling
    // setOnClickListener directly. DebouncingOnClickListener ignores repeated taps that arrive in
    // quick succession.
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_next, "method 'onNextClicked'");
    view2131363574 = view;
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RetroCreditActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.footer = null;
    target.nextTextView = null;
    target.loadingIndicator = null;

    // Passing null through the same callback path removes the listener before the stored reference
    // is dropped.
    InstrumentationCallbacks.setOnClickListenerCalled(view2131363860, null);
    view2131363860 = null;
    InstrumentationCallbacks.setOnClickListenerCalled(view2131363574, null);
    view2131363574 = null;
  }
}
