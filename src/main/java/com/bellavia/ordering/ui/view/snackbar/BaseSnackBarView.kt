package com.bellavia.ordering.ui.view.snackbar

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Shared parent for the snackbar views; each subclass passes a zero default style and inflates its
 * own layout into itself.
 */
abstract class BaseSnackBarView(
    context: Context, attrs: AttributeSet?, defStyle: Int
) :
    ConstraintLayout(context, attrs, defStyle)
