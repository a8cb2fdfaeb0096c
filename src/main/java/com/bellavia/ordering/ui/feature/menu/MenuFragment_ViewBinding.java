/*
 * Binds MenuFragment's viewPager to the view with id viewpagerVertical when it is constructed,
 * failing in findRequiredViewAsType if that view is missing or of another type. unbind nulls the
 * field again.
 */
package com.bellavia.ordering.ui.feature.menu;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavia.ordering.R;
import com.bellavia.ordering.ui.view.viewpager.VerticalViewPager;

public class MenuFragment_ViewBinding implements Unbinder {
  private MenuFragment target;

  public MenuFragment_ViewBinding(MenuFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpagerVertical, "field 'viewPager'", VerticalViewPager.class);
  }

  @Override
  public void unbind() {
    MenuFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
