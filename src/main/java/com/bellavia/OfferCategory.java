/*
 * Reward offer categories, each with a main icon and a placeholder icon drawable.
 */
package com.bellavia;

import com.bellavia.ordering.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OfferCategory {
    FOOD(new ImageResourceHolder(R.drawable.ic_rewards_fill), new ImageResourceHolder(R.drawable.ic_placeholder_rewards_food)),
    GOODS(new ImageResourceHolder(R.drawable.ic_icon_rewards_goods), new ImageResourceHolder(R.drawable.ic_placeholder_rewards_goods)),
    GIVING(new ImageResourceHolder(R.drawable.ic_icon_rewards_giving), new ImageResourceHolder(R.drawable.ic_placeholder_rewards_giving));

    /**
     * The entries list is built once from values() in declaration order, FOOD, GOODS, GIVING, and
     * getEntries returns that same list on every call.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final OfferCategoryCompanion Companion = new OfferCategoryCompanion();
    private final ImageResourceHolder icon;
    private final ImageResourceHolder placeholderIcon;

    /**
     * Each constant's two icon holders are created once, when the enum class loads, and are never
     * reassigned.
     */
    OfferCategory(ImageResourceHolder icon, ImageResourceHolder placeholderIcon) {
        this.icon = icon;
        this.placeholderIcon = placeholderIcon;
    }

    public static EnumEntries<OfferCategory> getEntries() {
        return $ENTRIES;
    }

    public final ImageResourceHolder getIcon() {
        return this.icon;
    }

    public final ImageResourceHolder getPlaceholderIcon() {
        return this.placeholderIcon;
    }
}
