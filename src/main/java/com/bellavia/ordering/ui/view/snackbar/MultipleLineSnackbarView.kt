/*
 * Wraps the multiple-line snackbar layout through data binding and shows the SnackBarData given to
 * setState.
 */
package com.bellavia.ordering.ui.view.snackbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.bellavia.MultipleLineSnackbarBinding
import com.bellavia.SnackBarData
import androidx.databinding.DataBindingUtil
import com.bellavia.ordering.R

class MultipleLineSnackbarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BaseSnackBarView(context, attrs, 0) {

    val binding: MultipleLineSnackbarBinding

    init {
        clipToPadding = false
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated and attached to this view in one step; the binding returned here is the one
        // setState writes to.
        binding = DataBindingUtil.inflate(inflater, R.layout.view_multiple_line_snack_bar, this, true) as MultipleLineSnackbarBinding
    }

    fun setState(state: SnackBarData) {
        // This layout's binding names its variable viewModel rather than model, so the data goes
        // through setViewModel.
        binding.setViewModel(state)
    }
}
