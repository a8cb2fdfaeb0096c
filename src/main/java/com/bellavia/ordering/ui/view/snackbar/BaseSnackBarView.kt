package com.bellavia.ordering.ui.view.snackbar

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.snackbar.ContentViewCallback

/**
 * Shared parent for the snackbar views; each subclass passes a zero default style and inflates its
 * own layout into itself.
 */
abstract class BaseSnackBarView(
    context: Context, attrs: AttributeSet?, defStyle: Int
) :
    ConstraintLayout(context, attrs, defStyle), ContentViewCallback {

    // The bar that holds this view slides or fades in and out as a whole; the content itself has
    // no animation of its own.
    override fun animateContentIn(delay: Int, duration: Int) {}

    override fun animateContentOut(delay: Int, duration: Int) {}
}
