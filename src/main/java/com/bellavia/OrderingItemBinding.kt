/*
 * Binds list rows to their data, with one binding class serving several row layouts picked by
 * layoutId. The root-only constructor maps the inflated views into shared untyped slots, builds
 * the row's listeners, and then calls invalidateAll so the first pass sets everything. setVariable
 * stores each value in the slot its layout uses, ORs in a dirty bit and requests a rebind;
 * executeBindings takes and clears those bits under a lock and updates only the views whose masks
 * match. Layouts 0 and 3 also observe LiveData fields, and changes to those fields come back
 * through onFieldChange as more dirty bits. Taps return through onClick and onStringEvent, which
 * read each slot's current value rather than a copy taken at bind time.
 */
package com.bellavia

import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bellavia.data.network.model.restaurant.Restaurant
import com.bellavia.data.network.model.rewardsexchange.Achievement
import com.bellavia.domain.model.menu.TopLevelMenuItem
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.fragment.foodprint.view.FoodprintDrawerRecyclerView
import com.bellavia.ordering.ui.fragment.mealbuilder.view.MealBuilderDrawerRecyclerView
import com.bellavia.ordering.ui.view.ChipotleButton
import com.bellavia.ordering.ui.view.MealBuilderCustomizations
import androidx.databinding.DataBindingComponent
import androidx.appcompat.content.res.AppCompatResources
import com.bellavia.CheckedListenerImpl

/**
 * Serves as its own tap and string-event target: the listeners built in the private constructor
 * receive this binding, and onClick and onStringEvent read whichever slots the current layout
 * filled.
 */
class OrderingItemBinding : ViewDataBinding, ClickHandler2, StringListener {

    // Which of the item layouts this binding serves; the fields below are reused per layout.
    @JvmField
    var layoutId: Int = 0
    /**
     * Always a view of the inflated row, the first one each layout branch maps: a radio button,
     * recycler view, button, image or customization strip.
     */
    @JvmField
    val boundView0: View
    /**
     * Slot whose meaning depends on the layout: a TextView in layouts 1, 4, 5 and 6, the row
     * container in layout 7, a customization strip in layout 0, and the row position (id 52) in
     * layouts 2 and 3.
     */
    @JvmField
    var boundView1: Any? = null
    /**
     * Holds the row container in layouts 1 and 6, a TextView in layouts 5 and 7, and a strip in
     * layout 0; in layouts 2, 3 and 4 it holds the variable-2 listener.
     */
    @JvmField
    var boundView2: Any? = null
    // Bit set of bindings that still have to be applied.
    @JvmField
    var dirtyFlags: Long = 0L
    /**
     * Holds listener id 2 in layout 0, the variable-2 listener in layouts 1, 5 and 6, the Boolean
     * of id 68 in layout 2 or of id 40 in layout 4, the filling view model in layout 3, and the
     * achievement in layout 7.
     */
    @JvmField
    var boundData0: Any? = null
    /**
     * Holds listener id 1 in layouts 0 and 4, the id-40 item in layouts 1, 5 and 6, the id-4 value
     * in layout 2, the state of id 74 in layout 3, and the variable-2 listener in layout 7.
     */
    @JvmField
    var boundData1: Any? = null
    /**
     * Built once in the private constructor and never replaced by setVariable, so executeBindings
     * attaches it only under each layout's rebind bit.
     */
    @JvmField
    var boundListener: Any? = null
    /**
     * Holds the view model in layout 0, the row position in layouts 1, 4 and 6, the id-40 item in
     * layouts 2 and 3, the row container in layout 5 and a TextView in layout 7.
     */
    @JvmField
    var boundView3: Any? = null

    /**
     * Stores the given views with zero observed fields. Unlike the root-only path, it does not
     * clear tags, build listeners or call invalidateAll, so boundListener and both boundData slots
     * keep their null defaults.
     */
    constructor(
        bindingComponent: DataBindingComponent?,
        root: View,
        view1: View,
        view2: View,
        view3: TextView,
        view4: View,
        layoutId: Int
    ) : super(bindingComponent, root, 0) {
        this.layoutId = layoutId
        boundView0 = view1
        boundView1 = view2
        boundView2 = view3
        boundView3 = view4
    }

    /**
     * Three-view form of the constructor above; boundView3 keeps its null default.
     */
    constructor(
        bindingComponent: DataBindingComponent?,
        root: View,
        view1: View,
        view2: TextView,
        view3: ConstraintLayout,
        layoutId: Int
    ) : super(bindingComponent, root, 0) {
        this.layoutId = layoutId
        boundView0 = view1
        boundView1 = view2
        boundView2 = view3
    }

    /**
     * The second mapBindings argument is the number of view slots for each layout. The private
     * constructor indexes mapped up to that count minus one.
     */
    constructor(root: View, layoutId: Int) : this(
        root,
        layoutId,
        ViewDataBinding.mapBindings(null, root,
            when (layoutId) {
                // Layouts 2 and 3 map only the recycler view at index 0, so one slot is enough.
                2, 3 -> 1
                // Layouts 1, 4 and 6 read indexes 0 to 2. Every other id, including 0, 5 and 7,
                // gets 4 slots and reads up to index 3.
                1, 4, 6 -> 3
                else -> 4
            },
            null,
            null
        )
    )

