/*
 * Binds the views of one bag meal row to BagMealAdapter.MealHolder and routes taps on edit, remove
 * and duplicate to the holder's matching methods. The three clickable views are also kept in
 * fields so that unbind can detach their listeners after it nulls the holder's view fields.
 * Calling unbind twice throws.
 */
package com.bellavia.ordering.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.bellavia.ordering.R;

public class BagMealAdapter$MealHolder_ViewBinding implements Unbinder {
  private BagMealAdapter.MealHolder target;

  private View view2131361939;

  private View view2131361954;

  private View view2131361938;

  public BagMealAdapter$MealHolder_ViewBinding(final BagMealAdapter.MealHolder target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted description when the id is missing from the inflated
    // layout, so all eight views are required.
    target.groupedMealDivider = Utils.findRequiredView(source, R.id.bag_grouped_meal_divider, "field 'groupedMealDivider'");
    target.entreeName = Utils.findRequiredViewAsType(source, R.id.bag_meal_entree_name, "field 'entreeName'", TextView.class);
    target.sidesAndDrinksItems = Utils.findRequiredViewAsType(source, R.id.bag_meal_entree_sides_drinks, "field 'sidesAndDrinksItems'", TextView.class);
    target.entreeSubItems = Utils.findRequiredViewAsType(source, R.id.bag_meal_entree_items, "field 'entreeSubItems'", TextView.class);
    target.entreeTotal = Utils.findRequiredViewAsType(source, R.id.bag_meal_entree_total, "field 'entreeTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bag_edit, "field 'editMeal' and method 'editMeal'");
    target.editMeal = Utils.castView(view, R.id.bag_edit, "field 'editMeal'", TextView.class);
    // The clicked view is stored so unbind can later hand it to InstrumentationCallbacks with a
    // null listener.
    view2131361939 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled, so a quick double tap runs editMeal once.
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editMeal();
      }
    });
    view = Utils.findRequiredView(source, R.id.bag_remove, "field 'removeMeal' and method 'removeMeal'");
    target.removeMeal = Utils.castView(view, R.id.bag_remove, "field 'removeMeal'", TextView.class);
    view2131361954 = view;
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.removeMeal();
      }
    });
    view = Utils.findRequiredView(source, R.id.bag_duplicate, "field 'duplicateMeal' and method 'duplicateMeal'");
    target.duplicateMeal = Utils.castView(view, R.id.bag_duplicate, "field 'duplicateMeal'", TextView.class);
    view2131361938 = view;
    // Duplicate gets the same debounced listener, so one double tap cannot post two duplicate
    // requests.
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.duplicateMeal();
      }
    });
  }

  @Override
  public void unbind() {
    BagMealAdapter.MealHolder target = this.target;
    // Guards against a second unbind, which would otherwise dereference the cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupedMealDivider = null;
    target.entreeName = null;
    target.sidesAndDrinksItems = null;
    target.entreeSubItems = null;
    target.entreeTotal = null;
    target.editMeal = null;
    target.removeMeal = null;
    target.duplicateMeal = null;

    // The listeners are detached after the holder's fields are nulled, which is why the clickable
    // views are also held in these separate fields.
    InstrumentationCallbacks.setOnClickListenerCalled(view2131361939, null);
    view2131361939 = null;
    InstrumentationCallbacks.setOnClickListenerCalled(view2131361954, null);
    view2131361954 = null;
    InstrumentationCallbacks.setOnClickListenerCalled(view2131361938, null);
    view2131361938 = null;
  }
}
