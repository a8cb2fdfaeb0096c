package com.bellavia

import android.view.View
import com.bellavia.ordering.ui.view.SegmentControl

/** A SegmentControl button's click: segment 0 selects the left one, any other the right one. */
class SegmentClickListener(private val control: SegmentControl, private val segment: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (segment == 0) control.selectLeft(true) else control.selectRight(true)
    }
}
