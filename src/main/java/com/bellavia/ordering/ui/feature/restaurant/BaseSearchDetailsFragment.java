/*
 * Base fragment for a details panel shown as a bottom sheet over a parent screen, with a back
 * button that can slide and fade in. Once the view exists, the sheet starts hidden.
 * expandBottomSheet waits for layout, sets a peek height, collapses the sheet and notifies the
 * parent through RestaurantChildListener. Hiding the sheet, tapping back and the system back key
 * all end in popFragment, which reports the collapse and pops the activity's back stack.
 * Subclasses supply the layout and a FragmentType code that goes with each report.
 */
package com.bellavia.ordering.ui.feature.restaurant;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.IntDef;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bellavia.ordering.R;
import com.bellavia.ordering.ui.feature.base.BaseFragment;
import com.bellavia.ordering.util.ActivityUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class BaseSearchDetailsFragment<P extends BaseSearchDetailsContract.Presenter>
		extends BaseFragment<P>
		implements BaseSearchDetailsContract.View {

	/**
	 * Argument key read by animateBackFab. When the key is absent or false, the back button is
	 * shown at full opacity with no motion.
	 */
	public static final String EXTRA_ANIMATE_BACK = "animate_back_button";
	/**
	 * Milliseconds shared by the margin and alpha animators, which run together.
	 */
	private static final int DURATION_BACK_ANIMATION = 300;

	@BindView(R.id.detail_bottom_sheet) View bottomSheetView;
	@BindView(R.id.search_detail_back) View fabBack;

	private BottomSheetBehavior bottomSheetBehavior;
	private Unbinder unbinder;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(getLayout(), container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		unbinder = ButterKnife.bind(this, view);
		bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetView);
		bottomSheetBehavior.setHideable(true);
		bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
		// The callback is attached after the initial hide, so that first hide does not pop the
		// fragment; only later moves into the hidden state, such as a swipe down, do.
		bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
			@Override
			public void onStateChanged(View bottomSheet, int newState) {
				if(newState == BottomSheetBehavior.STATE_HIDDEN) {
					popFragmentWithAnimation();
				}
			}

			@Override
			public void onSlide(View bottomSheet, float slideOffset) {
			}
		});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// After unbinding, bottomSheetView and fabBack are null, which the null checks in the
		// layout listener and animators account for.
		unbinder.unbind();
	}

	/**
	 * Pops without the back button animation and returns true so the caller treats the key press
	 * as handled.
	 */
	@Override
	public boolean onBackPressed() {
		popFragment();
		return true;
	}

	@OnClick(R.id.search_detail_back)
	void onBackClicked() {
		popFragmentWithAnimation();
	}

	/**
	 * Does nothing before the view exists. Otherwise the sizing waits for the next global layout,
	 * because bottomSheetView has no height until it is measured, while the back button animates
	 * in right away.
	 */
	public void expandBottomSheet() {
		if(getView() != null) {
			getView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					if (getView() != null && bottomSheetView != null && bottomSheetBehavior != null) {
						// The listener is removed first so it runs once, even though global layout
						// fires repeatedly.
						getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
						int parentHeight = getView().getHeight();
						// The peek height is the sheet's height capped at half the parent. For a
						// 1800 px parent, a 1200 px sheet gives 900 and a 600 px sheet gives 600.
						// Integer division makes a 1001 px parent cap at 500.
						int desiredPeekHeight = Math.min(bottomSheetView.getHeight(), parentHeight / 2);
						bottomSheetBehavior.setPeekHeight(desiredPeekHeight);
						bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
						// The parent lookup may return null, in which case the sheet still
						// collapses but no one is notified.
						RestaurantChildListener listener = ActivityUtils.parentAsRequiredType(BaseSearchDetailsFragment.this, RestaurantChildListener.class);
						if (listener != null) {
							listener.onDetailsExpanded(desiredPeekHeight, getFragmentType());
						}
					}
				}
			});

			animateBackFab(true);
		}
	}

	/**
	 * Used for the on-screen back button and for the hidden state; the button animation starts
	 * before the pop.
	 */
	private void popFragmentWithAnimation() {
		animateBackFab(false);
		popFragment();
	}

	private void popFragment() {
		// Skipped when the fragment is not attached, since the pop needs getActivity().
		if(isAdded()) {
			RestaurantChildListener listener = ActivityUtils.parentAsRequiredType(this, RestaurantChildListener.class);
			if (listener != null) {
				listener.onDetailsCollapsed(getFragmentType());
			}
			getActivity().getSupportFragmentManager().popBackStack();
		}
	}

	private void animateBackFab(boolean animateIn) {
		if (fabBack != null) {
			// The flag comes from the fragment's arguments and defaults to false when the key is
			// missing.
			boolean shouldAnimate = getArguments().getBoolean(EXTRA_ANIMATE_BACK, false);
			if (shouldAnimate) {
				final CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) fabBack.getLayoutParams();

                // The left margin animates between 0 and the value currently in the layout params.
                // With a 48 px margin, animating in runs 0 to 48 and animating out runs 48 to 0,
                // leaving the params at 0.
                ValueAnimator marginAnim = animateIn ? 
						ValueAnimator.ofInt(0, params.leftMargin) :
						ValueAnimator.ofInt(params.leftMargin, 0);

                marginAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // Frames can arrive after the fragment is detached or unbound, so each
                        // update checks before writing the margin and requesting layout.
                        if(isAdded() && fabBack != null) {
	                        params.leftMargin = (Integer) animation.getAnimatedValue();
	                        fabBack.requestLayout();
                        }
                    }
                });

				// Alpha moves toward 1 when animating in and toward 0 when animating out, starting
				// from the button's current alpha.
				ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(fabBack, View.ALPHA, animateIn ? 1f : 0f);

                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.setDuration(DURATION_BACK_ANIMATION);
                animatorSet.playTogether(marginAnim, alphaAnim);
                animatorSet.start();
            } else {
				// Without the flag, the button is made fully visible for both directions.
				fabBack.setAlpha(1f);
			}
        }
    }

    /**
     * Layout inflated by onCreateView. It must contain detail_bottom_sheet and search_detail_back,
     * because the binding requires both.
     */
    public abstract int getLayout();

    /**
     * Reported to RestaurantChildListener on expand and collapse, and must be one of the
     * FragmentType constants.
     */
    @FragmentType.Type
    public abstract int getFragmentType();


    /**
     * Int codes checked through the Type annotation. The annotation is kept only in source, so at
     * run time these are plain ints.
     */
    public static class FragmentType {
        public static final int RESTAURANT_DETAILS = 1;
        public static final int DELIVERY_AVAILABLE = 2;
        public static final int DELIVERY_UNAVAILABLE = 3;
        public static final int DELIVERY_DETAILS = 4;

        @Retention(RetentionPolicy.SOURCE)
        @IntDef({ RESTAURANT_DETAILS, DELIVERY_AVAILABLE, DELIVERY_UNAVAILABLE, DELIVERY_DETAILS })
        public @interface Type {
        }
    }
}
