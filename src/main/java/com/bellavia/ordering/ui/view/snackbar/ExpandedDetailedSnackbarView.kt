/*
 * Wraps the expanded detailed snackbar layout through data binding; setState hands a SnackBarData
 * to the binding, which fills the layout's views.
 */
package com.bellavia.ordering.ui.view.snackbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.bellavia.ExpandedDetailedSnackbarBinding
import com.bellavia.SnackBarData
import androidx.databinding.DataBindingUtil
import com.bellavia.ordering.R

class ExpandedDetailedSnackbarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BaseSnackBarView(context, attrs, 0) {

    /**
     * Set once in init and never replaced, so setState always writes into the views inflated here.
     */
    val binding: ExpandedDetailedSnackbarBinding

    init {
        clipToPadding = false
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Attached to this ConstraintLayout at inflation, so no separate addView call is needed.
        binding = DataBindingUtil.inflate(inflater, R.layout.view_expanded_detailed_snack_bar, this, true) as ExpandedDetailedSnackbarBinding
    }

    fun setState(state: SnackBarData) {
        binding.setModel(state)
    }
}
