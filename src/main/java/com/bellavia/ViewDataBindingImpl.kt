/*
 * Binds one of several layouts to its data and click callbacks; the integer variant chooses the
 * layout, the view types held in the fields and what each dirty bit means. A caller builds it
 * through the view-mapping constructor, or a constructor that passes the views in, and then stores
 * values through setVariable. Each stored value sets a bit in dirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the object's lock and pushes only the
 * affected values into the views. Clicks and string events come back through onClick and
 * onStringEvent, which read the listener and position that setVariable stored and forward them.
 */
package com.bellavia
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.adapters.TextViewBindingAdapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bellavia.data.network.model.loyalty.AccountActivity
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.view.ChipotleButton
import com.bellavia.ordering.ui.view.MealBuilderCustomizations
import androidx.databinding.ViewDataBinding
import androidx.databinding.DataBindingComponent
import com.bellavia.AddressItemListener
import com.bellavia.IssuePill
import com.bellavia.Releasable
import com.bellavia.ordering.model.order.pcm.PCMImage

// Several layout bindings share this class; variant selects which one is bound.
class ViewDataBindingImpl : ViewDataBinding, ClickHandler2, StringListener {

    /**
     * Every override branches on this value. The private constructor rewrites it: any value other
     * than 1, 2, 4, 6 or 7 becomes 0 there.
     */
    @JvmField
    var variant: Int

    /**
     * The main bound view, whose type depends on the variant. It is a ChipotleButton for 1, 2 and
     * 6, a MealBuilderCustomizations for 4, an ImageView for 5 and 7, and a FrameLayout for 0.
     * Each branch casts it back before use, so a mismatched variant throws ClassCastException.
     */
    @JvmField
    val root: View

    /**
     * A bit set of pending changes, read and written only inside synchronized(this). The meaning
     * of each bit differs per variant. As an example, for variants 0, 1, 2 and 4, bit 8 is the
     * full-rebind bit that invalidateAll sets.
     */
    @JvmField
    var dirtyFlags: Long = 0

    /**
     * For variants 0, 1, 2 and 6 this holds the ClickListener built in the private constructor,
     * and for 4 it holds a CheckedListenerImpl. For 3, 5 and 7 it holds the bound model that
     * setVariable stores.
     */
    @JvmField
    var data: Any? = null

    /**
     * Holds the value of variable 40 for variants 0, 1, 2 and 4. It is a TextView for 3, 5 and 7,
     * and the container ConstraintLayout for 6.
     */
    @JvmField
    var item: Any? = null

    /**
     * Holds the Int of variable 52 for variants 0, 1, 2, 4 and 6, which click callbacks receive as
     * a position. For 3, 5 and 7 it holds a view.
     */
    @JvmField
    var extra: Any? = null

    /**
     * Holds the listener of variable 2 for variants 0, 1, 2, 4 and 6. It is a TextView for 3 and
     * 7, and it comes from the seven-argument constructor or from bindings[4].
     */
    @JvmField
    var callbackHolder: Any? = null

    /**
     * Sets only variant and root. dirtyFlags stays 0 and invalidateAll is not called, so nothing
     * binds until setVariable or invalidateAll marks a bit.
     */
    constructor(bindingComponent: DataBindingComponent?, view: View, root: View, variant: Int) :
        super(bindingComponent, view, 0) {
        this.variant = variant
        this.root = root
    }

    /**
     * Suited to variants 3 and 5, whose executeBindings branches read extra, item and
     * callbackHolder as views. Here those views are handed in directly instead of coming from
     * mapBindings.
     */
    constructor(
        bindingComponent: DataBindingComponent?,
        view: View,
        root: View,
        extra: View,
        item: TextView,
        callbackHolder: View,
        variant: Int
    ) : super(bindingComponent, view, 0) {
        this.variant = variant
        this.root = root
        this.extra = extra
        this.item = item
        this.callbackHolder = callbackHolder
    }

    /**
     * mapBindings collects the tagged views of the layout into an array sized by the variant. The
     * private constructor then casts the slots by index.
     */
    constructor(view: View, variant: Int) : this(
        view,
        variant,
        ViewDataBinding.mapBindings(null, 
            view,
            when (variant) {
                // The slot count must cover every index that the matching branch reads. Variant 7
                // asks for 5 slots and reads bindings[0] to bindings[4]. Variant 6 and the
                // fallback ask for 2 and read indexes 0 and 1.
                1, 2, 4 -> 1
                7 -> 5
                else -> 2
            },
            null,
            null
        )
    )

