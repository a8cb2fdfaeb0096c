/*
 * Finds the OfferCategory whose constant name matches the given text, ignoring case, or returns
 * null when none matches.
 */
package com.bellavia;

public final class OfferCategoryCompanion {
    public static OfferCategory findByNameIgnoreCase(String name) {
        for (OfferCategory category : OfferCategory.values()) {
            // The first match in declaration order wins, and a null name matches nothing.
            if (kotlin.text.StringsKt.equals(category.name(), name, true)) {
                return category;
            }
        }
        return null;
    }
}
