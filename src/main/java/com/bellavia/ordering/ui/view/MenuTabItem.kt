/*
 * Shows one tab with a label and a selected state held in a data-binding layout. The label and the
 * tab's index come from styled attributes at construction and can be changed later with the
 * setters. A click reports the stored index to the registered listener. setSelectedPosition
 * compares the given index with its own to decide whether this tab shows as selected.
 */
package com.bellavia.ordering.ui.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bellavia.TabClickListener
import com.bellavia.TabItemBinding
import com.bellavia.ordering.R
import androidx.databinding.DataBindingUtil

class MenuTabItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs, 0) {
    /**
     * This property is initialized before the init block runs, so the setText call inside init
     * already has a binding to write to.
     */
    private val binding: TabItemBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_tab_item, this, true)
    private val tabDecoratorWidth: Int =
        resources.getDimension(R.dimen.tab_decorator_width).toInt()
    private val animationDuration = resources.getInteger(
        android.R.integer.config_shortAnimTime
    ).toLong()

    private var position: Int = 0
    private var tabClickListener: TabClickListener? = null

    init {
        // Attribute indices: 2 = label, 1 = tab position
        context.obtainStyledAttributes(attrs, R.styleable.tab_item).apply {
            // A missing label becomes an empty string, and a missing position defaults to 0.
            setText(getString(2) ?: "")
            position = getInt(1, 0)
            recycle()
        }

        setOnClickListener {
            // The position and the listener are read at click time, so later calls to setPosition
            // or setTabClickListener take effect without re-registering.
            tabClickListener?.onIndex(position)
        }

        (binding.root.layoutParams as LayoutParams).apply {
            gravity = Gravity.CENTER
            this@MenuTabItem.layoutParams = this
        }
    }


    fun setTabClickListener(listener: TabClickListener) {
        tabClickListener = listener
    }

    fun setText(title: String) {
        binding.label = title
    }

    fun setPosition(value: Int) {
        position = value
    }

    fun setSelectedPosition(selectedPosition: Int?) {
        // A null selection never equals an Int, so null marks every tab as unselected.
        val isSelected = selectedPosition == position
        binding.selected = isSelected
        if (isSelected) {
            // Only a tab that becomes selected starts an animator, which counts from 1 to the
            // decorator width over the platform's short animation time.
            val animWidthThroughoutTheFunction = ValueAnimator.ofInt(1, tabDecoratorWidth).apply {
                addUpdateListener { valueAnimator -> }
                duration = animationDuration
            }

            animWidthThroughoutTheFunction.start()
        }
    }
}
