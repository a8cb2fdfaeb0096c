/*
 * Binds a reorder card. Setting a model, a handler or an app country through setVariable marks a
 * dirty bit and requests a rebind, and executeBindings then writes only the views those bits
 * touch. The date and entree text depend on the model alone, the address lines on the model and
 * the country, and the continue button's click listener is attached only on a full rebind. Clicks
 * come back through onClick to the handler with the current model. Every read and write of
 * dirtyFlags happens under a lock on this binding.
 */
package com.bellavia

import com.bellavia.BindingAdapters2
import android.content.Context
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bellavia.data.network.model.order.order.Entree
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.view.ChipotleButton
import com.google.android.material.card.MaterialCardView
import java.util.Date
import androidx.databinding.ViewDataBinding
import com.bellavia.ReorderEntree
import com.bellavia.FillingViewModel
import com.bellavia.BottomSheetMode
import com.bellavia.DateFormatting

class CartSummaryBinding private constructor(
  view: View,
  bindings: Array<Any?>
) : RowOneTapReorderIngredientsListBinding(
  null,
  view,
  bindings[4] as ChipotleButton,
  bindings[2] as TextView,
  bindings[3] as TextView,
  bindings[1] as TextView,
  bindings[0] as FrameLayout,
  bindings[7] as View
), ClickHandler2 {
  // Dirty bits: 0x1 model, 0x4 handler, 0x8 app country, 0x20 full rebind.
  @JvmField
  var dirtyFlags: Long = -1L

  @JvmField
  val clickCallback: ClickListener

  /**
   * Maps the view tree into a 9-slot array: viewsWithIds places four ids at indexes 5 to 8, and
   * the primary constructor casts indexes 0 to 4 and 7 into its views.
   */
  constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 9, null, viewsWithIds))

  init {
    // These casts store nothing; they fail with ClassCastException only when a slot holds a view
    // of another type.
    bindings[5] as MaterialCardView
    bindings[8] as ConstraintLayout
    bindings[6] as ConstraintLayout
    (btnContinue as ChipotleButton).tag = null
    orderDateView.tag = null
    addressView.tag = null
    (entreeView as TextView).tag = null
    (containerCart as FrameLayout).tag = null
    setRootTag(view)
    clickCallback = ClickListener(this, 1)
    invalidateAll()
  }

  override fun setVariable(variableId: Int, value: Any?): Boolean {
    if (40 == variableId) {
      model = value as ReorderEntree?
      synchronized(this) {
        dirtyFlags = dirtyFlags or 1L
      }
      notifyPropertyChanged(40)
      requestRebind()
      return true
    }
    // Ids 52 and 9 are claimed after a type cast alone, so nothing is stored, no bit is set and no
    // rebind is requested.
    if (52 == variableId) {
      value as Int?
      return true
    }
    if (31 == variableId) {
      handler = value as FillingViewModel?
      synchronized(this) {
        dirtyFlags = dirtyFlags or 4L
      }
      notifyPropertyChanged(31)
      requestRebind()
      return true
    }
    if (6 == variableId) {
      appCountry = value as AppCountry?
      synchronized(this) {
        dirtyFlags = dirtyFlags or 8L
      }
      notifyPropertyChanged(6)
      requestRebind()
      return true
    }
    if (9 == variableId) {
      value as BottomSheetMode?
      return true
    }
    return false
  }

  override fun onClick(view: View?, sourceId: Int) {
    val currentModel = model as ReorderEntree?
    val currentHandler = handler as FillingViewModel?
    if (currentHandler != null && view != null) {
      currentHandler.onItemClick(view.id, currentModel)
    }
  }

  override fun executeBindings() {
    // The bits are read and cleared in one locked step, so a setVariable that runs after this
    // point sets fresh bits and gets its own rebind.
    val dirty: Long = synchronized(this) {
      val flags = dirtyFlags
      dirtyFlags = 0L
      flags
    }
    val currentModel = model as ReorderEntree?
    val country = appCountry as AppCountry?
    val addressDirty = 0x29L and dirty
    val dateText: String?
    val entreeName: String?
    val addressText: String?
    if (addressDirty != 0L) {
      if ((dirty and 0x21L) != 0L) {
        val date: Date?
        val entree: Entree?
        if (currentModel != null) {
          date = currentModel.date
          entree = currentModel.entree
        } else {
          date = null
          entree = null
        }
        dateText = if (date != null) DateFormatting.formatDate(date, "M/d/yy") else ""
        entreeName = entree?.menuItemName
      } else {
        dateText = null
        entreeName = null
      }
      val context: Context = root.context
      // The address stays empty until appCountry is set, including on the first full rebind.
      val countryValue = country
      // Both lists are formatted for the country and joined by a newline, and every comma-space
      // becomes a line break, so A, B followed by C shows as three lines.
      addressText = if (currentModel == null || countryValue == null) {
        ""
      } else {
        (LocationFormatter.format(context, currentModel.fillings, countryValue) + "\n" +
            LocationFormatter.format(context, currentModel.contents, countryValue)).replace(
          ", ",
          "\n"
        )
      }
    } else {
      addressText = null
      dateText = null
      entreeName = null
    }
    if ((0x20L and dirty) != 0L) {
      BindingAdapters2.setClickListener(btnContinue as ChipotleButton, clickCallback, null)
    }
    if ((dirty and 0x21L) != 0L) {
      orderDateView.text = dateText
      (entreeView as TextView).text = entreeName
    }
    if (addressDirty != 0L) {
      addressView.text = addressText
    }
  }

  override fun hasPendingBindings(): Boolean {
    synchronized(this) {
      if (dirtyFlags == 0L) {
        return false
      }
    }
    return true
  }

  override fun invalidateAll() {
    synchronized(this) {
      dirtyFlags = 32L
    }
    requestRebind()
  }

  override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
    return false
  }

  public companion object {
    @JvmField
    val viewsWithIds: SparseIntArray = SparseIntArray()

    init {
      viewsWithIds.put(R.id.bottomsheet_container, 5)
      viewsWithIds.put(R.id.cl_container, 6)
      viewsWithIds.put(R.id.view_grabber, 7)
      viewsWithIds.put(R.id.cl_bottom, 8)
    }
  }
}
