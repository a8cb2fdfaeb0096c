/*
 * Binds PickupListFragment to its inflated layout. Four views are looked up and assigned into the
 * fragment, and the login and sign-up views get debounced click listeners that call the fragment's
 * handlers. Seven strings are loaded from the source context's resources into its string fields.
 * unbind clears the view fields and removes both listeners, leaving the strings in place.
 */
package com.bellavia.ordering.ui.feature.restaurant.pickup;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.bellavia.ordering.R;

public class PickupListFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so unbinding twice throws.
   */
  private PickupListFragment target;

  /**
   * The login and sign-up views are held so unbind can detach their listeners.
   */
  private View loginButton;

  private View signupButton;

  public PickupListFragment_ViewBinding(final PickupListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // A plain lookup with no cast, since the loading indicator field is typed View.
    target.loadingIndicator = Utils.findRequiredView(source, R.id.loading_indicator, "field 'loadingIndicator'");
    target.loginFavoriteSubtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'loginFavoriteSubtitle'", TextView.class);
    target.loginView = Utils.findRequiredView(source, R.id.login_container, "field 'loginView'");
    View view;
    view = Utils.findRequiredView(source, R.id.login, "method 'onLoginClicked'");
    loginButton = view;
    // A debouncing listener ignores a repeated click arriving in quick succession, so a double tap
    // does not start two activities.
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.signup, "method 'onSignUpClicked'");
    signupButton = view;
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignUpClicked();
      }
    });

    // Strings are resolved once, from the source view's context, when the binding is created.
    Resources res = source.getContext().getResources();
    target.searchDefaultHeader = res.getString(R.string.whats_nearby);
    target.recentHeader = res.getString(R.string.most_recent);
    target.favoritesHeader = res.getString(R.string.favorites);
    target.recentEmptyMessage = res.getString(R.string.your_most_recent_locations);
    target.favoriteEmptyMessage = res.getString(R.string.saved_favorites_will_show);
    target.searchEmptyMessage = res.getString(R.string.start_a_search);
    target.toSaveFavorite = res.getString(R.string.to_save_favorites);
  }

  @Override
  public void unbind() {
    PickupListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.loadingIndicator = null;
    target.loginFavoriteSubtitle = null;
    target.loginView = null;

    InstrumentationCallbacks.setOnClickListenerCalled(loginButton, null);
    loginButton = null;
    InstrumentationCallbacks.setOnClickListenerCalled(signupButton, null);
    signupButton = null;
  }
}
