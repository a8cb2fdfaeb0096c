/*
 * Binds one meal-builder menu-item row to its views. setVariable stores each input, sets that
 * input's bit in mDirtyFlags and asks for a rebind. executeBindings then takes and clears those
 * bits under a lock and derives texts, colours, alpha and visibility from menuItem,
 * coordinatedState and the boolean inputs. It writes only the view groups whose inputs changed.
 * The listeners built in init route taps back through onClick and onQuantityCallback to
 * accountActions, together with the row position. invalidateAll sets bit 256, and every
 * view-writing block's mask contains that bit, so a full rebind rewrites every view.
 */
package com.bellavia

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout

import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.view.ChipotleMenuBuilderSelection
import com.bellavia.ordering.ui.view.DietaryBadgesRecyclerView
import com.bellavia.ordering.ui.view.LottieImageLoaderView
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.bellavia.ErrorTextBinder
import com.bellavia.EntreeContentItem
import com.bellavia.MealBuilderSelections
import com.bellavia.MealBuilderRestrictions
import com.bellavia.AppCountry
import com.bellavia.CoachingStatus
import com.bellavia.data.network.model.menu.metadata.Tag

/**
 * Data binding for a menu builder item row with selection and quantity controls.
 */
class FragmentBinding2 private constructor(
    view: View,
    views: Array<Any?>
) : RowMealBuilderMenuItemBinding(
    null,
    view,
    views[16] as TextView,
    views[1] as ImageView,
    views[2] as LottieImageLoaderView,
    views[14] as ChipotleMenuBuilderSelection,
    views[12] as DietaryBadgesRecyclerView,
    views[13] as ChipotleMenuBuilderSelection,
    views[15] as TextView,
    views[11] as TextView,
    views[10] as TextView,
    views[4] as TextView,
    views[7] as TextView,
    views[9] as TextView,
    views[6] as TextView,
    views[5] as TextView,
    views[8] as TextView,
    views[0] as ConstraintLayout
), ClickHandler2 {

    // The bound views are looked up once and shared with the superclass constructor
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(null, view, 18, null, sViewsWithIds))

    /**
     * Starts with every bit set, and init then replaces it with 256 through invalidateAll. Bits 1
     * to 64 belong to the seven stored variables and 256 means rebind everything. Higher bits are
     * set only inside executeBindings to record which side of a condition was taken.
     */
    var mDirtyFlags: Long = -1L
    /**
     * Taken from slot 3 of the mapped views; it is not passed to the superclass, so this binding
     * keeps its own reference for visibility updates.
     */
    val container: ConstraintLayout
    /**
     * The pair with ids 5 and 6 is attached to selectionOption, and the pair with ids 3 and 4 to
     * quantitySelection.
     */
    val mOldDecrement: QuantityCallback
    val mOldIncrement: QuantityCallback
    val mNewDecrement: QuantityCallback
    val mNewIncrement: QuantityCallback
    /**
     * Built with callback id 1 and attached to rootLayout; onClick uses the id to pick the row-tap
     * branch.
     */
    val mClickListener: ClickListener
    /**
     * Built with callback id 2 and attached to imgGrabber, which selects the grabber branch of
     * onClick.
     */
    val mContentClickListener: ClickListener

    init {
        val barrier: Barrier = views[17] as Barrier
        // Every bound view has its tag cleared once mapping is done, and setRootTag then stores
        // this binding on the root view.
        this.txtError.tag = null
        this.imgGrabber.tag = null
        this.imgItem.tag = null
        this.container = views[3] as ConstraintLayout
        this.container.tag = null
        this.selectionOption.tag = null
        this.dietaryBadges.tag = null
        this.quantitySelection.tag = null
        this.txtCoaching.tag = null
        this.txtSecondary.tag = null
        this.txtInfo.tag = null
        this.txtRewards.tag = null
        this.txtUnavailable.tag = null
        this.txtDetails.tag = null
        this.txtName.tag = null
        this.txtPromo.tag = null
        this.txtTagline.tag = null
        this.rootLayout.tag = null
        setRootTag(view)
        // Each lambda passes a fixed source id. The instances are created once here and reattached
        // only on a full rebind.
        this.mOldDecrement = QuantityCallback { onQuantityCallback(5) }
        this.mOldIncrement = QuantityCallback { onQuantityCallback(6) }
        this.mNewDecrement = QuantityCallback { onQuantityCallback(3) }
        this.mNewIncrement = QuantityCallback { onQuantityCallback(4) }
        this.mClickListener = ClickListener(this, 1)
        this.mContentClickListener = ClickListener(this, 2)
        // Sets the flags to 256 and schedules a pass, so the first executeBindings writes every
        // view.
        invalidateAll()
    }

    /**
     * Each known id stores its value, ORs its own bit under the lock, notifies observers,
     * schedules a rebind and returns true; unknown ids return false. A value of the wrong type
     * throws from the cast.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        return when (variableId) {
            70 -> {
                this.isSelected = value as Boolean?
                synchronized(this) {
                    // Bit 1 is read only by mask 0x101, which drives the visibility of txtDetails.
                    this.mDirtyFlags = this.mDirtyFlags or 1L
                }
                notifyPropertyChanged(70)
                requestRebind()
                true
            }
            67 -> {
                this.isEnabled = value as Boolean?
                synchronized(this) {
                    // Bit 2 is read only by mask 0x102, which drives the visibility of
                    // txtSecondary.
                    this.mDirtyFlags = this.mDirtyFlags or 2L
                }
                notifyPropertyChanged(67)
                requestRebind()
                true
            }
            40 -> {
                this.menuItem = value as MenuItem2?
                synchronized(this) {
                    // Bit 4 is part of masks 0x114, 0x104 and 0x154, so a new item recomputes
                    // nearly every derived value.
                    this.mDirtyFlags = this.mDirtyFlags or 4L
                }
                notifyPropertyChanged(40)
                requestRebind()
                true
            }
            2 -> {
                this.accountActions = value as AddressItemListener?
                synchronized(this) {
                    // No mask in executeBindings contains bit 8: accountActions is read only when
                    // a click or quantity callback fires.
                    this.mDirtyFlags = this.mDirtyFlags or 8L
                }
                notifyPropertyChanged(2)
                requestRebind()
                true
            }
            74 -> {
                this.coordinatedState = value as MealBuilderCoordinatedState?
                synchronized(this) {
                    // Bit 16 is part of masks 0x114 and 0x154 but not 0x104, so a state change
                    // does not reload the image, name or badges.
                    this.mDirtyFlags = this.mDirtyFlags or 16L
                }
                notifyPropertyChanged(74)
                requestRebind()
                true
            }
            52 -> {
                this.position = value as Int?
                synchronized(this) {
                    // Bit 32 is in no binding mask either; the position is read only at click
                    // time.
                    this.mDirtyFlags = this.mDirtyFlags or 32L
                }
                notifyPropertyChanged(52)
                requestRebind()
                true
            }
            69 -> {
                this.isHighlighted = value as Boolean?
                synchronized(this) {
                    // Bit 64 is read only by mask 0x154, which controls the grabber's visibility.
                    this.mDirtyFlags = this.mDirtyFlags or 64L
                }
                notifyPropertyChanged(69)
                requestRebind()
                true
            }
            34 -> {
                val handler = value
                true
            }
            else -> false
        }
    }

    /**
     * Both branches do nothing while accountActions is null. Branch 1 reports the row position (0
     * when null) with the resolved selection. Branch 2 reports the menu item together with the
     * grabber's view id.
     */
    override fun onClick(view: View, callbackType: Int) {
        when (callbackType) {
            1 -> {
                val menuItemValue = this.menuItem
                val actions = this.accountActions
                val pos = this.position
                if (actions != null) {
                    val viewModelOrThis = MenuItemExtensions.resolveSelection(menuItemValue)
                    actions.onItemClick(ViewDataBinding.safeUnbox(pos), viewModelOrThis)
                }
            }
            2 -> {
                val menuItemValue = this.menuItem
                val actions = this.accountActions
                if (actions != null) {
                    actions.onItemClick(menuItemValue, R.id.img_grabber)
                }
            }
        }
    }

    /**
     * The quantity controls' callbacks: 3 and 5 decrement, 4 and 6 increment (the quantity control
     * and the portion selector); each tells the row's listener which item changed, at its position.
     */
    fun onQuantityCallback(sourceId: Int) {
        // A callback that arrives before menuItem or accountActions is set is dropped without
        // effect.
        val menuItemValue = this.menuItem ?: return
        val actions = this.accountActions ?: return
        // A null position is sent as 0.
        val pos = ViewDataBinding.safeUnbox(this.position)
        // Ids 3 and 5 produce a decrement and every other id an increment. For example, id 6 from
        // selectionOption sends IncrementCounterClicked.
        val event = if (sourceId == 3 || sourceId == 5) DecrementCounterClicked(pos, menuItemValue) else IncrementCounterClicked(pos, menuItemValue)
        actions.onItemClick(pos, event)
    }

    /**
     * Flags are snapshotted and cleared before the fields are read. A setVariable that runs during
     * the pass therefore sets fresh bits and triggers another pass instead of being lost.
     */
    override fun executeBindings() {
        // Visibility applied to a hidden view
        val invisible: Int? = View.INVISIBLE
        val gone: Int? = View.GONE
        var dirtyFlags: Long = synchronized(this) {
            val pending = this.mDirtyFlags
            this.mDirtyFlags = 0L
            pending
        }
        val isSelectedValue = this.isSelected
        val isEnabledValue = this.isEnabled
        val menuItemValue = this.menuItem
        val coordinatedStateValue = this.coordinatedState
        val isHighlightedValue = this.isHighlighted

        // When neither bit 1 nor bit 256 is pending, this stays false, but it is then never
        // written, because the write at the end uses the same mask.
        val detailsVisible = if ((dirtyFlags and 0x101L) != 0L) ViewDataBinding.safeUnbox(isSelectedValue) else false
        val secondaryVisible = if ((dirtyFlags and 0x102L) != 0L) ViewDataBinding.safeUnbox(isEnabledValue) else false

        var showSwipeAlert = false
        var showSelector = false
        var quantityValue = 0.0
        var infoHolder: StringResourceHolder? = null
        var nameText: String? = null
        var errorHolder: StringResourceHolder? = null
        var isQuantity = false
        var isDelivery = false
        var infoVisible = false
        var detailHolder: StringResourceHolder? = null
        var taglineText: String? = null
        var coachingHolder: StringResourceHolder? = null
        var noActiveError = false
        var hasPromo = false
        var availableAlpha = 0.0f
        var rewardsText: String? = null
        var secondaryHolder: StringResourceHolder? = null
        var isFilling = false
        var badges: List<*>? = null
        var isAvailable = false
        var unavailableVisible = false
        var isActiveError = false
        var unavailableHolder: StringResourceHolder? = null
        var promoText: String? = null
        var hasRewards = false
        var imageUrl: String? = null
        var contentName: String? = null
        var contentDescription: String? = null
        var nameColor = 0
        var selections: MealBuilderSelections? = null
        var selectionType: SelectionType = SelectionType.UNSELECTED
        var hasTagline = false

        // Mask 0x114 covers menuItem, coordinatedState and a full rebind. Without a menuItem none
        // of the values below is derived, and the declared defaults are written: empty texts,
        // hidden views and alpha 0.
        val itemFlags = dirtyFlags and 0x114L
        if (itemFlags != 0L && menuItemValue != null) {
            isQuantity = MenuItemExtensions.isQuantitySelectable(menuItemValue)
            isFilling = menuItemValue is FillingItem
            if (itemFlags != 0L) {
                // This is the pattern for each high bit set in this method: it records which side
                // of a condition was taken, and later masks test that bit to decide whether a
                // dependent value is computed.
                dirtyFlags = dirtyFlags or if (isQuantity) 1024L else 512L
            }
            if ((dirtyFlags and 0x114L) != 0L) {
                // A filling sets 0x40000000, which later enables the primary-variation label. Any
                // other item sets 0x20000000, which enables the entree-content check.
                dirtyFlags = dirtyFlags or if (isFilling) 0x40000000L else 0x20000000L
            }
            // menuItem is non-null here; while it is unset this block is skipped and the row keeps
            // its default, empty values.
            val menuItemTags = menuItemValue.tags.filterIsInstance<Tag>()
            var restrictions: MealBuilderRestrictions? = null
            var restaurantCountry: AppCountry? = null
            // With no coordinatedState, isDelivery stays false and there is no coaching text,
            // error, swipe alert, restrictions, country or selections.
            if (coordinatedStateValue != null) {
                // The order matters: fillings are checked first, then entree content, then drinks;
                // any other item type gets no coaching text.
                coachingHolder = if (isFilling) {
                    StringResourceHolder(Integer.valueOf(R.string.coaching_swipe_for_extra))
                } else if (menuItemValue is EntreeContentItem) {
                    StringResourceHolder(Integer.valueOf(R.string.coaching_swipe_to_customize))
                } else if (menuItemValue is DrinkMenuItem) {
                    StringResourceHolder(Integer.valueOf(R.string.coaching_swipe_for_size_options))
                } else {
                    null
                }
                isActiveError = coordinatedStateValue.isErrorActive(menuItemValue)
                isDelivery = coordinatedStateValue.isDelivery
                restrictions = coordinatedStateValue.restrictions
                errorHolder = coordinatedStateValue.getError(menuItemValue)
                // showSwipeAlert becomes true only when an alert is stored under this item's
                // coaching key, its key equals the item id, it has not been dismissed and this
                // item is the active item.
                val swipeAlert = coordinatedStateValue.swipeAlert[MealBuilderCoordinatedState.getCoachingKey(menuItemValue)] as CoachingStatus?
                showSwipeAlert = swipeAlert != null && swipeAlert.key == menuItemValue.id &&
                    !swipeAlert.dismissed && coordinatedStateValue.activeItem == menuItemValue.id
                restaurantCountry = coordinatedStateValue.selectedRestaurantCountry
                selections = coordinatedStateValue.selections
            }
            if ((dirtyFlags and 0x114L) != 0L) {
                dirtyFlags = dirtyFlags or if (isActiveError) 67108864L else 33554432L
            }
            if ((dirtyFlags and 0x114L) != 0L) {
                // A shown swipe alert sets 0x40000, which later allows hasCoaching to read the
                // item's customizations.
                dirtyFlags = dirtyFlags or if (showSwipeAlert) 0x40000L else 0x20000L
            }
            // Null when the item has no "tagline" tag; hasTagline and taglineVisible follow from
            // that.
            taglineText = BreakIteratorUtils.findTagValue("tagline", menuItemTags)
            noActiveError = !isActiveError
            unavailableHolder = MenuItemExtensions.unavailableText(menuItemValue, isDelivery)
            isAvailable = MenuItemExtensions.isAvailable(menuItemValue, isDelivery)
            detailHolder = MenuItemExtensions.detailText(menuItemValue, isDelivery, restaurantCountry)
            // A filling shows the selector only when it allows splitting, has a half-portion item,
            // is not quantity-selectable, and its matching entry in selections also allows
            // splitting. A non-entree item that is not a filling never shows it.
            if (isFilling) {
                val filling = menuItemValue as FillingItem
                if (!filling.isSplitAllowed || filling.halfPortionItem == null ||
                    MenuItemExtensions.isQuantitySelectable(menuItemValue)
                ) {
                    showSelector = false
                } else {
                    val splitAllowed: Boolean? = selections?.findFilling(filling.itemId)?.isSplitAllowed
                    showSelector = BoolUtils.isTrue(splitAllowed)
                }
            } else if (menuItemValue !is EntreeContentItem) {
                showSelector = false
            } else {
                // These are the currently selected contents in the same content group as this
                // item; the list is null when there are no selections.
                val groupItems = if (selections != null) {
                    selections.contents.values.filter { it.contentGroupName == menuItemValue.contentGroupName }
                } else {
                    null
                }
                // A null group name is looked up under the empty-string key.
                var groupName = menuItemValue.contentGroupName
                if (groupName == null) {
                    groupName = ""
                }
                val groupRestrictions = restrictions?.contentGroups
                // A group with no restriction yields -1, which is then treated as a maximum of 99.
                val groupLimit = (groupRestrictions ?: emptyMap())[groupName] as ContentGroupRestrictions?
                var maxCount = if (groupLimit != null) groupLimit.maxQuantity else -1.0
                if (maxCount == -1.0) {
                    maxCount = 99.0
                }
                val noContents = menuItemValue.sizeContents.isEmpty()
                // For example, with maxCount 2, one selected item in the group, non-empty
                // sizeContents and an item that is not quantity-selectable, the result is true.
                // With maxCount 3, an empty group, or 3 selected against a maximum of 2, it is
                // false.
                showSelector = if (MenuItemExtensions.isQuantitySelectable(menuItemValue) || !(maxCount <= 2.0) ||
                    NumberUtils.orZero(groupItems?.size) <= 0
                ) {
                    false
                } else if (!(NumberUtils.orZero(groupItems?.size) <= maxCount) || noContents) {
                    false
                } else {
                    true
                }
            }
            if ((dirtyFlags and 0x114L) != 0L) {
                // With no active error, 0x400000000 is set, and only then is containerVisible
                // computed from the swipe alert.
                dirtyFlags = dirtyFlags or if (!isActiveError) 0x400000000L else 0x200000000L
            }
            if ((dirtyFlags and 0x114L) != 0L) {
                dirtyFlags = dirtyFlags or if (isAvailable) 0x404000L else 0x202000L
            }
            if ((dirtyFlags and 0x114L) != 0L) {
                // A shown selector sets 0x100000000, which enables the notFilling check and the
                // later showSelection step.
                dirtyFlags = dirtyFlags or if (showSelector) 0x100000000L else 0x80000000L
            }
            hasTagline = taglineText != null
            // An unavailable item is drawn with the light text colour at half alpha, and its
            // unavailable text is shown.
            nameColor = if (isAvailable) {
                ViewDataBinding.getColorFromResource(this.txtName, R.color.text_color_default)
            } else {
                ViewDataBinding.getColorFromResource(this.txtName, R.color.text_color_light)
            }
            availableAlpha = if (isAvailable) 1.0f else 0.5f
            unavailableVisible = !isAvailable
            if ((dirtyFlags and 0x114L) != 0L) {
                // A present tagline sets 0x4000000000, one of the bits that opens the content-item
                // and customization block.
                dirtyFlags = dirtyFlags or if (hasTagline) 274877906944L else 137438953472L
            }
            // Mask 0x104 leaves out coordinatedState, so promo, rewards, name and image are
            // recomputed only for a new item or a full rebind.
            val promoFlags = dirtyFlags and 0x104L
            if (promoFlags != 0L) {
                promoText = BreakIteratorUtils.findTagValue("promo", menuItemTags)
                hasPromo = promoText != null
                if (promoFlags != 0L) {
                    // A present promo sets 0x10000000, which lets the promo visibility take
                    // account of rewards.
                    dirtyFlags = dirtyFlags or if (hasPromo) 0x10000000L else 0x8000000L
                }
            }
            if ((dirtyFlags and 0x104L) != 0L) {
                secondaryHolder = MenuItemExtensions.secondaryText(menuItemValue)
                selectionType = MenuItemExtensions.selectionType(menuItemValue)
                rewardsText = BreakIteratorUtils.findTagValue("rewards", menuItemTags)
                hasRewards = rewardsText != null
                infoVisible = MenuItemExtensions.hasInfo(menuItemValue)
                quantityValue = MenuItemExtensions.quantity(menuItemValue)
                infoHolder = MenuItemExtensions.infoText(menuItemValue)
                // A filling shows its primary filling name. Any other item shows its name, or an
                // empty string when the name is null.
                if (isFilling) {
                    nameText = (menuItemValue as FillingItem).primaryFillingName
                } else {
                    nameText = menuItemValue.name
                    if (nameText == null) {
                        nameText = ""
                    }
                }
                contentDescription = menuItemValue.imgGrabberContentDescription
                badges = menuItemValue.dietaryBadges
                imageUrl = menuItemValue.thumbnailUrl
                // The name is also written as rootLayout's content description.
                contentName = menuItemValue.name
            }
        }

        val highlightFlags = dirtyFlags and 0x154L
        var isHighlightedUnboxed = false
        if (highlightFlags != 0L) {
            // A null isHighlighted counts as false.
            isHighlightedUnboxed = ViewDataBinding.safeUnbox(isHighlightedValue)
            if (highlightFlags != 0L) {
                dirtyFlags = dirtyFlags or if (isHighlightedUnboxed) 68719476736L else 34359738368L
            }
        }
        // The container is shown only with no active error and no swipe alert. For example, with
        // no error and an alert showing, it is hidden; the check against noActiveError below hides
        // it for any active error.
        var containerVisible = if ((dirtyFlags and 0x400000000L) != 0L) !showSwipeAlert else false
        // Promo is shown only when a promo tag exists and no rewards tag does.
        val promoVisibleWithoutRewards = if ((dirtyFlags and 0x10000000L) != 0L) !hasRewards else false
        var hasCoaching = false
        var isContentItem = false
        // This runs when any of several recorded branch bits is set: quantity-selectable, swipe
        // alert shown, active error, not a filling, highlighted, or tagline present.
        if ((dirtyFlags and 0x5024040400L) != 0L) {
            // The entree-content test runs only on the non-filling side.
            val contentFlags = dirtyFlags and 0x20000000L
            if (contentFlags != 0L) {
                isContentItem = menuItemValue is EntreeContentItem
                if (contentFlags != 0L) {
                    dirtyFlags = dirtyFlags or if (isContentItem) 0x10000L else 0x8000L
                }
            }
            if ((dirtyFlags and 0x40000L) != 0L && menuItemValue != null) {
                hasCoaching = menuItemValue.customizations.isNotEmpty()
            }
        }
        // notFilling is derived only when the selector is shown.
        val notFillingFlags = dirtyFlags and 0x100000000L
        var notFilling = false
        if (notFillingFlags != 0L) {
            notFilling = !isFilling
            if (notFillingFlags != 0L) {
                // A filling with the selector sets 0x800, whose showSelection comes from the
                // state's isVariationSplittable. A non-filling sets 0x1000 and its selection is
                // shown.
                dirtyFlags = dirtyFlags or if (!isFilling) 0x1000L else 0x800L
            }
        }
        var selectionHolder: StringResourceHolder? = null
        if ((dirtyFlags and 0x5044000400L) != 0L) {
            // Only fillings take their label from the state's primary variation; this is null when
            // coordinatedState is null.
            selectionHolder = if ((dirtyFlags and 0x40000000L) != 0L) {
                MenuItemExtensions.selectionLabel(coordinatedStateValue?.primaryVariation)
            } else {
                null
            }
            if ((dirtyFlags and 0x5004000400L) != 0L) {
                // Availability is recomputed with the state's delivery flag when state exists, and
                // otherwise with the earlier value.
                isAvailable = MenuItemExtensions.isAvailable(
                    menuItemValue,
                    if (coordinatedStateValue != null) coordinatedStateValue.isDelivery else isDelivery
                )
                if ((dirtyFlags and 0x114L) != 0L) {
                    dirtyFlags = dirtyFlags or if (isAvailable) 0x404000L else 0x202000L
                }
            }
        }
        var quantityVisible = false
        var errorVisible = false
        var taglineVisible = false
        val stateFlags = dirtyFlags and 0x114L
        // Quantity controls, error text and tagline each need the item to be available as well.
        // For example, a quantity-selectable item that is unavailable keeps its quantity control
        // hidden.
        if (stateFlags != 0L) {
            quantityVisible = if (isQuantity) isAvailable else false
            if (!showSwipeAlert) {
                // Coaching stays a candidate only while the swipe alert shows.
                hasCoaching = false
            }
            errorVisible = if (isActiveError) isAvailable else false
            if (!noActiveError) {
                containerVisible = false
            }
            taglineVisible = if (hasTagline) isAvailable else false
            if (stateFlags != 0L) {
                // A surviving coaching candidate sets 0x1000000, which enables the hasOptions
                // check.
                dirtyFlags = dirtyFlags or if (hasCoaching) 0x1000000L else 0x800000L
            }
        } else {
            taglineVisible = false
            containerVisible = false
            errorVisible = false
            quantityVisible = false
            hasCoaching = false
        }
        val promoVisible = if ((dirtyFlags and 0x104L) != 0L) (if (!hasPromo) false else promoVisibleWithoutRewards) else false
        // The grabber shows only for a highlighted, available item.
        val grabberVisible = if ((dirtyFlags and 0x154L) != 0L) (if (isHighlightedUnboxed) isAvailable else false) else false
        // A filling has options when it or any of its contents has customizations; any other item
        // has options only through its own customizations.
        val hasOptions = if ((dirtyFlags and 0x1000000L) != 0L) {
            if (menuItemValue is FillingItem) {
                !menuItemValue.customizations.isEmpty() || menuItemValue.contents.any { it?.customizations?.isNotEmpty() == true }
            } else {
                !(menuItemValue == null || menuItemValue.customizations.isEmpty())
            }
        } else {
            false
        }
        var showSelection = false
        var contentSelectionHolder: StringResourceHolder? = null
        // This runs for a filling with a shown selector (0x800) or for an entree content item
        // (0x10000).
        if ((dirtyFlags and 0x10800L) != 0L) {
            showSelection = if ((dirtyFlags and 0x800L) != 0L && coordinatedStateValue != null) {
                coordinatedStateValue.isVariationSplittable
            } else {
                false
            }
            if ((dirtyFlags and 0x10000L) != 0L) {
                if (coordinatedStateValue != null) {
                    selections = coordinatedStateValue.selections
                }
                // The label comes from the only selected item in this entree's group; with zero or
                // two or more selected, it is null.
                val singleContent: EntreeContentItem? = if (menuItemValue == null) {
                    null
                } else if (menuItemValue is EntreeContentItem) {
                    val groupItems = if (selections != null) {
                        selections.contents.values.filter { it.contentGroupName == menuItemValue.contentGroupName }
                    } else {
                        null
                    }
                    if (groupItems != null && groupItems.size == 1) groupItems.first() else null
                } else {
                    null
                }
                contentSelectionHolder = MenuItemExtensions.selectionLabel(singleContent)
            }
        }
        // A non-filling with a shown selector always shows the selection. Without the selector
        // bit, showSelection is cleared.
        if ((dirtyFlags and 0x100000000L) != 0L) {
            if (notFilling) {
                showSelection = true
            }
        } else {
            showSelection = false
        }
        // The content label is kept only for an entree content item.
        if ((dirtyFlags and 0x20000000L) == 0L || !isContentItem) {
            contentSelectionHolder = null
        }
        val bindFlags = dirtyFlags and 0x114L
        // Coaching text needs both a shown swipe alert and an item that has options.
        val coachingVisible = if (bindFlags != 0L) (if (!hasCoaching) false else hasOptions) else false
        if (bindFlags != 0L) {
            // A non-filling uses the content label, while a filling keeps its primary-variation
            // label.
            if (!isFilling) {
                selectionHolder = contentSelectionHolder
            }
            if (!showSelector) {
                showSelection = false
            }
            if (bindFlags != 0L) {
                dirtyFlags = dirtyFlags or if (showSelection) 1048576L else 524288L
            }
        } else {
            showSelection = false
            selectionHolder = null
        }
        val applyFlags = dirtyFlags and 0x114L
        // The selection control needs a shown selection and an available item.
        val selectionVisible = if (applyFlags != 0L && showSelection) isAvailable else false
        if (applyFlags != 0L) {
            // Hidden selectionOption, quantitySelection and imgGrabber stay INVISIBLE and keep
            // their layout space, while the hidden text views collapse with GONE.
            ErrorTextBinder.setText(this.txtError, errorHolder)
            BindingAdapters2.setVisibility(this.txtError, errorVisible, gone)
            BindingAdapters2.setAlpha(this.imgItem, availableAlpha)
            BindingAdapters2.setVisibility(this.container, containerVisible, null)
            this.selectionOption.setLabel(selectionHolder)
            BindingAdapters2.setVisibility(this.selectionOption, selectionVisible, invisible)
            BindingAdapters2.setVisibility(this.quantitySelection, quantityVisible, invisible)
            ErrorTextBinder.setText(this.txtCoaching, coachingHolder)
            BindingAdapters2.setVisibility(this.txtCoaching, coachingVisible, gone)
            BindingAdapters2.setAlpha(this.txtRewards, availableAlpha)
            ErrorTextBinder.setText(this.txtUnavailable, unavailableHolder)
            BindingAdapters2.setVisibility(this.txtUnavailable, unavailableVisible, gone)
            ErrorTextBinder.setText(this.txtDetails, detailHolder)
            this.txtName.setTextColor(nameColor)
            BindingAdapters2.setAlpha(this.txtPromo, availableAlpha)
            BindingAdapters2.setVisibility(this.txtTagline, taglineVisible, gone)
        }
        if ((dirtyFlags and 0x104L) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.imgGrabber.contentDescription = contentDescription
                this.rootLayout.contentDescription = contentName
            }
            // These writes depend only on the item or a full rebind.
            this.imgItem.setLoadImage(imageUrl)
            this.selectionOption.setType(selectionType)
            @Suppress("UNCHECKED_CAST")
            this.dietaryBadges.setDietaryBadges(badges as List<DietaryBadge>?)
            this.quantitySelection.setQuantity(quantityValue)
            this.quantitySelection.setType(selectionType)
            ErrorTextBinder.setText(this.txtSecondary, secondaryHolder)
            ErrorTextBinder.setText(this.txtInfo, infoHolder)
            BindingAdapters2.setVisibility(this.txtInfo, infoVisible, gone)
            TextViewBindingAdapter.setText(this.txtRewards, rewardsText)
            BindingAdapters2.setVisibility(this.txtRewards, hasRewards, null)
            TextViewBindingAdapter.setText(this.txtName, nameText)
            this.txtPromo.text = promoText
            BindingAdapters2.setVisibility(this.txtPromo, promoVisible, gone)
            this.txtTagline.text = taglineText
        }
        if ((dirtyFlags and 0x154L) != 0L) {
            BindingAdapters2.setVisibility(this.imgGrabber, grabberVisible, invisible)
        }
        // The same listener instances never change, so they are attached only on a full rebind.
        if ((dirtyFlags and 0x100L) != 0L) {
            BindingAdapters2.setOnClick(this.imgGrabber, mContentClickListener, null)
            this.selectionOption.setOnDecrement(mOldDecrement)
            this.selectionOption.setOnIncrement(mOldIncrement)
            this.quantitySelection.setOnDecrement(mNewDecrement)
            this.quantitySelection.setOnIncrement(mNewIncrement)
            BindingAdapters2.setOnClick(this.rootLayout, mClickListener, 250L)
        }
        if ((dirtyFlags and 0x102L) != 0L) {
            BindingAdapters2.setVisibility(this.txtSecondary, secondaryVisible, gone)
        }
        if ((dirtyFlags and 0x101L) != 0L) {
            BindingAdapters2.setVisibility(this.txtDetails, detailsVisible, gone)
        }
    }

    /**
     * Any set bit counts, including bits 8 and 32, which no binding block reads.
     */
    override fun hasPendingBindings(): Boolean {
        return synchronized(this) {
            0L != this.mDirtyFlags
        }
    }

    /**
     * The flags are replaced rather than ORed, since bit 256 already forces every block.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 256L
        }
        requestRebind()
    }

    /**
     * No observable fields are registered, so changes arrive only through setVariable.
     */
    override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean = false

    /**
     * Slot 17 of the 18 mapped views is found by barrier_info's id; it is cast to Barrier in init.
     */
    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.barrier_info, 17)
        }
    }
}
