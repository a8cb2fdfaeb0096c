/*
 * Holds one meal of a restaurant's menu, parsed by Gson and stored in Realm, and exposes its
 * entree, sides and drinks through the Meal interface. setCompositeKeys gives this meal and each
 * nested object a primary key. Images are keyed by the restaurant only, while the entree, its
 * contents, the sides and the drinks are keyed by the restaurant and this meal's mealId. It must
 * run after parsing, because each key reads ids that are already stored in the objects.
 */
package com.bellavia.ordering.model.order.pcm;

import com.bellavia.ordering.model.order.base.Entree;
import com.bellavia.ordering.model.order.base.Item;
import com.bellavia.ordering.model.order.base.Meal;
import com.bellavia.ordering.util.CollectionUtils;
import com.bellavia.ordering.util.StringUtils;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;

import java.util.List;

public class PCMMeal extends RealmObject implements Meal {

    /**
     * Holds the same text as the mealId field's name and its JSON key.
     */
    public static String PCM_MEAL_ID = "mealId";

    @PrimaryKey
    public String compositeKey;
    /**
     * Indexed in Realm and also passed into the keys of the nested entree, contents, sides and
     * drinks.
     */
    @Index
    @SerializedName("mealId")
    public String mealId;
    @SerializedName("mealName")
    public String mealName;
    @SerializedName("mealType")
    public String mealType;
    @SerializedName("mealPrice")
    public Double mealPrice;
    @SerializedName("gradient")
    public String gradient;
    @SerializedName("sortOrder")
    public Integer sortOrder;
    @SerializedName("calories")
    public String calories;
    @SerializedName("dietaryTags")
    public RealmList<String> dietaryTags;
    @SerializedName("primaryImages")
    public RealmList<PCMImage> primaryImages;
    @SerializedName("secondaryImages")
    public RealmList<PCMImage> secondaryImages;
    @SerializedName("entree")
    public PCMEntree entree;
    @SerializedName("sides")
    public RealmList<PCMSide> sides;
    @SerializedName("drinks")
    public RealmList<PCMDrink> drinks;

    /**
     * Builds this meal's key from the id and mealId; for example, 12 and "m7" give "12:m7". It
     * then walks each nested collection, skipping any that CollectionUtils.isEmpty reports as
     * empty and skipping a null entree. A meal with none of them gets only its own key.
     */
    public void setCompositeKeys(int id) {
        this.compositeKey = String.valueOf(id) + ":" + StringUtils.nullToEmptyString(this.mealId);
        if (!CollectionUtils.isEmpty(primaryImages)) {
            for (PCMImage image : primaryImages) {
                image.setCompositeKey(id);
            }
        }
        if (!CollectionUtils.isEmpty(secondaryImages)) {
            for (PCMImage image : secondaryImages) {
                image.setCompositeKey(id);
            }
        }
        if (entree != null) {
            // The entree also keys its own contents with the same id and mealId.
            entree.setCompositeKeys(id, this.mealId);
        }

        if (!CollectionUtils.isEmpty(sides)) {
            for (PCMSide side : sides) {
                side.setCompositeKey(id, this.mealId);
            }
        }

        if (!CollectionUtils.isEmpty(drinks)) {
            for (PCMDrink drink : drinks) {
                drink.setCompositeKey(id, this.mealId);
            }
        }
    }

    @Override
    public Entree getEntree() {
        return entree;
    }

    @Override
    public List<? extends Item> getMealSides() {
        // Returns the stored RealmList itself rather than a copy; getMealDrinks does the same for
        // drinks.
        return sides;
    }

    @Override
    public List<? extends Item> getMealDrinks() {
        return drinks;
    }

    @Override
    public String toString() {
        return "PCMMeal{" +
                "compositeKey='" + compositeKey + '\'' +
                ", mealId='" + mealId + '\'' +
                ", mealName='" + mealName + '\'' +
                ", mealType='" + mealType + '\'' +
                ", mealPrice=" + mealPrice +
                ", gradient='" + gradient + '\'' +
                ", sortOrder=" + sortOrder +
                ", calories='" + calories + '\'' +
                ", dietaryTags=" + dietaryTags +
                ", primaryImages=" + primaryImages +
                ", secondaryImages=" + secondaryImages +
                ", entree=" + entree +
                ", sides=" + sides +
                ", drinks=" + drinks +
                '}';
    }

    // Realm proxy accessors

    public RealmList<String> realmGet$dietaryTags() {
        return dietaryTags;
    }

    public RealmList<PCMDrink> realmGet$drinks() {
        return drinks;
    }

    public PCMEntree realmGet$entree() {
        return entree;
    }

    public RealmList<PCMImage> realmGet$primaryImages() {
        return primaryImages;
    }

    public RealmList<PCMImage> realmGet$secondaryImages() {
        return secondaryImages;
    }

    public RealmList<PCMSide> realmGet$sides() {
        return sides;
    }
}
