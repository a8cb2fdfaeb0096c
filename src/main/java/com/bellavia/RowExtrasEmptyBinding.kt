/*
 * Data-binding class for a card row: it maps the inflated layout's views, tracks which bound
 * variables changed in a bit mask of dirty flags, and on rebind attaches a click callback to the
 * card. Clicks come back through onClick, which forwards the item and the clicked view's id to the
 * bound listener. Flags are read and written under a lock on the instance.
 */
package com.bellavia

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bellavia.ordering.R
import com.google.android.material.card.MaterialCardView
import androidx.databinding.ViewDataBinding
import com.bellavia.ClickListener

class RowExtrasEmptyBinding private constructor(view: View, bindings: Array<Any?>?) : RowExtrasEmptyBindingBase(null, view, bindings?.get(1) as MaterialCardView, bindings?.get(0) as ConstraintLayout, bindings?.get(2) as TextView), ClickHandler2 {
    /**
     * Bits: 1 item, 2 position, 4 listener, 8 full invalidation; starting at -1 marks every bit
     * dirty until the init block runs.
     */
    private var mDirtyFlags: Long = -1

    private val clickCallback: ClickListener

    /**
     * mapBindings fills a 9-slot array: slots 0 to 2 hold the root layout, card and text view cast
     * by the primary constructor, and slots 3 to 8 come from viewIdIndex.
     */
    constructor(view: View): this(view, ViewDataBinding.mapBindings(null, view, 9, null, viewIdIndex))

    override fun invalidateAll() {
        synchronized(this) {
            // Replaces rather than adds to the flags, so right after construction only bit 8 is
            // set.
            mDirtyFlags = 8L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                 return true
            }
            return false
        }
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean  {
        var variableSet = true
        if (40 == variableId) {
            // item
            item = value
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 1L
            }
            notifyPropertyChanged(40)
            requestRebind()
        }
        else if (52 == variableId) {
            // position
            position = value as Int?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 2L
            }
            notifyPropertyChanged(52)
            requestRebind()
        }
        else if (2 == variableId) {
            // listener
            listener = value as AddressItemListener?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 4L
            }
            notifyPropertyChanged(2)
            requestRebind()
        }
        else {
            // False tells the caller this layout has no variable with that id.
            variableSet = false
        }
        return variableSet
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun onClick(view: View?, sourceId: Int) {
        val item = item
        val position = position

        val listener = listener
        if (listener != null && view != null) {
            val id = view.id
            // position must be set before a click, or this assertion throws; its value is not
            // otherwise used.
            position!!
            listener.onItemClick(item, id)
        }
    }

    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // Only bit 8 triggers work, so the card gets its click binding after invalidateAll;
        // setting variables alone does not rebind it.
        if ((dirtyFlags and 8L) != 0L) { BindingAdapters2.bindCardClick(
            this.cardView,
            clickCallback,
            null
        )
        }
    }

    companion object {
        @JvmField
        val viewIdIndex = SparseIntArray()
        init {
            viewIdIndex.put(R.id.cl_container, 3)
            viewIdIndex.put(R.id.view_top_spacer, 4)
            viewIdIndex.put(R.id.image_view_badges, 5)
            viewIdIndex.put(R.id.tv_title, 6)
            viewIdIndex.put(R.id.tv_subtitle, 7)
            viewIdIndex.put(R.id.view_bottom_spacer, 8)
        }
    }
    init {
        cardView.tag = null
        rootLayout.tag = null
        textView.tag = null
        setRootTag(view)
        // Created before invalidateAll so executeBindings has a callback to attach.
        clickCallback = ClickListener(this, 1)
        invalidateAll()
    }
}
