/*
 * Binds one meal option into a card layout. setVariable stores the meal, the click listener or a
 * position, sets a dirty bit and requests a rebind. executeBindings later derives texts, image
 * URLs and visibility from the meal and pushes them into the views. Bit 1 marks a new meal, bit 2
 * the listener, bit 4 the position and bit 16 a full invalidation. Only bits 1 and 16 cause views
 * to be rewritten, and only bit 16 attaches click listeners. Both buttons route through onClick,
 * which forwards the current meal and the tapped button's id.
 */
package com.bellavia
import androidx.databinding.adapters.TextViewBindingAdapter

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bellavia.data.network.model.menu.pcm.MealTag
import com.bellavia.data.network.model.menu.pcm.PCEntree
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.view.ChipotleButtonV2
import com.bellavia.ordering.ui.view.LottieImageLoaderView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import com.bellavia.BindingAdapters2
import com.bellavia.PCMeal
import com.bellavia.data.network.model.menu.pcm.MealTagType

/**
 * The mapped view array is indexed by binding slot. Each slot is cast to the type the base binding
 * expects, so the layout must supply those view types at those indexes.
 */
class MenuItemBinding private constructor(os: Array<Any?>, view: View) : MenuItemBindingBase(
    null,
    view,
    os[12] as ChipotleButtonV2,
    os[13] as ChipotleButtonV2,
    os[0] as ConstraintLayout,
    os[2] as ImageView,
    os[9] as TextView,
    os[5] as TextView,
    os[7] as TextView,
    os[10] as TextView,
    os[4] as TextView,
    os[11] as TextView,
    os[8] as TextView,
    os[6] as TextView,
    os[3] as FrameLayout
), ClickHandler2 {
    /**
     * Starts with every bit set, and init's invalidateAll narrows it to 16. All reads and writes
     * happen under this object's lock.
     */
    @JvmField
    var dirtyFlags: Long = -1L
    @JvmField
    val bannerImage: LottieImageLoaderView
    @JvmField
    val addToBagListener: ClickListener
    @JvmField
    val makeMyOwnListener: ClickListener

    /**
     * Maps 15 views from the inflated root; sViewsWithIds adds the img_banner view at index 14.
     */
    constructor(view: View) : this(ViewDataBinding.mapBindings(null, view, 15, null, sViewsWithIds), view)

    /**
     * Clears the tags on the bound views. The index 14 cast only checks the view's type, and that
     * view is not kept.
     */
    init {
        os[14] as CardView
        (addToBagButton as ChipotleButtonV2).setTag(null)
        (makeMyOwnButton as ChipotleButtonV2).setTag(null)
        (rootLayout as ConstraintLayout).setTag(null)
        secondaryImage.setTag(null)
        bannerImage = os[1] as LottieImageLoaderView
        bannerImage.setTag(null)
        caloriesText.setTag(null)
        mealTagText.setTag(null)
        dietaryText.setTag(null)
        (descriptionText as TextView).setTag(null)
        (rewardsTagText as TextView).setTag(null)
        (withText as TextView).setTag(null)
        (priceText as TextView).setTag(null)
        (mealNameText as TextView).setTag(null)
        (mealTagContainer as FrameLayout).setTag(null)
        setRootTag(view)
        // Ids 1 and 2 tell onClick which button the ClickListener is reporting.
        addToBagListener = ClickListener(this, 1)
        makeMyOwnListener = ClickListener(this, 2)
        // Schedules the first full binding, including attaching the listeners.
        invalidateAll()
    }

    /**
     * For a known id, stores the value, sets that variable's dirty bit under the lock, notifies
     * observers, requests a rebind and returns true. Any other id returns false.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (40 == variableId) {
            menuOption = value as PCMeal?
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1L
            }
            notifyPropertyChanged(40)
            requestRebind()
            return true
        } else if (2 == variableId) {
            addressItemListener = value as AddressItemListener?
            synchronized(this) {
                dirtyFlags = dirtyFlags or 2L
            }
            notifyPropertyChanged(2)
            requestRebind()
            return true
        } else if (52 == variableId) {
            position = value as Int?
            synchronized(this) {
                dirtyFlags = dirtyFlags or 4L
            }
            notifyPropertyChanged(52)
            requestRebind()
            return true
        } else return if (82 == variableId) {
            // Id 82 is accepted and returns true, but it stores nothing and sets no dirty bit.
            val variableCopy = value as ViewModel?
            true
        } else {
            false
        }
    }

    /**
     * Reads menuOption and the listener at tap time, so a click reports whichever meal is bound
     * now. With no listener set, a tap does nothing.
     */
    override fun onClick(view: View, id: Int) {
        when (id) {
            1 -> {
                val menuOption = menuOption as PCMeal?
                val addressItemListener = addressItemListener
                val position = position
                if (addressItemListener != null) {
                    addressItemListener.onItemClick(menuOption, R.id.btn_add_to_bag)
                }
            }
            2 -> {
                val menuOption = menuOption as PCMeal?
                val addressItemListener = addressItemListener
                val position = position
                if (addressItemListener != null) {
                    addressItemListener.onItemClick(menuOption, R.id.btn_make_my_own)
                }
            }
        }
    }

    override fun executeBindings() {
        var flags: Long
        // Takes a snapshot and clears the flags under the lock, so a setVariable that arrives
        // during binding sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            flags = dirtyFlags
            dirtyFlags = 0L
        }
        val menuOption = menuOption as PCMeal?
        val optionFlags = flags and 0x11L
        var hasWithItem: Boolean
        var hasSecondaryImage: Boolean
        var isMealOption: Boolean
        var makeMyOwnTextRes: Int
        var isRewardsTag: Boolean
        var withItemName: String?
        var mealTagValue: String?
        var description: String?
        var hasDietaryTags: Boolean
        var isGetMealNameInProgress: Boolean
        var hasMealTag: Boolean
        var secondaryImageUrl: String?
        var rootTag: String?
        var hasEntree: Boolean
        var primaryImageUrl: String?
        var withString: String?
        var caloriesString: String?
        var dietaryString: String?
        var unitPrice: String?
        var mealName: String?
        if (optionFlags != 0L) {
            val rewardsType = MealTagType.REWARDS.value
            val isSideOnly: Boolean
            val dietaryTags: List<String?>?
            val buildYourOwn: Boolean?
            val mealTag: MealTag?
            val calories: String?
            val entree: PCEntree?
            if (menuOption != null) {
                isGetMealNameInProgress = menuOption.isGetMealNameInProgress
                isSideOnly = menuOption.isSideOnly
                // A side-only item shows its description, and a full meal shows its ingredients
                // summary. The same flag picks the root tag, pceSide or pceMeal.
                description = if (isSideOnly) menuOption.description else menuOption.ingredientsSummary
                withItemName = menuOption.sidesAndDrinksList
                dietaryTags = menuOption.dietaryTags
                buildYourOwn = menuOption.isBuildYourOwn
                primaryImageUrl = menuOption.primaryImageUrl
                hasWithItem = true
                mealTag = menuOption.mealTag
                unitPrice = menuOption.unitPrice
                secondaryImageUrl = menuOption.secondaryImageUrl
                mealName = menuOption.mealName
                rootTag = if (isSideOnly) "pceSide" else "pceMeal"
                calories = menuOption.calories
                entree = menuOption.entree
            } else {
                hasWithItem = true
                rootTag = null
                isGetMealNameInProgress = false
                isSideOnly = false
                description = null
                withItemName = null
                dietaryTags = null
                buildYourOwn = null
                primaryImageUrl = null
                mealTag = null
                unitPrice = null
                secondaryImageUrl = null
                mealName = null
                calories = null
                entree = null
            }
            // Dietary tags joined with " | "
            val builder = StringBuilder()
            // For example, tags ["Vegan", "Spicy"] give "Vegan | Spicy". No separator follows the
            // last tag, and null or empty tags give an empty string.
            val tags = menuOption?.dietaryTags
            if (tags != null) {
                var index = 0
                for (tag in tags) {
                    builder.append(tag)
                    if (tags.size - 1 > index) {
                        builder.append(" | ")
                    }
                    index++
                }
            }
            dietaryString = builder.toString()
            withString = (withText as TextView).resources.getString(R.string.with) + " " + withItemName
            // A null isBuildYourOwn unboxes to false, which selects the make_my_own label.
            val buildYourOwnValue = ViewDataBinding.safeUnbox(buildYourOwn)
            hasMealTag = mealTag != null
            hasSecondaryImage = secondaryImageUrl != null
            isMealOption = !isSideOnly
            caloriesString = String.format(caloriesText.resources.getString(R.string.calories), calories)
            hasEntree = entree != null
            // Bits above 0x10 record which branch each condition took
            if (optionFlags != 0L) {
                // These are branch bits. 0x40 marks a present meal tag and 0x400 a meal that is
                // not side-only, and both are read below. 256/128 and 0x20/0x200 record the other
                // outcomes.
                flags = flags or (if (buildYourOwnValue) 256L else 128L)
            }
            if ((flags and 0x11L) != 0L) {
                flags = flags or (if (hasMealTag) 0x40L else 0x20L)
            }
            if ((flags and 0x11L) != 0L) {
                flags = flags or (if (!isSideOnly) 0x400L else 0x200L)
            }
            val isDietaryEmpty = if (dietaryTags != null) dietaryTags.isEmpty() else false
            val mealTagType: String?
            if (mealTag != null) {
                mealTagValue = mealTag.value
                mealTagType = mealTag.type
            } else {
                mealTagValue = null
                mealTagType = null
            }
            makeMyOwnTextRes = if (buildYourOwnValue) R.string.customize else R.string.make_my_own
            hasDietaryTags = !isDietaryEmpty
            // A rewards-type tag goes to rewardsTagText; a null tag or a null type counts as not
            // rewards.
            isRewardsTag = if (mealTagType != null) mealTagType == rewardsType else false
        } else {
            hasWithItem = true
            dietaryString = null
            withString = null
            hasEntree = false
            mealName = null
            isRewardsTag = false
            isGetMealNameInProgress = false
            hasDietaryTags = false
            description = null
            mealTagValue = null
            rootTag = null
            hasSecondaryImage = false
            caloriesString = null
            makeMyOwnTextRes = 0
            unitPrice = null
            primaryImageUrl = null
            withItemName = null
            secondaryImageUrl = null
            isMealOption = false
            hasMealTag = false
        }
        // For example, a side-only meal sets 0x200 and not 0x400, so hasWithItem becomes false and
        // the with line stays hidden even when sidesAndDrinksList is present. A null sides list
        // hides it too.
        if ((flags and 0x400L) == 0L || withItemName == null) {
            hasWithItem = false
        }
        // The regular tag text shows only when a tag exists and is not rewards type.
        val showMealTag = if ((flags and 0x40L) != 0L) !isRewardsTag else false
        val bindFlags = flags and 0x11L
        val mealTagTextVisible: Boolean
        val withTextVisible: Boolean
        if (bindFlags != 0L) {
            withTextVisible = if (!isMealOption) false else hasWithItem
            mealTagTextVisible = if (!hasMealTag) false else showMealTag
        } else {
            mealTagTextVisible = false
            withTextVisible = false
        }
        if (bindFlags != 0L) {
            (addToBagButton as ChipotleButtonV2).setLoading(isGetMealNameInProgress)
            (makeMyOwnButton as ChipotleButtonV2).setText(makeMyOwnTextRes)
            // The make-my-own button is shown only when the meal has an entree.
            BindingAdapters2.setVisibility(makeMyOwnButton as ChipotleButtonV2, hasEntree, null)
            (rootLayout as ConstraintLayout).setTag(rootTag)
            ImageResourceAdapters.loadImageInto(secondaryImage, secondaryImageUrl, true, true, null, null)
            BindingAdapters2.setVisibility(secondaryImage, hasSecondaryImage, null)
            bannerImage.setLoadImage(primaryImageUrl)
            TextViewBindingAdapter.setText(caloriesText, caloriesString)
            // mealTagText and rewardsTagText both show mealTagValue, but their visibility flags
            // exclude each other. mealTagContainer shows whenever any tag exists.
            TextViewBindingAdapter.setText(mealTagText, mealTagValue)
            BindingAdapters2.setVisibility(mealTagText, mealTagTextVisible, null)
            TextViewBindingAdapter.setText(dietaryText, dietaryString)
            // Unlike the other visibility calls, this one passes View.GONE, so a
            // hidden dietary row takes no space.
            BindingAdapters2.setVisibility(dietaryText, hasDietaryTags, View.GONE)
            TextViewBindingAdapter.setText(descriptionText as TextView, description)
            TextViewBindingAdapter.setText(rewardsTagText as TextView, mealTagValue)
            BindingAdapters2.setVisibility(rewardsTagText as TextView, isRewardsTag, null)
            TextViewBindingAdapter.setText(withText as TextView, withString)
            BindingAdapters2.setVisibility(withText as TextView, withTextVisible, null)
            TextViewBindingAdapter.setText(priceText as TextView, unitPrice)
            TextViewBindingAdapter.setText(mealNameText as TextView, mealName)
            BindingAdapters2.setVisibility(mealTagContainer as FrameLayout, hasMealTag, null)
        }
        // Only invalidateAll sets bit 16, so listeners are attached on the first bind or a full
        // invalidation and not on each meal change.
        if ((flags and 0x10L) != 0L) {
            BindingAdapters2.setClickListener(addToBagButton as ChipotleButtonV2, addToBagListener, null)
            BindingAdapters2.setClickListener(makeMyOwnButton as ChipotleButtonV2, makeMyOwnListener, null)
        }
    }

    /**
     * Stays true while any variable change or invalidation is still waiting for executeBindings.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // 16 is the full-invalidation bit. It passes both the 0x11 view-update check and the
            // 0x10 listener check.
            dirtyFlags = 16L
        }
        requestRebind()
    }

    /**
     * No observable fields are tracked, so a field change never triggers a rebind.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.img_banner, 14)
        }
    }
}
