/*
 * Inflates its indicator layout straight into this FrameLayout when constructed and exposes the
 * generated binding, so owners reach the child views through it rather than by lookup.
 */
package com.bellavia.ordering.ui.fragment.orderstatus.bottomsheet.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.bellavia.DeliveryProgressIndicatorBinding

class DeliveryProgressIndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs, 0) {

    val binding: DeliveryProgressIndicatorBinding =
        DeliveryProgressIndicatorBinding.inflate(LayoutInflater.from(context), this, true)
}
