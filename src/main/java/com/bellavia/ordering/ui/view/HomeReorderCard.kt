/*
 * Reorder card that turns a ReorderWrapper's items into a title, an items line and an optional
 * "with" line, and writes them to binding variables. Items that are not sides or drinks count as
 * main items. Options from any item feed the "with" text. The add-to-bag label, the fade-in of the
 * estimated time and two debounced button taps are handled separately.
 */
package com.bellavia.ordering.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bellavia.HomeReorderCardBinding
import com.bellavia.HomeReorderCardListener
import com.bellavia.ReorderWrapper
import com.bellavia.TextLabelData
import androidx.databinding.DataBindingUtil
import com.bellavia.formatFullName
import com.bellavia.formatName
import com.bellavia.formatShortName
import com.bellavia.isSidesOrDrinks
import com.bellavia.onClickDebounce
import com.bellavia.ordering.R
import com.bellavia.show

internal class HomeReorderCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    private var listener: HomeReorderCardListener? = null

    private var reorderWrapper: ReorderWrapper? = null

    private val binding = DataBindingUtil.inflate<HomeReorderCardBinding>(
        LayoutInflater.from(context),
        R.layout.view_home_reorder_card,
        this,
        true
    ) as HomeReorderCardBinding

    init {
        binding.btnAddToBag onClickDebounce {
            listener?.onTapAddToBagReorder()
        }
        binding.btnViewAllOrders onClickDebounce {
            listener?.onTapViewAllOrdersReorder()
        }
    }

    fun setListener(listener: HomeReorderCardListener) {
        this.listener = listener
    }

    /**
     * Picks the group-order label for participants and the plain add-to-bag label otherwise.
     */
    fun setIsGroupOrderParticipant(isGroupOrderParticipant: Boolean) {
        binding.btnAddToBag.text = resources.getText(
            if (isGroupOrderParticipant) R.string.add_to_group_order else R.string.add_to_bag
        )
    }

    /**
     * With a non-null value and a view that is not fully opaque, alpha is reset to 0 and show runs
     * toward 1F over the platform short animation time. An already opaque view is just rebound
     * without replaying the fade, and null hides it through alpha 0.
     */
    fun setEstimatedReorderSputEta(eta: TextLabelData?) {
        val eta2 = binding.sputEta
        binding.estimatedReorderSputEta = eta
        if (eta != null && (eta2.alpha != 1F)) {
            eta2.alpha = 0F
            eta2.show(1F, resources.getInteger(android.R.integer.config_shortAnimTime))
        } else if (eta == null) {
            eta2.alpha = 0F
        }
    }

    /**
     * A null wrapper clears all three text bindings.
     */
    fun setReorderWrapper(reorderWrapper: ReorderWrapper?) {
        this.reorderWrapper = reorderWrapper

        if (reorderWrapper != null) {

            val itemNames = mutableListOf<String>()
            val optionNames = mutableListOf<String>()
            var onlySidesDrinks = true
            var shortName: String? = null

            val order = reorderWrapper.items
            // shortName comes from the first main item whose short name is not empty; after that
            // the guard stops it from changing.
            order.forEach { item ->
                if (shortName.isNullOrEmpty()) {
                    if (!item.isSidesOrDrinks()) {
                        shortName = item.formatShortName(context, false)
                    }
                }

                // Any main item adds its full name and marks the order as more than sides and
                // drinks.
                if (!item.isSidesOrDrinks()) {
                    val name = item.formatFullName(context, pluralize = false).toString()
                    itemNames.add(name)
                    onlySidesDrinks = false
                }

                // Options are collected from every item with options, sides and drinks included.
                if (item.options.isNotEmpty()) {
                    val optionName = item.formatName(context, false, false)
                    optionNames.add(optionName)
                }
            }

            // Entries sharing an id count once; for example ids A, A, B give 2.
            val itemCount = order
                .distinctBy { it.id }
                .size

            val hasName = !reorderWrapper.name.isNullOrEmpty()
            // For example, two main entries with the same id give itemCount 1 and two item names,
            // so this is still true.
            val hasMultipleCategories = itemCount > 1 || (itemCount == 1 && itemNames.size > 1)
            // The saved name wins, then the meals-for text, then the sides-and-drinks label, then
            // the single main item's name. An empty item list leaves onlySidesDrinks true, so it
            // gets the sides-and-drinks label.
            binding.title = when {
                hasName -> reorderWrapper.name
                hasMultipleCategories -> {
                    // Counts 1 to 6 have their own strings; 7 or more use the "many" string.
                    val itemText = when(itemCount) {
                        1 -> context.getString(R.string.home_card_meals_for_1)
                        2 -> context.getString(R.string.home_card_meals_for_2)
                        3 -> context.getString(R.string.home_card_meals_for_3)
                        4 -> context.getString(R.string.home_card_meals_for_4)
                        5 -> context.getString(R.string.home_card_meals_for_5)
                        6 -> context.getString(R.string.home_card_meals_for_6)
                        else -> context.getString(R.string.home_card_meals_for_many)
                    }
                    context.getString(R.string.home_card_meals_for).format(itemText)
                }
                onlySidesDrinks -> context.getString(R.string.home_card_sides_drinks)
                else -> itemNames.firstOrNull()
            }

            // With only sides and drinks, the option names are listed. Two or more main names are
            // joined with commas. Otherwise the short name is used, which may be null.
            binding.items = if (onlySidesDrinks) {
                optionNames.joinToString(", ")
            } else if (itemNames.size > 1) {
                itemNames.joinToString(", ")
            } else {
                shortName
            }
            // Shown only when there is a main item and at least one option, for example the "with"
            // string, a space, then "A, B".
            if (!onlySidesDrinks && optionNames.isNotEmpty()) {
                val withLabel = context.getString(R.string.with)
                binding.withItems = withLabel + " " + optionNames.joinToString(", ")
            } else {
                binding.withItems = null
            }
        } else {
            binding.title = null
            binding.items = null
            binding.withItems = null
        }
    }
}
