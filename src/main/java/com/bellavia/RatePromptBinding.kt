/*
 * Data binding for an upgrade prompt layout that wires a button and a scan FAB to an
 * UpgradeViewModel. Changes set bits in dirtyFlags: 0x1 when the observed state LiveData changes,
 * 0x2 when setVariable sets the view model, and 0x4 on full invalidation. executeBindings takes
 * and clears those bits under the lock, then reapplies only the affected bindings. The button's
 * click goes through mCallback to onClick, which posts a VIEW intent to the view model. The init
 * block calls invalidateAll, so the first pass binds everything.
 */
package com.bellavia

import android.content.Intent
import android.net.Uri
import android.util.SparseIntArray
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.view.ChipotleButton
import com.bellavia.ordering.ui.view.ScanFabView
import com.bellavia.ordering.ui.fragment.upgrade.UpgradeViewModel
import androidx.lifecycle.LiveData
import androidx.databinding.ViewDataBinding

class RatePromptBinding private constructor(view: View, bindings: Array<Any?>) : DataBindingBase4(
    null, view, bindings[1] as ChipotleButton, bindings[2] as ScanFabView
), ClickHandler2 {
    
    override fun invalidateAll() {
        synchronized(this) {
            // Assigning rather than or-ing replaces pending bits, but 0x4 alone still passes every
            // mask tested in executeBindings.
            dirtyFlags = 0x4
        }
        requestRebind()
    }
    
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelCanUpgrade(`object` as LiveData<*>?, fieldId)
            }
        }
        return false
    }
    
    override fun setVariable(variableId: Int, `variable`: Any?): Boolean {
        // 82 is the variable id this binding takes for the view model; any other id is rejected
        // with false.
        if (82 == variableId) {
            mViewModel = `variable` as UpgradeViewModel?
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x2
            }
            notifyPropertyChanged(82)
            requestRebind()
            return true
        }
        return false
    }
    
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
            return false
        }
        
    }
    
    override fun executeBindings() {
        var jComparresult = false
        val viewModel = mViewModel
        val dirtyFlags1: Long
        // Snapshot and reset under the lock, so changes that arrive during binding set fresh bits
        // for the next pass and are not lost.
        synchronized(this) {
            dirtyFlags1 = dirtyFlags
            dirtyFlags = 0L
        }
        
        val dirtyFlags = dirtyFlags1
        val jViewModelIsNotNullCanUpgrade = if ((dirtyFlags and 0x7L) != 0L) {
            val observableJavaLangBooleanValue = viewModel?.state
            // Registers the state LiveData as local field 0, so its changes return through
            // onFieldChange and set bit 0x1.
            updateLiveDataRegistration(0, observableJavaLangBooleanValue)
            observableJavaLangBooleanValue?.value?.isScanFabAvailable
            
        } else {
            null
            
        }
        if ((dirtyFlags and 0x7L) != 0L) {
            // safeUnbox turns a null availability, from no view model or no state value, into
            // false, which hides the FAB.
            jComparresult = ViewDataBinding.safeUnbox(
                jViewModelIsNotNullCanUpgrade
            )
        }
        // The click wiring depends only on the callback, so it reruns only on full invalidation.
        if ((dirtyFlags and 0x4L) != 0L) {
            BindingAdapters2.setOnClick(
                primaryView as ChipotleButton, this.mCallback, null
            )
        }
        // Bits 0x2 or 0x4 rebind the listener; with no view model the listener is left
        // unbound.
        if ((dirtyFlags and 0x6L) != 0L && viewModel != null) {
            (secondaryView as ScanFabView?)!!.setListener(
                viewModel
            )
        }
        if ((dirtyFlags and 0x7L) != 0L) {
            BindingAdapters2.setVisible(
                secondaryView as ScanFabView, jComparresult, null
            )
        }
    }
    
    override fun onClick(view: View?, callbackId: Int) {
        
        val viewModel = mViewModel
        if (viewModel != null) {
            viewModel.intentEvents.postValue((Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.example.app"))))
        }
    }
    
    private fun onChangeViewModelCanUpgrade(propertyChangeListener: LiveData<*>?, `index`: Int): Boolean {
        // Only field id 0 marks the binding dirty; other property ids report no change.
        if (`index` == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1
                return true
            }
        }
        return false
    }
    
    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray
        
        init {
            val viewsWithIds = SparseIntArray()
            viewsWithIds.put(R.id.guide_toolbar, 0x3)
            viewsWithIds.put(R.id.view_happycado, 0x4)
            viewsWithIds.put(R.id.tv_title, 0x5)
            viewsWithIds.put(R.id.tv_message, 0x6)
            sViewsWithIds = viewsWithIds
        }
    }
    
    /**
     * mapBindings collects 7 binding slots from the view tree, using sViewsWithIds to place the
     * id-only views at slots 3 to 6.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 7, null, sViewsWithIds))
    
    private val mCallback: ClickListener
    
    private var dirtyFlags: Long = 0L

    private var mViewModel: UpgradeViewModel? = null
    
    init {
        this.mCallback = ClickListener(this, 0x1)
        val _btnClick = bindings[1] as ChipotleButton?
        
        val _llLayout = bindings[0] as ConstraintLayout?
        
        val _viewHomeTab = bindings[2] as ScanFabView?
        
        dirtyFlags = -0x1
        
        (_btnClick as ChipotleButton).setTag(null)
        (_viewHomeTab as ScanFabView).setTag(null)
        (_llLayout as ConstraintLayout).setTag(null)
        
        setRootTag(view)
        invalidateAll()
    }
    
    
}
