/*
 * Connects a BaseOrderHistoryFragment to its layout. The constructor finds each required view by
 * resource id in the source view and stores it in the fragment's fields. It also attaches
 * debounced click listeners that forward add-to-bag, sign-up and log-in taps to the fragment's
 * handler methods. The three clickable views are kept in this object too, so unbind can detach
 * their listeners after clearing the fragment's fields. Construction must come first, and unbind
 * may run only once per instance.
 */
package com.bellavia.ordering.ui.feature.orderhistory;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.bellavia.ordering.R;

public class BaseOrderHistoryFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, and that null is what marks the binding as cleared.
   */
  private BaseOrderHistoryFragment target;

  /**
   * Kept here as well as in the fragment so unbind can still reach the view to remove its listener
   * after the fragment field is nulled.
   */
  private View addToBagButtonView;

  private View signUpView;

  private View logInView;

  public BaseOrderHistoryFragment_ViewBinding(final BaseOrderHistoryFragment target, View source) {
    this.target = target;

    target.orderRecyclerView = Utils.findRequiredViewAsType(source,
        R.id.order_recycler_view, "field 'orderRecyclerView'",
        RecyclerView.class);
    target.recyclerViewContainer = Utils.findRequiredViewAsType(source,
        R.id.recycler_view_container, "field 'recyclerViewContainer'",
        LinearLayout.class);
    View view;
    // One lookup serves both the field and the click handler, so the view is found untyped and
    // then cast. The description string names both uses for the failure message.
    view = Utils.findRequiredView(source,
        R.id.add_to_bag_button, "field 'addToBag' and method 'addToBagClicked'");
    target.addToBag = Utils.castView(view, R.id.add_to_bag_button, "field 'addToBag'",
        Button.class);
    addToBagButtonView = view;
    // DebouncingOnClickListener drops a repeat click until the previous one has been handled, so a
    // fast double tap calls addToBagClicked once.
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.addToBagClicked();
      }
    });
    target.loadingIndicator = Utils.findRequiredView(source,
        R.id.loading_indicator, "field 'loadingIndicator'");
    target.buttonLoadingIndicator = Utils.findRequiredView(source,
        R.id.progress, "field 'buttonLoadingIndicator'");
    target.unauthenticatedContainerSubHeader = Utils.findRequiredViewAsType(source,
        R.id.unauthenticated_container_header_sub_header, "field 'unauthenticatedContainerSubHeader'",
        TextView.class);
    target.emptyListContainer = Utils.findRequiredViewAsType(source,
        R.id.empty_container, "field 'emptyListContainer'",
        LinearLayout.class);
    target.emptyListContainerHeader = Utils.findRequiredViewAsType(source,
        R.id.empty_container_header, "field 'emptyListContainerHeader'",
        TextView.class);
    target.emptyListContainerSubHeader = Utils.findRequiredViewAsType(source,
        R.id.empty_container_sub_header, "field 'emptyListContainerSubHeader'",
        TextView.class);
    target.unauthenticatedContainer = Utils.findRequiredViewAsType(source,
        R.id.unauthenticated_container, "field 'unauthenticatedContainer'",
        LinearLayout.class);
    // Sign-up and log-in have no fragment field, so their views are held only here, for unbind.
    view = Utils.findRequiredView(source,
        R.id.unauthenticated_container_sign_up, "method 'signUpClicked'");
    signUpView = view;
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.signUpClicked();
      }
    });
    view = Utils.findRequiredView(source,
        R.id.unauthenticated_container_log_in, "method 'logInClicked'");
    logInView = view;
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.logInClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BaseOrderHistoryFragment target = this.target;
    // A second unbind fails rather than silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderRecyclerView = null;
    target.recyclerViewContainer = null;
    target.addToBag = null;
    target.loadingIndicator = null;
    target.buttonLoadingIndicator = null;
    target.unauthenticatedContainerSubHeader = null;
    target.emptyListContainer = null;
    target.emptyListContainerHeader = null;
    target.emptyListContainerSubHeader = null;
    target.unauthenticatedContainer = null;

    // A null listener detaches the handler, so a tap after unbind no longer reaches the fragment.
    InstrumentationCallbacks.setOnClickListenerCalled(addToBagButtonView, null);
    addToBagButtonView = null;
    InstrumentationCallbacks.setOnClickListenerCalled(signUpView, null);
    signUpView = null;
    InstrumentationCallbacks.setOnClickListenerCalled(logInView, null);
    logInView = null;
  }
}
