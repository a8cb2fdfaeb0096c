/*
 * Data-binding class for an example text-input layout: it maps the views from the root, tracks
 * pending work in dirtyFlags bits, and in executeBindings pushes the view model's validationStatus
 * onto the input. Bit 0x1 marks a validationStatus LiveData change, 0x2 a new view model and 0x4 a
 * full invalidate. setVariable and onFieldChange set bits under the lock, executeBindings reads
 * and clears them, and onError writes an error string into the view model's textInputState.
 */
package com.bellavia

import android.util.SparseIntArray
import android.view.View
import android.widget.ScrollView
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.view.ChipotleTextInput
import com.bellavia.ordering.ui.view.ChipotleTextInputEditText
import com.bellavia.ordering.ui.fragment.developer.components.textinputs.TextInputsViewModel
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import com.bellavia.TextChangeCallback

// binding implementation for the example text input layout
class ExampleTextInputBinding private constructor(
	rootView: View,
	bindings: Array<Any?>
) : FormFieldBinding(null, rootView, bindings[1] as ChipotleTextInput), ErrorListener {
	/**
	 * Starts with all bits set until init calls invalidateAll, which narrows it to 0x4.
	 */
	private var dirtyFlags: Long = -1L
	private val textView1: ChipotleTextInputEditText
	private val callback: TextChangeCallback
	val exampleTextInput: ChipotleTextInput = bindings[1] as ChipotleTextInput
	var viewModel: TextInputsViewModel? = null

	/**
	 * Maps five views from the root; sViewsWithIds places the two extra inputs at indexes 3 and 4.
	 */
	constructor(rootView: View) : this(rootView, ViewDataBinding.mapBindings(null, rootView, 5, null, sViewsWithIds))

	init {
		exampleTextInput.tag = null
		(bindings[0] as ScrollView).tag = null
		textView1 = bindings[2] as ChipotleTextInputEditText
		textView1.tag = null
		setRootTag(rootView)
		callback = TextChangeCallback(this, 1, 18)
		invalidateAll()
	}

	override fun hasPendingBindings() = synchronized(this) {
		dirtyFlags != 0L
	};

	override fun invalidateAll() {
		synchronized(this) {
			dirtyFlags = 0x4L
		}
		this.requestRebind()
	}

	/**
	 * Accepts only variable id 82; any other id is left unhandled and returns false.
	 */
	override fun setVariable(variableId: Int, variable: Any?) = if (82 == variableId) {
		viewModel = variable as TextInputsViewModel?
		synchronized(this) {
			dirtyFlags = dirtyFlags or 0x2L
		}
		this.notifyPropertyChanged(82)
		this.requestRebind()
		true
	} else {
		false
	};

	/**
	 * Field 0 is the validationStatus LiveData registered in executeBindings, and only bindingId 0
	 * from it marks the binding dirty.
	 */
	override fun onFieldChange(localFieldId: Int, variable: Any?, bindingId: Int): Boolean {
		if (localFieldId == 0) {
			variable as LiveData<*>?
			if (bindingId == 0) {
				synchronized(this) {
					dirtyFlags = dirtyFlags or 0x1L
				}
				return true
			}
		}
		return false
	};

	override fun onError(id: Int, error: String) {
		viewModel?.textInputState?.update { it.copy(value = error) }
	};

	override fun executeBindings() {
		var validationStatus: ValidationStatus2? = null
		val flags: Long
		synchronized(this) {
			// Snapshotting and clearing under the lock means changes arriving during this pass set
			// fresh bits for the next pass.
			flags = dirtyFlags
			dirtyFlags = 0L
		}
		val viewModel = viewModel
		// Mask 7 covers all three bits, so any change re-reads validationStatus; for example flags
		// 0x2 gives 7 and 2 = 2, which is non-zero.
		if ((7L and flags) != 0L) {
			val validationStatusRefObj: LiveData<*>? = viewModel?.validationStatus
			updateLiveDataRegistration(0, validationStatusRefObj)
			if (validationStatusRefObj != null) {
				// read viewModel.validationStatus.value
				validationStatus = validationStatusRefObj.value as ValidationStatus2?
			}
		}
		if ((7L and flags) != 0L) {
			exampleTextInput.setValidationStatus(validationStatus)
		}
		// Only a full invalidate sets bit 4, so the text listener is attached on the first bind
		// and not on each value change.
		if ((4L and flags) != 0L) {
			addTextChangeListener(this.textView1, this.callback)
		}
	}

	companion object {
		val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
			put(R.id.example_email_input, 3)
			put(R.id.example_text_input, 4)
		}
	}
}
