/*
 * Binds one of several small list-row and panel layouts, chosen by layoutType, to its data and
 * click handling through the Android data binding pipeline. Each layout reuses the same generic
 * slots both for its bound views and for its variables, so what extraSlot, auxSlot, modelSlot and
 * callbackSlot hold depends entirely on layoutType. setVariable stores a value and raises a
 * layout-specific bit in dirtyFlags, and onFieldChange does the same for layout 0's five observed
 * LiveData. executeBindings later takes and clears those bits and writes only the views whose
 * inputs changed, while onClick reads the same slots and forwards clicks to the stored listener or
 * view model.
 */
package com.bellavia

import androidx.databinding.adapters.CompoundButtonBindingAdapter
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LiveData
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bellavia.domain.model.order.OrderState
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.view.ChipotleButton
import com.google.android.material.switchmaterial.SwitchMaterial
import androidx.appcompat.content.res.AppCompatResources
import com.bellavia.ActionRow
import com.bellavia.OrderStep
import com.bellavia.ordering.util.DateUtil
import androidx.databinding.ViewDataBinding
import androidx.databinding.DataBindingComponent

/**
 * Data binding shared by several small layouts; [layoutType] selects the layout whose
 * views and variables this instance holds.
 */
class OrderSummaryBinding2 : ViewDataBinding, ClickHandler2 {

    /**
     * Selects which layout's views, variables and bit meanings apply in setVariable,
     * executeBindings and invalidateAll; any value outside 0–5 falls into their else branches,
     * which serve the OrderState layout (6).
     */
    @JvmField
    var layoutType: Int
    /**
     * First bound view: the button, container, switch or card, depending on layout; clicks are
     * wired to it in layouts 0, 1 and 2, while layouts 3 and 5 wire them to secondaryView.
     */
    @JvmField
    val primaryView: View
    /**
     * Second bound view: a text label in layouts 0, 1, 4, 5 and 6, the switch's container in 2 and
     * the clickable frame in 3.
     */
    @JvmField
    val secondaryView: View
    /**
     * Holds a third TextView in layouts 0, 4 and 6, and a variable elsewhere: the listener in
     * layouts 1 and 5, the SwitchItem in 2 and the position in 3.
     */
    @JvmField
    var extraSlot: Any? = null
    /**
     * Holds a fourth TextView in layouts 0, 4 and 6; the row position in layouts 1, 2 and 5 and
     * the listener in layout 3.
     */
    @JvmField
    var auxSlot: Any? = null
    /**
     * Pending-change bits, raised under this object's lock and taken and cleared together in
     * executeBindings; each layout gives the bits its own meaning, and invalidateAll uses one
     * refresh bit per layout (0x40 in layout 0, 0x10 in 3, 8 in 1, 2 and 5, 2 in 4 and 6).
     */
    @JvmField
    var dirtyFlags: Long = 0L
    /**
     * Holds the ClickListener for layouts 0–3 and 5, but the bound model itself in layout 4
     * (DisplayMeal) and layout 6 (OrderState).
     */
    @JvmField
    var callbackSlot: Any? = null
    /**
     * Holds the main model in layouts 0, 1, 3 and 5 (view model, ActionRow, ExpiryInfo,
     * SelectedTime), the listener in layout 2, and a view in layouts 4 (price text) and 6 (icon).
     */
    @JvmField
    var modelSlot: Any? = null

    /**
     * Stores two views for a layout whose other slots are filled later; it clears no tags, sets no
     * listener and leaves dirtyFlags at 0, so nothing binds until a variable is set or
     * invalidateAll is called.
     */
    constructor(bindingComponent: DataBindingComponent?,
                view: View,
                firstView: View, secondView: View, layoutType: Int) : super(bindingComponent, view, 0) {
        this.layoutType = layoutType
        this.primaryView = firstView
        this.secondaryView = secondView
    }

    /**
     * Inflation entry: mapBindings collects the tagged child views of view into an array, and the
     * private constructor below assigns them by index.
     */
    constructor(view: View, layoutType: Int) : this(
        view, layoutType,
        ViewDataBinding.mapBindings(null, 
            view,
            when (layoutType) {
                // Layouts 1, 2, 3 and 5 have two bound views; every other value, including 4 and
                // 6, maps five, and the else branch below then binds them as layout 0.
                1, 2, 3, 5 -> 2
                else -> 5
            },
            null, null
        )
    )

