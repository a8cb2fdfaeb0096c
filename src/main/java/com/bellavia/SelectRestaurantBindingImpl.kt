/*
 * Binds a zip-code restaurant search screen to a PointsRequestViewModel. The constructor maps the
 * inflated views into the base binding. Changes arrive through setVariable (a new view model) or
 * onFieldChange (one of seven observed LiveData values). Each sets a bit in dirtyFlags under the
 * object's lock. executeBindings takes and clears those bits, re-reads and re-registers only the
 * LiveData whose bits are set, and updates just the views they touch. onClick, onAction and
 * onError call back into the view model and do nothing while it is null.
 */
package com.bellavia

import com.bellavia.BindingAdapters2
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LiveData

import androidx.recyclerview.widget.RecyclerView

import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.view.ChipotleButton
import com.bellavia.ordering.ui.view.ChipotleMotionLayout
import com.bellavia.ordering.ui.view.ChipotleTextInput
import com.bellavia.ordering.ui.view.ChipotleTextInputEditText
import androidx.databinding.ViewDataBinding

/**
 * Each index must match a slot mapBindings fills. Slots 7 to 13 come from viewIdIndices:
 * bindings[8] is view_separator and bindings[13] is rv_restaurants.
 */
class SelectRestaurantBindingImpl private constructor(
    view: View,
    bindings: Array<Any?>
) : FragmentPointsRequestSearchBinding(
    null,
    view,
    bindings[4] as ChipotleButton,
    bindings[3] as ChipotleTextInputEditText,
    bindings[1] as ImageView,
    bindings[2] as ChipotleTextInput,
    bindings[13] as RecyclerView,
    bindings[5] as TextView,
    bindings[6] as TextView,
    bindings[0] as ChipotleMotionLayout,
    bindings[8] as View
), ClickHandler2, ClickHandler4, ErrorListener {

    /**
     * 14 is the size of the bindings array, one slot for each index from 0 to 13.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 14, null, viewIdIndices))

    // Bits 0-6 track the view model's observed fields, bit 7 the view model itself, bit 8 a full rebind.
    var dirtyFlags: Long = -1L

    /**
     * Clears the tags the layout left on the bound views, then tags the root view with this
     * binding.
     */
    init {
        btnSearch.setTag(null)
        etZip.setTag(null)
        ivIllustration.setTag(null)
        inputZip.setTag(null)
        tvListTitle.setTag(null)
        tvListError.setTag(null)
        layoutRoot.setTag(null)
        setRootTag(view)
    }

    /**
     * These listeners are declared before the init block that calls invalidateAll, so they exist
     * before any rebind attaches them.
     */
    val selectionListener = ClickListener(this, 3)
    val clickListener = TextChangeCallback(this, 1, 18)
    val retryListener = DoneActionCallback(this, 2)

    init {
        invalidateAll()
    }

    /**
     * Reads the flags under the lock. Any set bit, including 256 from invalidateAll, means
     * executeBindings still has work.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    /**
     * 256 (bit 8) alone makes every group dirty in executeBindings, because each group mask, such
     * as 0x181, includes 0x100.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 256L
        }
        requestRebind()
    }

    /**
     * Only fieldId 0, meaning the whole value changed, marks a bit. Local field n sets bit 1 shl
     * n; for example, 3 sets 8. Other ids return false, meaning nothing was invalidated.
     */
    override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 1L
                    }
                    return true
                }
                false
            }
            1 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 2L
                    }
                    return true
                }
                false
            }
            2 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 4L
                    }
                    return true
                }
                false
            }
            3 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 8L
                    }
                    return true
                }
                false
            }
            4 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x10L
                    }
                    return true
                }
                false
            }
            5 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x20L
                    }
                    return true
                }
                false
            }
            6 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x40L
                    }
                    return true
                }
                false
            }
            else -> false
        }
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // Only variable id 82 is accepted. It replaces the view model and sets bit 7 (0x80), which
        // is part of every group mask, so every LiveData is re-read from the new model. Other ids
        // return false.
        return if (82 == variableId) {
            viewModel = value as PointsRequestViewModel?
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x80L
            }
            notifyPropertyChanged(82)
            requestRebind()
            true
        } else {
            false
        }
    }

    override fun onClick(view: View, sourceId: Int) {
        val viewModel = viewModel
        if (viewModel != null) {
            viewModel.search()
        }
    }

    override fun onError(sourceId: Int, searchZip: String) {
        val viewModel = viewModel
        if (viewModel != null) {
            val state = viewModel.stateHolder
            // Replaces the whole state with one copy that holds the typed zip and clears the zip
            // error flag.
            state.setValue(state.getValue().copy(searchZip = searchZip, showZipError = false))
        }
    }

    override fun onAction() {
        val viewModel = viewModel
        if (viewModel != null) {
            viewModel.search()
        }
    }

    override fun executeBindings() {
        var flags: Long
        // Copying and clearing under the lock means changes that arrive during this pass set fresh
        // bits for the next pass.
        synchronized(this) {
            flags = dirtyFlags
            dirtyFlags = 0L
        }
        val viewModel = viewModel
        var labelText: StringResourceHolder?
        var image: ImageResourceHolder?
        var zipError: StringResourceHolder?
        var zipValidation: ValidationStatus?
        var searchZip: String?
        var errorData: LiveData<Boolean>?
        var errorValue: Boolean?
        var showError: Boolean
        var titleStyle: Int
        var showSearchButton: Boolean
        var hasRestaurants: Boolean
        // 0x1ff covers bits 0 to 8. With none set, every value keeps its empty default.
        if ((0x1ffL and flags) != 0L) {
            // Each group mask is the field's own bit plus 0x80 and 0x100. For example, 0x181
            // re-reads zipLabel when it changes, when the view model changes or on a full rebind.
            if ((flags and 0x181L) != 0L) {
                val data = viewModel?.zipLabel
                // Moves observation to the current LiveData; with no view model, null is passed
                // and the value stays null.
                updateLiveDataRegistration(0, data)
                labelText = data?.getValue() as StringResourceHolder?
            } else {
                labelText = null
            }
            if ((flags and 0x182L) != 0L) {
                val data = viewModel?.illustration
                updateLiveDataRegistration(1, data)
                image = data?.getValue()
            } else {
                image = null
            }
            if ((flags and 0x184L) != 0L) {
                val data = viewModel?.zipError
                updateLiveDataRegistration(2, data)
                zipError = data?.getValue() as StringResourceHolder?
                val hasZipError = zipError != null
                // A present error gives ERROR and sets bit 14 (16384); a null error gives INITIAL
                // and sets bit 13 (8192).
                flags = flags or (if (hasZipError) 16384L else 8192L)
                zipValidation = if (hasZipError) ValidationStatus.ERROR else ValidationStatus.INITIAL
            } else {
                zipError = null
                zipValidation = null
            }
            if ((flags and 0x188L) != 0L) {
                val data = viewModel?.zipFlow
                updateLiveDataRegistration(3, data)
                searchZip = data?.getValue() as String?
            } else {
                searchZip = null
            }
            if ((flags and 0x190L) != 0L) {
                errorData = viewModel?.restaurantsError
                updateLiveDataRegistration(4, errorData)
                errorValue = errorData?.getValue() as Boolean?
                showError = ViewDataBinding.safeUnbox(errorValue)
                flags = flags or (if (showError) 0x1000L else 0x800L)
                titleStyle = if (showError) R.style.SelectRestaurantError else R.style.TextSectionTitle
            } else {
                errorData = null
                errorValue = null
                titleStyle = 0
                showError = false
            }
            // 0x1b0 includes bit 4 (restaurantsError) as well as bit 5 because list-error
            // visibility needs both. A non-empty list sets 0x400; an empty or null list sets
            // 0x200.
            if ((flags and 0x1b0L) != 0L) {
                val data = viewModel?.restaurants
                updateLiveDataRegistration(5, data)
                val restaurantList = data?.getValue() as List<*>?
                hasRestaurants = (restaurantList?.size ?: 0) > 0
                flags = flags or (if (hasRestaurants) 0x400L else 0x200L)
            } else {
                hasRestaurants = false
            }
            if ((flags and 0x1c0L) != 0L) {
                val data = viewModel?.submitEnabledFlow
                updateLiveDataRegistration(6, data)
                showSearchButton = ViewDataBinding.safeUnbox(data?.getValue() as Boolean?)
            } else {
                showSearchButton = false
            }
        } else {
            zipError = null
            labelText = null
            image = null
            zipValidation = null
            searchZip = null
            errorData = null
            errorValue = null
            titleStyle = 0
            showSearchButton = false
            hasRestaurants = false
            showError = false
        }
        // With a non-empty list, restaurantsError is re-read and re-registered even if its own bit
        // was clear, because showListError depends on it. errorValue is used only when errorData
        // is null.
        if ((flags and 0x400L) != 0L) {
            if (viewModel != null) {
                errorData = viewModel.restaurantsError
            }
            updateLiveDataRegistration(4, errorData)
            showError = ViewDataBinding.safeUnbox(if (errorData != null) errorData.getValue() else errorValue)
            if ((flags and 0x190L) != 0L) {
                flags = flags or (if (showError) 0x1000L else 0x800L)
            }
        }
        val listFlags = flags and 0x1b0L
        // The error text shows only when the list group is dirty, the list is non-empty and
        // restaurantsError is true. Three restaurants with error true show it; an empty list hides
        // it.
        val showListError = if (listFlags != 0L) (if (hasRestaurants) showError else false) else false
        if ((flags and 0x1c0L) != 0L) {
            BindingAdapters2.setVisible(btnSearch, showSearchButton, null)
        }
        // Listeners are attached only on a full rebind (bit 8), not on every data change.
        if ((0x100L and flags) != 0L) {
            BindingAdapters2.setOnClick(btnSearch, this.selectionListener, null)
            addTextChangeListener(etZip, this.clickListener)
            setOnDoneAction(etZip, this.retryListener)
        }
        if ((flags and 0x188L) != 0L) {
            setText(etZip, searchZip)
        }
        if ((flags and 0x182L) != 0L) {
            ImageResourceAdapters.loadImageWithCache(ivIllustration, image)
        }
        if ((flags and 0x184L) != 0L) {
            inputZip.setErrorText(zipError)
            inputZip.setValidationStatus(zipValidation)
        }
        if ((flags and 0x181L) != 0L) {
            inputZip.setLabelText(labelText)
        }
        if ((flags and 0x190L) != 0L) {
            ErrorTextBinder.setTextAppearance(tvListTitle, titleStyle)
        }
        // The list title is visible only while restaurants holds at least one item.
        if ((flags and 0x1a0L) != 0L) {
            BindingAdapters2.setVisible(tvListTitle, hasRestaurants, null)
        }
        if (listFlags != 0L) {
            BindingAdapters2.setVisible(tvListError, showListError, null)
        }
    }

    companion object {
        @JvmField
        val viewIdIndices = SparseIntArray()

        /**
         * Assigns slots 7 to 13 of the bindings array to views found by id; the constructor reads
         * slots 8 and 13 from these.
         */
        init {
            viewIdIndices.put(R.id.guide_toolbar, 7)
            viewIdIndices.put(R.id.view_separator, 8)
            viewIdIndices.put(R.id.tv_header, 9)
            viewIdIndices.put(R.id.tv_title, 10)
            viewIdIndices.put(R.id.scroll_container, 11)
            viewIdIndices.put(R.id.view_zip, 12)
            viewIdIndices.put(R.id.rv_restaurants, 13)
        }
    }
}
