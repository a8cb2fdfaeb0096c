/*
 * Connects MainMenuFragment to its layout: it finds the pager and tab strip, routes clicks on the
 * back view to onMainMenuBackClicked, and copies two colors and the tab animation duration from
 * resources. unbind nulls the view fields and removes the click listener, and it may run only
 * once.
 */
package com.bellavia.ordering.ui.feature.home;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.bellavia.ordering.R;
import com.google.android.material.tabs.TabLayout;

public class MainMenuFragment_ViewBinding implements Unbinder {
  private MainMenuFragment target;

  private View viewBack;

  @UiThread
  public MainMenuFragment_ViewBinding(final MainMenuFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has the wrong type; the quoted text names the field
    // in that error.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.main_menu_pager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.menu_tab, "field 'tabLayout'", TabLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'onMainMenuBackClicked'");
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMainMenuBackClicked();
      }
    });

    // Kept so unbind can detach the click listener from the same view.
    viewBack = view;

    Context context = source.getContext();
    Resources res = context.getResources();
    target.colorChocolateBrown = ContextCompat.getColor(context, R.color.chocolate_brown);
    target.colorGreyishBrown = ContextCompat.getColor(context, R.color.greyish_brown);
    target.animationDuration = res.getInteger(R.integer.menu_tab_animation_duration);
  }

  @CallSuper
  @Override
  public void unbind() {
    MainMenuFragment target = this.target;
    // A second unbind throws, because target was cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;

    // The color and duration fields are primitives and keep their values; only the views and the
    // listener are released.
    InstrumentationCallbacks.setOnClickListenerCalled(viewBack, null);
    viewBack = null;
  }
}
