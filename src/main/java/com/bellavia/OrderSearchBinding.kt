/*
 * Binds the order search screen's views to an AddressViewModel, tracking which inputs changed as
 * bits in mDirtyFlags and rebinding only the affected views. Setting the view model (bit 32), a
 * change in one of five registered LiveData fields (bits 1 to 16) or invalidateAll (bit 64) sets a
 * bit and requests a rebind. executeBindings then takes and clears the bits and pushes the title,
 * hint, overlay visibility and listeners to the views. Clicks and text edits flow the other way,
 * through onClick and onError, into calls on the view model.
 */
package com.bellavia

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.view.ChipotleButton
import com.bellavia.ordering.ui.view.ChipotleMotionLayout
import com.bellavia.ordering.ui.view.ChipotleSearchEditText
import com.bellavia.ordering.ui.view.DeliveryAddressDetailCard
import com.bellavia.ordering.ui.view.PotentialDeliveryCard
import com.bellavia.ordering.ui.view.RestaurantDetailCard
import com.google.android.material.floatingactionbutton.FloatingActionButton
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Each objArr slot holds the view that mapBindings put there, so changing the slot numbers in
 * sViewsWithIds changes which view each base property receives.
 */
class OrderSearchBinding private constructor(view: View, objArr: Array<Any?>) : BaseSearchBinding(
    null, view, objArr[8] as ChipotleButton?,
    objArr[3] as ImageButton?, objArr[5] as FloatingActionButton?,
    objArr[6] as FloatingActionButton?, objArr[11] as Group?,
    objArr[12] as RecyclerView?, objArr[2] as TextView?,
    objArr[0] as ChipotleMotionLayout?, objArr[17] as DeliveryAddressDetailCard?,
    objArr[19] as ConstraintLayout?, objArr[18] as PotentialDeliveryCard?,
    objArr[16] as RestaurantDetailCard?, objArr[10] as ConstraintLayout?,
    objArr[1] as View?, objArr[15] as ConstraintLayout?,
    objArr[4] as ChipotleSearchEditText?, objArr[9] as ConstraintLayout?
), ClickHandler2 {

  /**
   * Created in executeBindings the first time a view model is present, then reused on every later
   * rebind.
   */
  @JvmField
  var mEditorActionListenerGetClickRunner: EditorActionCallback? = null

  /**
   * Starts with every bit set; init then replaces it with 64 through invalidateAll.
   */
  @JvmField
  var mDirtyFlags: Long = -1L

  /**
   * The source ids 1, 3 and 4 given to these listeners are the ids onClick switches on: 17 is
   * attached to btnAction, 18 to fabPrimary and 19 to fabSecondary.
   */
  @JvmField
  val clickCallback17: ClickListener

  /**
   * Routes each text change of etSearch into onError with id 2.
   */
  @JvmField
  val etSearchandroidTextAttrChanged: TextChangedListener

  @JvmField
  val clickCallback18: ClickListener

  @JvmField
  val clickCallback19: ClickListener

  /**
   * Maps 21 view slots from the inflated hierarchy, using sViewsWithIds to find views by id.
   */
  constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 21, null, sViewsWithIds))

  init {
    // Clears the tags that mapBindings used to find these seven views.
    this.btnAction.setTag(null)

    this.fabPrimary.setTag(null)

    this.fabSecondary.setTag(null)

    this.tvTitle.setTag(null)

    this.layoutMotion.setTag(null)

    this.viewOverlay.setTag(null)

    this.etSearch.setTag(null)

    // Stores this binding on the root view so it can be looked up from that view.
    setRootTag(view)

    this.clickCallback17 = ClickListener(this, 1)

    this.etSearchandroidTextAttrChanged = TextChangedListener { onError(2, it) }

    this.clickCallback18 = ClickListener(this, 3)

    this.clickCallback19 = ClickListener(this, 4)

    // Schedules the first full bind; listeners are only attached while bit 64 is set.
    invalidateAll()
  }

  /**
   * Accepts only variable id 82, the view model; any other id returns false. Bit 32 recomputes
   * every value derived from the view model, but does not reattach click listeners, which need bit
   * 64.
   */
  public override fun setVariable(aid: Int, obj: Any?): Boolean {
    if (82 == aid) {
      this.mViewModel = obj as AddressViewModel?
      synchronized(this) {
        this.mDirtyFlags = this.mDirtyFlags or 32L
      }

      this.notifyPropertyChanged(82)
      this.requestRebind()
      return true
    }

    return false
  }

  /**
   * With no view model set, a click does nothing.
   */
  override fun onClick(view: View?, sourceId: Int) {
    when (sourceId) {
      4 -> {
        val viewModel = this.mViewModel
        if (viewModel != null) {
          viewModel.toggleListMap()
        }
      }
      3 -> {
        val viewModel = this.mViewModel
        if (viewModel != null) {
          viewModel.searchNearby()
        }
      }
      1 -> {
        val viewModel = this.mViewModel
        if (viewModel != null) {
          viewModel.closeEvent.post(Unit)
        }
      }
    }
  }

  /**
   * Handles etSearch text changes; id is not read. A query equal to searchText is ignored, so
   * repeating the same text does not launch another searchPlaces coroutine.
   */
  fun onError(id: Int, query: String) {
    val viewModel = this.mViewModel
    if (viewModel != null) {
      if (query != viewModel.searchText) {
        viewModel.searchText = query
        viewModel.viewModelScope.launch { viewModel.searchPlaces(query) }
      }
    }
  }

  public override fun executeBindings() {
    // Copies and clears the flags in one locked step, so changes arriving during the bind set
    // fresh bits for the next pass instead of being lost.
    var dirtyFlags = synchronized(this) {
      val flags = this.mDirtyFlags
      this.mDirtyFlags = 0L
      flags
    }

    var selectedRestaurant = false
    var titleText: StringResourceHolder? = null
    var editorActionListener: EditorActionCallback? = null
    var searchHint: StringResourceHolder? = null
    var hasRestaurant = false
    val viewModel = this.mViewModel

    // Mask 127 covers bits 1 to 64; masks 98, 96, 100 and 121 each pick their input bits plus 32
    // and 64, so a new view model or a full rebind recomputes everything.
    if ((dirtyFlags and 127L) != 0L) {
      if ((dirtyFlags and 98L) != 0L) {
        val titleTextField = viewModel?.titleText

        // Registering in slot 1 makes later title changes arrive in onFieldChange as index 1,
        // which sets bit 2.
        this.updateLiveDataRegistration(1, titleTextField)
        if (titleTextField != null) {
          titleText = titleTextField.value
        }
      }

      if ((dirtyFlags and 96L) != 0L && viewModel != null) {
        var holder = this.mEditorActionListenerGetClickRunner
        if (holder == null) {
          // Reads mViewModel when the action fires, so the cached callback follows a later view
          // model swap.
          holder = EditorActionCallback { this.mViewModel?.onSearchAction() }
          this.mEditorActionListenerGetClickRunner = holder
        }

        editorActionListener = holder
      }

      if ((dirtyFlags and 100L) != 0L) {
        val searchHintField = viewModel?.searchHint

        this.updateLiveDataRegistration(2, searchHintField)
        if (searchHintField != null) {
          searchHint = searchHintField.value
        }
      }

      if ((dirtyFlags and 121L) != 0L) {
        val restaurantField = viewModel?.peekRestaurant

        this.updateLiveDataRegistration(4, restaurantField)
        hasRestaurant = restaurantField?.value != null

        // Bit 1024 marks a restaurant as present and 512 marks it absent; only 512 leads to
        // reading userInfoState below.
        if (hasRestaurant) {
          dirtyFlags = dirtyFlags or 1024L
        } else {
          dirtyFlags = dirtyFlags or 512L
        }
      }
    }

    // The address selection is only read while no restaurant is selected
    var hasSelection = false
    if ((dirtyFlags and 512L) != 0L) {
      val addressField = viewModel?.userInfoState

      this.updateLiveDataRegistration(3, addressField)
      hasSelection = addressField?.value != null
    }

    // A restaurant counts as a selection. Bit 256 then skips the saved delivery address, while 128
    // reads it. Example: no restaurant, a null userInfoState and a saved address whose address is
    // non-null give bit 128, hasDeliveryAddress true and selectedRestaurant false.
    if ((dirtyFlags and 121L) != 0L) {
      if (hasRestaurant) {
        hasSelection = true
      }

      if (hasSelection) {
        dirtyFlags = dirtyFlags or 256L
      } else {
        dirtyFlags = dirtyFlags or 128L
      }
    } else {
      // Without bits from mask 121, this value is never read, because the overlay is only updated
      // under that mask.
      hasSelection = false
    }

    var hasDeliveryAddress = false
    if ((dirtyFlags and 128L) != 0L) {
      val deliveryAddressField = viewModel?.peekSavedDeliveryAddressState

      this.updateLiveDataRegistration(0, deliveryAddressField)
      val deliveryAddressState = deliveryAddressField?.value

      hasDeliveryAddress = deliveryAddressState?.address != null
    }

    if ((dirtyFlags and 121L) != 0L) {
      // True only when there is no restaurant, no userInfoState value and no saved delivery
      // address.
      selectedRestaurant = !(hasSelection || hasDeliveryAddress)
    }

    if ((dirtyFlags and 64L) != 0L) {
      // Listeners are attached only on a full rebind, since they read the view model at event time
      // rather than at bind time.
      BindingAdapters2.setClickListener(this.btnAction, this.clickCallback17, null)
      BindingAdapters2.setClickListener(this.fabPrimary, this.clickCallback18, null)
      BindingAdapters2.setClickListener(this.fabSecondary, this.clickCallback19, null)
      this.etSearch.setOnTextChanged(this.etSearchandroidTextAttrChanged)
    }

    if ((dirtyFlags and 98L) != 0L) {
      ErrorTextBinder.setText(this.tvTitle, titleText)
    }

    if ((dirtyFlags and 121L) != 0L) {
      BindingAdapters2.setVisible(this.viewOverlay, selectedRestaurant, null)
    }

    if ((dirtyFlags and 100L) != 0L) {
      setHintText(this.etSearch, searchHint)
    }

    if ((dirtyFlags and 96L) != 0L) {
      // When no view model is set, the listener is null and the current editor action is left in
      // place.
      editorActionListener?.let { this.etSearch.setOnEditorAction(it) }
    }
  }

  /**
   * True while any bit awaits executeBindings.
   */
  public override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (this.mDirtyFlags != 0L) {
        return true
      }
    }

    return false
  }

  /**
   * Replaces the flags rather than ORing into them; bit 64 alone is enough, because every mask in
   * executeBindings includes it.
   */
  public override fun invalidateAll() {
    synchronized(this) {
      this.mDirtyFlags = 64L
    }

    this.requestRebind()
  }

  /**
   * Maps LiveData slot index n to bit 1 shl n, matching the registration slots in executeBindings.
   * Only fieldId 0 is handled, and returning true asks for a rebind.
   */
  public override fun onFieldChange(index: Int, obj: Any?, fieldId: Int): Boolean {
    when (index) {
      4 -> if (fieldId == 0) {
        synchronized(this) {
          this.mDirtyFlags = this.mDirtyFlags or 16L
        }

        return true
      }
      3 -> if (fieldId == 0) {
        synchronized(this) {
          this.mDirtyFlags = this.mDirtyFlags or 8L
        }

        return true
      }
      2 -> if (fieldId == 0) {
        synchronized(this) {
          this.mDirtyFlags = this.mDirtyFlags or 4L
        }

        return true
      }
      1 -> if (fieldId == 0) {
        synchronized(this) {
          this.mDirtyFlags = this.mDirtyFlags or 2L
        }

        return true
      }
      0 -> if (fieldId == 0) {
        synchronized(this) {
          this.mDirtyFlags = this.mDirtyFlags or 1L
        }

        return true
      }
    }

    return false
  }

  companion object {
    /**
     * Fills slots 7 to 20 of the 21-slot array passed to mapBindings; the constructor picks views
     * out by these slot numbers.
     */
    @JvmField
    val sViewsWithIds: SparseIntArray = SparseIntArray()

    init {
      sViewsWithIds.put(R.id.view_main_content, 7)
      sViewsWithIds.put(R.id.btn_search, 8)
      sViewsWithIds.put(R.id.view_tabs_bottom_sheet, 9)
      sViewsWithIds.put(R.id.view_search_bottom_sheet, 10)
      sViewsWithIds.put(R.id.group_search_empty, 11)
      sViewsWithIds.put(R.id.rv_search_list, 12)
      sViewsWithIds.put(R.id.img_pepper_banner, 13)
      sViewsWithIds.put(R.id.tv_message_subheading, 14)
      sViewsWithIds.put(R.id.view_search_container, 15)
      sViewsWithIds.put(R.id.view_restaurant_detail, 16)
      sViewsWithIds.put(R.id.view_delivery_address_detail, 17)
      sViewsWithIds.put(R.id.view_potential_delivery_card, 18)
      sViewsWithIds.put(R.id.view_permission_container, 19)
      sViewsWithIds.put(R.id.tv_permission, 20)
    }
  }
}
