/*
 * A FrameLayout that inflates a data-bound tab layout into itself and applies a mode read from its
 * XML attributes. setMode passes the mode to the binding and then adjusts the divider, the
 * control's constraint params and the inner tabs' padding. The listener and the selected position
 * are forwarded to the binding. If the control already has layout params, they must be
 * ConstraintLayout.LayoutParams, or the cast in setMode throws.
 */
package com.bellavia.ordering.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.updatePadding
import com.bellavia.ordering.R
import com.fullstory.FS
import databinding.ViewMenuTabControlBinding
import ui.MenuTabMode
import ui.OnTabSelectedListener
import util.ViewUtils

class MenuTabControl(
    context: Context,
    attrs: AttributeSet?
) :
    FrameLayout(context, attrs) {

    val binding: ViewMenuTabControlBinding =
        ViewMenuTabControlBinding.inflate(LayoutInflater.from(context), this, true)
    init {
        // Index 0 of the styleable array is read with a default of 0. A value that matches no enum
        // ordinal falls back to NORMAL.
        context.obtainStyledAttributes(attrs, R.styleable.MenuTabControl).apply {
            setMode(
                MenuTabMode.entries.firstOrNull { it.ordinal == getInt(0, 0) } ?: MenuTabMode.NORMAL
            )
            // The TypedArray is recycled only after setMode has run, because the attribute is read
            // while building setMode's argument.
            recycle()
        }
        ViewUtils.configureRoot(binding.root)
        FS.unmask(binding.root)
    }

    fun setMode(mode: MenuTabMode?) {
        binding.setMode(mode)
        val innerTabs = binding.innerTabs
        binding.divider.run {
            when (mode) {
                MenuTabMode.NORMAL -> {
                    visibility = View.VISIBLE
                    // The constraint step runs only when layout params exist, so a control without
                    // params skips it.
                    this@MenuTabControl.layoutParams?.let {
                        this@MenuTabControl.layoutParams =
                            (it as ConstraintLayout.LayoutParams).apply { i = -1;l=0 }
                    }
                    innerTabs.layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    ).apply { gravity = Gravity.CENTER }
                    // Only NORMAL resets the container padding and replaces innerTabs' layout
                    // params. The other branch leaves both as they are, so values set by NORMAL
                    // remain after switching to another mode.
                    binding.container.updatePadding(right = 0)
                    innerTabs.children.forEach {
                        it.setPadding(
                            it.paddingLeft,
                            it.paddingTop,
                            it.paddingRight,
                            0
                        )
                    }
                }

                // A null mode still reaches the binding, but the divider, params and padding keep
                // their current state.
                null -> {}

                else -> {
                    visibility = View.GONE
                    this@MenuTabControl.layoutParams?.let {
                        this@MenuTabControl.layoutParams =
                            (it as ConstraintLayout.LayoutParams).apply { i=0;l = -1 }
                    }
                    // setPadding takes pixels, so each tab gets 10 px of bottom padding whatever
                    // the screen density.
                    innerTabs.children.forEach {
                        it.setPadding(
                            it.paddingLeft,
                            it.paddingTop,
                            it.paddingRight,
                            10
                        )
                    }
                }
            }
        }
    }

    /**
     * Selects the tab at [position].
     */
    fun setSelectedTab(position: Int) = binding.setSelectedTab(position)

    fun setTabSelectedListener(listener: OnTabSelectedListener) = binding.setListener(listener)
}
