/*
 * Wraps the detailed snackbar layout in a ConstraintLayout through data binding, and shows
 * whatever SnackBarData is passed to setState.
 */
package com.bellavia.ordering.ui.view.snackbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.bellavia.DetailedSnackbarBinding
import com.bellavia.SnackBarData
import androidx.databinding.DataBindingUtil
import com.bellavia.ordering.R

class DetailedSnackbarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BaseSnackBarView(context, attrs, 0) {

    val binding: DetailedSnackbarBinding

    init {
        // Children may draw into this view's padding area instead of being clipped at it.
        clipToPadding = false
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflates the layout with this view as parent and attaches it right away, so its views
        // become children here and the binding refers to them.
        binding = DataBindingUtil.inflate(inflater, R.layout.view_detailed_snack_bar, this, true) as DetailedSnackbarBinding
    }

    fun setState(state: SnackBarData) {
        binding.setModel(state)
    }
}
