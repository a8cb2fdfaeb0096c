/*
 * Binds a points-request form (check number, purchase date and purchase total fields, their error
 * inputs, a banner image and a header style) to a PointsRequestViewModel through a bit set of
 * dirty flags. Each watched LiveData of the controller sets one low bit in onFieldChange,
 * setVariable sets 0x200 when the controller is replaced, and invalidateAll sets 0x400;
 * requestRebind then leads to executeBindings, which takes and clears the flags under the lock and
 * refreshes only the views whose mask matches. Edits travel the other way through onError, keyed
 * by the same source ids 1–3 the three text callbacks are built with, which writes the text into
 * the controller's state holder.
 */
package com.bellavia

import androidx.lifecycle.LiveData
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import androidx.core.widget.NestedScrollView
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.view.ChipotleDateEditText
import com.bellavia.ordering.ui.view.ChipotleMotionLayout
import com.bellavia.ordering.ui.view.ChipotleTextInput
import com.bellavia.ordering.ui.view.ChipotleTextInputEditText
import com.bellavia.ordering.ui.view.CurrencyEditText
import androidx.databinding.ViewDataBinding

/**
 * Slots 0–8 and 10 of the mapped view array go to the base holder in its parameter order; each
 * cast throws if the inflated layout holds a different view type in that slot.
 */
