/*
 * Reads display data from PCMMeal objects: the first dietary tag, the first primary or secondary
 * image tagged for Android, and labels for sides and drinks. It also classifies meals, either by a
 * type string or by whether an OrderMeal keeps an unmodified preconfigured name.
 */
package com.bellavia.ordering.util;

import android.content.Context;

import com.bellavia.ordering.R;
import com.bellavia.ordering.model.order.OrderMeal;
import com.bellavia.ordering.model.order.pcm.PCMDrink;
import com.bellavia.ordering.model.order.pcm.PCMImage;
import com.bellavia.ordering.model.order.pcm.PCMMeal;
import com.bellavia.ordering.model.order.pcm.PCMSide;

import java.util.ArrayList;
import java.util.List;

public class PCMUtil {

    public enum MealType {
        INFLUENCER("Influencer"),
        LIFESTYLE("Lifestyle");

        private String value;
        MealType(String value) {
            this.value = value;
        }
        /**
         * Lowercases the stored label, so INFLUENCER yields influencer.
         */
        public String getValue() {
            return value.toLowerCase();
        }
    }


    public static String getDietaryTag(PCMMeal pcmMeal) {
        if (!CollectionUtils.isEmpty(pcmMeal.dietaryTags)) {
            return pcmMeal.dietaryTags.get(0);
        }

        return null;
    }

    /**
     * Returns the URL of the first primary image whose category is exactly ANDROID, matched
     * case-sensitively. It gives null when the list is empty or nothing matches, and
     * getSecondaryImage does the same over secondary images.
     */
    public static String getPrimaryImage(PCMMeal pcmMeal) {
        if (!CollectionUtils.isEmpty(pcmMeal.primaryImages)) {
            for (PCMImage image : pcmMeal.primaryImages) {
                if (!StringUtils.isEmpty(image.imageCategory)
                        && image.imageCategory.equals("ANDROID")) {
                    return image.imageUrl;
                }
            }
        }

        return null;
    }

    public static String getSecondaryImage(PCMMeal pcmMeal) {
        if (!CollectionUtils.isEmpty(pcmMeal.secondaryImages)) {
            for (PCMImage image : pcmMeal.secondaryImages) {
                if (!StringUtils.isEmpty(image.imageCategory)
                        && image.imageCategory.equals("ANDROID")) {
                    return image.imageUrl;
                }
            }
        }

        return null;
    }

    public static List<String> getSidesAndDrinks(Context context, PCMMeal pcmMeal) {
        List<String> sidesAndDrinks = new ArrayList<>();

        if (!CollectionUtils.isEmpty(pcmMeal.sides)) {
            for (PCMSide side : pcmMeal.sides) {
                // Sides come first, then drinks, each in list order. A quantity above 1 is
                // prefixed with the quantity_x_lowercase string formatted with that quantity, and
                // 1 or less shows the bare name.
                sidesAndDrinks.add(side.quantity > 1
                        ? new StringBuilder().append(context.getString(R.string.quantity_x_lowercase,
                        side.quantity)).append(side.itemName).toString()
                        : side.itemName);
            }
        }

        if (!CollectionUtils.isEmpty(pcmMeal.drinks)) {
            for (PCMDrink drink : pcmMeal.drinks) {
                sidesAndDrinks.add(drink.quantity > 1
                        ? new StringBuilder().append(context.getString(R.string.quantity_x_lowercase,
                        drink.quantity)).append(drink.itemName).toString()
                        : drink.itemName);
            }
        }
        return sidesAndDrinks;
    }

    public static boolean isWhatsNewMeal(String mealType) {
        // The comparison ignores case, so Influencer or INFLUENCER match, and a null mealType
        // gives false.
        return MealType.INFLUENCER.getValue().equalsIgnoreCase(mealType);
    }

    public static boolean isPCM(OrderMeal meal) {
        // A meal counts only when it has a preconfigured name and was not modified afterward.
        return !StringUtils.isEmpty(meal.getPreconfiguredMealName()) && !meal.getWasMealModified();
    }

}