    // Picks the views of the inflated layout for the given variant.
    private constructor(root: View, layoutId: Int, mapped: Array<Any?>) : super(
        null,
        root,
        when (layoutId) {
            // The third super argument is the count of observed fields. Layout 3 watches one (the
            // filling state in slot 0), matching the slots that executeBindings passes to
            // updateLiveDataRegistration.
            3 -> 1
            // These layouts register no fields, which is why onFieldChange returns false for them.
            1, 2, 4, 5, 6, 7 -> 0
            else -> 3
        }
    ) {
        // Any id outside 1 to 7 falls to the else branch and is stored as 0. That branch also
        // declares three observed fields, one for each option list in slots 0 to 2.
        when (layoutId) {
            1 -> {
                // Each cast fixes the view type the layout must supply at that index; a view of
                // another type makes the cast throw ClassCastException here.
                boundView0 = mapped[2] as RadioButton
                boundView1 = mapped[1] as TextView
                boundView2 = mapped[0] as ConstraintLayout
                // layoutId must be written before invalidateAll, which picks the rebind bit by
                // layoutId. Left at its default 0, it would select layout 0's bit 16 instead of 8.
                this.layoutId = 1
                // -1 marks every bit dirty until invalidateAll below replaces it with the single rebind bit
                // for this layout.
                dirtyFlags = -1L
                (boundView0 as RadioButton).tag = null
                (boundView1 as TextView).tag = null
                (boundView2 as ConstraintLayout).tag = null
                setRootTag(root)
                // Listeners are built after setRootTag(root) and before invalidateAll, so the first executeBindings run can attach
                // them.
                boundListener = ClickListener(this, 1)
                invalidateAll()
            }
            2 -> {
                // The drawer is the only mapped view; the position, values and listener all arrive
                // later through setVariable.
                boundView0 = mapped[0] as FoodprintDrawerRecyclerView
                this.layoutId = 2
                dirtyFlags = -1L
                (boundView0 as FoodprintDrawerRecyclerView).tag = null
                setRootTag(root)
                // The drawer's item tap goes on to the row's bound listener (variable 2).
                boundListener = object : AddressItemListener {
                    // Reads boundView2 at tap time, so a listener set after binding takes effect
                    // without reattaching this object; nothing happens while none is set.
                    override fun onItemClick(item: Any?) {
                        (boundView2 as AddressItemListener?)?.onItemClick(item)
                    }
                }
                invalidateAll()
            }
            3 -> {
                boundView0 = mapped[0] as MealBuilderDrawerRecyclerView
                this.layoutId = 3
                dirtyFlags = -1L
                (boundView0 as MealBuilderDrawerRecyclerView).tag = null
                setRootTag(root)
                // The callback receives this binding and is attached in executeBindings only under
                // layout 3's rebind bit 0x40.
                boundListener = ReportFragmentCallback(this)
                invalidateAll()
            }
            4 -> {
                boundView0 = mapped[1] as ChipotleButton
                boundView1 = mapped[2] as TextView
                // The container at index 0 is untagged but not kept, since no binding for this
                // layout reads it.
                this.layoutId = 4
                dirtyFlags = -1L
                (boundView0 as ChipotleButton).tag = null
                (mapped[0] as ConstraintLayout).tag = null
                (boundView1 as TextView).tag = null
                setRootTag(root)
                // Two listeners, one per tap target, are built with distinct ids so onClick can
                // tell them apart by its which argument.
                boundData1 = ClickListener(this, 1)
                boundListener = ClickListener(this, 2)
                invalidateAll()
            }
            5 -> {
                boundView0 = mapped[1] as RadioButton
                boundView1 = mapped[3] as TextView
                boundView2 = mapped[2] as TextView
                // The whole row container is kept as the tap target for this layout.
                boundView3 = mapped[0] as ConstraintLayout
                this.layoutId = 5
                dirtyFlags = -1L
                (boundView0 as RadioButton).tag = null
                (boundView1 as TextView).tag = null
                (boundView2 as TextView).tag = null
                (boundView3 as ConstraintLayout).tag = null
                setRootTag(root)
                boundListener = ClickListener(this, 1)
                invalidateAll()
            }
            6 -> {
                boundView0 = mapped[1] as ImageView
                boundView1 = mapped[2] as TextView
                boundView2 = mapped[0] as ConstraintLayout
                this.layoutId = 6
                dirtyFlags = -1L
                (boundView0 as ImageView).tag = null
                (boundView1 as TextView).tag = null
                (boundView2 as ConstraintLayout).tag = null
                setRootTag(root)
                boundListener = ClickListener(this, 1)
                invalidateAll()
            }
            7 -> {
                // The index order differs from layout 6: the container is index 0 and lands in
                // boundView1, and the two texts go to boundView2 and boundView3.
                boundView0 = mapped[1] as ImageView
                boundView1 = mapped[0] as ConstraintLayout
                boundView2 = mapped[2] as TextView
                boundView3 = mapped[3] as TextView
                this.layoutId = 7
                dirtyFlags = -1L
                (boundView0 as ImageView).tag = null
                (boundView1 as ConstraintLayout).tag = null
                (boundView2 as TextView).tag = null
                (boundView3 as TextView).tag = null
                setRootTag(root)
                boundListener = ClickListener(this, 1)
                invalidateAll()
            }
            else -> {
                // The strip at index 2 goes to boundView0, index 1 to boundView1 and index 3 to
                // boundView2; executeBindings gives them the second, third and first option lists
                // in that order.
                boundView0 = mapped[2] as MealBuilderCustomizations
                boundView1 = mapped[1] as MealBuilderCustomizations
                boundView2 = mapped[3] as MealBuilderCustomizations
                this.layoutId = 0
                dirtyFlags = -1L
                (boundView0 as MealBuilderCustomizations).tag = null
                (mapped[0] as ConstraintLayout).tag = null
                (boundView1 as MealBuilderCustomizations).tag = null
                (boundView2 as MealBuilderCustomizations).tag = null
                setRootTag(root)
                // Each strip gets its own listener id: boundView0 gets id 2, boundView1 gets id 1
                // and boundView2 gets id 3, the values onStringEvent switches on.
                boundData0 = CheckedListenerImpl(this, 2)
                boundData1 = CheckedListenerImpl(this, 1)
                boundListener = CheckedListenerImpl(this, 3)
                invalidateAll()
            }
        }
    }

