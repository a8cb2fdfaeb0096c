/*
 * Binds a phone-number update form to a `PhoneNumberViewModel` using Android data binding's
 * dirty-flag scheme. Observable view-model fields report changes through `onFieldChange`, and
 * setting the view model goes through `setVariable`. Both OR bits into `dirtyFlags` and request a
 * rebind. `executeBindings` then takes and clears the flags under the instance lock and updates
 * only the views whose bits are set. The submit button calls the model's `submitPhoneNumber`. Text
 * edits feed back through `onError`, which writes a formatted phone number into the form state's
 * profile.
 */
package com.bellavia

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.Guideline
import androidx.core.widget.NestedScrollView

import com.bellavia.data.network.model.customer.Profile
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.fragment.personal.PersonalUpdateFooterView
import com.bellavia.ordering.ui.view.ChipotleButtonV2
import com.bellavia.ordering.ui.view.ChipotleMotionLayout
import com.bellavia.ordering.ui.view.ChipotleTextInput
import com.bellavia.ordering.ui.view.ChipotleTextInputEditText
import androidx.databinding.ViewDataBinding
import com.bellavia.FocusChangeForwarder
import com.bellavia.TextChangeCallback
import com.bellavia.ErrorListener
import com.bellavia.UpdatePhoneNumberState

/**
 * Slots 0 to 6 and 11 come from the layout's tagged views. `mapBindings` fills the array
 * positionally, so index order must match the layout.
 */
