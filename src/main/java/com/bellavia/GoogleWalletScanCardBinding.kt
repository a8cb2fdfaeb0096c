/*
 * Binds a scan card layout to a RedeemRewardViewModel held in the base binding's viewModel,
 * showing wallet status views from seven LiveData values. setVariable stores the model and marks
 * it dirty, and onFieldChange marks one bit per LiveData when an observed value changes.
 * executeBindings then takes and clears the dirty bits under the lock, re-reads and re-registers
 * the values whose bits are set, and updates only the matching views. A tap on the scan button
 * reaches onClick through clickListener, which launches the model's wallet uri. Outside the
 * constructor, dirtyFlags is read and written only inside synchronized(this).
 */
package com.bellavia

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.lottie.LottieAnimationView
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.google.android.material.card.MaterialCardView
import androidx.lifecycle.LiveData as ObservableData
import com.bellavia.ImageResourceAdapters

/**
 * Hands the mapped view slots to the base binding in the order its constructor expects; slot 6 is
 * not passed to the base and is kept here as scanButton.
 */
class GoogleWalletScanCardBinding private constructor(view: View, os: Array<Any?>) :
    ScanCardBinding(null, view, os[5] as ConstraintLayout, os[10] as ConstraintLayout, os[9] as MaterialCardView, os[0] as FrameLayout, os[1] as ImageView, os[7] as ImageView, os[8] as LottieAnimationView, os[3] as TextView, os[4] as TextView, os[2] as TextView, os[11] as ImageView), ClickHandler2 {
    /**
     * Dirty bits: 0x1 to 0x40 are the seven LiveData slots, 0x80 is the view model and 0x100 is a
     * full rebind; zero means nothing is pending.
     */
    public var dirtyFlags: Long = 0

    public val scanButton: ImageButton

    /**
     * Forwards taps to onClick; it is attached to scanButton only when bit 0x100 is set, so once
     * per full rebind.
     */
    public val clickListener: ClickListener = ClickListener(this, 1)

    // The layout's views under the names executeBindings uses (the base binding's fields, by slot).
    private val walletContainer get() = layoutTop
    private val rootFrame get() = frameContainer
    private val cardImage get() = imageLeft
    private val statusIcon get() = imageRight
    private val celebrationAnimation get() = animationView
    private val primaryTextView get() = priceView
    private val secondaryTextView get() = titleView
    private val headerTextView get() = subtitleView

    /**
     * Reads LiveData.value, which is null until a value has been set or posted.
     */
    private fun ObservableData<*>.currentValue(): Any? = value

    /**
     * Collects the 13 view slots from the view tree, with idIndexMap placing the views that have
     * ids at slots 9 to 12.
     */
    constructor(view: View) : this(view, BaseBinding.mapBindings(null, view, 13, null, idIndexMap))

    init {
        // Every bit is set first, but invalidateAll at the end of init replaces the flags with
        // 0x100, which still selects every branch of executeBindings because each mask includes
        // 0x100.
        dirtyFlags = -1L
        // Each bound view's tag is cleared before setRootTag ties the binding to the root view.
        walletContainer.setTag(null)
        rootFrame.setTag(null)
        cardImage.setTag(null)
        statusIcon.setTag(null)
        // scanButton is taken from the constructor's slot array here, before its tag is cleared.
        scanButton = os[6] as ImageButton
        scanButton.setTag(null)
        celebrationAnimation.setTag(null)
        primaryTextView.setTag(null)
        secondaryTextView.setTag(null)
        headerTextView.setTag(null)
        setRootTag(view)
        invalidateAll()
    }
    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }
    public override fun invalidateAll() {
        synchronized(this) {
            // This is an assignment, not an or, so pending slot bits are dropped; nothing is lost
            // because 0x100 alone makes executeBindings re-read every value.
            dirtyFlags = 256L
        }
        requestRebind()
    }
    /**
     * localFieldId is the live data slot registered in executeBindings; slots 0 to 6 map to bits 0x1 to
     * 0x40, and only change id 0 marks a field dirty.
     */
    public override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                observable as ObservableData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x1
                    }
                    return true
                }
            }
            1 -> {
                observable as ObservableData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x2
                    }
                    return true
                }
            }
            2 -> {
                observable as ObservableData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x4
                    }
                    return true
                }
            }
            3 -> {
                observable as ObservableData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x8
                    }
                    return true
                }
            }
            4 -> {
                observable as ObservableData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x10
                    }
                    return true
                }
            }
            5 -> {
                observable as ObservableData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x20
                    }
                    return true
                }
            }
            6 -> {
                observable as ObservableData<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x40
                    }
                    return true
                }
            }
            else -> return false
        }
        // Reached when a known slot reports a fieldId other than 0; no bit is set and false
        // reports that the change was not taken.
        return false
    }
    public override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            // Id 0x52 carries the view model; bit 0x80 is part of every mask in executeBindings,
            // so a new model makes all seven LiveData be re-read and re-registered and every view
            // refreshed.
            0x52 -> {
                viewModel = variable as RedeemRewardViewModel?
                synchronized(this) {
                    dirtyFlags = dirtyFlags or 0x80
                }
                notifyPropertyChanged(0x52)
                requestRebind()
                return true
            }
            else -> {
                return false
            }
        }
    }
    override fun onClick(view: View?, sourceId: Int) {
        // The model and its uri are read at tap time, so a tap after setVariable uses the new
        // model; a null model or null holder does nothing.
        val data = this.viewModel
        if (null != data) {
            val uiText = data.walletUri
            if (null != uiText) {
                // A uri that is still null is ignored, like a missing holder.
                val uri = uiText.currentValue() as String? ?: return
                data.uriLauncher.launch(uri)
            }
        }
    }
    override fun executeBindings() {
        val dirtyFlags: Long
        // The flags are taken and cleared together under the lock, so a change reported while
        // binding runs sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        val model = this.viewModel
        var hasWalletUri: Boolean
        var hasSecondaryText: Boolean
        var secondaryText: StringResourceHolder?
        var statusVisible: Boolean
        var celebrationVisible: Boolean
        var primaryText: StringResourceHolder?
        var headerText: StringResourceHolder?
        var imageUrlValue: String?
        // Each bit below 0x100 tracks one observed value of the view model, 0x80 the view model itself
        if (dirtyFlags and 0x1FF != 0L) {
            // Starts true and turns false either when the secondary text is null or when its slot
            // is not being refreshed.
            hasSecondaryText = true
            // Each value is read only when its slot bit, 0x80 or 0x100 is set; the same mask
            // guards the view update further down, so the defaults in the else branches never
            // reach a view.
            if (dirtyFlags and 0x181 != 0L) {
                val uiText = model?.walletUri
                // Registering slot 0 with the current LiveData makes its later changes come back
                // through onFieldChange as bit 0x1; with no model it is registered as null.
                updateLiveDataRegistration(0, uiText)
                // Only null is checked, so an empty string still counts as a present uri.
                hasWalletUri = (uiText?.currentValue() as String?) != null
            } else {
                hasWalletUri = false
            }
            if (dirtyFlags and 0x182 != 0L) {
                val uiText2 = model?.secondaryText
                updateLiveDataRegistration(1, uiText2)
                secondaryText = uiText2?.currentValue() as StringResourceHolder?
                if (secondaryText == null) {
                    hasSecondaryText = false
                }
            } else {
                hasSecondaryText = false
                secondaryText = null
            }
            if (dirtyFlags and 0x184 != 0L) {
                val uiText3 = model?.statusVisible
                updateLiveDataRegistration(2, uiText3)
                statusVisible = BaseBinding.safeUnbox(uiText3?.currentValue() as Boolean?)
            } else {
                statusVisible = false
            }
            if (dirtyFlags and 0x188 != 0L) {
                val mutableState = model?.celebrationVisible
                updateLiveDataRegistration(3, mutableState)
                celebrationVisible = BaseBinding.safeUnbox(mutableState?.currentValue() as Boolean?)
            } else {
                celebrationVisible = false
            }
            if (dirtyFlags and 0x190 != 0L) {
                val data = model?.primaryText
                updateLiveDataRegistration(4, data)
                primaryText = data?.currentValue() as StringResourceHolder?
            } else {
                primaryText = null
            }
            if (dirtyFlags and 0x1A0 != 0L) {
                val header = model?.headerText
                updateLiveDataRegistration(5, header)
                headerText = header?.currentValue() as StringResourceHolder?
            } else {
                headerText = null
            }
            if (dirtyFlags and 0x1C0 != 0L) {
                val imageUrl = model?.cardImageUrl
                updateLiveDataRegistration(6, imageUrl)
                imageUrlValue = imageUrl?.currentValue() as String?
            } else {
                imageUrlValue = null
            }
        } else {
            hasWalletUri = false
            hasSecondaryText = false
            statusVisible = false
            celebrationVisible = false
            primaryText = null
            imageUrlValue = null
            secondaryText = null
            headerText = null
        }
        if (dirtyFlags and 0x181 != 0L) {
            // A null uri makes the wallet container hidden; the third argument picks the hidden
            // state used.
            BindingAdapters2.setVisibility(this.walletContainer, hasWalletUri, View.INVISIBLE)
        }
        if (dirtyFlags and 0x1C0 != 0L) {
            // Runs with a null url too, when there is no model or no image value yet.
            ImageResourceAdapters.loadImageInto(this.cardImage, imageUrlValue)
        }
        if (dirtyFlags and 0x184 != 0L) {
            BindingAdapters2.setVisibility(this.statusIcon, statusVisible, null)
        }
        // 0x100 is only set by invalidateAll, so listeners and the animation are bound once
        if (dirtyFlags and 0x100 != 0L) {
            BindingAdapters2.setOnClick(this.scanButton, this.clickListener, null)
            BindingAdapters2.setAnimation(this.celebrationAnimation, R.raw.extras_celebration_sparkle_step_2_loop, false)
        }
        if (dirtyFlags and 0x188 != 0L) {
            BindingAdapters2.setVisibility(this.celebrationAnimation, celebrationVisible, null)
        }
        if (dirtyFlags and 0x190 != 0L) {
            ErrorTextBinder.setText(this.primaryTextView, primaryText)
        }
        // Text and visibility share the 0x182 mask, so a null holder goes to setText and, through
        // hasSecondaryText being false, to the visibility call in the same pass.
        if (dirtyFlags and 0x182 != 0L) {
            ErrorTextBinder.setText(this.secondaryTextView, secondaryText)
            BindingAdapters2.setVisibility(this.secondaryTextView, hasSecondaryText, View.INVISIBLE)
        }
        if (dirtyFlags and 0x1A0 != 0L) {
            ErrorTextBinder.setText(this.headerTextView, headerText)
        }
    }
    companion object {
        @JvmField
        public final val idIndexMap: SparseIntArray = SparseIntArray().apply {
            put(R.id.card_scan_fab, 9)
            put(R.id.card_group, 10)
            put(R.id.verified_badge, 11)
            put(R.id.scan_fab_google_wallet_divider, 12)
        }
    }
}
