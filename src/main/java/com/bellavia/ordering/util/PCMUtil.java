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
        public String getValue() {
            // Values are compared in lower case, e.g. "influencer".
            return value.toLowerCase();
        }
    }


    public static String getDietaryTag(PCMMeal pcmMeal) {
        if (!CollectionUtils.isEmpty(pcmMeal.realmGet$dietaryTags())) {
            // Only the first dietary tag is returned; an empty or null list gives null.
            return pcmMeal.realmGet$dietaryTags().get(0);
        }

        return null;
    }

    public static String getPrimaryImage(PCMMeal pcmMeal) {
        if (!CollectionUtils.isEmpty(pcmMeal.realmGet$primaryImages())) {
            for (PCMImage image : pcmMeal.realmGet$primaryImages()) {
                // Returns the first image whose category is exactly "ANDROID", or null when none
                // matches.
                if (!StringUtils.isEmpty(image.realmGet$imageCategory())
                        && image.realmGet$imageCategory().equals("ANDROID")) {
                    return image.realmGet$imageUrl();
                }
            }
        }

        return null;
    }

    public static String getSecondaryImage(PCMMeal pcmMeal) {
        if (!CollectionUtils.isEmpty(pcmMeal.realmGet$secondaryImages())) {
            for (PCMImage image : pcmMeal.realmGet$secondaryImages()) {
                if (!StringUtils.isEmpty(image.realmGet$imageCategory())
                        && image.realmGet$imageCategory().equals("ANDROID")) {
                    return image.realmGet$imageUrl();
                }
            }
        }

        return null;
    }

    public static List<String> getSidesAndDrinks(Context context, PCMMeal pcmMeal) {
        List<String> sidesAndDrinks = new ArrayList<>();

        if (!CollectionUtils.isEmpty(pcmMeal.realmGet$sides())) {
            for (PCMSide side : pcmMeal.realmGet$sides()) {
                // A quantity above 1 gets the quantity_x_lowercase prefix; quantity 1 or less
                // shows the name alone.
                sidesAndDrinks.add(side.realmGet$quantity() > 1
                        ? new StringBuilder().append(context.getString(R.string.quantity_x_lowercase,
                        side.realmGet$quantity())).append(side.realmGet$itemName()).toString()
                        : side.realmGet$itemName());
            }
        }

        // Drinks always follow sides in the returned list.
        if (!CollectionUtils.isEmpty(pcmMeal.realmGet$drinks())) {
            for (PCMDrink drink : pcmMeal.realmGet$drinks()) {
                sidesAndDrinks.add(drink.realmGet$quantity() > 1
                        ? new StringBuilder().append(context.getString(R.string.quantity_x_lowercase,
                        drink.realmGet$quantity())).append(drink.realmGet$itemName()).toString()
                        : drink.realmGet$itemName());
            }
        }
        return sidesAndDrinks;
    }

    public static boolean isWhatsNewMeal(String mealType) {
        return MealType.INFLUENCER.getValue().equalsIgnoreCase(mealType);
    }

    public static boolean isPCM(OrderMeal meal) {
        // A meal counts as preconfigured only when it has a name and was not modified.
        return !StringUtils.isEmpty(meal.getPreconfiguredMealName()) && !meal.getWasMealModified();
    }

}