class CheckoutFormBindingImpl private constructor(
    v: View,
    bindings: Array<Any?>,
) : BaseDetailViewHolder(
    null,
    v,
    bindings[6] as ChipotleTextInputEditText,
    bindings[4] as ChipotleDateEditText,
    bindings[8] as CurrencyEditText,
    bindings[1] as ImageView,
    bindings[5] as ChipotleTextInput,
    bindings[3] as ChipotleTextInput,
    bindings[7] as ChipotleTextInput,
    bindings[2] as TextView,
    bindings[0] as ChipotleMotionLayout,
    bindings[10] as View,
),
ErrorListener {
    /**
     * Layout ids of views that carry no binding expression, mapped to their slots 9–13 so
     * mapBindings can place them in the array.
     */
    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            put(R.id.guide_toolbar, 9)
            put(R.id.view_separator, 10)
            put(R.id.tv_header, 11)
            put(R.id.tv_title, 12)
            put(R.id.scroll_container, 13)
        }
    }

    /**
     * mapBindings walks the view tree into a 14-slot array (indices 0–13), using sViewsWithIds to
     * place the id-only views, and the private constructor then splits that array.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 14, null, sViewsWithIds))

    /**
     * Created lazily by executeBindings on the first pass that has a controller, then reused with
     * only its target swapped.
     */
    var focusListener: FieldFocusListener? = null

    /**
     * Pending work as bits: 0x1 to 0x100 are the nine watched flows, 0x200 the controller variable
     * and 0x400 a full rebind; it starts with every bit set until init calls invalidateAll, which
     * replaces it with 0x400.
     */
    var dirtyFlags: Long = -1L

    /**
     * Built with id 3, the source id that onError maps to purchaseTotal.
     */
    val currencyListener = TextChangeCallback(this, 3, 18)

    /**
     * Built with id 1, the source id that onError maps to purchaseDate.
     */
    val dateListener = TextChangeCallback(this, 1, 18)

    /**
     * Built with id 2, the source id that onError maps to checkNumber.
     */
    val textInputListener = TextChangeCallback(this, 2, 18)

    // The form's views under the base holder's names: the check number, date and total fields, the
    // receipt banner, the three inputs around them (date, check, total), the header and the root.
    private val etFirstName get() = primaryView as ChipotleTextInputEditText
    private val etLastName get() = secondaryView as ChipotleDateEditText
    private val etPhoneNumber get() = tertiaryView as CurrencyEditText
    private val ivClose get() = contentView as ImageView
    private val tiEmail get() = detailView as ChipotleTextInput
    private val tiFirstName get() = priceView as ChipotleTextInput
    private val tiLastName get() = totalView as ChipotleTextInput
    private val tvHeader get() = titleText
    private val viewHeader get() = footerLayout as ChipotleMotionLayout

    /**
     * The casts of the id-only slots only check their types; the bound views' tags are cleared,
     * the root is tagged with this binding, and invalidateAll schedules the first full pass.
     */
    init {
        // Views with ids that are not kept as binding fields
        bindings[9] as Guideline
        bindings[13] as NestedScrollView
        bindings[11] as TextView
        bindings[12] as TextView
        this.etFirstName.tag = null
        this.etLastName.tag = null
        this.etPhoneNumber.tag = null
        this.ivClose.tag = null
        this.tiEmail.tag = null
        this.tiFirstName.tag = null
        this.tiLastName.tag = null
        this.tvHeader.tag = null
        this.viewHeader.tag = null
        this.setRootTag(v)
        invalidateAll()
    }

    /**
     * Only variable id 82, the controller, is accepted; any other id returns false so the caller
     * knows it was not handled. Setting 0x200 makes every section of executeBindings read its flow
     * again from the new controller, and a null controller clears them all.
     */
    override fun setVariable(
        variableId: Int,
        variable: Any?,
    ): Boolean {
        when (variableId) {
            82 -> {
                this.controller = variable as PointsRequestViewModel?
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x200L
                }
                notifyPropertyChanged(82)
                requestRebind()
                return true
            }
        }
        return false
    }

    /**
     * Copies the current state with the edited text and its error flag cleared: source 1 is the
     * purchase date, 2 the check number, 3 the purchase total. Other ids and a null controller are
     * ignored, so text typed before a controller is set is not stored.
     */
    override fun onError(
        sourceId: Int,
        text: String,
    ) {
        val controller = this.controller as PointsRequestViewModel?
        when (sourceId) {
            1 -> {
                if (controller != null) {
                    val state = controller.stateHolder
                    state.value = state.value.copy(purchaseDate = text, showPurchaseDateError = false)
                }
            }
            2 -> {
                if (controller != null) {
                    val state = controller.stateHolder
                    state.value = state.value.copy(checkNumber = text, showCheckError = false)
                }
            }
            3 -> {
                if (controller != null) {
                    val state = controller.stateHolder
                    state.value = state.value.copy(purchaseTotal = text, showPurchaseTotalError = false)
                }
            }
        }
    }

    /**
     * True while any dirty bit is left, e.g. from construction (0x400) until the first
     * executeBindings clears it.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            } else {
                return false
            }
        }
    }

    /**
     * Sets only the full-rebind bit; every mask in executeBindings contains 0x400, so all sections
     * run, and the block that holds only 0x400 attaches the text callbacks again.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1024L
        }
        requestRebind()
    }

    /**
     * localFieldId is the slot that executeBindings passed to updateLiveDataRegistration: 0 is
     * dateFieldFlow, 1 totalErrorTextFlow, and so on up to 8 for dateErrorTextFlow. Each slot n
     * marks bit 1 shl n, and unknown slots return false.
     */
    override fun onFieldChange(
        localFieldId: Int,
        observable: Any?,
        fieldId: Int,
    ): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeControllerButtonTextFlow(observable as LiveData<*>?, fieldId)
            }
            1 -> {
                return onChangeControllerDateHintFlow(observable as LiveData<*>?, fieldId)
            }
            2 -> {
                return onChangeControllerTotalFieldFlow(observable as LiveData<*>?, fieldId)
            }
            3 -> {
                return onChangeControllerBackVisibleFlow(observable as LiveData<*>?, fieldId)
            }
            4 -> {
                return onChangeControllerNextVisibleFlow(observable as LiveData<*>?, fieldId)
            }
            5 -> {
                return onChangeControllerErrorFlow(observable as LiveData<*>?, fieldId)
            }
            6 -> {
                return onChangeControllerTotalHintFlow(observable as LiveData<*>?, fieldId)
            }
            7 -> {
                return onChangeControllerProgressFlow(observable as LiveData<*>?, fieldId)
            }
            8 -> {
                return onChangeControllerStepFlow(observable as LiveData<*>?, fieldId)
            }
        }
        return false
    }

    /**
     * Each handler reacts only to fieldId 0 and sets its single bit under the lock; returning true
     * lets the caller schedule the rebind. This one marks 0x1, the date field text.
     */
    private fun onChangeControllerButtonTextFlow(
        Flow: LiveData<*>?,
        fieldId: Int,
    ): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        return true
    }

    /**
     * Marks 0x2, the total error text shown on the total input.
     */
    private fun onChangeControllerDateHintFlow(
        Flow: LiveData<*>?,
        fieldId: Int,
    ): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2L
        }
        return true
    }

    /**
     * Marks 0x4, the banner image.
     */
    private fun onChangeControllerTotalFieldFlow(
        Flow: LiveData<*>?,
        fieldId: Int,
    ): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x4L
        }
        return true
    }

    /**
     * Marks 0x8, the check number text.
     */
    private fun onChangeControllerBackVisibleFlow(
        Flow: LiveData<*>?,
        fieldId: Int,
    ): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x8L
        }
        return true
    }

    /**
     * Marks 0x10, the purchase total text.
     */
    private fun onChangeControllerNextVisibleFlow(
        Flow: LiveData<*>?,
        fieldId: Int,
    ): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x10L
        }
        return true
    }

    /**
     * Marks 0x20, the check error text.
     */
    private fun onChangeControllerErrorFlow(
        Flow: LiveData<*>?,
        fieldId: Int,
    ): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x20L
        }
        return true
    }

    /**
     * Marks 0x40, the hint of the total field.
     */
    private fun onChangeControllerTotalHintFlow(
        Flow: LiveData<*>?,
        fieldId: Int,
    ): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x40L
        }
        return true
    }

    /**
     * Marks 0x80, the flag that picks the header style.
     */
    private fun onChangeControllerProgressFlow(
        Flow: LiveData<*>?,
        fieldId: Int,
    ): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x80L
        }
        return true
    }

    /**
     * Marks 0x100, the date error text.
     */
    private fun onChangeControllerStepFlow(
        Flow: LiveData<*>?,
        fieldId: Int,
    ): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x100L
        }
        return true
    }

    /**
     * Each section's mask is its own flow bit plus 0x600, so a changed flow, a new controller or a
     * full rebind all refresh it. For example, if only dateFieldFlow changed, flags is 0x1: only
     * the 0x601 sections run, and only the date field text is set.
     */
    override fun executeBindings() {
        var flags: Long
        // Taking and clearing the flags in one locked step means changes that arrive while views
        // are updated set fresh bits for another pass instead of being lost.
        synchronized(this) {
            flags = dirtyFlags
            dirtyFlags = 0L
        }
        val controller = this.controller as PointsRequestViewModel?
        var dateText: String? = null
        var banner: ImageResourceHolder? = null
        var checkNumberText: String? = null
        var totalText: String? = null
        var errorText: StringResourceHolder? = null
        var errorStatus: ValidationStatus2? = null
        var totalHint: StringResourceHolder? = null
        var stepText: StringResourceHolder? = null
        var stepStatus: ValidationStatus2? = null
        var dateHint: StringResourceHolder? = null
        var dateHintStatus: ValidationStatus2? = null
        var listener: FieldFocusListener? = null
        var titleStyle = 0

        // 0x7ff covers all eleven defined bits, and the locals keep their null or 0 defaults for
        // any section that does not run.
        if ((flags and 0x7ffL) != 0L) {
            if ((flags and 0x601L) != 0L) {
                val dateFieldFlow = if (controller != null) {
                    controller.dateFieldFlow
                } else {
                    null
                }
                // Points slot 0 at this flow, or at nothing when the controller is null, so the
                // flow's later changes reach onFieldChange with localFieldId 0.
                updateLiveDataRegistration(0, dateFieldFlow)
                dateText = if (dateFieldFlow != null) {
                    dateFieldFlow.value
                } else {
                    null
                }
            }
            val dateHintDirty = flags and 0x602L
            if (dateHintDirty != 0L) {
                val totalErrorTextFlow = if (controller != null) {
                    controller.totalErrorTextFlow
                } else {
                    null
                }
                updateLiveDataRegistration(1, totalErrorTextFlow)
                dateHint = if (totalErrorTextFlow != null) {
                    totalErrorTextFlow.value
                } else {
                    null
                }
                val hasDateHint = dateHint != null
                if (dateHintDirty != 0L) {
                    if (hasDateHint) {
                        flags = flags or 65536L
                    } else {
                        flags = flags or 32768L
                    }
                }
                // A non-null error text puts the total input into ERROR, and a null one resets it
                // to INITIAL.
                dateHintStatus = if (hasDateHint) {
                    ValidationStatus2.ERROR
                } else {
                    ValidationStatus2.INITIAL
                }
            }
            // The focus listener exists only while there is a controller; with none, null is
            // passed below and the focus listeners of the check and total fields are removed.
            if ((flags and 0x600L) != 0L && controller != null) {
                listener = this.focusListener
                if (listener == null) {
                    listener = FieldFocusListener(3)
                    this.focusListener = listener
                }
                // The target is replaced on every controller change so that focus events reach the
                // current controller.
                listener.target = controller
            } else {
                listener = null
            }
            if ((flags and 0x604L) != 0L) {
                val bannerFlow = if (controller != null) {
                    controller.bannerFlow
                } else {
                    null
                }
                updateLiveDataRegistration(2, bannerFlow)
                banner = if (bannerFlow != null) {
                    bannerFlow.value
                } else {
                    null
                }
            }
            if ((flags and 0x608L) != 0L) {
                val checkNumberFlow = if (controller != null) {
                    controller.checkNumberFlow
                } else {
                    null
                }
                updateLiveDataRegistration(3, checkNumberFlow)
                checkNumberText = if (checkNumberFlow != null) {
                    checkNumberFlow.value
                } else {
                    null
                }
            }
            if ((flags and 0x610L) != 0L) {
                val totalFlow = if (controller != null) {
                    controller.totalFlow
                } else {
                    null
                }
                updateLiveDataRegistration(4, totalFlow)
                totalText = if (totalFlow != null) {
                    totalFlow.value
                } else {
                    null
                }
            }
            val errorDirty = flags and 0x620L
            if (errorDirty != 0L) {
                val checkErrorTextFlow = if (controller != null) {
                    controller.checkErrorTextFlow
                } else {
                    null
                }
                updateLiveDataRegistration(5, checkErrorTextFlow)
                errorText = if (checkErrorTextFlow != null) {
                    checkErrorTextFlow.value
                } else {
                    null
                }
                val hasError = errorText != null
                if (errorDirty != 0L) {
                    if (hasError) {
                        flags = flags or 16384L
                    } else {
                        flags = flags or 8192L
                    }
                }
                errorStatus = if (hasError) {
                    ValidationStatus2.ERROR
                } else {
                    ValidationStatus2.INITIAL
                }
            }
            if ((flags and 0x640L) != 0L) {
                val totalHintFlow = if (controller != null) {
                    controller.totalHintFlow
                } else {
                    null
                }
                updateLiveDataRegistration(6, totalHintFlow)
                totalHint = if (totalHintFlow != null) {
                    totalHintFlow.value
                } else {
                    null
                }
            }
            val progressDirty = flags and 0x680L
            if (progressDirty != 0L) {
                val anyErrorFlow = if (controller != null) {
                    controller.anyErrorFlow
                } else {
                    null
                }
                updateLiveDataRegistration(7, anyErrorFlow)
                // safeUnbox turns a null flow or value into false, so the header then falls back
                // to TextSectionTitle.
                val showError = ViewDataBinding.safeUnbox(if (anyErrorFlow != null) anyErrorFlow.value else null)
                if (progressDirty != 0L) {
                    if (showError) {
                        flags = flags or 262144L
                    } else {
                        flags = flags or 131072L
                    }
                }
                titleStyle = if (showError) {
                    R.style.OrderDetailsError
                } else {
                    R.style.TextSectionTitle
                }
            }
            val stepDirty = flags and 0x700L
            if (stepDirty != 0L) {
                val dateErrorTextFlow = if (controller != null) {
                    controller.dateErrorTextFlow
                } else {
                    null
                }
                updateLiveDataRegistration(8, dateErrorTextFlow)
                stepText = if (dateErrorTextFlow != null) {
                    dateErrorTextFlow.value
                } else {
                    null
                }
                val hasStep = stepText != null
                if (stepDirty != 0L) {
                    if (hasStep) {
                        flags = flags or 4096L
                    } else {
                        flags = flags or 2048L
                    }
                }
                stepStatus = if (hasStep) {
                    ValidationStatus2.ERROR
                } else {
                    ValidationStatus2.INITIAL
                }
            }
        }

        // The date field takes the controller itself as its focus callback, while the other two
        // share the cached listener.
        if ((flags and 0x600L) != 0L) {
            this.etFirstName.setOnFocusChangeListener(listener)
            this.etLastName.setOnFocusChangedListener(controller)
            this.etPhoneNumber.setOnFocusChangeListener(listener)
        }

        // Runs only when invalidateAll set 0x400, so the text callbacks and the date placeholder
        // are not attached again on each flow change.
        if ((flags and 0x400L) != 0L) {
            addTextChangeListener(this.etFirstName, this.textInputListener)
            this.etLastName.setOnTextChanged(this.dateListener)
            this.etLastName.placeHolder = "MM/dd/yyyy"
            addTextChangeListener(this.etPhoneNumber, this.currencyListener)
        }

        if ((flags and 0x608L) != 0L) {
            setText(this.etFirstName, checkNumberText)
        }

        if ((flags and 0x601L) != 0L) {
            setText(this.etLastName, dateText)
        }

        if ((flags and 0x640L) != 0L) {
            setHintText(this.etPhoneNumber, totalHint)
        }

        if ((flags and 0x610L) != 0L) {
            setText(this.etPhoneNumber, totalText)
        }

        if ((flags and 0x604L) != 0L) {
            // banner is null when the controller or the flow's value is null, and it is passed on
            // as it is.
            ImageResourceAdapters.loadImageWithCache(this.ivClose, banner)
        }

        // The error text and the status come from the same checkErrorTextFlow value, so they
        // always change together.
        if ((flags and 0x620L) != 0L) {
            this.tiEmail.setErrorText(errorText)
            this.tiEmail.setValidationStatus(errorStatus)
        }

        if ((flags and 0x700L) != 0L) {
            this.tiFirstName.setErrorText(stepText)
            this.tiFirstName.setValidationStatus(stepStatus)
        }

        if ((flags and 0x602L) != 0L) {
            this.tiLastName.setErrorText(dateHint)
            this.tiLastName.setValidationStatus(dateHintStatus)
        }

        if ((flags and 0x680L) != 0L) {
            // titleStyle is still 0 only when the 0x680 section did not run, and in that case this
            // block is skipped too.
            ErrorTextBinder.setTextStyle(this.tvHeader, titleStyle)
        }
    }
}
