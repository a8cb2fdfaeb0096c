/*
 * Data binding for one autocomplete row: setVariable stores a place, an index and a listener and
 * marks dirty bits, and executeBindings redraws the texts, colouring and bolding the part of the
 * primary text that matches the searched text. Clicks on the row go to onClick, which hands the
 * index and place to the listener's onItemClick. Binding work is driven by dirtyFlags, read and
 * reset under the object lock.
 */
package com.bellavia

import androidx.databinding.adapters.TextViewBindingAdapter
import android.content.Context
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bellavia.data.network.model.geocode.Place
import com.bellavia.ordering.R
import java.text.Normalizer
import java.util.Locale
import kotlin.text.Regex
import androidx.databinding.ViewDataBinding
import androidx.core.content.res.ResourcesCompat

class RowAutocompleteSearchBinding private constructor(view: View, os: Array<Any?>) :
    RowAutocompleteSearchBindingBase(null, view, os[0] as ConstraintLayout, os[1] as TextView, os[2] as TextView),
    ClickHandler2 {

    /**
     * Bits: 1 place, 2 index, 4 listener, 8 full rebind. invalidateAll in init overwrites the
     * starting -1 with 8.
     */
    var dirtyFlags: Long = -1L

    val clickCallback: ClickListener

    /**
     * mapBindings gathers four views into the array; the map icon is found by its id through
     * sparseIntArray at index 3.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 4, null, sparseIntArray))

    init {
        os[3] as ImageView
        wcastProgressBarConstraintLayout.tag = null
        primaryTextView.tag = null
        secondaryTextView.tag = null
        setRootTag(view)
        // Attached to the row in executeBindings when the full-rebind bit is set.
        clickCallback = ClickListener(this, 1)
        invalidateAll()
    }

    companion object {
        val sparseIntArray: SparseIntArray = SparseIntArray().apply {
            put(R.id.place_map_icon, 3)
        }
    }

    /**
     * Each known id stores its value, sets its own dirty bit and schedules a rebind; unknown ids
     * return false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (40 == variableId) {
            place = variable as Place?
            synchronized(this) { dirtyFlags = dirtyFlags or 1L }
            notifyPropertyChanged(40)
            requestRebind()
            return true
        }
        if (52 == variableId) {
            index = variable as Int?
            synchronized(this) { dirtyFlags = dirtyFlags or 2L }
            notifyPropertyChanged(52)
            requestRebind()
            return true
        }
        if (2 == variableId) {
            @Suppress("UNCHECKED_CAST")
            accountActions = variable as AddressItemListener?
            synchronized(this) { dirtyFlags = dirtyFlags or 4L }
            notifyPropertyChanged(2)
            requestRebind()
            return true
        }
        return false
    }

    /**
     * With no listener the click is dropped; with one, index must already be set, since !! throws
     * on null.
     */
    override fun onClick(view: View, sourceId: Int) {
        val place: Place? = this.place
        val addressItemListener = this.accountActions
        val index: Int? = this.index
        if (addressItemListener != null) {
            addressItemListener.onItemClick(index!!, place)
        }
    }

    override fun executeBindings() {
        // Flags are taken and cleared under the lock, so a variable set during binding marks the
        // row dirty again.
        val flags: Long = synchronized(this) {
            val current = dirtyFlags
            dirtyFlags = 0L
            current
        }
        val place: Place? = this.place
        // 9 is the place bit plus the full-rebind bit; a change to index or listener alone leaves
        // the texts, as both are read only at click time.
        val placeDirty: Long = 9L and flags
        var secondaryText: String? = null
        var spannableString: CharSequence? = null
        if (placeDirty != 0L) {
            val query: String?
            val mainText: String?
            if (place != null) {
                secondaryText = place.secondaryText
                query = place.searchedText
                mainText = place.primaryText
            } else {
                mainText = null
                secondaryText = null
                query = null
            }
            // With no place the primary text is empty and the row is cleared.
            val originalText: String = mainText ?: ""
            spannableString = originalText
            val context: Context = root.context
            val zipCodeRegex: Regex = com.bellavia.zipCodeRegex
            // A null or empty query leaves the primary text plain.
            if (query != null && !query.equals("", ignoreCase = true)) {
                // Match on the accent-free, lower-case form of the text.
                val normalized = Normalizer.normalize(originalText, Normalizer.Form.NFD)
                val regex = Regex("\\p{InCombiningDiacriticalMarks}+")
                val regexMatcher: String = regex.replace(normalized, "").lowercase(Locale.ROOT)
                // The index is found in the stripped text but the spans go on the original; e.g.
                // "Café Rd" with query "cafe" becomes "cafe rd", matches at 0 and spans 0 to 4.
                val charIndex: Int = regexMatcher.indexOf(query, ignoreCase = true)
                if (charIndex >= 0) {
                    val spannableString1 = SpannableString(originalText)
                    // start and end are clamped to the original's length in case the stripped text
                    // is shorter.
                    var start = originalText.length
                    if (charIndex <= start) {
                        start = charIndex
                    }
                    var end = query.length + charIndex
                    val length = originalText.length
                    if (end > length) {
                        end = length
                    }
                    spannableString1.setSpan(ForegroundColorSpan(context.getColor(R.color.chocolate_brown)), start, end, 33)
                    spannableString1.setSpan(
                        CustomTypefaceSpan(ResourcesCompat.getFont(context, R.font.gothamhft_medium), 0),
                        start,
                        end,
                        33
                    )
                    spannableString = spannableString1
                }
            }
        }
        // Bit 8 is set only by invalidateAll, so the click listener is attached on the first
        // binding and after each full invalidation.
        if ((flags and 8L) != 0L) {
            BindingAdapters2.setOnClick(wcastProgressBarConstraintLayout, clickCallback, null)
        }
        if (placeDirty != 0L) {
            TextViewBindingAdapter.setText(primaryTextView, spannableString)
            TextViewBindingAdapter.setText(secondaryTextView, secondaryText)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Any dirty bit counts as pending, including the starting -1.
            if (dirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 8L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }
}