    /**
     * Returns true only for a binding id this layout uses. Each accepted value sets one dirty bit
     * and schedules a rebind through requestRebind. The same id can set a different bit in each layout, for
     * example id 40 sets 0x1 in layout 1 but 0x2 in layout 3.
     */
    override fun setVariable(id: Int, value: Any?): Boolean {
        // Every value cast is nullable, so null is accepted and clears the slot, while a value of
        // another type throws ClassCastException.
        when (layoutId) {
            // Layout 0 takes only its view model. Replacing it sets 0x8, which is part of all
            // three list masks in executeBindings, so all three lists are re-registered against
            // the new model.
            0 -> {
                when (id) {
                    82 -> {
                        boundView3 = value as MealBuilderWidgetViewModel?
                        synchronized(this) { dirtyFlags = dirtyFlags or 8L }
                        notifyPropertyChanged(82)
                        requestRebind()
                        return true
                    }
                }
                return false
            }
            1 -> {
                // Bit 0x1 is the selection, 0x2 the position and 0x4 the listener. Only 0x1 leads
                // to a view update; onClick reads the other two at tap time.
                var handled = false
                when (id) {
                    40 -> {
                        boundData1 = value as NonFoodSelection?
                        synchronized(this) { dirtyFlags = dirtyFlags or 1L }
                        notifyPropertyChanged(40)
                        requestRebind()
                        handled = true
                    }
                    52 -> {
                        boundView3 = value as Int?
                        synchronized(this) { dirtyFlags = dirtyFlags or 2L }
                        notifyPropertyChanged(52)
                        requestRebind()
                        handled = true
                    }
                    2 -> {
                        boundData0 = value as AddressItemListener?
                        synchronized(this) { dirtyFlags = dirtyFlags or 4L }
                        notifyPropertyChanged(2)
                        requestRebind()
                        handled = true
                    }
                }
                return handled
            }
            // Layout 2 has the most variables: bits 0x1 to 0x10 belong to ids 40, 4, 52, 2 and 68,
            // so its rebind bit is 0x20.
            2 -> {
                var handled = false
                when (id) {
                    40 -> {
                        boundView3 = value as FoodprintValue?
                        synchronized(this) { dirtyFlags = dirtyFlags or 1L }
                        notifyPropertyChanged(40)
                        requestRebind()
                        handled = true
                    }
                    4 -> {
                        boundData1 = value as FoodprintValue?
                        synchronized(this) { dirtyFlags = dirtyFlags or 2L }
                        notifyPropertyChanged(4)
                        requestRebind()
                        handled = true
                    }
                    52 -> {
                        boundView1 = value as Int?
                        synchronized(this) { dirtyFlags = dirtyFlags or 4L }
                        notifyPropertyChanged(52)
                        requestRebind()
                        handled = true
                    }
                    2 -> {
                        boundView2 = value as AddressItemListener?
                        synchronized(this) { dirtyFlags = dirtyFlags or 8L }
                        notifyPropertyChanged(2)
                        requestRebind()
                        handled = true
                    }
                    68 -> {
                        boundData0 = value as Boolean?
                        synchronized(this) { dirtyFlags = dirtyFlags or 0x10L }
                        notifyPropertyChanged(68)
                        requestRebind()
                        handled = true
                    }
                }
                return handled
            }
            // Here ids take bits 0x2 to 0x20, leaving 0x1 for onFieldChange when the observed
            // filling state changes.
            3 -> {
                var handled = false
                when (id) {
                    40 -> {
                        boundView3 = value as MenuItem2?
                        synchronized(this) { dirtyFlags = dirtyFlags or 2L }
                        notifyPropertyChanged(40)
                        requestRebind()
                        handled = true
                    }
                    52 -> {
                        boundView1 = value as Int?
                        synchronized(this) { dirtyFlags = dirtyFlags or 4L }
                        notifyPropertyChanged(52)
                        requestRebind()
                        handled = true
                    }
                    74 -> {
                        boundData1 = value as MealBuilderState?
                        synchronized(this) { dirtyFlags = dirtyFlags or 8L }
                        notifyPropertyChanged(74)
                        requestRebind()
                        handled = true
                    }
                    2 -> {
                        boundView2 = value as AddressItemListener?
                        synchronized(this) { dirtyFlags = dirtyFlags or 0x10L }
                        notifyPropertyChanged(2)
                        requestRebind()
                        handled = true
                    }
                    82 -> {
                        boundData0 = value as FillingViewModel?
                        synchronized(this) { dirtyFlags = dirtyFlags or 0x20L }
                        notifyPropertyChanged(82)
                        requestRebind()
                        handled = true
                    }
                }
                return handled
            }
            // Bit 0x1 is the flag, 0x2 the position and 0x4 the listener; only the flag bit
            // reaches a view.
            4 -> {
                var handled = false
                when (id) {
                    40 -> {
                        boundData0 = value as Boolean?
                        synchronized(this) { dirtyFlags = dirtyFlags or 1L }
                        notifyPropertyChanged(40)
                        requestRebind()
                        handled = true
                    }
                    52 -> {
                        boundView3 = value as Int?
                        synchronized(this) { dirtyFlags = dirtyFlags or 2L }
                        notifyPropertyChanged(52)
                        requestRebind()
                        handled = true
                    }
                    2 -> {
                        boundView2 = value as AddressItemListener?
                        synchronized(this) { dirtyFlags = dirtyFlags or 4L }
                        notifyPropertyChanged(2)
                        requestRebind()
                        handled = true
                    }
                }
                return handled
            }
            // Only ids 40 and 2 set bits here (0x1 and 0x4), so 0x2 stays clear in this layout.
            5 -> {
                var handled = false
                when (id) {
                    40 -> {
                        boundData1 = value as RestaurantSelection?
                        synchronized(this) { dirtyFlags = dirtyFlags or 1L }
                        notifyPropertyChanged(40)
                        requestRebind()
                        handled = true
                    }
                    52 -> {
                        value as Int?
                        handled = true
                    }
                    2 -> {
                        boundData0 = value as AddressItemListener?
                        synchronized(this) { dirtyFlags = dirtyFlags or 4L }
                        notifyPropertyChanged(2)
                        requestRebind()
                        handled = true
                    }
                }
                return handled
            }
            // Bit 0x1 is the offer, 0x2 the position and 0x4 the listener; position and listener
            // are read only by onClick.
            6 -> {
                var handled = false
                when (id) {
                    40 -> {
                        boundData1 = value as OfferItem?
                        synchronized(this) { dirtyFlags = dirtyFlags or 1L }
                        notifyPropertyChanged(40)
                        requestRebind()
                        handled = true
                    }
                    52 -> {
                        boundView3 = value as Int?
                        synchronized(this) { dirtyFlags = dirtyFlags or 2L }
                        notifyPropertyChanged(52)
                        requestRebind()
                        handled = true
                    }
                    2 -> {
                        boundData0 = value as AddressItemListener?
                        synchronized(this) { dirtyFlags = dirtyFlags or 4L }
                        notifyPropertyChanged(2)
                        requestRebind()
                        handled = true
                    }
                }
                return handled
            }
            else -> {
                var handled = false
                when (id) {
                    40 -> {
                        boundData0 = value as Achievement?
                        synchronized(this) { dirtyFlags = dirtyFlags or 1L }
                        notifyPropertyChanged(40)
                        requestRebind()
                        handled = true
                    }
                    2 -> {
                        boundData1 = value as AddressItemListener?
                        synchronized(this) { dirtyFlags = dirtyFlags or 2L }
                        notifyPropertyChanged(2)
                        requestRebind()
                        handled = true
                    }
                }
                return handled
            }
        }
    }

