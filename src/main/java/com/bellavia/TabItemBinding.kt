/*
 * Binds a tab item's label and selected state to its views using a dirty-bit mask: 1 is the label,
 * 2 is the selection and 4 is a full refresh. Each setter stores its value, sets its bit under the
 * lock, notifies and executes bindings at once. executeBindings takes and clears the mask under
 * the lock, then updates only the views whose bits are set.
 */
package com.bellavia

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bellavia.ordering.R
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.databinding.DataBindingComponent

class TabItemBinding(
   component: DataBindingComponent?,
   root: View,
   @JvmField val tabIndicator: View,
   @JvmField val tabLayout: ConstraintLayout,
   @JvmField val titleView: TextView,
   @JvmField val selectedIndicator: View
) : ViewDataBinding(component, root, 0) {
   @JvmField
   var selected: Boolean? = null
   @JvmField
   var label: String? = null
   @JvmField
   var dirtyFlags: Long = 0L

   override fun setVariable(variableId: Int, variable: Any?): Boolean {
      // Variable id 77 is the label and 65 is the selection; any other id returns false so the
      // caller knows it was not handled.
      if (77 == variableId) {
         this.setLabel(variable as String?)
         return true
      } else if (65 == variableId) {
         this.setSelected(variable as Boolean?)
         return true
      } else {
         return false
      }
   }

   fun setSelected(selected: Boolean?) {
      this.selected = selected
      synchronized(this) {
         dirtyFlags = dirtyFlags or 2L
      }

      this.notifyPropertyChanged(65)
      this.executePendingBindings()
   }

   fun setLabel(label: String?) {
      this.label = label
      synchronized(this) {
         dirtyFlags = dirtyFlags or 1L
      }

      this.notifyPropertyChanged(77)
      this.executePendingBindings()
   }

   override fun executeBindings() {
      var dirtyFlags: Long = 0L
      synchronized(this) {
         dirtyFlags = this.dirtyFlags
         this.dirtyFlags = 0L
      }

      val label: String? = this.label
      val selected: Boolean? = this.selected
      // Mask 6 matches either a selection change (2) or a full refresh (4).
      val selectionFlags: Long = dirtyFlags and 6L
      var selectedColor: Int = 0
      var isSelected: Boolean = false
      if (selectionFlags != 0L) {
         // A null selection unboxes to false, so the tab then shows as unselected.
         isSelected = ViewDataBinding.safeUnbox(selected)
         if (selectionFlags != 0L) {
            if (isSelected) {
               dirtyFlags = dirtyFlags or 16L
            } else {
               dirtyFlags = dirtyFlags or 8L
            }
         }

         selectedColor = ViewDataBinding.getColorFromResource(
            titleView,
            if (isSelected) R.color.tab_selected_color else R.color.tab_unselected_color
         )
      }

      // Only a full refresh sets bit 4, so tabIndicator is set here once and not on ordinary
      // updates.
      if ((4L and dirtyFlags) != 0L) {
         BindingAdapters2.setVisibility(tabIndicator, false, 4)
      }

      // Mask 5 matches a label change or a full refresh. For example, after setLabel the flags are
      // 1, so only the text updates; after invalidateAll they are 4, and all three blocks run.
      if ((5L and dirtyFlags) != 0L) {
         TextViewBindingAdapter.setText(titleView, label)
      }

      if ((dirtyFlags and 6L) != 0L) {
         // Text color, selected state and indicator visibility all follow isSelected together.
         titleView.setTextColor(selectedColor)
         titleView.isSelected = isSelected
         BindingAdapters2.setVisibility(selectedIndicator, isSelected, null)
      }
   }

   override fun hasPendingBindings(): Boolean {
      synchronized(this) {
         // Any remaining bit means a binding is pending.
         if (dirtyFlags == 0L) {
            return false
         }
      }
      return true
   }

   override fun invalidateAll() {
      synchronized(this) {
         // Assigns rather than ORs, since bit 4 alone makes every block below run.
         dirtyFlags = 4L
      }

      this.executePendingBindings()
   }

   override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
      // No observable fields are registered, so no field change ever asks for a rebind.
      return false
   }

   companion object {
      const val DEFAULT_ID: Int = 0
   }
}
