/*
 * Binds one of four card layouts to a model, and viewVariant picks the branch in every method. The
 * root-only constructor sets variant 2, the ConstraintLayout constructor sets variant 1, and the
 * six-argument constructor takes the variant it is given. setVariable stores the value and ORs a
 * bit into mDirtyFlags, then asks for a rebind; invalidateAll replaces the flags with a
 * full-refresh bit. executeBindings takes a snapshot of the flags, clears them under the lock and
 * pushes model values into the view fields. In variant 0, a change to the view model's
 * dialogContent LiveData comes back through onFieldChange.
 */
package com.bellavia

import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LiveData
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bellavia.data.network.model.epop.EpopMessage
import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffersType
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.view.ChipotleButton
import androidx.databinding.ViewDataBinding
import androidx.databinding.DataBindingComponent
import com.bellavia.Releasable
import com.bellavia.ordering.ui.fragment.ourcommitment.commitment.CommitmentViewModel

// One class backs four layouts; viewVariant selects which one this instance binds.
class CardItemBinding : ViewDataBinding, ClickHandler2 {
	/**
	 * Values other than 0, 1 and 2 fall to the else branches, which bind a
	 * RewardsExchangeOffersType.
	 */
	var viewVariant: Int

	/**
	 * Holds the ChipotleButton in variant 2, the ImageView from the six-argument constructor and
	 * the ConstraintLayout in variant 1; executeBindings never reads it in variant 1.
	 */
	val viewFirstVM: View

	/**
	 * Bit set of pending changes, read and written only inside synchronized(this). The
	 * full-refresh bit is 4 for variants 0 and 2 and 2 for the others.
	 */
	var mDirtyFlags: Long = 0L

	/**
	 * Holds the bound model in variants 0, 1 and the else branch; in variant 2 it holds the
	 * ClickListener built by the root constructor.
	 */
	var viewModel: Any? = null

	/**
	 * A TextView in most variants; in variant 2 it holds the Releasable that onClick releases.
	 */
	var viewSecondVM: Any? = null

	/**
	 * A TextView in most variants; in variant 2, setVariable stores the Int passed for id 52 here.
	 */
	var viewThirdVM: Any? = null

	/**
	 * mapBindings collects two views from root: index 0 is the ConstraintLayout and index 1 is the
	 * ChipotleButton, matching the casts in the private constructor.
	 */
	constructor(root: View) : this(root, ViewDataBinding.mapBindings(null, root, 2, null, null))

	private constructor(root: View, bindings: Array<out Any?>) : super(null, root, 0) {

		this.viewVariant = 2

		this.viewFirstVM = bindings[1] as ChipotleButton

		// Every bit stays set only until invalidateAll below replaces the flags with 4.
		this.mDirtyFlags = -1L

		(this.viewFirstVM as ChipotleButton).setTag(null)
		(bindings[0] as ConstraintLayout).setTag(null)

		// Stores this binding as the root view's tag so it can be found again from that view.
		setRootTag(root)

		// The listener is created once; executeBindings attaches it to the button when bit 4 is
		// set, which the invalidateAll call that follows guarantees.
		this.viewModel = ClickListener(this, 1)
		invalidateAll()
	}

	/**
	 * Variant 3 registers no observed fields and every other variant registers one; variant 0 uses
	 * that slot 0 for the dialogContent LiveData.
	 */
	constructor(bindingComponent: DataBindingComponent?, view: View, variableOne: ImageView, variableZero: TextView, variableTwo: TextView, variant: Int)
			: super(bindingComponent, view, if (variant == 3) 0 else 1) {

		this.viewVariant = variant

		this.viewFirstVM = variableOne
		this.viewSecondVM = variableZero
		this.viewThirdVM = variableTwo
	}

	/**
	 * Fixes variant 1, which binds an EpopMessage, and registers no observed fields.
	 */
	constructor(bindingComponent: DataBindingComponent?, view: View, var0: TextView, var1: TextView, var2: ConstraintLayout) :
			super(bindingComponent, view, 0) {

		this.viewVariant = 1

		this.viewSecondVM = var0
		this.viewThirdVM = var1
		this.viewFirstVM = var2
	}

