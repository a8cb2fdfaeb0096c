/*
 * Wraps the basic snackbar layout, whose generated binding class is BadgeImageBinding, and
 * displays the SnackBarData passed to setState.
 */
package com.bellavia.ordering.ui.view.snackbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.bellavia.BadgeImageBinding
import com.bellavia.SnackBarData
import androidx.databinding.DataBindingUtil
import com.bellavia.ordering.R

class SnackbarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BaseSnackBarView(context, attrs, 0) {

    val binding: BadgeImageBinding

    init {
        clipToPadding = false
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Attaching here makes the inflated views children of this ConstraintLayout at
        // construction.
        binding = DataBindingUtil.inflate(inflater, R.layout.view_snack_bar, this, true) as BadgeImageBinding
    }

    fun setState(state: SnackBarData) {
        binding.setModel(state)
    }
}
