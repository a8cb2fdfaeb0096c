/*
 * Floating scan button: its inflated binding takes a RetryListener as presenter and a reward count
 * as title text.
 */
package com.bellavia.ordering.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bellavia.ScanBindingBase
import com.bellavia.RetryListener
import com.bellavia.ordering.R
import androidx.databinding.DataBindingUtil

class ScanFabView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    val binding: ScanBindingBase =
        DataBindingUtil.inflate<ScanBindingBase>(
            LayoutInflater.from(context), R.layout.view_scan_fab, this, true, null)

    fun setListener(listener: RetryListener) {
        binding.setPresenter(listener)
    }
    fun setRewardCount(rewardCount: String?) {
        // The count already arrives as a string, possibly null, and is bound unchanged.
        binding.setTitle(rewardCount)
    }
}