    // Inflation path: the mapped child views of the root are handed in as an array.
    private constructor(view: View, layoutType: Int, views: Array<Any?>) : super(
        null, view,
        when (layoutType) {
            // Passed to ViewDataBinding as the count of observed local fields: none for the simple
            // rows and five for layout 0, matching the registration ids 0–4 used in
            // executeBindings.
            1, 2, 3, 5 -> 0
            else -> 5
        }
    ) {
        // Views are cast from the mapped array by fixed index, and the index order differs per
        // layout, so a wrong index fails with ClassCastException when the binding is built.
        when (layoutType) {
            1 -> {
                this.layoutType = 1
                this.primaryView = views[0] as ConstraintLayout
                this.secondaryView = views[1] as TextView
                // Set before invalidateAll, which then replaces it with the layout's single
                // refresh bit.
                this.dirtyFlags = -1L
                (this.primaryView as ConstraintLayout).setTag(null)
                (this.secondaryView as TextView).setTag(null)
                // Tags the root with this binding after the child tags used for mapping have been
                // cleared, so the binding can later be found from its root view.
                setRootTag(view)
                // Created once per binding and attached to the clickable view by executeBindings
                // only when the refresh bit is set, so setting variables never re-attaches it.
                this.callbackSlot = ClickListener(this, 1)
                // Queues the first full bind so every view receives its initial values.
                invalidateAll()
            }
            // The switch (index 1) goes to primaryView and its container (index 0) to
            // secondaryView, so here the container is the second slot.
            2 -> {
                this.layoutType = 2
                this.primaryView = views[1] as SwitchMaterial
                this.secondaryView = views[0] as ConstraintLayout
                this.dirtyFlags = -1L
                (this.primaryView as SwitchMaterial).setTag(null)
                (this.secondaryView as ConstraintLayout).setTag(null)
                setRootTag(view)
                this.callbackSlot = ClickListener(this, 1)
                invalidateAll()
            }
            // The button (index 1) is primaryView and the frame (index 0) is secondaryView; clicks
            // are later attached to the frame, not the button.
            3 -> {
                this.layoutType = 3
                this.primaryView = views[1] as ChipotleButton
                this.secondaryView = views[0] as FrameLayout
                this.dirtyFlags = -1L
                (this.primaryView as ChipotleButton).setTag(null)
                (this.secondaryView as FrameLayout).setTag(null)
                setRootTag(view)
                this.callbackSlot = ClickListener(this, 1)
                invalidateAll()
            }
            // The container (index 0) goes to primaryView and the label (index 1) to
            // secondaryView; the label receives both the bound text and the click listener.
            5 -> {
                val label = views[1] as TextView
                val container = views[0] as ConstraintLayout
                this.layoutType = 5
                this.secondaryView = label
                this.primaryView = container
                this.dirtyFlags = -1L
                (this.secondaryView as TextView).setTag(null)
                (this.primaryView as ConstraintLayout).setTag(null)
                setRootTag(view)
                this.callbackSlot = ClickListener(this, 1)
                invalidateAll()
            }
            else -> {
                // Five-view layout 0: index 4 is the button, indexes 2, 3 and 1 the three texts,
                // and index 0 the root container, which is only untagged and not kept.
                val button = views[4] as ChipotleButton
                val firstText = views[2] as TextView
                val secondText = views[3] as TextView
                val thirdText = views[1] as TextView
                // Recorded as 0 whatever layoutType was passed, so every later dispatch uses
                // layout 0's slots and bit meanings.
                this.layoutType = 0
                this.primaryView = button
                this.secondaryView = firstText
                this.extraSlot = secondText
                this.auxSlot = thirdText
                this.dirtyFlags = -1L
                (this.primaryView as ChipotleButton).setTag(null)
                (views[0] as ConstraintLayout).setTag(null)
                (this.secondaryView as TextView).setTag(null)
                (this.extraSlot as TextView).setTag(null)
                (this.auxSlot as TextView).setTag(null)
                setRootTag(view)
                this.callbackSlot = ClickListener(this, 1)
                invalidateAll()
            }
        }
    }

    /**
     * Layout 4 constructor for views already found by the caller; the meal model goes in
     * callbackSlot because every other slot holds one of its TextViews.
     */
    constructor(bindingComponent: DataBindingComponent?,
                view: View,
                container: ConstraintLayout, firstText: TextView,
                secondText: TextView, thirdText: TextView,
                fourthText: TextView) : super(bindingComponent, view, 0) {
        this.layoutType = 4
        this.primaryView = container
        this.secondaryView = firstText
        this.extraSlot = secondText
        this.auxSlot = thirdText
        this.modelSlot = fourthText
    }

    /**
     * Layout 6 constructor; the card and icon fill primaryView and modelSlot, leaving callbackSlot
     * for the OrderState.
     */
    constructor(bindingComponent: DataBindingComponent?,
                view: View,
                card: CardView, icon: ImageView,
                firstText: TextView, secondText: TextView,
                thirdText: TextView) : super(bindingComponent, view, 0) {
        this.layoutType = 6
        this.primaryView = card
        this.modelSlot = icon
        this.secondaryView = firstText
        this.extraSlot = secondText
        this.auxSlot = thirdText
    }

