/*
 * Binds the checkout delivery-estimate views to four variables: a delivery estimate state, a
 * pickup switch state, an authentication flag and a checkout view model. Each setter stores its
 * value, sets one dirty bit under the object lock, notifies the property id and requests a rebind.
 * executeBindings takes the pending bits, resets them, derives visibility, text and colors, and
 * updates only the views whose masks match. invalidateAll sets bit 0x10, which every mask
 * contains, so a full pass updates all views. Taps on the switch button come back through onClick,
 * which reads the view model and switch state at the moment of the tap.
 */
package com.bellavia

import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import android.content.Context
import android.content.res.Resources
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.bellavia.data.network.model.delivery.DeliveryEstimate
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.view.ChipotleButton
import com.bellavia.BaseCheckoutViewModel
import com.bellavia.DeliveryTimesState
import com.bellavia.ErrorTextBinder
import com.bellavia.ViewCheckoutDeliveryTimesBinding

/**
 * Bits 1, 2, 4, 8 and 0x10 are set by the setters and invalidateAll. Bits from 0x80 upward are
 * added only inside executeBindings to record which branch a derived value took.
 */
class FragmentDeliveryEstimatesBinding : ViewCheckoutDeliveryTimesBinding, ClickHandler2 {
    /**
     * Starts with every bit set so the first executeBindings pass binds every view.
     */
    var dirtyFlags: Long = -0x1L
    val guestInfoSeparator: View
    val clickCallback: ClickListener

    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 12, null, sViewsWithIds))
    /**
     * Indexes 0–7 and 9 come from the views found by mapBindings; each bound view's tag is cleared
     * after it is assigned.
     */
    private constructor(view: View, os: Array<Any?>) : super(
        null,
        view,
        os[4] as ChipotleButton,
        os[6] as ImageView,
        os[7] as LottieAnimationView,
        os[3] as TextView,
        os[1] as TextView,
        os[2] as TextView,
        os[0] as ConstraintLayout,
        os[9] as View
    ) {
        switchButton.setTag(null)
        estimateIcon.setTag(null)
        guestInfoSeparator = os[5] as View
        guestInfoSeparator.setTag(null)
        loadingAnimation.setTag(null)
        switchMessageText.setTag(null)
        estimateText.setTag(null)
        estimateCaptionText.setTag(null)
        estimateContainer.setTag(null)
        setRootTag(view)
        clickCallback = ClickListener(this, 1)
        // invalidateAll resets the flags to 16 and requests a rebind.
        invalidateAll()
    }

    override fun setReadyState(value: PickupSwitchState?) {
        readyState = value
        synchronized(this@FragmentDeliveryEstimatesBinding) {
            // Bit 2 marks readyState; executeBindings checks it through masks 0x12 and 0x13.
            dirtyFlags = dirtyFlags or 2.toLong()
        }
        notifyPropertyChanged(59)
        requestRebind()
    }

    override fun setDeliveryEstimate(value: DeliveryTimesState?) {
        deliveryEstimate = value
        synchronized(this@FragmentDeliveryEstimatesBinding) {
            // Bit 1 marks deliveryEstimate; executeBindings checks it through masks 0x11 and 0x13.
            dirtyFlags = dirtyFlags or 1.toLong()
        }
        notifyPropertyChanged(74)
        requestRebind()
    }

    override fun setViewModel(value: BaseCheckoutViewModel?) {
        viewModel = value
        synchronized(this@FragmentDeliveryEstimatesBinding) {
            // Bit 8 is not part of any mask in executeBindings, so setting the view model changes
            // no view; it is read only when onClick runs.
            dirtyFlags = dirtyFlags or 8.toLong()
        }
        notifyPropertyChanged(82)
        requestRebind()
    }

    override fun setIsAuthenticated(value: Boolean?) {
        isAuthenticated = value
        synchronized(this@FragmentDeliveryEstimatesBinding) {
            // Bit 4 marks isAuthenticated; executeBindings checks it through mask 0x14.
            dirtyFlags = dirtyFlags or 4.toLong()
        }
        notifyPropertyChanged(83)
        requestRebind()
    }

    /**
     * When curbside is available the tap fires switchToCurbsideEvent, otherwise
     * switchToPickupEvent, matching the label chosen for switchButton; with no view model the tap
     * does nothing.
     */
    override fun onClick(sourceView: View?, callbackArg_0: Int) {
        val viewModel = viewModel
        if (viewModel != null) {
            if (readyState?.curbsideAvailable == true) {
                viewModel.switchToCurbsideEvent.setValue(Unit)
                return
            }
            viewModel.switchToPickupEvent.setValue(Unit)
        }
    }

    override fun executeBindings() {
        // Hides the estimate texts without collapsing them
        val invisible: Int? = View.INVISIBLE
        // The bits are copied and reset under the same lock the setters use, so a setter that runs
        // during this pass marks a fresh rebind instead of being lost.
        var dirty: Long = synchronized(this@FragmentDeliveryEstimatesBinding) {
            val pending = dirtyFlags
            dirtyFlags = 0L
            pending
        }
        val estimateState = deliveryEstimate
        val switchState = readyState
        val authenticated = isAuthenticated
        val estimateDirty = dirty and 0x11L
        val refreshing: Boolean
        var hasEstimate: Boolean
        val estimateString: String?
        val notRefreshing: Boolean
        val captionColor: Int
        val estimateColor: Int
        if (estimateDirty != 0L) {
            val estimate: DeliveryEstimate?
            if (estimateState != null) {
                estimate = estimateState.deliveryEstimate
                refreshing = estimateState.refreshing
                hasEstimate = estimateState.hasDeliveryEstimate
            } else {
                refreshing = false
                hasEstimate = false
                estimate = null
            }
            if (estimateDirty != 0L) {
                // Records the refreshing branch: 0x100 for true, 0x80 for false. Only 0x100 is
                // read later, by the loading check.
                dirty = if (refreshing) dirty or 0x100L else dirty or 0x80L
            }
            // estimates starting beyond 90 are shown in the error color
            val isLate = estimate != null && estimate.minDeliveryTime > 90
            val context: Context = root.context
            estimateString = if (estimate == null) {
                ""
            } else {
                // For an estimate with minDeliveryTime 30 and maxDeliveryTime 45, both numbers are
                // formatted into the delivery_estimate string; a null estimate gives an empty
                // string.
                context.getString(R.string.delivery_estimate, estimate.minDeliveryTime, estimate.maxDeliveryTime)
            }
            notRefreshing = !refreshing
            if ((dirty and 0x11L) != 0L) {
                dirty = if (isLate) dirty or 16448L else dirty or 8224L
            }
            captionColor = if (isLate) {
                ViewDataBinding.getColorFromResource(estimateCaptionText, R.color.text_color_error)
            } else {
                ViewDataBinding.getColorFromResource(estimateCaptionText, R.color.text_color_default)
            }
            estimateColor = if (isLate) {
                ViewDataBinding.getColorFromResource(estimateText, R.color.text_color_error)
            } else {
                ViewDataBinding.getColorFromResource(estimateText, R.color.text_color_default)
            }
        } else {
            refreshing = false
            hasEstimate = false
            estimateColor = 0
            notRefreshing = false
            captionColor = 0
            estimateString = null
        }
        val switchDirty = dirty and 0x13L
        val canSwitch: Boolean
        val message: StringResourceHolder?
        val switchText: String?
        if (switchDirty != 0L) {
            canSwitch = if (switchState != null) switchState.canSwitch else false
            if (switchDirty != 0L) {
                // Records canSwitch as 0x400 for true or 0x200 for false. 0x400 lets the check
                // below re-read hasEstimate.
                dirty = if (canSwitch) dirty or 0x400L else dirty or 0x200L
            }
            val textDirty = dirty and 0x12L
            if (textDirty != 0L) {
                val curbside: Boolean
                if (switchState != null) {
                    message = switchState.message
                    curbside = switchState.curbsideAvailable
                } else {
                    curbside = false
                    message = null
                }
                if (textDirty != 0L) {
                    dirty = if (curbside) dirty or 4096L else dirty or 2048L
                }
                val resources: Resources = switchButton.resources
                // The label follows curbsideAvailable, the same flag onClick uses to pick which
                // event to fire.
                switchText = if (curbside) {
                    resources.getString(R.string.switch_to_curbside_pickup)
                } else {
                    resources.getString(R.string.switch_to_pickup)
                }
            } else {
                switchText = null
                message = null
            }
        } else {
            canSwitch = false
            switchText = null
            message = null
        }
        val authDirty = dirty and 0x14L
        // safeUnbox turns a null isAuthenticated into false, so the container is hidden until the
        // flag is known to be true.
        val showContainer = if (authDirty != 0L) ViewDataBinding.safeUnbox(authenticated) else false
        var showLoading: Boolean
        if ((dirty and 0x500L) != 0L) {
            // This re-read matters when only readyState changed. For example, with dirty = 2, the
            // estimate block is skipped and hasEstimate stays false; canSwitch true adds 0x400,
            // and hasEstimate is taken from estimateState here, so showSwitch reflects the current
            // estimate.
            if ((dirty and 0x400L) != 0L && estimateState != null) {
                hasEstimate = estimateState.hasDeliveryEstimate
            }
            // For example, with refreshing true and deliveryUnavailable false, showLoading becomes
            // true; with deliveryUnavailable true it stays false.
            showLoading = if ((dirty and 0x100L) != 0L) {
                // During a refresh the loading animation shows only while delivery is not unavailable.
                !(if (estimateState != null) estimateState.deliveryUnavailable else false)
            } else {
                false
            }
        } else {
            showLoading = false
        }
        val estimateBits = dirty and 0x11L
        // Loading is shown only in a pass where the estimate bits are set and refreshing is true;
        // every other case forces it off.
        if (estimateBits == 0L || !refreshing) {
            showLoading = false
        }
        val switchBits = dirty and 0x13L
        // The switch is visible only when canSwitch is true and an estimate exists.
        val showSwitch = if (switchBits != 0L && canSwitch) hasEstimate else false
        if ((dirty and 0x12L) != 0L) {
            TextViewBindingAdapter.setText(switchButton, switchText)
            ErrorTextBinder.setTextResource(switchMessageText, message)
        }
        if (switchBits != 0L) {
            BindingAdapters2.setVisibleIf(switchButton, showSwitch, null)
            BindingAdapters2.setVisibleIf(switchMessageText, showSwitch, null)
        }
        // The click listener is attached only on a pass that includes 0x10, which invalidateAll
        // sets, rather than on every variable change.
        if ((dirty and 0x10L) != 0L) {
            BindingAdapters2.setOnSafeClick(switchButton, clickCallback, null)
        }
        if (estimateBits != 0L) {
            BindingAdapters2.setVisibleIf(estimateIcon, hasEstimate, null)
            // The separator follows notRefreshing, so it is hidden for the whole of a refresh.
            BindingAdapters2.setVisibleIf(guestInfoSeparator, notRefreshing, null)
            BindingAdapters2.setVisibleIf(loadingAnimation, showLoading, null)
            TextViewBindingAdapter.setText(estimateText, estimateString)
            estimateText.setTextColor(estimateColor)
            BindingAdapters2.setVisibleIf(estimateText, hasEstimate, invisible)
            estimateCaptionText.setTextColor(captionColor)
            BindingAdapters2.setVisibleIf(estimateCaptionText, hasEstimate, invisible)
        }
        if (authDirty != 0L) {
            BindingAdapters2.setVisibleIf(estimateContainer, showContainer, null)
        }
    }

    /**
     * Returns true whenever any dirty bit is still set, including bits left by a setter after the
     * last pass.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this@FragmentDeliveryEstimatesBinding) {
            if (dirtyFlags != 0L) {
                return true
            } else {
                return false
            }
        }
    }

    override fun invalidateAll() {
        synchronized(this@FragmentDeliveryEstimatesBinding) {
            dirtyFlags = 16L
        }
        requestRebind()
    }

    /**
     * No observable fields are registered, so field changes never trigger a rebind here.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Unknown ids return false and leave the binding unchanged.
     */
    override fun setVariable(variableId: Int, variableValue: Any?): Boolean {
        // Variable ids 74, 59, 83 and 82 match the ids passed to notifyPropertyChanged in each setter.
        var variable = 74
        if (variable == variableId) {
            setDeliveryEstimate(variableValue as DeliveryTimesState?)
            return true
        } else {
            variable = 59
            if (variable == variableId) {
                setReadyState(variableValue as PickupSwitchState?)
                return true
            } else {
                variable = 83
                if (variable == variableId) {
                    setIsAuthenticated(variableValue as Boolean?)
                    return true
                } else {
                    variable = 82
                    if (variable == variableId) {
                        setViewModel(variableValue as BaseCheckoutViewModel?)
                        return true
                    } else {
                        return false
                    }
                }
            }
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray
        init {
            // Maps these untagged view ids to indexes 8–11 of the array filled by mapBindings;
            // index 9 becomes the last constructor argument to the superclass.
            val ids = SparseIntArray()
            sViewsWithIds = ids
            ids.put(R.id.tv_delivery_estimates_title, 8)
            ids.put(R.id.view_separator_checkout_guest_info_separator, 9)
            ids.put(R.id.guide_end, 10)
            ids.put(R.id.guide_start, 11)
        }
    }
}
