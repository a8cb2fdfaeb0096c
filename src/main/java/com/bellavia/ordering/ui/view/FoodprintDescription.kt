/*
 * Inflates view_foodprint_description into this frame, attached at once, and keeps the binding;
 * setFoodprint passes a FoodprintValue to it as the view model for the layout's bindings to show.
 */
package com.bellavia.ordering.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bellavia.DescriptionBinding
import com.bellavia.FoodprintValue
import androidx.databinding.DataBindingUtil
import com.bellavia.ordering.R

class FoodprintDescription @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs, 0) {

    private val binding: DescriptionBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.view_foodprint_description, this, true
    ) as DescriptionBinding

    fun setFoodprint(foodprint: FoodprintValue) {
        binding.setViewModel(foodprint)
    }
}