    /**
     * Casts the mapped views into the fields, clears their binding tags, and registers this
     * binding on the root view. It then creates the click or check listener and schedules a first
     * full bind.
     */
    private constructor(view: View, variant: Int, bindings: Array<out Any?>) : super(null, view, 0) {

        when (variant) {

            1 -> {

                this.variant = 1

                // With one slot, bindings[0] is the button itself.
                root = bindings[0] as ChipotleButton
                // Setting -1 here is temporary: invalidateAll below replaces it with the variant's
                // full-rebind bit.
                dirtyFlags = -1

                (root as ChipotleButton).tag = null

                // Associates this binding with the view, so the binding can later be looked up
                // from the view.
                setRootTag(view)

                // executeBindings passes this listener to BindingAdapters2.setOnClick when bit 8
                // is set. The second argument is the resId that onClick receives and ignores.
                data = ClickListener(this, 1)

                invalidateAll()

            }

            2 -> {

                this.variant = 2

                root = bindings[0] as ChipotleButton

                dirtyFlags = -1

                (root as ChipotleButton).tag = null

                setRootTag(view)

                data = ClickListener(this, 1)

                invalidateAll()

            }

            4 -> {

                this.variant = 4

                root = bindings[0] as MealBuilderCustomizations

                dirtyFlags = -1

                (root as MealBuilderCustomizations).tag = null

                setRootTag(view)

                // Variant 4 wires this listener through setOnSelect instead of a click adapter.
                data = CheckedListenerImpl(this, 1)

                invalidateAll()

            }

            6 -> {

                this.variant = 6

                // The button is at slot 1. The container at slot 0 is kept in item, and
                // setVariable for variant 6 never overwrites item.
                root = bindings[1] as ChipotleButton
                item = bindings[0] as ConstraintLayout

                dirtyFlags = -1

                (root as ChipotleButton).tag = null
                (item as ConstraintLayout).tag = null

                setRootTag(view)

                data = ClickListener(this, 1)

                invalidateAll()
            }

            7 -> {

                this.variant = 7

                // No listener is created for variant 7. data stays null until setVariable stores
                // an AccountActivity, and onClick's fallback branch reads only callbackHolder.
                root = bindings[1] as ImageView
                extra = bindings[2] as TextView
                item = bindings[3] as TextView
                callbackHolder = bindings[4] as TextView

                dirtyFlags = -1

                (root as ImageView).tag = null
                (bindings[0] as ConstraintLayout).tag = null
                (extra as TextView).tag = null
                (item as TextView).tag = null
                (callbackHolder as TextView).tag = null

                setRootTag(view)

                invalidateAll()

            }

            else -> {

                // Whatever variant was passed, this branch binds as variant 0. It expects a
                // ConstraintLayout at slot 0 and a FrameLayout at slot 1.
                this.variant = 0

                root = bindings[1] as FrameLayout
                dirtyFlags = -1

                (root as FrameLayout).tag = null
                (bindings[0] as ConstraintLayout).tag = null

                setRootTag(view)

                data = ClickListener(this, 1)

                invalidateAll()

            }

        }

    }

    /**
     * Handles three variable ids: 40 for the item or model, 2 for the listener and 52 for the
     * position. Each accepted value is stored, its bit is set under the lock, the change is
     * notified and a rebind is requested, and true is returned. An unknown id returns false
     * without touching state. A value of the wrong type throws from the `as` cast before anything
     * is stored.
     */
    override fun setVariable(itemId: Int, value: Any?): Boolean {

        when (variant) {

            0 -> {

                // Variant 0 stores the item without a cast, because only onClick reads it.
                return if (40 == itemId) {
                    item = value
                    synchronized(this) {
                        // executeBindings for variant 0 tests only bit 8. Bits 1, 2 and 4 just
                        // make hasPendingBindings true, and onClick reads the stored values
                        // directly.
                        dirtyFlags = dirtyFlags or 1
                    }
                    notifyPropertyChanged(40)
                    requestRebind()
                    true
                } else if (2 == itemId) {
                    callbackHolder = value as AddressItemListener?

                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 2
                    }
                    notifyPropertyChanged(2)
                    requestRebind()
                    true
                } else if (52 == itemId) {
                    extra = value as Int?
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 4
                    }
                    notifyPropertyChanged(52)
                    requestRebind()
                    true
                } else {
                    false
                }

            }