    /**
     * This replaces any pending bits with only the rebind bit instead of OR-ing them in. The
     * rebind bit alone still drives every branch in executeBindings.
     */
    override fun invalidateAll() {
        // The lock keeps this assignment from interleaving with a setVariable OR or with the
        // snapshot at the start of executeBindings.
        synchronized(this) {
            dirtyFlags = when (layoutId) {
                // Each layout's value is one bit above the highest bit setVariable and onFieldChange can set for it.
                // That makes it the "rebind everything" bit every executeBindings branch tests, for example
                // 0x10 for layout 0 and 0x40 for layout 3.
                0 -> 16L
                1 -> 8L
                2 -> 32L
                3 -> 64L
                4, 5, 6 -> 8L
                else -> 4L
            }
        }
        // Called outside the lock; the pass it requests consumes the bit through the snapshot in
        // executeBindings.
        requestRebind()
    }

    /**
     * Any set bit counts, including bits that change no view, such as layout 5's listener bit 0x4.
     * The result stays true until executeBindings zeroes the word.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    /**
     * Reads the slots when the tap happens, so position and listener changes take effect without a
     * rebind. Only layout 4 looks at which; the other layouts ignore it.
     */
    override fun onClick(v: View?, which: Int) {
        when (layoutId) {
            1 -> {
                // The listener receives the position and item as they are, even when either is
                // null; with no listener, the tap does nothing.
                val listener = boundData0 as AddressItemListener?
                val position = boundView3 as Int?
                val item = boundData1 as NonFoodSelection?
                listener?.onNonFoodSelectionClick(position, item)
            }
            4 -> {
                when (which) {
                    // Either id passes the bound flag (null stays null) and the tapped view's id;
                    // no call is made without both a listener and a view.
                    1 -> {
                        val show = boundData0 as Boolean?
                        val listener = boundView2 as AddressItemListener?
                        val position = boundView3 as Int?
                        if (listener != null && v != null) {
                            listener.onItemClick(show, v.id)
                        }
                    }
                    2 -> {
                        val show = boundData0 as Boolean?
                        val listener = boundView2 as AddressItemListener?
                        val position = boundView3 as Int?
                        if (listener != null && v != null) {
                            listener.onItemClick(show, v.id)
                        }
                    }
                }
            }
            // The listener receives only the selection; the row position plays no part here.
            5 -> {
                val listener = boundData0 as AddressItemListener?
                val selection = boundData1 as RestaurantSelection?
                listener?.onItemClick(selection)
            }
            6 -> {
                val listener = boundData0 as AddressItemListener?
                val position = boundView3 as Int?
                val item = boundData1 as OfferItem?
                listener?.onItemClick(position ?: 0, item)
            }
            else -> {
                // Reads the slots that layout 7's setVariable fills: the listener from boundData1
                // and the achievement from boundData0.
                val listener = boundData1 as AddressItemListener?
                val achievement = boundData0 as Achievement?
                listener?.onItemClick(achievement)
            }
        }
    }