public class PhoneNumberFormBinding private constructor(view: View, bindings: Array<Any?>) : PersonalUpdateBinding3(
   null,
   view,
   bindings[3] as ChipotleButtonV2,
   bindings[0] as ChipotleMotionLayout,
   bindings[2] as ChipotleTextInputEditText,
   bindings[1] as ChipotleTextInput,
   bindings[4] as TextView,
   bindings[5] as TextView,
   bindings[6] as PersonalUpdateFooterView,
   bindings[11] as View
), ClickHandler2, ErrorListener {
   /**
    * Created lazily on the first bind that has a view model, then reused with its target swapped.
    */
   @JvmField
   public var focusListener: FocusChangeForwarder? = null

   // Dirty bits: 0x01-0x10 observed view model fields, 0x20 view model, 0x40 one-time setup
   @JvmField
   public var dirtyFlags: Long = -1L

   @JvmField
   public val actionClickListener: ClickListener

   @JvmField
   public val cursorEndCallback: TextChangeCallback

   /**
    * Allocates 14 slots, covering indices 0 to 13 as used by the casts here and in `init`.
    */
   public constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 14, null, VIEW_ID_INDEX_MAP))

   init {
      // These casts only check types. The guidelines, scroll container and header are never
      // stored.
      bindings[10] as Guideline
      bindings[9] as Guideline
      bindings[8] as Guideline
      bindings[7] as Guideline
      bindings[13] as NestedScrollView
      bindings[12] as TextView
      // Clearing tags keeps ViewDataBinding from treating these views as unbound on later passes.
      submitButton.setTag(null)
      motionLayout.setTag(null)
      nameInput.setTag(null)
      inputLayout.setTag(null)
      titleView.setTag(null)
      subtitleView.setTag(null)
      footerView.setTag(null)
      setRootTag(view)
      // Both helpers are created once per binding and passed to the views during the one-time 0x40
      // setup.
      actionClickListener = ClickListener(this, 2)
      cursorEndCallback = TextChangeCallback(this, 1, 18)
      invalidateAll()
   }

   /**
    * Only variable id 82 is accepted. Any other id returns false and leaves the binding untouched.
    */
   override fun setVariable(variableId: Int, value: Any?): Boolean {
      if (82 == variableId) {
         viewModel = value as PhoneNumberViewModel?
         synchronized(this) {
            // Bit 0x20 is set under the lock, and every field check in `executeBindings` includes
            // it, so a new model rereads all fields.
            dirtyFlags = dirtyFlags or 0x20L
         }
         notifyPropertyChanged(82)
         requestRebind()
         return true
      }
      return false
   }

   /**
    * Both arguments are ignored. A click does nothing until a view model is set.
    */
   override fun onClick(view: View, sourceId: Int) {
      val model = viewModel
      if (model != null) {
         model.submitPhoneNumber()
      }
   }

   /**
    * Despite its name, it reformats `phoneNumber` and stores it in a copy of the current profile.
    * If the state has no profile, the copy keeps `profile` null.
    */
   override fun onError(sourceId: Int, phoneNumber: String) {
      val model = viewModel
      if (model != null) {
         val state = model.formState
         val current = state.getValue() as UpdatePhoneNumberState
         val profile: Profile? = current.profile
         state.setValue(
            current.copy(profile = if (profile != null) profile.copy(phoneNumber = phoneNumber.formatPhoneNumber()) else null)
         )
      }
   }

   override fun executeBindings() {
      // Snapshots and clears the flags atomically, so changes arriving during the bind mark a
      // fresh pass instead of being lost.
      var flags: Long = synchronized(this) {
         val pending = dirtyFlags
         dirtyFlags = 0L
         pending
      }
      val model = viewModel
      var messageHolder: StringResourceHolder? = null
      var phoneText: String? = null
      var country: AppCountry? = null
      var items: List<*>? = null
      var linksHolder: StringResourceHolder? = null
      var focusAdapter: FocusChangeForwarder? = null
      var errorHolder: StringResourceHolder? = null
      var status: ValidationStatus2? = null
      // Skips all view-model reads when only bits above 0x7f are set.
      if ((0x7fL and flags) != 0L) {
         if ((flags and 0x61L) != 0L) {
            val source = model?.messageText
            // Each slot is re-registered on every read so the binding observes the current model's
            // `LiveData`. A null model clears the slot.
            updateLiveDataRegistration(0, source)
            messageHolder = source?.getValue() as StringResourceHolder?
         }
         if ((flags and 0x62L) != 0L) {
            val source = model?.phoneNumber
            updateLiveDataRegistration(1, source)
            phoneText = source?.getValue() as String?
         }
         if ((flags and 0x64L) != 0L) {
            val source = model?.selectedCountry
            updateLiveDataRegistration(2, source)
            country = source?.getValue() as AppCountry?
         }
         if ((flags and 0x70L) != 0L) {
            items = model?.textWatchers
            val source = model?.footerText
            updateLiveDataRegistration(4, source)
            linksHolder = source?.getValue() as StringResourceHolder?
         }
         if ((flags and 0x60L) != 0L && model != null) {
            var adapter = focusListener
            if (adapter == null) {
               adapter = FocusChangeForwarder(9)
               focusListener = adapter
            }
            adapter.target = model
            focusAdapter = adapter
         }
         val errorFlags = flags and 0x68L
         if (errorFlags != 0L) {
            val source = model?.phoneError
            updateLiveDataRegistration(3, source)
            errorHolder = source?.getValue() as StringResourceHolder?
            val hasError = errorHolder != null
            if (errorFlags != 0L) {
               // Bits 256 and 128 are set here but not read again in this method.
               flags = flags or if (hasError) 256L else 128L
            }
            // A non-null error message marks the input as an error. Otherwise it resets to the
            // initial status.
            status = if (hasError) ValidationStatus2.ERROR else ValidationStatus2.INITIAL
         }
      }
      // Runs only after `invalidateAll`. With flags exactly 0x40, every mask below also matches,
      // so a full bind follows.
      if ((0x40L and flags) != 0L) {
         BindingAdapters2.setOnClick(submitButton, actionClickListener, null)
         nameInput.lockCursorToEnd = true
         addTextChangeListener(nameInput, cursorEndCallback)
      }
      if ((flags and 0x60L) != 0L) {
         nameInput.setOnFocusChangeListener(focusAdapter)
      }
      if ((flags and 0x62L) != 0L) {
         // Bit 2 or the model bit triggers this. For example, flags 0x02 reread only the phone
         // text and set only this view.
         setText(nameInput, phoneText)
      }
      if ((flags and 0x68L) != 0L) {
         inputLayout.setErrorText(errorHolder)
         inputLayout.setValidationStatus(status)
      }
      if ((flags and 0x61L) != 0L) {
         ErrorTextBinder.setText(titleView, messageHolder)
      }
      if ((flags and 0x70L) != 0L) {
         ErrorTextBinder.setLinkedText(subtitleView, linksHolder, items)
      }
      if ((flags and 0x64L) != 0L) {
         footerView.selectedCountry = country
      }
   }

   override fun hasPendingBindings(): Boolean {
      // Any nonzero bit, including those set by `onFieldChange`, counts as pending.
      synchronized(this) {
         if (dirtyFlags == 0L) {
            return false
         }
      }
      return true
   }

   override fun invalidateAll() {
      synchronized(this) {
         // Assigns rather than ORs, discarding other pending bits. This is safe because 0x40 alone
         // makes every field update run.
         dirtyFlags = 64L
      }
      requestRebind()
   }

   override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
      // Local field ids 0 to 4 map to bits 1, 2, 4, 8 and 0x10. Other field ids are ignored and
      // return false.
      when (localFieldId) {
         0 -> if (fieldId == 0) {
            synchronized(this) {
               dirtyFlags = dirtyFlags or 1L
               return true
            }
         }

         1 -> if (fieldId == 0) {
            synchronized(this) {
               dirtyFlags = dirtyFlags or 2L
               return true
            }
         }

         2 -> if (fieldId == 0) {
            synchronized(this) {
               dirtyFlags = dirtyFlags or 4L
               return true
            }
         }

         3 -> if (fieldId == 0) {
            synchronized(this) {
               dirtyFlags = dirtyFlags or 8L
               return true
            }
         }

         4 -> if (fieldId == 0) {
            synchronized(this) {
               dirtyFlags = dirtyFlags or 0x10L
               return true
            }
         }
      }
      return false
   }

   public companion object {
      @JvmField
      public val VIEW_ID_INDEX_MAP: SparseIntArray = SparseIntArray()

      init {
         VIEW_ID_INDEX_MAP.put(R.id.guide_toolbar, 7)
         VIEW_ID_INDEX_MAP.put(R.id.guide_start, 8)
         VIEW_ID_INDEX_MAP.put(R.id.guide_end, 9)
         VIEW_ID_INDEX_MAP.put(R.id.guide_bottom, 10)
         VIEW_ID_INDEX_MAP.put(R.id.view_separator_top, 11)
         VIEW_ID_INDEX_MAP.put(R.id.tv_header, 12)
         VIEW_ID_INDEX_MAP.put(R.id.scroll_container, 13)
      }
   }
}