            1 -> {

                return if (40 == itemId) {
                    // Bit 1 drives the badge rendering. The position (bit 2) and listener (bit 4)
                    // are read only at click time.
                    item = value as BadgeTagHolder?
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 1L
                    }
                    notifyPropertyChanged(40)
                    requestRebind()
                    true
                } else if (52 == itemId) {
                    extra = value as Int?
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 2L
                    }
                    notifyPropertyChanged(52)
                    requestRebind()
                    true
                } else if (2 == itemId) {
                    callbackHolder = value as AddressItemListener?
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 4L
                    }
                    notifyPropertyChanged(2)
                    requestRebind()
                    true
                } else {
                    false
                }

            }

            2 -> {

                return if (40 == itemId) {
                    // Bit 1 re-renders the pill's colors, background and text. The position and
                    // listener are used only by onClick.
                    item = value as IssuePill?
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 1L
                    }
                    notifyPropertyChanged(40)
                    requestRebind()
                    true
                } else if (52 == itemId) {
                    extra = value as Int?
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 2L
                    }
                    notifyPropertyChanged(52)
                    requestRebind()
                    true
                } else if (2 == itemId) {
                    callbackHolder = value as IssuePillListener?
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 4L
                    }
                    notifyPropertyChanged(2)
                    requestRebind()
                    true
                } else {
                    false
                }

            }

            3 -> {

                return if (40 == itemId) {
                    // Variant 3 keeps its model in data because item, extra and callbackHolder
                    // hold its views.
                    data = value as ApiHealthInfo?
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 1L
                    }
                    notifyPropertyChanged(40)
                    requestRebind()

                    true
                } else {
                    false
                }

            }

            4 -> {

                return if (40 == itemId) {
                    // Bit 1 makes executeBindings pass this list to setOptions.
                    item = value as List<*>?
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 1L
                    }
                    notifyPropertyChanged(40)
                    requestRebind()
                    true
                } else if (2 == itemId) {
                    callbackHolder = value as AddressItemListener?
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 2L
                    }
                    notifyPropertyChanged(2)
                    requestRebind()
                    true
                } else if (52 == itemId) {
                    extra = value as Int?
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 4L
                    }
                    notifyPropertyChanged(52)
                    requestRebind()
                    true
                } else {
                    false
                }

            }

            5 -> {

                return if (40 == itemId) {
                    // Setting bit 1 falls inside variant 5's render mask of 3.
                    data = value as LabelModel?

                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 1L
                    }
                    notifyPropertyChanged(40)
                    requestRebind()

                    true
                } else {
                    false
                }

            }

            6 -> {

                return if (2 == itemId) {
                    // Variant 6's listener takes bit 1 here, but executeBindings for 6 tests only
                    // bit 4.
                    callbackHolder = value as Releasable?
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 1L
                    }
                    notifyPropertyChanged(2)
                    requestRebind()
                    true
                } else if (52 == itemId) {
                    extra = value as Int?
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 2L
                    }
                    notifyPropertyChanged(52)
                    requestRebind()
                    true
                } else {
                    false
                }

            }

            else -> {

                return if (40 == itemId) {
                    // The fallback variant (7) renders this activity whenever bit 1 or the
                    // invalidate bit 2 is set.
                    data = value as AccountActivity?
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 1L
                    }
                    notifyPropertyChanged(40)
                    requestRebind()
                    true
                } else {
                    false
                }

            }

        }

    }

    /**
     * Forwards a click to the listener that setVariable stored for the current variant. resId is
     * not used.
     */
    override fun onClick(view: View?, resId: Int) {

        when (variant) {

            0 -> {

                // Variant 0 forwards the raw item and the clicked view's id. Nothing is sent if
                // either the listener or the view is null.
                val data = item
                val callback = callbackHolder as AddressItemListener?

                if (callback != null && view != null) {
                    callback.onItemClick(data, view.id)
                }

            }

            1 -> {

                // The position is unboxed with safeUnbox, so a position that was never set arrives
                // as 0.
                val item = item as BadgeTagHolder?
                val callback = callbackHolder as AddressItemListener?
                val position = extra as Int?

                callback?.onItemClick(ViewDataBinding.safeUnbox(position), item)

            }

            2 -> {

                val item = item as IssuePill?
                val callback = callbackHolder as IssuePillListener?

                if (callback != null && view != null) {
                    callback.onItemClick(item, view.id)
                }

            }

            else -> {

                // Covers variants 3 to 7. Variant 6 is the one whose setVariable stores a
                // Releasable here.
                val callback = callbackHolder as Releasable?

                callback?.release()

            }

        }

    }

    /**
     * Reports a string with the stored position, again turning a null position into 0 via
     * safeUnbox. The fields read here are the ones variant 4's setVariable fills with an
     * AddressItemListener and an Int.
     */
    override fun onStringEvent(position: Int, value: String?) {

        val callback = callbackHolder as AddressItemListener?
        val id = extra as Int?

        callback?.onItemClick(ViewDataBinding.safeUnbox(id), value)

    }

    /**
     * Renders pending changes for the current variant. Each branch applies a view update only when
     * one of that update's dirty bits is set.
     */
    override fun executeBindings() {

        when (variant) {

            0 -> {

                var dirtyFlagsLocal: Long

                // Taking and clearing the flags in one locked step means a setVariable that
                // arrives during binding re-marks its bit for the next pass instead of being lost.
                synchronized(this) {
                    dirtyFlagsLocal = dirtyFlags
                    dirtyFlags = 0
                }

                // Only the invalidate bit attaches the click listener, so the listener is
                // re-attached only by invalidateAll.
                if ((dirtyFlagsLocal and 8) != 0L) {
                    BindingAdapters2.setOnClick(
                        root as FrameLayout,
                        data as ClickListener?,
                        null
                    )
                }

            }

            1 -> {

                var dirtyFlagsLocal: Long

                synchronized(this) {
                    dirtyFlagsLocal = dirtyFlags
                    dirtyFlags = 0
                }

                // The mask 9 combines the tag bit (1) and the invalidate bit (8).
                val badgeTag = item as BadgeTagHolder?
                val flagsMasked = dirtyFlagsLocal and 9

                var text: String? = null
                var label: String? = null
                var selected = false
                var highlighted = false

                // When neither bit is set, label and text stay null and selected stays false.
                // Nothing below uses them in that case.
                if (flagsMasked != 0L) {

                    var selectedSupplier: (() -> Boolean)? = null

                    if (badgeTag != null) {
                        text = badgeTag.badgeColor
                        selectedSupplier = badgeTag.isSelected
                        label = badgeTag.tagName
                    }

                    // The same supplier decides both the color set and the selected state.
                    val highlightResult = selectedSupplier?.invoke() as Boolean?
                    val selectedResult = selectedSupplier?.invoke() as Boolean?

                    highlighted = ViewDataBinding.safeUnbox(highlightResult)
                    selected = ViewDataBinding.safeUnbox(selectedResult)

                    if (flagsMasked != 0L) {
                        // 0xa0 adds 0x20 and 0x80; 0x50 adds 0x40 and 0x10. Of these, only 0x20
                        // and 0x40 are tested below, to choose which badge color fields to read.
                        dirtyFlagsLocal = when (highlighted) {
                            true -> dirtyFlagsLocal or 0xa0
                            else -> dirtyFlagsLocal or 0x50
                        }
                    }

                }

                // Read only on the unhighlighted path (0x40).
                var bgColor: String? =
                    if (((dirtyFlagsLocal and 0x40) != 0L) && (badgeTag != null)) {
                        (badgeTag.secondaryBadgeColor)
                    } else null

                // Read only on the highlighted path (0x20).
                var textColor: String? =
                    if (((dirtyFlagsLocal and 0x20) != 0L) && (badgeTag != null)) {
                        (badgeTag.selectedTextColor)
                    } else null

                // Highlighted gives textColor = selectedTextColor and fill = badgeColor. Not
                // highlighted gives fill = secondaryBadgeColor and textColor = badgeColor.
                if ((dirtyFlagsLocal and 9) != 0L) {
                    if (!highlighted) {
                        textColor = text
                    }
                    if (highlighted) {
                        bgColor = text
                    }
                } else {
                    textColor = null
                    bgColor = null
                }

                if ((dirtyFlagsLocal and 9) != 0L) {

                    TextViewBindingAdapter.setText(
                        root as ChipotleButton,
                        label
                    )

                    (root as ChipotleButton).isSelected = (selected)
                    // Whichever fill color was chosen, the stroke below always uses badgeColor.
                    ButtonColorAdapters.setFillColor(
                        root as ChipotleButton,
                        bgColor
                    )
                    ButtonColorAdapters.setStrokeColor(
                        root as ChipotleButton,
                        text
                    )

                    val button = root as ChipotleButton
                    val context = button.context
                    // If Color.parseColor throws, as for an unparsable string, runCatching turns
                    // the failure into null.
                    val colorCode = runCatching {
                        Color.parseColor(textColor)
                    }.getOrNull()

                    // A missing or unparsable color falls back to R.color.text_color_default.
                    button.setTextColor(colorCode ?: context.getColor(R.color.text_color_default))

                }

                // Checked separately so the listener is not re-attached when only the tag changes
                // (bit 1).
                if ((dirtyFlagsLocal and 8) != 0L) {

                    BindingAdapters2.setOnClick(
                        root as ChipotleButton,
                        data as ClickListener?,
                        null
                    )

                }


            }

            2 -> {

                var dirtyFlagsLocal: Long

                synchronized(this) {
                    dirtyFlagsLocal = dirtyFlags
                    dirtyFlags = 0
                }

                val point = item as IssuePill?

                var activeColorCode = 0
                var loadedText: StringResourceHolder? = null
                var button: Drawable? = null

                // The mask 9 combines the pill bit (1) and the invalidate bit (8).
                val dirtyFlagsRenders = dirtyFlagsLocal and 9

                if (dirtyFlagsRenders != 0L) {

                    var active = false

                    if (point != null) {
                        loadedText = point.text
                        active = point.isSelected
                    }

                    if (dirtyFlagsRenders != 0L) {
                        dirtyFlagsLocal = when (active) {
                            true -> dirtyFlagsLocal or 0xa0
                            else -> dirtyFlagsLocal or 0x50
                        }
                    }

                    // A selected pill gets the selected segment color. Otherwise, including a null
                    // pill, it gets the unselected color.
                    val color = if (active) R.color.btn_segment_selected else R.color.btn_segment_unselected
                    activeColorCode = ViewDataBinding.getColorFromResource(root as ChipotleButton, color)
                    // Selected pills use the primary button background and unselected pills use
                    // the inverse one.
                    val id = if (active) R.drawable.bg_button_primary else R.drawable.bg_button_inverse
                    button = AppCompatResources.getDrawable(
                        (root as ChipotleButton).context,
                        id
                    )

                }

                // The background, text color and text resource are applied together, so all three
                // always come from the same pass.
                if ((dirtyFlagsLocal and 9) != 0L) {
                    (root as ChipotleButton).background = button
                    (root as ChipotleButton).setTextColor(activeColorCode)
                    ErrorTextBinder.setTextResource(
                        root as ChipotleButton,
                        loadedText
                    )
                }

                // The click listener is attached only on a full rebind.
                if ((dirtyFlagsLocal and 8) != 0L) {
                    BindingAdapters2.setOnClick(
                        root as ChipotleButton,
                        data as ClickListener?,
                        null
                    )
                }

            }

            3 -> {

                var dirtyFlagsLocal: Long

                synchronized(this) {
                    dirtyFlagsLocal = dirtyFlags
                    dirtyFlags = 0
                }

                // Variant 3 reads its views from extra (status icon), item (note) and
                // callbackHolder (name).
                val health = data as ApiHealthInfo?

                var drawableStatus: String? = null
                var statusText: String? = null
                var colorId: Drawable? = null
                var hasHealth = false
                // Starts true so that a non-null note stays visible. It is cleared when the note
                // is null or when no bits are pending.
                var hasStatusText = true

                val dirtyFlagsHealthy = dirtyFlagsLocal and 3

                if (dirtyFlagsHealthy != 0L) {

                    var isHealthy = false

                    // hasHealth becomes true only here, so a null model hides the status icon.
                    if (health != null) {
                        drawableStatus = health.name
                        statusText = health.note
                        isHealthy = health.status
                        hasHealth = true
                    }

                    if (dirtyFlagsHealthy != 0L) {
                        // Bits 8 and 4 are set for this pass but not read afterwards.
                        dirtyFlagsLocal = when (isHealthy) {
                            true -> dirtyFlagsLocal or 8
                            else -> dirtyFlagsLocal or 4
                        }
                    }

                    if (statusText == null) {
                        hasStatusText = false
                    }

                    val context: Context
                    val resId: Int

                    // A null model counts as unhealthy and loads the red icon, but setVisible
                    // below hides it.
                    if (isHealthy) {

                        context = (extra as ImageView).context
                        resId = R.drawable.ic_status_green

                    } else {
                        context = (extra as ImageView).context
                        resId = R.drawable.ic_status_red
                    }

                    colorId = AppCompatResources.getDrawable(
                        context,
                        resId
                    )

                } else {
                    hasStatusText = false
                }

                // Triggered by the model bit (1) or the invalidate bit (2). Every view is
                // rewritten, so a null model clears both texts.
                if ((dirtyFlagsLocal and 3) != 0L) {

                    (extra as ImageView).background = colorId
                    // The third argument is passed as null to setVisible.
                    BindingAdapters2.setVisible(
                        extra as ImageView,
                        hasHealth,
                        null
                    )

                    TextViewBindingAdapter.setText(
                        item as TextView,
                        statusText
                    )
                    BindingAdapters2.setVisible(
                        item as TextView,
                        hasStatusText,
                        null
                    )

                    TextViewBindingAdapter.setText(
                        callbackHolder as TextView,
                        drawableStatus
                    )

                }
            }

            4 -> {
                var dirtyFlagsLocal: Long

                synchronized(this) {
                    dirtyFlagsLocal = dirtyFlags
                    dirtyFlags = 0
                }

                // The list is passed through unchanged. The unchecked cast only satisfies
                // setOptions' parameter type.
                @Suppress("UNCHECKED_CAST")
                val items = item as List<Nothing>?

                if ((dirtyFlagsLocal and 8) != 0L) {
                    (root as MealBuilderCustomizations).setOnSelect(data as CheckedListenerImpl)
                }

                // The options are reapplied when the list changes (bit 1) or on a full rebind (bit
                // 8).
                if ((dirtyFlagsLocal and 9) != 0L) {
                    (root as MealBuilderCustomizations).setOptions(items)
                }
            }

            5 -> {

                var dirtyFlagsLocal: Long

                synchronized(this) {
                    dirtyFlagsLocal = dirtyFlags
                    dirtyFlags = 0
                }

                val labelModel = data as LabelModel?

                var iconRes = 0
                var holder: StringResourceHolder? = null
                var action: StringResourceHolder? = null

                val dirtyFlagsRenders = dirtyFlagsLocal and 3

                // With a null model, iconRes stays 0 and both holders stay null. Those values are
                // still pushed to the views below.
                if (dirtyFlagsRenders != 0L && labelModel != null) {
                    action = labelModel.primary
                    iconRes = labelModel.iconRes
                    holder = labelModel.secondary
                }

                // The icon goes to root, the secondary text to extra, and the primary text to
                // item.
                if (dirtyFlagsRenders != 0L) {

                    ImageResourceAdapters.setImageResourceIfPresent(
                        root as ImageView,
                        iconRes
                    )

                    ErrorTextBinder.setTextResource(
                        extra as TextView,
                        holder
                    )

                    ErrorTextBinder.setTextResource(
                        item as TextView,
                        action
                    )

                }
            }

            6 -> {

                var dirtyFlagsLocal: Long

                synchronized(this) {
                    dirtyFlagsLocal = dirtyFlags
                    dirtyFlags = 0
                }

                // Bit 4 is the bit invalidateAll sets for variant 6. Neither setVariable bit
                // reaches this call.
                if ((dirtyFlagsLocal and 4) != 0L) {

                    BindingAdapters2.setOnClick(
                        root as ChipotleButton,
                        data as ClickListener?,
                        null
                    )

                }

            }

            else -> {

                var dirtyFlagsLocal: Long

                synchronized(this) {
                    dirtyFlagsLocal = dirtyFlags
                    dirtyFlags = 0
                }

                val activity = data as AccountActivity?

                var finalStyle: StringResourceHolder? = null
                var dateText: String? = null
                var pointsLabel: String? = null
                var iconUrl: String? = null
                var flag = false
                var pointsLabelStyleResId = 0

                // The mask 3 combines the activity bit (1) and the invalidate bit (2).
                val dirtyFlagMask = dirtyFlagsLocal and 3

                if (dirtyFlagMask != 0L) {

                    val pointsUsed = ActivityType.POINTS_USED

                    // Any type id that differs from POINTS_USED's value gets the earned style. A
                    // matching id gets the used style.
                    pointsLabelStyleResId = if (activity?.activityTypeId != pointsUsed.value) {
                        R.style.RewardsHistoryPointsEarned
                    } else {
                        R.style.RewardsHistoryPointsUsed
                    }

                    // A blank or missing title falls back to the default string resource.
                    val title: Any = activity?.activityTitle?.takeUnless { it.isBlank() }
                        ?: R.string.rewards_history_default_title

                    // The holder wraps either the title string or the fallback resource id.
                    finalStyle = StringResourceHolder(title)

                    val date = activity?.activityDate

                    // A missing date yields an empty string, so the date view is cleared rather
                    // than left unchanged.
                    dateText = if (date != null) {
                        DateFormatting.formatDate(date, "MM/dd/yyyy")
                    } else {
                        ""
                    }

                    // The sign follows the same type test as the style above.
                    val pointsChangeText = if (activity?.activityTypeId != pointsUsed.value) "+" else "-"

                    val earnedAmount = activity?.activityPoints

                    // Math.abs drops the stored sign, and the sign above comes from the type
                    // instead. A null point value leaves the amount null.
                    val pointsAmount = when {

                        (earnedAmount != null) -> Math.abs(earnedAmount).toString()

                        else -> null

                    }

                    // A points-used activity with activityPoints -150 gives the parts "-", " " and
                    // "150". Any other type with 25 gives "+", " " and "25".
                    pointsLabel = StringUtils.concat(pointsChangeText, " ", pointsAmount)

                    // Takes the first asset whose clientType matches PCMImage.IMAGE_ANDROID_TAG,
                    // ignoring case. If there is none, iconUrl stays null.
                    iconUrl = activity?.assets?.firstOrNull { asset ->
                        asset.clientType.equals(
                            PCMImage.IMAGE_ANDROID_TAG, ignoreCase = true
                        )
                    }?.url

                    // Only an exact zero hides the points label. A null activity or null points
                    // compares unequal to 0 and leaves it visible.
                    val noPoints = activity?.activityPoints == 0

                    flag = !noPoints

                }

                if (dirtyFlagMask != 0L) {

                    val iconView = root as ImageView

                    // The pepper drawable is passed as the last argument alongside the URL, which
                    // may be null.
                    ImageResourceAdapters.loadImageInto(
                        iconView,
                        iconUrl,
                        false,
                        false,
                        null,
                        AppCompatResources.getDrawable(
                            iconView.context,
                            R.drawable.ic_rewards_pepper
                        )
                    )

                    ErrorTextBinder.setTextResource(
                        extra as TextView,
                        finalStyle
                    )

                    TextViewBindingAdapter.setText(
                        item as TextView,
                        pointsLabel
                    )

                    // Style and text are set on the same view, so the earned or used style always
                    // matches the sign.
                    ErrorTextBinder.setTextStyle(
                        item as TextView,
                        pointsLabelStyleResId
                    )

                    BindingAdapters2.setVisible(
                        item as TextView,
                        flag,
                        null
                    )

                    TextViewBindingAdapter.setText(
                        callbackHolder as TextView,
                        dateText
                    )

                }

            }

        }

    }

    /**
     * Any set bit counts as pending, including bits that executeBindings never tests for the
     * current variant.
     */
    override fun hasPendingBindings(): Boolean {

        synchronized(this) {
            return dirtyFlags != 0L
        }

    }

    /**
     * Replaces all pending bits with the one bit that each variant's render checks include, so the
     * next pass redraws everything. Variants 0, 1, 2 and 4 use bit 8, variant 6 uses bit 4, and
     * the others use bit 2.
     */
    override fun invalidateAll() {

        when (variant) {

            0, 1, 2, 4 -> synchronized(this) {
                dirtyFlags = 8
            }

            3, 5 -> synchronized(this) {
                dirtyFlags = 2
            }


            6 -> synchronized(this) {
                dirtyFlags = 4
            }

            else -> synchronized(this) {
                dirtyFlags = 2
            }

        }

        // Called outside the lock, after the flags are set.
        requestRebind()

    }

    /**
     * No observable fields are tracked, since the superclass is built with a local field count of
     * 0. Any change notification is therefore ignored.
     */
    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        return false
    }

}