    /**
     * Stores a variable into the slot this layout reserves for it, ORs that variable's dirty bit
     * in under the lock so a concurrent executeBindings either sees it or leaves it for the next
     * pass, notifies observers of the property id and schedules a rebind; returns false, touching
     * nothing, when the id isn't used by the current layout.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var handled = true
        when (layoutType) {
            // Layout 0 takes only the view model (id 82); its bit 0x20 is part of every mask in
            // executeBindings, so a new view model re-reads and re-registers all five LiveData.
            0 -> if (82 == variableId) {
                this.modelSlot = variable as PointsRequestViewModel?
                synchronized(this) { dirtyFlags = dirtyFlags or 0x20L }
                notifyPropertyChanged(82)
                requestRebind()
            } else {
                handled = false
            }

            // Layout 1: id 40 is the row item (bit 1), id 2 the listener (bit 2) and id 52 the
            // position (bit 4).
            1 -> if (40 == variableId) {
                this.modelSlot = variable as ActionRow?
                synchronized(this) { dirtyFlags = dirtyFlags or 1L }
                notifyPropertyChanged(40)
                requestRebind()
            } else if (2 == variableId) {
                this.extraSlot = variable as AddressItemListener?
                synchronized(this) { dirtyFlags = dirtyFlags or 2L }
                notifyPropertyChanged(2)
                requestRebind()
            } else if (52 == variableId) {
                this.auxSlot = variable as Int?
                synchronized(this) { dirtyFlags = dirtyFlags or 4L }
                notifyPropertyChanged(52)
                requestRebind()
            } else {
                handled = false
            }

            // Layout 2 uses the same ids and bits as layout 1 but keeps the item in extraSlot and
            // the listener in modelSlot, because primaryView and secondaryView already hold its
            // views.
            2 -> if (40 == variableId) {
                this.extraSlot = variable as SwitchItem?
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 1L
                }
                notifyPropertyChanged(40)
                requestRebind()
            } else if (2 == variableId) {
                this.modelSlot = variable as AddressItemListener?
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 2L
                }
                notifyPropertyChanged(2)
                requestRebind()
            } else if (52 == variableId) {
                this.auxSlot = variable as Int?
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 4L
                }
                notifyPropertyChanged(52)
                requestRebind()
            } else {
                handled = false
            }

            // Layout 3 orders the bits differently: offer 1, position 2, listener 4; only bit 1
            // and the refresh bit 0x10 change the button's look.
            3 -> if (40 == variableId) {
                this.modelSlot = variable as ExpiryInfo?
                synchronized(this) { dirtyFlags = dirtyFlags or 1L }
                notifyPropertyChanged(40)
                requestRebind()
            } else if (52 == variableId) {
                this.extraSlot = variable as Int?
                synchronized(this) { dirtyFlags = dirtyFlags or 2L }
                notifyPropertyChanged(52)
                requestRebind()
            } else if (2 == variableId) {
                this.auxSlot = variable as AddressItemListener?
                synchronized(this) { dirtyFlags = dirtyFlags or 4L }
                notifyPropertyChanged(2)
                requestRebind()
            } else if (82 == variableId) {
                variable as RewardsExchangeViewModel?
            } else {
                handled = false
            }

            // Layout 4 has a single variable; callbackSlot is used because all other slots hold
            // views.
            4 -> if (40 == variableId) {
                this.callbackSlot = variable as DisplayMeal?
                synchronized(this) { dirtyFlags = dirtyFlags or 1L }
                notifyPropertyChanged(40)
                requestRebind()
            } else {
                handled = false
            }

            // Layout 5: SelectedTime bit 1, position bit 2, listener bit 4; in executeBindings the
            // position affects only the label text, while the item affects both label and style.
            5 -> if (40 == variableId) {
                this.modelSlot = variable as SelectedTime?
                synchronized(this) { dirtyFlags = dirtyFlags or 1L }
                notifyPropertyChanged(40)
                requestRebind()
            } else if (52 == variableId) {
                this.auxSlot = variable as Int?
                synchronized(this) { dirtyFlags = dirtyFlags or 2L }
                notifyPropertyChanged(52)
                requestRebind()
            } else if (2 == variableId) {
                this.extraSlot = variable as AddressItemListener?
                synchronized(this) { dirtyFlags = dirtyFlags or 4L }
                notifyPropertyChanged(2)
                requestRebind()
            } else {
                handled = false
            }

            else -> if (46 == variableId) {
                // Every other layoutType binds only the order state under id 46, which is how
                // layout 6 is bound.
                this.callbackSlot = variable as OrderState?
                synchronized(this) { dirtyFlags = dirtyFlags or 1L }
                notifyPropertyChanged(46)
                requestRebind()
            } else {
                handled = false
            }
        }
        return handled
    }

    /**
     * Runs when a wired view is clicked; each branch re-reads the current slots, so the latest
     * variables are used even if executeBindings hasn't run since they were set.
     */
    override fun onClick(view: View?, sourceId: Int) {
        when (layoutType) {
            0 -> {
                // With no view model set, the click does nothing.
                val viewModel = modelSlot as PointsRequestViewModel?
                if (viewModel != null) {
                    val uiState = viewModel.stateHolder
                    // A null error code (success) takes the reset branch.
                    val mode = uiState.value.errorCode?.errorCode
                    // The three request-limit codes lead home (the button reads "Return to home").
                    // Any other outcome writes a fresh request, keeping the app context, with the
                    // date field selected.
                    if (mode !in RETRO_CREDIT_LIMIT_CODES) {
                        // copy replaces only the listed fields and keeps every other field of the
                        // current state, and the result is written back through value.
                        uiState.value = uiState.value.copy(
                            progress = false, currentPage = 0, searchZip = "", restaurants = emptyList(), selectedRestaurant = null,
                            showZipError = false, showRestaurantError = false, purchaseDate = "", checkNumber = "", purchaseTotal = "",
                            showPurchaseDateError = false, showCheckError = false, showPurchaseTotalError = false,
                            selectedField = OrderStep.DATE, errorCode = null
                        )
                    } else {
                        TabNavigation.navigateToHome(viewModel)
                    }
                }
            }
            1 -> {
                // A null listener drops the click; a null position unboxes to 0, so the listener
                // then receives position 0.
                val item = modelSlot as ActionRow?
                val listener = extraSlot as AddressItemListener?
                val position = auxSlot as Int?
                listener?.onItemClick(ViewDataBinding.safeUnbox(position), item)
            }
            2 -> {
                val item = extraSlot as SwitchItem?
                val listener = modelSlot as AddressItemListener?
                val position = auxSlot as Int?
                listener?.onItemClick(ViewDataBinding.safeUnbox(position), item)
            }
            // The offer is passed together with the offer container's id instead of a position.
            3 -> {
                val offer = modelSlot as ExpiryInfo?
                val listener = auxSlot as AddressItemListener?
                listener?.onItemClick(offer, R.id.container_offer_type)
            }
            else -> {
                // Reached by layout 5 clicks: the selected time, its listener and its position are
                // read and forwarded as in layout 1.
                val time = modelSlot as SelectedTime?
                val listener = extraSlot as AddressItemListener?
                val position = auxSlot as Int?
                listener?.onItemClick(ViewDataBinding.safeUnbox(position), time)
            }
        }
    }