	/**
	 * Returns false for any id the current variant does not bind. An accepted value is cast, so a
	 * value of the wrong type throws ClassCastException. The method then ORs a dirty bit under the
	 * lock, notifies listeners and schedules a rebind. For example, variant 1 with id 40 sets bit
	 * 1, and executeBindings then sees 1 & 3 != 0 and rewrites both texts.
	 */
	override fun setVariable(variableId: Int, variable: Any?): Boolean {

		var result: Boolean = true

		when (this.viewVariant) {

			0 -> {
				if (82 == variableId) {
					this.viewModel = variable as CommitmentViewModel?
					synchronized(this) {
						// Variant 0 uses bit 2 here, which leaves bit 1 for LiveData changes
						// reported through onFieldChange.
						mDirtyFlags = mDirtyFlags or 2L
					}
					this.notifyPropertyChanged(82)
					this.requestRebind()
				}
				else {
					result = false
				}
			}
			1 -> {
				if (40 == variableId) {
					this.viewModel = variable as EpopMessage?
					synchronized(this) {
						mDirtyFlags = mDirtyFlags or 1L
					}
					this.notifyPropertyChanged(40)
					this.requestRebind()
				}
				else {
					result = false
				}
			}
			2 -> {
				if (2 == variableId) {
					this.viewSecondVM = variable as Releasable?
					synchronized(this) {
						mDirtyFlags = mDirtyFlags or 1L
					}
					this.notifyPropertyChanged(2)
					this.requestRebind()
				}
				else if (52 == variableId) {
					this.viewThirdVM = variable as Int?
					synchronized(this) {
						mDirtyFlags = mDirtyFlags or 2L
					}
					this.notifyPropertyChanged(52)
					this.requestRebind()
				}
				else {
					result = false
				}
			}

			else -> {
				if (40 == variableId) {
					this.viewModel = variable as RewardsExchangeOffersType?
					synchronized(this) {
						mDirtyFlags = mDirtyFlags or 1L
					}
					this.notifyPropertyChanged(40)
					this.requestRebind()
				}
				else {
					result = false
				}
			}
		}

		return result
	}

	/**
	 * Does nothing while no Releasable is set.
	 */
	override fun onClick(view: View, sourceId: Int) {
		// Reads the Releasable set for id 2; the view and sourceId arguments play no part.
		val clickTarget = this.viewSecondVM as Releasable?
		if (clickTarget != null) {
			clickTarget.release()
		}
	}

	override fun hasPendingBindings(): Boolean {
		var pending: Boolean
		synchronized(this) {
			// Uses the same lock as setVariable and executeBindings, so the flags read here are
			// never half-written.
			pending = this.mDirtyFlags != 0L
		}
		return pending
	}

	/**
	 * Assigns rather than ORs, so any pending bits are replaced by the variant's full-refresh bit.
	 * Every mask in executeBindings includes that bit (7 includes 4, 3 includes 2, and variant 2
	 * tests 4), so the next pass rebinds everything.
	 */
	override fun invalidateAll() {

		when (this.viewVariant) {

			0 -> {
				synchronized(this) {
					this.mDirtyFlags = 4L
				}
				requestRebind()
			}

			1 -> {
				synchronized(this) {
					this.mDirtyFlags = 2L
				}

				requestRebind()
			}

			2 -> {
				synchronized(this) {
					this.mDirtyFlags = 4L
				}
				requestRebind()
			}

			else -> {

				synchronized(this) {
					this.mDirtyFlags = 2L
				}

				requestRebind()
			}
		}
	}

	/**
	 * Only variant 0 observes anything. A change in local field 0 (the LiveData registered in
	 * executeBindings) with fieldId 0 sets bit 1 and returns true to request a rebind; every other
	 * case returns false.
	 */
	override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {

		when (this.viewVariant) {

			0 -> {
				if (localFieldId == 0) {
					if (fieldId == 0) {
						synchronized(this) {
							mDirtyFlags = mDirtyFlags or 1L
							return true
						}
					}
				}
				return false
			}

			else -> return false
		}
	}

