/*
 * Connects RetroCreditRestaurantFragment to its inflated layout. The constructor finds each
 * required view by id and stores it in the fragment's fields, routes the zip field's
 * editor-action, focus and text-change callbacks and two click targets to the fragment's handlers,
 * and copies three strings from resources. Clicks go through DebouncingOnClickListener, and the
 * focus and click listeners are set through InstrumentationCallbacks. References to the listened
 * views and the TextWatcher are kept so that unbind can detach every listener and null every view
 * field.
 */
package com.bellavia.ordering.ui.feature.account.retrocredit;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.bellavia.ordering.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class RetroCreditRestaurantFragment_ViewBinding implements Unbinder {
  private RetroCreditRestaurantFragment target;

  private View zipCodeView;

  private TextWatcher zipCodeTextWatcher;

  private View searchZipCodeView;

  private View mainLayoutView;

  @UiThread
  public RetroCreditRestaurantFragment_ViewBinding(final RetroCreditRestaurantFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws, naming the field, when the id is missing from the layout or the view is of another
    // type.
    target.stepNumber = Utils.findRequiredViewAsType(source, R.id.step_number, "field 'stepNumber'", TextView.class);
    target.stepHeading = Utils.findRequiredViewAsType(source, R.id.step_heading, "field 'stepHeading'", TextView.class);
    target.zipCodeError = Utils.findRequiredViewAsType(source, R.id.zip_code_error, "field 'zipCodeError'", TextView.class);
    // This one view serves four bindings, so it is looked up once and then cast for the field.
    view = Utils.findRequiredView(source, R.id.restaurant_zip_code, "field 'editZipCode', method 'onEditorAction', method 'onFocusChange', and method 'onTextChanged'");
    target.editZipCode = Utils.castView(view, R.id.restaurant_zip_code, "field 'editZipCode'", TextInputEditText.class);
    zipCodeView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // Only the action id is forwarded; the fragment's boolean decides whether the action is
        // consumed.
        return target.onEditorAction(p1);
      }
    });
    InstrumentationCallbacks.setOnFocusChangeListenerCalled(view, new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p1);
      }
    });
    // Only onTextChanged forwards to the fragment. The watcher is kept in a field because
    // removeTextChangedListener needs the same instance.
    zipCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(zipCodeTextWatcher);
    target.txtEditZipCode = Utils.findRequiredViewAsType(source, R.id.zip_code_layout, "field 'txtEditZipCode'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.search_zip_code, "field 'searchZipCode' and method 'onSearchClicked'");
    target.searchZipCode = Utils.castView(view, R.id.search_zip_code, "field 'searchZipCode'", Button.class);
    searchZipCodeView = view;
    // Debouncing drops rapid repeated clicks, so a double tap starts at most one onSearchClicked.
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClicked();
      }
    });
    target.restaurantRecyclerView = Utils.findRequiredViewAsType(source, R.id.zip_recycler_view, "field 'restaurantRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.main_layout_parent, "method 'onMainLayoutClicked'");
    mainLayoutView = view;
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainLayoutClicked();
      }
    });

    // The strings are resolved once, at bind time, from the layout's context.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.searchAndSearchRestaurant = res.getString(R.string.search_and_select_a_restaurant);
    target.selectRestaurant = res.getString(R.string.select_a_restaurant);
    target.noRestaurantSelectedDesc = res.getString(R.string.no_restaurant_desc);
  }

  @Override
  @CallSuper
  public void unbind() {
    RetroCreditRestaurantFragment target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // After this the fragment's view fields are null, so its handlers must not run once
    // onDestroyView has called unbind.
    target.stepNumber = null;
    target.stepHeading = null;
    target.zipCodeError = null;
    target.editZipCode = null;
    target.txtEditZipCode = null;
    target.searchZipCode = null;
    target.restaurantRecyclerView = null;

    ((TextView) zipCodeView).setOnEditorActionListener(null);
    InstrumentationCallbacks.setOnFocusChangeListenerCalled(zipCodeView, null);
    ((TextView) zipCodeView).removeTextChangedListener(zipCodeTextWatcher);
    zipCodeTextWatcher = null;
    zipCodeView = null;
    InstrumentationCallbacks.setOnClickListenerCalled(searchZipCodeView, null);
    searchZipCodeView = null;
    InstrumentationCallbacks.setOnClickListenerCalled(mainLayoutView, null);
    mainLayoutView = null;
  }
}
