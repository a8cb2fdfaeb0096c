/*
 * Holds a restaurant's menu as a list of PCMMeal objects, keyed by restaurantId, together with an
 * indexed cache date string. setCompositeKeys hands the given id down to each meal, and each meal
 * then keys all of its nested objects.
 */
package com.bellavia.ordering.model.order.pcm;

import com.bellavia.ordering.util.CollectionUtils;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;

import java.util.List;

public class PCMMenu extends RealmObject {

    @PrimaryKey
    public Integer restaurantId;
    public RealmList<PCMMeal> meals;
    @Index
    public String pcmCacheDate;

    /**
     * Uses the id argument, not the restaurantId field; nothing here checks that the two match.
     */
    public void setCompositeKeys(int id) {
        if (!CollectionUtils.isEmpty(meals)) {
            for (PCMMeal meal : meals) {
                meal.setCompositeKeys(id);
            }
        }
    }

    /**
     * Always replaces meals with a new RealmList, so the caller's list object is not kept.
     * Elements are copied in only when CollectionUtils.isEmpty reports the input as non-empty.
     */
    public void setMeals(List<PCMMeal> meals) {
        this.meals = new RealmList<>();
        if (!CollectionUtils.isEmpty(meals)) {
            this.meals.addAll(meals);
        }
    }

    @Override
    public String toString() {
        return "PCMMenu{" +
                "restaurantId=" + restaurantId +
                ", meals=" + meals +
                ", cacheDate='" + pcmCacheDate + '\'' +
                '}';
    }

    // Realm proxy accessors

    public RealmList<PCMMeal> realmGet$meals() {
        return meals;
    }

    public void realmSet$pcmCacheDate(String pcmCacheDate) {
        this.pcmCacheDate = pcmCacheDate;
    }
}