	override fun executeBindings() {
		var cachedDirtyFlag: Long = 0

		when (this.viewVariant) {

			0 -> {
				synchronized(this) {
					// Copying the flags and then zeroing them under the lock means a change that
					// arrives during binding sets fresh bits and triggers another pass instead of
					// being lost.
					cachedDirtyFlag = cachedDirtyFlag or this.mDirtyFlags
					this.mDirtyFlags = 0L
				}

				val commitmentViewModel: CommitmentViewModel? = this.viewModel as CommitmentViewModel?
				var commitmentModalConfirmButtonText: StringResourceHolder? = null
				var commitmentModalCancelButtonText: StringResourceHolder? = null
				var oneTimeAgreement: LiveData<*>? = null
				var commitmentNoticeImage: ImageResourceHolder? = null

				// Mask 7 covers bit 1 (the LiveData value changed), bit 2 (a new view model) and
				// bit 4 (invalidateAll).
				if ((cachedDirtyFlag and 7L) != 0L) {
					if (commitmentViewModel != null) {
						oneTimeAgreement = commitmentViewModel.dialogContent
					}
					// Moves observation slot 0 to the current dialogContent, or drops it when that
					// is null; later changes arrive through onFieldChange.
					updateLiveDataRegistration(0, oneTimeAgreement)
					var commitmentDialogContent: CommitmentDialogContent? = null
					if (oneTimeAgreement != null) {
						commitmentDialogContent = oneTimeAgreement.value as CommitmentDialogContent?
					}

					if (commitmentDialogContent != null) {
						commitmentModalConfirmButtonText = commitmentDialogContent.title
						commitmentModalCancelButtonText = commitmentDialogContent.message
						commitmentNoticeImage = commitmentDialogContent.icon
					}
				}

				if ((cachedDirtyFlag and 7L) != 0L) {
					ImageResourceAdapters.loadImageWithCache(this.viewFirstVM as ImageView, commitmentNoticeImage)
					// The dialog message goes to the second text view and the title to the third;
					// with no content, the image and both texts are bound from null.
					ErrorTextBinder.setText(this.viewSecondVM as TextView?, commitmentModalCancelButtonText)
					ErrorTextBinder.setText(this.viewThirdVM as TextView?, commitmentModalConfirmButtonText)
				}
			}

			1 -> {
				synchronized(this) {
					cachedDirtyFlag = cachedDirtyFlag or this.mDirtyFlags
					this.mDirtyFlags = 0L
				}
				val model: EpopMessage? = this.viewModel as EpopMessage?
				var errorModalDescription: String? = null
				var errorOverlayTitle: String? = null

				// Mask 3 covers bit 1 from setVariable and bit 2 from invalidateAll; a null model
				// leaves both strings null, so both texts are cleared.
				if ((cachedDirtyFlag and 3L) != 0L && model != null) {
					errorModalDescription = model.message
					errorOverlayTitle = model.title
				}

				if ((cachedDirtyFlag and 3L) != 0L) {
					TextViewBindingAdapter.setText(this.viewSecondVM as TextView?, errorModalDescription)
					TextViewBindingAdapter.setText(this.viewThirdVM as TextView?, errorOverlayTitle)
				}
			}

			2 -> {
				synchronized(this) {
					cachedDirtyFlag = cachedDirtyFlag or this.mDirtyFlags
					this.mDirtyFlags = 0L
				}

				// Only bit 4, which invalidateAll sets, attaches the click listener; setVariable's
				// bits 1 and 2 do not pass this test.
				if ((cachedDirtyFlag and 4L) != 0L) {
					BindingAdapters2.bindClick(this.viewFirstVM as ChipotleButton, this.viewModel as ClickListener?, null)
				}
			}
			else -> {

				synchronized(this) {
					cachedDirtyFlag = cachedDirtyFlag or this.mDirtyFlags
					this.mDirtyFlags = 0L
				}
				var itemGotchaImage: String? = null
				val gotchaItem: RewardsExchangeOffersType? = this.viewModel as RewardsExchangeOffersType?
				var gotchaDescription: String? = null
				var placeholder: ImageResourceHolder? = null
				var noOfferOfTheDay: String? = null

				// Mask 3 again means either a new offer (bit 1) or invalidateAll (bit 2).
				if ((cachedDirtyFlag and 3L) != 0L) {
					if (gotchaItem != null) {
						itemGotchaImage = gotchaItem.mediaUri
						noOfferOfTheDay = gotchaItem.offerType
						gotchaDescription = gotchaItem.title
					}

					// With no offer item, no category is looked up and the placeholder stays
					// null.
					val offerCategory = if (gotchaItem != null) OfferCategoryCompanion.findByNameIgnoreCase(gotchaItem.offerType) else null
					placeholder = if (offerCategory != null) offerCategory.placeholderIcon else null
				}
				if ((cachedDirtyFlag and 3L) != 0L) {
					// The mediaUri image is loaded with the category's placeholder icon, which
					// stays null when the offerType matches no category.
					ImageResourceAdapters.loadImageInto(this.viewFirstVM as ImageView, itemGotchaImage, false, false, placeholder, null)
					TextViewBindingAdapter.setText(this.viewSecondVM as TextView?, gotchaDescription)
					// The offerType string itself is shown in the third view.
					TextViewBindingAdapter.setText(this.viewThirdVM as TextView?, noOfferOfTheDay)
				}
			}

		}

	}

}
