/*
 * Builds a snackbar for a view. It walks up from the view to find a parent, inflates the content
 * view that the data's type picks and binds the data to it, then wraps that view in a
 * SnackBarContainer. The container's view is made transparent and unpadded. A top-placed snackbar
 * also slides in, takes window-inset padding and gets top gravity, while a bottom one keeps the
 * container's defaults.
 */
package com.bellavia

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.SnackBarType
import com.bellavia.ordering.ui.view.snackbar.BaseSnackBarView
import com.bellavia.ordering.ui.view.snackbar.DetailedSnackbarView
import com.bellavia.ordering.ui.view.snackbar.ExpandedDetailedSnackbarView
import com.bellavia.ordering.ui.view.snackbar.MultipleLineSnackbarView
import com.bellavia.ordering.ui.view.snackbar.SnackbarView
import com.google.android.material.internal.ViewUtils
import com.google.android.material.snackbar.BaseTransientBottomBar

/** Builds the app's snackbars (SdkAndUiHelper.createSnackBar's body). */
object SnackBarFactory {
    @JvmStatic
    fun createSnackBar(view: View, state: SnackBarData): SnackBarContainer {
        val widthRule = SnackBarContainer.DEFAULT_MODE
        // The walk stops at the first CoordinatorLayout or at the content frame. Any other
        // FrameLayout on the way replaces the earlier pick, so when neither is found the outermost
        // frame is used. For example, a view in frame A, inside frame B (not content), inside a
        // LinearLayout ends with B.
        var parentView: ViewGroup? = null
        var currentView: View? = view
        while (currentView != null) {
            when {
                currentView is CoordinatorLayout -> {
                    parentView = currentView
                    break
                }

                currentView is FrameLayout -> {
                    if (currentView.id == android.R.id.content) {
                        parentView = currentView
                        break
                    } else {
                        // Fall back to the outermost frame layout seen so far
                        parentView = currentView
                    }
                }
            }
            // A parent that is not a View, such as the view root, ends the walk with null.
            currentView = currentView.parent as? View
        }
        // A view with no coordinator or frame above it throws IllegalArgumentException here,
        // before anything is inflated.
        requireNotNull(parentView) {
            "No suitable parent found from the given view. Please provide a valid view."
        }
        // Each layout is inflated against the parent only for its layout params and is not
        // attached (false). The cast fails if the layout's root is not the expected view class.
        val snackBarView: BaseSnackBarView = when (state.type) {
            SnackBarType.STANDARD -> {
                (LayoutInflater.from(view.context)
                    .inflate(
                        R.layout.layout_snack_bar,
                        parentView,
                        false
                    ) as SnackbarView).apply { setState(state) }
            }

            SnackBarType.DETAILED -> {
                // A detailed snackbar that has details takes the expanded layout; without details
                // it takes the plain detailed one.
                if (state.details != null) {
                    (LayoutInflater.from(view.context).inflate(
                        R.layout.layout_detailed_expanded_snack_bar,
                        parentView,
                        false
                    ) as ExpandedDetailedSnackbarView).apply {
                        setState(state)
                    }
                } else {
                    (LayoutInflater.from(view.context)
                        .inflate(
                            R.layout.layout_detailed_snack_bar,
                            parentView,
                            false
                        ) as DetailedSnackbarView).apply { setState(state) }
                }
            }

            SnackBarType.MULTIPLE_LINE -> {
                (LayoutInflater.from(view.context).inflate(
                    R.layout.layout_multiple_line_snack_bar,
                    parentView,
                    false
                ) as MultipleLineSnackbarView).apply { setState(state) }
            }
        }
        val snackBarContainer = SnackBarContainer(
            parentView, snackBarView, snackBarView
        )
        val layout = snackBarContainer.view
        // Change the default values
        layout.setBackgroundColor(layout.context.getColor(android.R.color.transparent))
        layout.setPadding(0, 0, 0, 0)

        // Only TOP changes the animation, the inset padding and the gravity.
        when (state.position) {
            SnackBarPosition.TOP -> {
                snackBarContainer.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_SLIDE)
                ViewUtils.doOnApplyWindowInsets(layout, InsetPaddingCallback(1))
                // The container view's params are CoordinatorLayout params for a coordinator
                // parent and FrameLayout params for a frame parent.
                val params = layout.layoutParams
                if (params is CoordinatorLayout.LayoutParams) {
                    params.gravity = Gravity.TOP
                } else {
                    (params as FrameLayout.LayoutParams).gravity = Gravity.TOP
                }
                // Setting the params back makes the view apply the new gravity on its next layout.
                layout.layoutParams = params
            }

            SnackBarPosition.BOTTOM -> {
            }
        }
        return snackBarContainer
    }
}
