/*
 * Binds a CurbsideState and a BottomSheetMode to a curbside order-status row and forwards its
 * clicks to an AddressItemListener. setVariable stores a variable, sets its dirty bit under the
 * object lock and requests a rebind. executeBindings later takes and clears those bits and
 * refreshes only the view groups whose mask they hit. Vehicle text, icon, description and complete
 * or incomplete visibility come from the state, and the Lottie view's playing flag comes from the
 * sheet mode. Click callbacks are wired once per full rebind and read listener and state at click
 * time.
 */
package com.bellavia

import androidx.databinding.adapters.TextViewBindingAdapter
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.airbnb.lottie.LottieAnimationView
import com.bellavia.data.network.model.arrival.VehicleInfo
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.view.AskPepperView
import com.bellavia.ordering.ui.view.ChipotleButton
import androidx.databinding.ViewDataBinding

/**
 * The superclass view fields are taken from fixed slots of the bindings array; each cast throws
 * ClassCastException if the layout puts another view type in that slot.
 */
class RowOrderStatusCurbsideBinding private constructor(
    rootView: View,
    bindings: Array<Any?>
) : RowOrderStatusBottomSheetCurbsideBinding(
    null,
    rootView,
    bindings[4] as ChipotleButton,
    bindings[2] as Group,
    bindings[1] as Group,
    bindings[6] as ImageView,
    bindings[5] as LottieAnimationView,
    bindings[3] as TextView,
    bindings[7] as TextView,
    bindings[8] as TextView,
    bindings[9] as AskPepperView,
    bindings[14] as View,
    bindings[22] as View,
    bindings[10] as View
), ViewReadyListener, ClickHandler2 {

    val pepperClickCallback: ViewReadyClickListener
    val buttonClickListener: ClickListener
    /**
     * Bits are 1 for state, 2 for listener, 4 for position, 8 for sheetMode and 16 for a full
     * rebind, written only under synchronized(this) after construction. The initial -1 is replaced
     * by 16 when init calls invalidateAll.
     */
    var dirtyFlags: Long = -1L

    /**
     * mapBindings fills a 31-slot array, and layout ids in VIEW_ID_INDEXES land in their listed
     * slots.
     */
    constructor(root: View) : this(root, ViewDataBinding.mapBindings(null, root, 31, null, VIEW_ID_INDEXES))

    /**
     * Tags on the bound views are cleared before setRootTag. Both callbacks are created here once
     * and reused by every rebind.
     */
    init {
        (bindings[0] as FrameLayout).setTag(null)
        (btnAction as ChipotleButton).setTag(null)

        (groupComplete as Group).setTag(null)
        (groupIncomplete as Group).setTag(null)

        ivVehicle.setTag(null)
        (lottieView as LottieAnimationView).setTag(null)
        tvDescription.setTag(null)
        tvVehicle.setTag(null)
        tvVehicleColor.setTag(null)
        (askPepperView as AskPepperView).setTag(null)

        setRootTag(rootView)

        pepperClickCallback = ViewReadyClickListener(this)
        // Source id 1 is handed back to onClick, which ignores it.
        buttonClickListener = ClickListener(this, 1)

        invalidateAll()
    }

    /**
     * Returns true for the four ids handled here and false for any other, leaving state untouched;
     * a value of the wrong type throws ClassCastException.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (40 == variableId) { // CurbsideState
            state = value as CurbsideState?
            synchronized(this) { dirtyFlags = dirtyFlags or 1L }
            notifyPropertyChanged(40)
            requestRebind()
            return true
        }

        // No block in executeBindings tests bit 2. The click callbacks read listener when they
        // fire, so a new listener takes effect without redrawing.
        if (31 == variableId) { // AddressItemListener
            listener = value as AddressItemListener?
            synchronized(this) { dirtyFlags = dirtyFlags or 2L }
            notifyPropertyChanged(31)
            requestRebind()
            return true
        }

        if (52 == variableId) { // Int?
            position = value as Int?
            synchronized(this) { dirtyFlags = dirtyFlags or 4L }
            notifyPropertyChanged(52)
            requestRebind()
            return true
        }

        if (9 == variableId) { // BottomSheetMode
            sheetMode = value as BottomSheetMode?
            synchronized(this) { dirtyFlags = dirtyFlags or 8L }
            notifyPropertyChanged(9)
            requestRebind()
            return true
        }

        return false
    }

    /**
     * Does nothing without a listener or a view. State may still be null and is passed as is,
     * together with the clicked view's id.
     */
    override fun onClick(view: View?, sourceId: Int) {
        val curbsideState = state as CurbsideState?
        val itemListener = listener

        if (itemListener != null && view != null) {
            val id = view.id
            itemListener.onItemClick(curbsideState, id)
        }
    }


    override fun onViewReady(view: View) {
        val curbsideState = state as CurbsideState?
        val itemListener = listener

        if (itemListener != null) {
            val id = view.id
            itemListener.onItemClick(curbsideState, id)
        }
    }

    /**
     * Bits are taken and cleared under the lock, so a setVariable during this pass leaves a bit
     * for the next one.
     */
    override fun executeBindings() {
        var dirtyBits: Long
        synchronized(this) {
            dirtyBits = dirtyFlags
            dirtyFlags = 0L
        }

        val curbsideState = state as CurbsideState?
        val bottomSheetMode = sheetMode as BottomSheetMode?

        var vehicleImageByDesc: LottieResourceHolder? = null
        var vehicleInfo: VehicleInfo? = null
        var pepperState: PepperState2? = null
        var pepperVisibility = 0
        var vehicleMake: String? = null
        var vehicleColor: String? = null
        var vehicleModel: String? = null
        var vehicleIconRes: Int? = null

        var vehicleColorVisible = false
        var vehicleColorGone = false

        var vehicleDisplayText: String? = null

        var descriptionText: String? = null

        // 0x11 means the state changed or a full rebind is pending.
        if ((dirtyBits and 0x11L) != 0L) {
            if (curbsideState != null) {
                vehicleImageByDesc = curbsideState.animation
                vehicleInfo = curbsideState.vehicleInfo
                pepperState = curbsideState.pepperState
                pepperVisibility = curbsideState.sheetVisibility
            }

            if (vehicleInfo != null) {
                vehicleMake = vehicleInfo.make
                vehicleColor = vehicleInfo.color
                vehicleModel = vehicleInfo.type
            }

            if (vehicleInfo != null) {
                val listItems = VehicleOptions.vehicleTypes
                var matchedItem: OfferItem? = null

                // The first OfferItem whose name equals the type wins. With no match the icon
                // stays null. A non-OfferItem element throws ClassCastException.
                for (element in listItems) {
                    val searchResult = element as OfferItem
                    val name = searchResult.name
                    if (name == vehicleInfo.type) {
                        matchedItem = searchResult
                        break
                    }
                }
                vehicleIconRes = matchedItem?.source
            }

            // The presence of vehicleInfo alone, not its make, type or colour, picks the complete
            // group and the description.
            vehicleColorVisible = vehicleInfo != null

            vehicleColorGone = vehicleInfo == null

            if ((dirtyBits and 0x11L) != 0L) {
                dirtyBits = dirtyBits or (if (vehicleColorVisible) 0x40L else 0x20L)
            }

            // Formatted with the model first and the make second.
            val combinedVehicle = tvVehicle.resources.getString(
                R.string.string_concat, vehicleModel, vehicleMake
            )

            vehicleDisplayText = combinedVehicle

            val instructionsRes = if (vehicleColorVisible)
                R.string.curbside_description_complete
            else
                R.string.curbside_description

            descriptionText = tvDescription.resources.getString(instructionsRes)
        }

        // Example: after setVariable(9, Expanded), with nothing else pending, dirtyBits is 8. This
        // is then true and the Lottie view plays, while 8 and 0x11 is 0, so no text changes.
        val isExpanded = (dirtyBits and 0x18L) != 0L && bottomSheetMode == BottomSheetMode.Expanded

        // Bit 16 is set only by invalidateAll, so the click callbacks are rebound only on a full
        // rebind.
        if ((dirtyBits and 0x10L) != 0L) {
            BindingAdapters2.bindClick(
                btnAction as ChipotleButton,
                buttonClickListener,
                null
            )
            (askPepperView as AskPepperView).setOnClick(pepperClickCallback)
        }

        if ((dirtyBits and 0x11L) != 0L) {
            BindingAdapters2.bindVisibility(groupComplete as Group, vehicleColorVisible, null)
            BindingAdapters2.bindVisibility(groupIncomplete as Group, vehicleColorGone, null)

            // vehicleIconRes stays null when vehicleInfo is null or no vehicle type name matches.
            ImageResourceAdapters.setImageResourceIfPresent(ivVehicle, vehicleIconRes)

            BindingAdapters2.bindAnimation(
                lottieView as LottieAnimationView,
                vehicleImageByDesc
            )

            TextViewBindingAdapter.setText(tvDescription, descriptionText)
            TextViewBindingAdapter.setText(tvVehicle, vehicleDisplayText)
            TextViewBindingAdapter.setText(tvVehicleColor, vehicleColor)

            (askPepperView as AskPepperView).setPepperState(pepperState)
            (askPepperView as AskPepperView).setVisibility(pepperVisibility)
        }

        if ((dirtyBits and 0x18L) != 0L) {
            BindingAdapters2.bindPlaying(lottieView as LottieAnimationView, isExpanded)
        }
    }


    /**
     * True while any dirty bit, including those of listener and position, awaits a pass.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    /**
     * Assigns rather than ORs. 16 lies in the 0x11, 0x10 and 0x18 masks, so the next pass
     * refreshes every block.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 16L
        }
        requestRebind()
    }

    /**
     * Returns false for every field change, so none marks the binding dirty.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }



    companion object {
        /**
         * Maps layout view ids to bindings-array slots 10 to 30 for mapBindings.
         */
        @JvmField
        val VIEW_ID_INDEXES = SparseIntArray().apply {
            // Slots 10, 14 and 22 are also passed to ViewDataBinding through the bindings array.
            put(R.id.view_shadow, 10)

            put(R.id.bottomsheet_container, 11)

            put(R.id.guide_start, 12)
            put(R.id.guide_end, 13)
            put(R.id.view_grabber, 14)
            put(R.id.tv_title, 15)
            put(R.id.tv_marker_one, 16)
            put(R.id.tv_marker_two, 17)
            put(R.id.tv_marker_three, 18)
            put(R.id.tv_instructions_park_nearby, 19)
            put(R.id.tv_instructions_im_here, 20)
            put(R.id.tv_instructions_be_right_out, 21)
            put(R.id.view_separator, 22)
            put(R.id.tv_your_vehicle, 23)
            put(R.id.tv_helpful_hints, 24)
            put(R.id.barrier_instruction_complete_divider, 25)
            put(R.id.tv_marker_complete_one, 26)
            put(R.id.tv_marker_complete_two, 27)
            put(R.id.tv_hazard_lights, 28)
            put(R.id.tv_stay_parked, 29)
            put(R.id.barrier_bottom_padding, 30)
        }
    }
}
