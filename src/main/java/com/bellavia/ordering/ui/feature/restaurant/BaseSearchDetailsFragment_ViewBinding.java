/*
 * Binds the two views of BaseSearchDetailsFragment and routes back-button clicks to onBackClicked.
 * The constructor looks up both ids and fails if either is missing. It keeps the back view a
 * second time so unbind can detach its click listener, and unbind may run only once.
 */
package com.bellavia.ordering.ui.feature.restaurant;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.bellavia.ordering.R;

public class BaseSearchDetailsFragment_ViewBinding implements Unbinder {
	private BaseSearchDetailsFragment target;

	/**
	 * Held apart from target.fabBack so the listener can still be removed after the fragment's
	 * fields are cleared.
	 */
	private View view2131362864;

	public BaseSearchDetailsFragment_ViewBinding(final BaseSearchDetailsFragment target,
	                                             View source) {
		this.target = target;

		View view;
		target.bottomSheetView = Utils.findRequiredView(source, R.id.detail_bottom_sheet, "field 'bottomSheetView'");
		view = Utils.findRequiredView(source, R.id.search_detail_back, "field 'fabBack' and method 'onBackClicked'");
		target.fabBack = view;
		view2131362864 = view;
		// Clicks pass through a debouncing listener, so rapid repeated taps do not each call
		// onBackClicked.
		InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onBackClicked();
			}
		});
	}

	@Override
	public void unbind() {
		BaseSearchDetailsFragment target = this.target;
		// A second unbind throws, because the first one set target to null.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.bottomSheetView = null;
		target.fabBack = null;

		InstrumentationCallbacks.setOnClickListenerCalled(view2131362864, null);
		view2131362864 = null;
	}
}