    /**
     * The event is dropped when no view model is bound, and any field other than 1 to 3 is
     * ignored. The value is passed through unchanged as the option id to select.
     */
    override fun onStringEvent(field: Int, value: String?) {
        when (field) {
            1 -> {
                val vm = boundView3 as MealBuilderWidgetViewModel?
                if (vm != null) {
                    selectOption(vm, 3, value)
                }
            }
            2 -> {
                val vm = boundView3 as MealBuilderWidgetViewModel?
                if (vm != null) {
                    selectOption(vm, 2, value)
                }
            }
            3 -> {
                val vm = boundView3 as MealBuilderWidgetViewModel?
                if (vm != null) {
                    selectOption(vm, 1, value)
                }
            }
        }
    }

    /**
     * A tapped choice becomes the selected one of the group its strip shows (field 2's strip shows
     * the second group, field 1's the third, field 3's the first; request codes 11, 12, 13).
     */
    private fun selectOption(vm: MealBuilderWidgetViewModel, group: Int, id: String?) {
        // vm.options must already hold a FilterState; a null or other value makes this cast throw.
        val state = vm.options.value as FilterState
        // Example: options a, b and c picked with id b become false, true and false. A null id
        // matches only options whose id is null, and duplicate ids all become selected.
        val pick = { options: List<CustomizationOption> -> options.map { it.copy(isSelected = it.id == id) } }
        // Builds a copy with only the chosen group replaced and writes the whole state back; the
        // other two groups keep their lists. Any group other than 1 or 2 edits options3.
        vm.options.value = when (group) {
            1 -> state.copy(options1 = pick(state.options1))
            2 -> state.copy(options2 = pick(state.options2))
            else -> state.copy(options3 = pick(state.options3))
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun executeBindings() {
        // Each branch copies dirtyFlags and zeroes it under the lock, then works only from the
        // copy. A setVariable that lands after the copy sets a fresh bit and requests another
        // pass, so its change is not lost.
        when (layoutId) {
            0 -> {
                var dirty: Long
                synchronized(this) {
                    dirty = dirtyFlags
                    dirtyFlags = 0L
                }
                // A null view model leaves all three lists null and passes null to
                // updateLiveDataRegistration, ending each observation, so the strips receive null
                // options.
                val vm = boundView3 as MealBuilderWidgetViewModel?
                var primaryList: List<CustomizationOption>? = null
                var tertiaryList: List<CustomizationOption>? = null
                var secondaryList: List<CustomizationOption>? = null

                // Bits 0x1, 0x2 and 0x4 come from onFieldChange (observed fields 0, 1, 2 changed), 0x8 from
                // setVariable (view model replaced) and 0x10 from invalidateAll (full rebind). A list is reread when
                // its own field bit, the view-model bit or the rebind bit is set, so 0x19 =
                // 0x10|0x8|0x1 for the primary field.
                if (dirty and 0x1f.toLong() != 0L) {
                    if (dirty and 0x19L != 0L) {
                        val field = vm?.firstOptions
                        // Registers the field under observer slot 0 so a later change to it
                        // reaches onFieldChange with id 0 and sets bit 0x1. A null field drops the
                        // observation.
                        updateLiveDataRegistration(0, field)
                        primaryList = field?.value as List<CustomizationOption>?
                    }
                    // Example: a change to secondOptions arrives as bit 0x2, which matches 0x1a
                    // but not 0x19 or 0x1c, so only this list is reread and only boundView0 is
                    // updated below.
                    if (dirty and 0x1aL != 0L) {
                        val field = vm?.secondOptions
                        updateLiveDataRegistration(1, field)
                        secondaryList = field?.value as List<CustomizationOption>?
                    }
                    if (dirty and 0x1cL != 0L) {
                        val field = vm?.thirdOptions
                        updateLiveDataRegistration(2, field)
                        tertiaryList = field?.value as List<CustomizationOption>?
                    }
                }

                // The select listeners are set once in the constructor, so they are attached only
                // on the rebind bit.
                if (dirty and 0x10L != 0L) {
                    (boundView0 as MealBuilderCustomizations).setOnSelect(boundData0 as CheckedListenerImpl)
                    (boundView1 as MealBuilderCustomizations).setOnSelect(boundData1 as CheckedListenerImpl)
                    (boundView2 as MealBuilderCustomizations).setOnSelect(boundListener as CheckedListenerImpl)
                }
                // boundView0 shows the second list, boundView1 the third and boundView2 the first,
                // using the same masks that gated reading each list.
                if (dirty and 0x1aL != 0L) {
                    (boundView0 as MealBuilderCustomizations).setOptions(secondaryList)
                }
                if (dirty and 0x1cL != 0L) {
                    (boundView1 as MealBuilderCustomizations).setOptions(tertiaryList)
                }
                if (dirty and 0x19L != 0L) {
                    (boundView2 as MealBuilderCustomizations).setOptions(primaryList)
                }
            }
            1 -> {
                var dirty: Long
                synchronized(this) {
                    dirty = dirtyFlags
                    dirtyFlags = 0L
                }
                val selection = boundData1 as NonFoodSelection?
                val dirtyItem = dirty and 9L
                var itemName: String? = null
                var itemSelected = false

                if (dirtyItem != 0L) {
                    val nonFoodItem = selection?.item
                    // With no selection, the radio stays unchecked and the format receives a null
                    // name.
                    if (selection != null) {
                        itemSelected = selection.selected
                    }
                    val tv = boundView1 as TextView
                    // The name goes into the include_item string, using the resources of the text
                    // view it is shown in.
                    itemName = String.format(tv.resources.getString(R.string.include_item), nonFoodItem?.name)
                }
                if (dirtyItem != 0L) {
                    (boundView0 as RadioButton).setChecked(itemSelected)
                    TextViewBindingAdapter.setText(boundView1 as TextView, itemName)
                }
                if (dirty and 8L != 0L) {
                    // Attached only on the rebind bit, because this ClickListener object is
                    // created once in the constructor.
                    BindingAdapters2.setOnClick(boundView0 as RadioButton, boundListener as ClickListener?, 600L)
                }
            }
            2 -> {
                var dirty: Long
                synchronized(this) {
                    dirty = dirtyFlags
                    dirtyFlags = 0L
                }
                val fpValue = boundView3 as FoodprintValue?
                val activeValue = boundData1 as FoodprintValue?
                val position = boundView1 as Int?
                val enableFoodprint = boundData0 as Boolean?

                var flags = dirty
                var isFirstItem = false
                var animate = false
                var bgColor = 0

                // 0x34 is the rebind bit 0x20, the enable bit 0x10 and the position bit 0x4.
                // safeUnbox turns a null position into 0, so an unset position counts as the first
                // row and sets 0x80.
                if (dirty and 0x34L != 0L) {
                    val unboxed = ViewDataBinding.safeUnbox(position) == 0
                    if (unboxed) flags = flags or 0x80L else flags = flags or 0x40L
                    isFirstItem = unboxed
                }
                // The background comes from the enable flag: true gives the bounce-peak color,
                // while false or null gives light grey.
                if (flags and 0x30L != 0L) {
                    val anim = ViewDataBinding.safeUnbox(enableFoodprint)
                    if (anim) flags = flags or 0x200L else flags = flags or 0x100L
                    bgColor = if (anim) {
                        ViewDataBinding.getColorFromResource(boundView0 as FoodprintDrawerRecyclerView, R.color.meal_builder_customization_bounce_peak)
                    } else {
                        ViewDataBinding.getColorFromResource(boundView0 as FoodprintDrawerRecyclerView, R.color.light_grey)
                    }
                    animate = anim
                }
                // Recomputes animate for the first row even when only the position bit fired, so a
                // row that becomes position 0 still reads the current enable flag.
                if (flags and 0x80L != 0L) {
                    val anim = ViewDataBinding.safeUnbox(enableFoodprint)
                    if (flags and 0x30L != 0L) {
                        if (anim) flags = flags or 0x200L else flags = flags or 0x100L
                    }
                    animate = anim
                }
                if (flags and 0x30L != 0L) {
                    (boundView0 as FoodprintDrawerRecyclerView).background = ColorDrawable(bgColor)
                }
                // 0x22 is the active-value bit 0x2 or the rebind bit; the 0x21 check below is the
                // foodprint bit 0x1 or the rebind bit.
                if (flags and 0x22L != 0L) {
                    (boundView0 as FoodprintDrawerRecyclerView).setActiveItem(activeValue)
                }
                if (flags and 0x21L != 0L) {
                    (boundView0 as FoodprintDrawerRecyclerView).setFoodprint(fpValue)
                }
                // The forwarding listener reads variable 2 at tap time, so the listener bit 0x8
                // appears in no mask here.
                if (flags and 0x20L != 0L) {
                    (boundView0 as FoodprintDrawerRecyclerView).setOnClickListener(boundListener as AddressItemListener?)
                }
                // Example: position 0 with enable true shows coaching; position 3, or enable false
                // or null, hides it.
                if (flags and 0x34L != 0L) {
                    (boundView0 as FoodprintDrawerRecyclerView).setShowCoaching(animate && isFirstItem)
                }
            }
            3 -> {
                var dirty: Long
                synchronized(this) {
                    dirty = dirtyFlags
                    dirtyFlags = 0L
                }
                val item = boundView3 as MenuItem2?
                val selection = boundData1 as MealBuilderState?
                val fillingVm = boundData0 as FillingViewModel?

                var flags = dirty
                var teaser: String? = null
                var itemName: String? = null
                var isBuildOwn = false
                var hasTeaser = false
                var description: String?

                if (dirty and 0x63L != 0L) {
                    // 0x63 covers the observed state 0x1, the item 0x2, the filling model 0x20 and
                    // the rebind bit 0x40. A non-null description takes the 0x400 path and a null
                    // one the 0x200 path.
                    teaser = item?.description
                    hasTeaser = teaser != null
                    if (hasTeaser) flags = flags or 0x400L else flags = flags or 0x200L
                }
                if (flags and 0x200L != 0L && item != null) {
                    // Without a description, the plain name is the only text used.
                    itemName = item.name
                }
                if (flags and 0x400L != 0L) {
                    val stateHolder = fillingVm?.mealState
                    // Observes the filling state holder in slot 0, so a new state comes back
                    // through onFieldChange id 0 and sets bit 0x1, which re-enters this teaser branch.
                    updateLiveDataRegistration(0, stateHolder)
                    val stateValue = stateHolder?.value as MealBuilderState?
                    val topLevelItem: TopLevelMenuItem? = stateValue?.selectedMenuItem
                    val menuText = topLevelItem?.text
                    // The test is a case-sensitive substring match on the selected menu item's
                    // text; a missing state, item or text counts as no match.
                    isBuildOwn = menuText?.contains("Build-Your-Own") ?: false
                    if (isBuildOwn) flags = flags or 0x100L else flags = flags or 0x80L
                }
                // Example: description X, name Y and a matching selection give "X Y"; without a
                // match, this branch yields null and the step below falls back to Y.
                if (flags and 0x180L != 0L) {
                    val withBuildOwn = flags and 0x100L
                    val prefix = if (withBuildOwn != 0L) {
                        (if (item != null) item.description else teaser) + " "
                    } else {
                        null
                    }
                    if (item != null) {
                        itemName = item.name
                    }
                    description = if (withBuildOwn != 0L) prefix + itemName else null
                } else {
                    description = null
                }
                if (flags and 0x400L != 0L) {
                    if (!isBuildOwn) description = itemName
                } else {
                    description = null
                }
                if (flags and 0x63L != 0L) {
                    // hasTeaser selects the composed text, otherwise the bare name; both are null
                    // when no item is bound.
                    val accessibility = if (hasTeaser) description else itemName
                    if (ViewDataBinding.getBuildSdkInt() >= 4) {
                        (boundView0 as MealBuilderDrawerRecyclerView).contentDescription = accessibility
                    }
                }
                // 0x48 is the state bit 0x8 or rebind; the checks below use 0x60 for the filling
                // model bit or rebind, and 0x42 for the item bit or rebind.
                if (flags and 0x48L != 0L) {
                    (boundView0 as MealBuilderDrawerRecyclerView).coordinatedState = selection?.coordinatedState
                }
                if (flags and 0x60L != 0L) {
                    (boundView0 as MealBuilderDrawerRecyclerView).setViewModel(fillingVm)
                }
                if (flags and 0x42L != 0L) {
                    (boundView0 as MealBuilderDrawerRecyclerView).menuItem = item
                }
                // No mask here includes 0x4 or 0x10, so position and listener changes only store
                // their values in this layout.
                if (flags and 0x40L != 0L) {
                    (boundView0 as MealBuilderDrawerRecyclerView).setOnClickListener(boundListener as ReportFragmentCallback?)
                }
            }
            4 -> {
                var dirty: Long
                synchronized(this) {
                    dirty = dirtyFlags
                    dirtyFlags = 0L
                }
                // A null flag unboxes to false, which disables the text.
                val enableDelete = boundData0 as Boolean?
                val enable: Boolean = if (dirty and 9L != 0L) {
                    ViewDataBinding.safeUnbox(enableDelete)
                } else false

                // The button gets listener id 1 and the text gets id 2, the two which values
                // tested by onClick's layout 4 branch.
                if (dirty and 8L != 0L) {
                    BindingAdapters2.setOnClick(boundView0 as ChipotleButton, boundData1 as ClickListener?, null)
                    BindingAdapters2.setOnClick(boundView1 as TextView, boundListener as ClickListener?, null)
                }
                if (dirty and 9L != 0L) {
                    // 9 is the flag bit 0x1 plus the rebind bit 0x8; only the text's enabled state
                    // depends on the flag.
                    BindingAdapters2.setEnabledState(boundView1 as TextView, enable, null)
                }
            }
            5 -> {
                var dirty: Long
                synchronized(this) {
                    dirty = dirtyFlags
                    dirtyFlags = 0L
                }
                val selection = boundData1 as RestaurantSelection?
                val itemSelected: Boolean
                val storeType: String?
                val address: String?
                var hasAddress = false

                if (dirty and 9L != 0L) {
                    val restaurant: Restaurant? = selection?.restaurant
                    itemSelected = selection?.isSelected ?: false
                    // A null label leaves the store-type text null.
                    storeType = getServiceTypeLabel(restaurant)?.resolve((boundView1 as TextView).context)
                    address = getDisplayAddress(restaurant)
                    // hasAddress is true only for a non-empty address, so a null or empty address
                    // disables the address text.
                    hasAddress = address?.length?.let { it > 0 } ?: false
                } else {
                    itemSelected = false
                    storeType = null
                    address = null
                }
                if (dirty and 9L != 0L) {
                    (boundView0 as RadioButton).setChecked(itemSelected)
                    TextViewBindingAdapter.setText(boundView1 as TextView, storeType)
                    TextViewBindingAdapter.setText(boundView2 as TextView, address)
                    BindingAdapters2.setEnabledState(boundView2 as TextView, hasAddress, null)
                }
                if (dirty and 8L != 0L) {
                    // The whole row container is the tap target; layout 5's onClick reports the
                    // selection whatever which is.
                    BindingAdapters2.setOnClick(boundView3 as ConstraintLayout, boundListener as ClickListener?, null)
                }
            }
            6 -> {
                var dirty: Long
                synchronized(this) {
                    dirty = dirtyFlags
                    dirtyFlags = 0L
                }
                val item = boundData1 as OfferItem?
                var flags = dirty
                var available = false
                var offerName: String? = null

                // 9 is the offer bit 0x1 plus the rebind bit 0x8. A selected offer adds 0x20, and
                // any other case adds 0x10, including a null item.
                if (flags and 9L != 0L) {
                    if (item != null) {
                        offerName = item.name
                        available = item.selected
                    }
                    if (available) flags = flags or 0x20L else flags = flags or 0x10L
                }
                var finalImage: Int? = if (flags and 0x20L != 0L && item != null) item.sourceSelected else null
                val fallbackImage: Int? = if (flags and 0x10L != 0L && item != null) item.source else null
                // Example: a selected offer shows sourceSelected and an unselected one shows
                // source; with no item, both are null and the image receives null.
                if (flags and 9L != 0L) {
                    if (!available) finalImage = fallbackImage
                } else {
                    finalImage = null
                }
                if (flags and 9L != 0L) {
                    ImageResourceAdapters.setImageResourceIfPresent(boundView0 as ImageView, finalImage)
                    (boundView1 as TextView).text = offerName
                }
                // Attached only on the rebind bit, because the listener is built once in the
                // constructor.
                if (flags and 8L != 0L) {
                    BindingAdapters2.setOnClick(boundView2 as ConstraintLayout, boundListener as ClickListener?, null)
                }
            }
            else -> {
                var dirty: Long
                synchronized(this) {
                    dirty = dirtyFlags
                    dirtyFlags = 0L
                }
                val achievement = boundData0 as Achievement?
                var enabled = false
                var tagline: String? = null
                var mediaUri: String? = null
                var description: String? = null
                var hasTagline = false

                // 5 is the achievement bit 0x1 plus the rebind bit 0x4; the listener bit 0x2 needs
                // no view update because onClick reads the listener at tap time.
                if (dirty and 5L != 0L) {
                    tagline = achievement?.title
                    mediaUri = achievement?.mediaUri
                    description = achievement?.tagLine
                    // The tagLine counts only when it is non-null and not blank; for example, a
                    // value of spaces leaves the second text disabled.
                    hasTagline = description != null && !description.isBlank()
                    // The first text is enabled whenever an achievement is bound, even if its
                    // title is null.
                    enabled = achievement != null
                }
                if (dirty and 5L != 0L) {
                    val iv = boundView0 as ImageView
                    ImageResourceAdapters.loadImageInto(
                        iv,
                        mediaUri,
                        false,
                        false,
                        null,
                        AppCompatResources.getDrawable(iv.context, R.drawable.ic_achievement_badge_placeholder)
                    )
                    TextViewBindingAdapter.setText(boundView2 as TextView, tagline)
                    BindingAdapters2.setEnabledState(boundView2 as TextView, enabled, null)
                    TextViewBindingAdapter.setText(boundView3 as TextView, description)
                    BindingAdapters2.setEnabledState(boundView3 as TextView, hasTagline, null)
                }
                // Bit 4 is the rebind bit for this layout, as set by invalidateAll. Bits 1 and 2 come from setVariable
                // ids 40 and 2.
                if (dirty and 4L != 0L) {
                    BindingAdapters2.setOnClick(boundView1 as ConstraintLayout, boundListener as ClickListener?, null)
                }
            }
        }
    }

    /**
     * ViewDataBinding calls this when a LiveData registered in slot id emits. Returning true makes
     * it request a rebind, so setting the bit here is enough.
     */
    override fun onFieldChange(id: Int, value: Any?, index: Int): Boolean {
        when (layoutId) {
            0 -> {
                when (id) {
                    0 -> {
                        // Only index 0 counts; any other index returns false and sets no bit.
                        if (index == 0) {
                            synchronized(this) { dirtyFlags = dirtyFlags or 1L }
                            return true
                        }
                    }
                    // Slot 1 holds secondOptions, so its change sets 0x2, which drives only
                    // boundView0's list.
                    1 -> {
                        if (index == 0) {
                            synchronized(this) { dirtyFlags = dirtyFlags or 2L }
                            return true
                        }
                    }
                    2 -> {
                        if (index == 0) {
                            synchronized(this) { dirtyFlags = dirtyFlags or 4L }
                            return true
                        }
                    }
                }
                return false
            }
            3 -> {
                // Slot 0 holds the filling state, so a new state sets 0x1, which is part of the
                // 0x63 mask that recomputes the content description.
                if (id == 0) {
                    if (index == 0) {
                        synchronized(this) { dirtyFlags = dirtyFlags or 1L }
                        return true
                    }
                }
                return false
            }
            else -> return false
        }
    }
}
