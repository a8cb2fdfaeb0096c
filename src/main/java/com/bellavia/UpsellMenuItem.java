/*
 * Value type for an upsell menu entry: seven final fields set once in the constructor, with only
 * menuItemId checked for null. copy builds a new item from an existing one, changing at most the
 * two flags. equals and hashCode cover all seven fields, so two items that differ in a single flag
 * are unequal and also get different hash codes, and toString lists every field in declaration
 * order.
 */
package com.bellavia;

import kotlin.jvm.internal.Intrinsics;

public final class UpsellMenuItem {
    public final String menuItemId;
    public final String menuItemName;
    public final String thumbnail;
    public final String category;
    public final double unitPrice;
    public final boolean isSelected;
    public final boolean isLoading;

    public UpsellMenuItem(String menuItemId, String menuItemName, String thumbnail, String category, double unitPrice, boolean isSelected, boolean isLoading) {
        Intrinsics.checkNotNullParameter(menuItemId, "menuItemId");
        this.menuItemId = menuItemId;
        this.menuItemName = menuItemName;
        this.thumbnail = thumbnail;
        this.category = category;
        this.unitPrice = unitPrice;
        this.isSelected = isSelected;
        this.isLoading = isLoading;
    }

    // Bits 0x20 and 0x40 of mask keep the item's own isSelected and isLoading.
    public static UpsellMenuItem copy(UpsellMenuItem item, boolean isSelected, boolean isLoading, int mask) {
        String menuItemId = item.menuItemId;
        String menuItemName = item.menuItemName;
        String thumbnail = item.thumbnail;
        String category = item.category;
        double unitPrice = item.unitPrice;
        // Bits other than 0x20 and 0x40 have no effect. Example: mask 0x20 with isLoading true
        // keeps the item's selection and sets loading to true; mask 0 takes both arguments, and
        // mask 0x60 returns an item equal to the one given.
        boolean selected = (mask & 0x20) != 0 ? item.isSelected : isSelected;
        boolean loading = (mask & 0x40) != 0 ? item.isLoading : isLoading;
        Intrinsics.checkNotNullParameter(menuItemId, "menuItemId");
        return new UpsellMenuItem(menuItemId, menuItemName, thumbnail, category, unitPrice, selected, loading);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpsellMenuItem)) {
            return false;
        }
        UpsellMenuItem upsellMenuItem = (UpsellMenuItem) obj;
        // unitPrice is compared with Double.compare, so NaN equals NaN and 0.0 differs from -0.0,
        // unlike ==; string fields may be null and match when both are null.
        return Intrinsics.areEqual(this.menuItemId, upsellMenuItem.menuItemId) && Intrinsics.areEqual(this.menuItemName, upsellMenuItem.menuItemName) && Intrinsics.areEqual(this.thumbnail, upsellMenuItem.thumbnail) && Intrinsics.areEqual(this.category, upsellMenuItem.category) && Double.compare(this.unitPrice, upsellMenuItem.unitPrice) == 0 && this.isSelected == upsellMenuItem.isSelected && this.isLoading == upsellMenuItem.isLoading;
    }

    @Override
    public final int hashCode() {
        // Combines fields in declaration order with the multiplier 31; null strings add 0, and
        // booleans add 1231 or 1237 as Boolean.hashCode does. Double.hashCode agrees with
        // Double.compare, so equal items always hash alike.
        int hashCode = this.menuItemId.hashCode() * 31;
        String menuItemName = this.menuItemName;
        int hashCode2 = (hashCode + (menuItemName == null ? 0 : menuItemName.hashCode())) * 31;
        String thumbnail = this.thumbnail;
        int hashCode3 = (hashCode2 + (thumbnail == null ? 0 : thumbnail.hashCode())) * 31;
        String category = this.category;
        int hashCode4 = (hashCode3 + (category != null ? category.hashCode() : 0)) * 31;
        return ((((hashCode4 + Double.hashCode(this.unitPrice)) * 31 + (this.isSelected ? 1231 : 1237)) * 31) + (this.isLoading ? 1231 : 1237));
    }

    @Override
    public final String toString() {
        // Null strings print as null, and unitPrice prints in Double.toString form, so 10 appears
        // as 10.0.
        StringBuilder sb = new StringBuilder("UpsellMenuItem(menuItemId=");
        sb.append(this.menuItemId);
        sb.append(", menuItemName=");
        sb.append(this.menuItemName);
        sb.append(", thumbnail=");
        sb.append(this.thumbnail);
        sb.append(", category=");
        sb.append(this.category);
        sb.append(", unitPrice=");
        sb.append(this.unitPrice);
        sb.append(", isSelected=");
        sb.append(this.isSelected);
        sb.append(", isLoading=");
        sb.append(this.isLoading);
        sb.append(")");
        return sb.toString();
    }
}