    /**
     * Called when an observed field reports a change; only layout 0 registers fields, under local
     * ids 0–4, and for them fieldId 0 marks bit (1 shl localFieldId) dirty and returns true so a
     * rebind follows, while other field ids are ignored.
     */
    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        return when (layoutType) {
            0 -> {
                if (!(localFieldId == 0 || localFieldId == 1 || localFieldId == 2 || localFieldId == 3 || localFieldId == 4)) {
                    return false
                }
                observable as LiveData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        // Example: a change in local field 3, registered as subtitleFlow in
                        // executeBindings, sets bit 8, which among the view masks only 0x68
                        // matches, so just secondaryView's text is reset.
                        dirtyFlags = dirtyFlags or when (localFieldId) {
                            0 -> 1L
                            1 -> 2L
                            2 -> 4L
                            3 -> 8L
                            else -> 16L
                        }
                    }
                    return true
                }
                false
            }

            else -> false
        }
    }

    /**
     * Takes the pending bits and clears them under the lock, then rebinds only the views whose
     * masks intersect those bits; a bit raised after the take waits for the rebind its setter
     * requested.
     */
    override fun executeBindings() {
        when (layoutType) {
            0 -> {
                // Layout 0 bits: 1, 2, 4, 8 and 0x10 are LiveData fields 0–4, 0x20 the view model,
                // 0x40 the full refresh.
                val flags = synchronized(this) {
                    val pending = dirtyFlags
                    dirtyFlags = 0L
                    pending
                }
                // A null view model leaves every value at its false or null default, and
                // registering a null LiveData under an id drops the earlier observation for that
                // id.
                val viewModel = modelSlot as PointsRequestViewModel?
                var stepVisible = true
                val buttonVisible: Boolean
                val zipHint: StringResourceHolder?
                val dialogText: StringResourceHolder?
                val checkHint: StringResourceHolder?
                val stepText: StringResourceHolder?
                if (flags and 0x7fL != 0L) {
                    // Each mask is one LiveData's own bit plus 0x20 and 0x40, so only the value
                    // that changed is re-read; for example flags 0x02 re-reads titleFlow alone.
                    if (flags and 0x61L != 0L) {
                        val snackbar = viewModel?.finishButtonVisibleFlow
                        updateLiveDataRegistration(0, snackbar)
                        // safeUnbox turns a missing or null value into false, which hides the
                        // button.
                        buttonVisible = ViewDataBinding.safeUnbox(snackbar?.value as Boolean?)
                    } else {
                        buttonVisible = false
                    }
                    if (flags and 0x62L != 0L) {
                        val zipHintValue = viewModel?.titleFlow
                        updateLiveDataRegistration(1, zipHintValue)
                        zipHint = zipHintValue?.value as StringResourceHolder?
                    } else {
                        zipHint = null
                    }
                    if (flags and 0x64L != 0L) {
                        val dialogValue = viewModel?.finishButtonTextFlow
                        updateLiveDataRegistration(2, dialogValue)
                        dialogText = dialogValue?.value as StringResourceHolder?
                    } else {
                        dialogText = null
                    }
                    if (flags and 0x68L != 0L) {
                        val checkHintValue = viewModel?.subtitleFlow
                        updateLiveDataRegistration(3, checkHintValue)
                        checkHint = checkHintValue?.value as StringResourceHolder?
                    } else {
                        checkHint = null
                    }
                    // The duplicate info line is shown only while its value is non-null.
                    if (flags and 0x70L != 0L) {
                        val stepIndicator = viewModel?.duplicateInfoFlow
                        updateLiveDataRegistration(4, stepIndicator)
                        stepText = stepIndicator?.value as StringResourceHolder?
                        if (stepText == null) {
                            stepVisible = false
                        }
                    } else {
                        stepText = null
                        stepVisible = false
                    }
                } else {
                    stepText = null
                    dialogText = null
                    zipHint = null
                    checkHint = null
                    buttonVisible = false
                    stepVisible = false
                }
                // View writes reuse the same masks, so a view is written only when its source was
                // re-read in this pass.
                if (flags and 0x64L != 0L) {
                    ErrorTextBinder.setText(primaryView as ChipotleButton, dialogText)
                }
                if (flags and 0x61L != 0L) {
                    BindingAdapters2.setVisible(primaryView as ChipotleButton, buttonVisible, null)
                }
                // The click listener is attached only on a full refresh, since it never changes
                // after construction.
                if (flags and 0x40L != 0L) {
                    BindingAdapters2.setOnClick(
                        primaryView as ChipotleButton, callbackSlot as ClickListener?, null)
                }
                if (flags and 0x68L != 0L) {
                    ErrorTextBinder.setText(secondaryView as TextView, checkHint)
                }
                if (flags and 0x70L != 0L) {
                    // extraSlot and auxSlot are TextViews in this layout, cast from the generic
                    // slots.
                    ErrorTextBinder.setText(extraSlot as TextView, stepText)
                    BindingAdapters2.setVisible(extraSlot as TextView, stepVisible, null)
                }
                if (flags and 0x62L != 0L) {
                    ErrorTextBinder.setText(auxSlot as TextView, zipHint)
                }
            }

            1 -> {
                val flags = synchronized(this) {
                    val pending = dirtyFlags
                    dirtyFlags = 0L
                    pending
                }
                // Mask 9 = the ActionRow bit 1 | the refresh bit 8. The listener (2) and
                // position (4) are read only at click time, so they trigger no view update.
                val actionHolder = modelSlot as ActionRow?
                val changed = flags and 9L
                // The ActionRow's title is passed to setText as a resource id; with no ActionRow
                // the value falls back to 0.
                val textRes = if (changed != 0L && actionHolder != null) actionHolder.title else 0
                // Bit 8 is raised only by invalidateAll, so the listener is attached once per full
                // refresh.
                if (flags and 8L != 0L) {
                    BindingAdapters2.setOnClick(primaryView as ConstraintLayout, callbackSlot as ClickListener?, null)
                }
                if (changed != 0L) {
                    (secondaryView as TextView).setText(textRes)
                }
            }

            // Bits as in layout 1: item 1, listener 2, position 4, refresh 8; mask 9 covers the
            // item and the refresh.
            2 -> {
                val flags = synchronized(this) {
                    val pending = dirtyFlags
                    dirtyFlags = 0L
                    pending
                }
                val switchItem = extraSlot as SwitchItem?
                val changed = flags and 9L
                val checked: Boolean
                val label: String?
                if (changed != 0L) {
                    val option: StringResourceHolder?
                    if (switchItem != null) {
                        option = switchItem.title
                        checked = switchItem.isEnabled
                    } else {
                        option = null
                        checked = false
                    }
                    // The title is resolved against the root's context; a null SwitchItem yields a
                    // null label and an unchecked switch.
                    label = option?.resolve(root.context)
                } else {
                    label = null
                    checked = false
                }
                if (changed != 0L) {
                    // CompoundButtonBindingAdapter.setChecked skips the call when the switch
                    // already has that state, avoiding a redundant change event.
                    CompoundButtonBindingAdapter.setChecked(primaryView as SwitchMaterial, checked)
                    (primaryView as SwitchMaterial).text = label
                }
                if (flags and 8L != 0L) {
                    BindingAdapters2.setOnClick(
                        primaryView as SwitchMaterial, callbackSlot as ClickListener?, null)
                }
            }

            // Layout 3 bits: offer 1, position 2, listener 4, refresh 0x10; mask 0x11 covers the
            // offer and the refresh.
            3 -> {
                var flags = synchronized(this) {
                    val pending = dirtyFlags
                    dirtyFlags = 0L
                    pending
                }
                val offer = modelSlot as ExpiryInfo?
                val changed = flags and 0x11L
                val title: String?
                val selected: Boolean
                val textColor: Int
                val background: Drawable?
                if (changed != 0L) {
                    if (offer != null) {
                        title = offer.title
                        selected = offer.isSelected
                    } else {
                        title = null
                        selected = false
                    }
                    if (changed != 0L) {
                        // The added bits (0x140 for selected, 0xA0 otherwise) only record which
                        // branch was taken; they avoid 0x01 and 0x10, so the later checks are
                        // unaffected.
                        flags = flags or (if (selected) 320L else 160L)
                    }
                    // Selected and unselected offers differ in text colour, background and
                    // selected state; a selected offer gets the primary background and the
                    // selected segment colour, any other the inverse background and unselected
                    // colour.
                    textColor = ViewDataBinding.getColorFromResource(
                        primaryView as ChipotleButton,
                        if (selected) R.color.btn_segment_selected else R.color.btn_segment_unselected
                    )
                    background = if (selected) {
                        AppCompatResources.getDrawable(
                            (primaryView as ChipotleButton).context,
                            R.drawable.bg_button_primary
                        )
                    } else {
                        AppCompatResources.getDrawable(
                            (primaryView as ChipotleButton).context,
                            R.drawable.bg_button_inverse
                        )
                    }
                } else {
                    background = null
                    title = null
                    selected = false
                    textColor = 0
                }
                // All four button properties are written together, so the button never shows a mix
                // of selected and unselected styling.
                if (flags and 0x11L != 0L) {
                    (primaryView as ChipotleButton).background = background
                    (primaryView as ChipotleButton).setTextColor(textColor)
                    val button: View = primaryView as ChipotleButton
                    button.isSelected = selected
                    (primaryView as ChipotleButton).text = title
                }
                // Position (bit 2) and listener (bit 4) trigger no view writes here; they are read
                // only at click time.
                if (flags and 0x10L != 0L) {
                    BindingAdapters2.setOnClick(secondaryView as FrameLayout, callbackSlot as ClickListener?, null)
                }
            }

            // Layout 4 bits: meal 1, refresh 2; mask 3 covers both.
            4 -> {
                val flags = synchronized(this) {
                    val pending = dirtyFlags
                    dirtyFlags = 0L
                    pending
                }
                val meal = callbackSlot as DisplayMeal?
                val changed = flags and 3L
                val nameText: SpannableString?
                val priceText: String?
                val modifiersText: String?
                val detailsText: String?
                val detailsVisible: Boolean
                val modifiersVisible: Boolean
                // A null meal with a pending change clears all four texts and hides the details
                // and modifiers lines.
                if (changed != 0L && meal != null) {
                    nameText = SpannableString(MealTextFormatter.formatMealName(meal, root.context, true))
                    // The meal's texts as the home's recent-order card forms them (MealTextFormatter):
                    // the details line is its fillings and contents, the modifiers line its sides.
                    val description = MealTextFormatter.formatMealDescription(meal, root.context, false)
                    // The details line is visible only when the description is non-empty, and the
                    // modifiers line only when sidesAndDrinks is non-empty.
                    val hideDetails = description.isEmpty()
                    val price = meal.mealUnitPrice
                    val modifiers = meal.sidesAndDrinks
                    // The unit price is formatted to two decimals for the meal's origin country
                    // and inserted into the menu_item_price string.
                    priceText = root.context.getString(R.string.menu_item_price, NumberFormatUtils.formatFixedTwoDecimals(price, meal.originOrderCountry ?: PickupType))
                    val noDescription = description.isEmpty()
                    val noModifiers = modifiers.isEmpty()
                    val context: Context = root.context
                    // formatMealDetail is told whether the description is empty, so the modifiers
                    // text can depend on whether a details line is shown.
                    modifiersText = MealTextFormatter.formatMealDetail(meal, context, noDescription, false)
                    detailsText = description
                    detailsVisible = !hideDetails
                    modifiersVisible = !noModifiers
                } else {
                    detailsText = null
                    nameText = null
                    priceText = null
                    modifiersText = null
                    modifiersVisible = false
                    detailsVisible = false
                }
                // secondaryView, extraSlot, auxSlot and modelSlot are the details, modifiers, name
                // and price TextViews respectively.
                if (changed != 0L) {
                    (secondaryView as TextView).text = detailsText
                    BindingAdapters2.setVisible(secondaryView as TextView, detailsVisible, null)
                    (extraSlot as TextView).text = modifiersText
                    BindingAdapters2.setVisible(extraSlot as TextView, modifiersVisible, null)
                    (auxSlot as TextView).text = nameText
                    (modelSlot as TextView).text = priceText
                }
            }

            // Layout 5 bits: SelectedTime 1, position 2, listener 4, refresh 8; higher bits are
            // branch markers set below and consumed within this pass.
            5 -> {
                var flags = synchronized(this) {
                    val pending = dirtyFlags
                    dirtyFlags = 0L
                    pending
                }
                val selectedTime = modelSlot as SelectedTime?
                val position = auxSlot as Int?
                val errorChanged = flags and 9L
                val hasError: Boolean
                if (errorChanged != 0L) {
                    // A null SelectedTime counts as no error.
                    hasError = if (selectedTime != null) selectedTime.error else false
                    if (errorChanged != 0L) {
                        // With an error 0x2080 is added and the selection colour and background
                        // branches (0x1040) are skipped; without one 0x1040 is added so they run.
                        flags = if (hasError) flags or 0x2080L else flags or 0x1040L
                    }
                } else {
                    hasError = false
                }
                val positionChanged = flags and 0xbL
                var isFirst = true
                if (positionChanged != 0L) {
                    // A null position unboxes to 0 and so counts as the first row.
                    if (ViewDataBinding.safeUnbox(position) != 0) {
                        isFirst = false
                    }
                    if (positionChanged != 0L) {
                        // 0x20 marks the first row, which gets the quickest label; 0x10 any other
                        // row, which gets the plain time.
                        flags = if (isFirst) flags or 0x20L else flags or 0x10L
                    }
                } else {
                    isFirst = false
                }
                var timeText: String?
                val quickestText: String?
                val stateColor: Int
                // The outer test below (0x1070) is entered when the label (0x10 or 0x20) or the
                // no-error style (0x1000 or 0x40) has to be computed.
                var background: Drawable?
                if (flags and 0x1070L != 0L) {
                    // Label values are computed only when 0x10 or 0x20 is set, that is after an
                    // item, position or refresh change.
                    if (flags and 0x30L != 0L) {
                        val startTime = selectedTime?.time
                        timeText = if (startTime != null) {
                            // The stored time is parsed with the first pattern and reformatted
                            // with the second; for example a time of 13:05:00 becomes 1:05 PM, and
                            // a missing time gives an empty string.
                            DateUtil.formatDate("yyyy-MM-dd'T'HH:mm:ss", startTime, "h:mm a")
                        } else {
                            null
                        }
                        if (timeText == null) {
                            timeText = ""
                        }
                        quickestText = if (flags and 0x20L != 0L) {
                            // Only the first row builds the time_quickest string, with the
                            // formatted time as its argument.
                            String.format((secondaryView as TextView).resources
                                .getString(R.string.time_quickest), timeText)
                        } else {
                            null
                        }
                    } else {
                        timeText = null
                        quickestText = null
                    }
                    if (flags and 0x1040L != 0L) {
                        // A null SelectedTime counts as not selected.
                        val isActive = if (selectedTime != null) selectedTime.selected else false
                        if (flags and 0x1000L != 0L) {
                            // The 0x200/0x100 and 0x800/0x400 bits only mark the chosen branches
                            // and are not tested again.
                            flags = flags or (if (isActive) 512L else 256L)
                        }
                        if (flags and 0x40L != 0L) {
                            flags = flags or (if (isActive) 2048L else 1024L)
                        }
                        // Selected rows use white text on the primary background, others the
                        // primary colour on the inverse background.
                        stateColor = if (flags and 0x1000L != 0L) {
                            ViewDataBinding.getColorFromResource(
                                secondaryView as TextView, if (isActive) R.color.white else R.color.colorPrimary)
                        } else {
                            0
                        }
                        background = if (flags and 0x40L != 0L) {
                            if (isActive) AppCompatResources.getDrawable((secondaryView as TextView).context, R.drawable.bg_button_primary)
                            else AppCompatResources.getDrawable((secondaryView as TextView).context, R.drawable.bg_button_inverse)
                        } else {
                            null
                        }
                    } else {
                        background = null
                        stateColor = 0
                    }
                } else {
                    background = null
                    timeText = null
                    quickestText = null
                    stateColor = 0
                }
                // Mask 0xb covers item, position and refresh; with none of them set the label is
                // left as it is.
                val labelChanged = flags and 0xbL
                if (labelChanged != 0L) {
                    if (isFirst) {
                        timeText = quickestText
                    }
                } else {
                    timeText = null
                }
                val styleChanged = flags and 9L
                val textColor: Int
                if (styleChanged != 0L) {
                    // An error overrides the selection style: the error inverse background and
                    // error text colour are used whatever selected is.
                    if (hasError) {
                        background = AppCompatResources.getDrawable(
                            (secondaryView as TextView).context, R.drawable.bg_button_error_inverse)
                    }
                    textColor = if (hasError) {
                        ViewDataBinding.getColorFromResource(secondaryView as TextView, R.color.text_color_error)
                    } else {
                        stateColor
                    }
                } else {
                    background = null
                    textColor = 0
                }
                if (styleChanged != 0L) {
                    (secondaryView as TextView).setBackground(background)
                    (secondaryView as TextView).setTextColor(textColor)
                }
                if (labelChanged != 0L) {
                    // TextViewBindingAdapter.setText skips the write when the text is unchanged.
                    TextViewBindingAdapter.setText(secondaryView as TextView, timeText)
                }
                // The listener is attached to the label itself, and only on a full refresh.
                if (flags and 8L != 0L) {
                    BindingAdapters2.setOnClick(
                        secondaryView as TextView, callbackSlot as ClickListener?, null)
                }
            }

            else -> {
                // Layout 6 (any layoutType outside 0–5) bits: order state 1, refresh 2.
                var flags = synchronized(this) {
                    val pending = dirtyFlags
                    dirtyFlags = 0L
                    pending
                }
                val orderState = callbackSlot as OrderState?
                val changed = flags and 3L
                val isDelivery: Boolean
                val fulfilmentTime: String?
                val icon: Drawable?
                val dateText: String?
                val title: String?
                if (changed != 0L) {
                    if (orderState != null) {
                        fulfilmentTime = orderState.fulfilmentTime
                        isDelivery = orderState.isDelivery
                    } else {
                        fulfilmentTime = null
                        isDelivery = false
                    }
                    if (changed != 0L) {
                        // 168 adds 0x20 (plus 0x80 and 0x08) for delivery and 84 adds 0x10 (plus
                        // 0x40 and 0x04) for pickup, so below only the matching time formatter
                        // runs; the other added bits are not read again.
                        flags = flags or (if (isDelivery) 168L else 84L)
                    }
                    // Delivery orders get the delivery icon and title, other orders the pickup
                    // icon and title; a null order state counts as pickup.
                    icon = AppCompatResources.getDrawable(
                        (modelSlot as ImageView).context,
                        if (isDelivery) R.drawable.ic_delivery_car_primary else R.drawable.ic_pepper_primary
                    )
                    // The date line is formatted from the same fulfilment time, with the delivery
                    // flag passed along.
                    dateText = TextAndDateUtils.formatOrderDate(fulfilmentTime, isDelivery)
                    title = (auxSlot as TextView).resources.getString(
                        if (isDelivery) R.string.your_order_delivery else R.string.your_order_pickup
                    )
                } else {
                    fulfilmentTime = null
                    icon = null
                    dateText = null
                    title = null
                    isDelivery = false
                }
                // Without a pending change neither 0x20 nor 0x10 has been added, so both times
                // stay null.
                val deliveryTime = if (flags and 0x20L != 0L) TextAndDateUtils.formatDeliveryTime(fulfilmentTime) else null
                val pickupTime = if (flags and 0x10L != 0L) TextAndDateUtils.formatPickupTime(fulfilmentTime) else null
                val bindChanged = flags and 3L
                var timeText: String? = null
                if (bindChanged != 0L) {
                    // For a pickup order the pickup-formatted time is shown; a null order state
                    // takes this path with a null fulfilment time.
                    timeText = if (isDelivery) deliveryTime else pickupTime
                }
                if (bindChanged != 0L) {
                    (modelSlot as ImageView).setImageDrawable(icon)
                    TextViewBindingAdapter.setText(secondaryView as TextView, timeText)
                    TextViewBindingAdapter.setText(extraSlot as TextView, dateText)
                    TextViewBindingAdapter.setText(auxSlot as TextView, title)
                }
            }
        }
    }

    /**
     * Reports whether any dirty bit is still waiting for executeBindings.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) { return dirtyFlags != 0L }
    }

    /**
     * Replaces all pending bits with the layout's single refresh bit, which every view-writing
     * mask of that layout includes, and schedules a rebind; where the layout wires a click
     * listener, that write depends on this bit alone.
     */
    override fun invalidateAll() {
        when (layoutType) {
            0 -> {
                // Layout 0's refresh bit sits above its five LiveData bits and the view-model bit
                // 0x20, so its masks can tell a full refresh apart from a single change.
                synchronized(this) { dirtyFlags = 64L }

                requestRebind()
            }
            1 -> {
                synchronized(this) { dirtyFlags = 8L }

                requestRebind()
            }
            2 -> {
                synchronized(this) { dirtyFlags = 8L }

                requestRebind()
            }
            3 -> {
                synchronized(this) { dirtyFlags = 16L }

                requestRebind()
            }
            4 -> {
                synchronized(this) { dirtyFlags = 2L }

                requestRebind()
            }
            5 -> {
                synchronized(this) { dirtyFlags = 8L }

                requestRebind()
            }
            else -> {
                synchronized(this) { dirtyFlags = 2L }

                requestRebind()
            }
        }
    }
}
