/*
 * Null-tolerant collection helpers: a null or empty collection or map counts as empty with length
 * 0, and the list searches return null, or an empty list from filter, for it. Matching is left to
 * the caller's IPredicate. getSortedColumnsMealListItems reorders a list so that reading it in
 * rows of two gives the first half down the left column and the second half down the right.
 */
package com.bellavia.ordering.util;

import androidx.annotation.Nullable;

import com.bellavia.ordering.model.menu.MealListSubItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static boolean isEmpty(@Nullable Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static int length(@Nullable Collection<?> collection) {
        return isEmpty(collection) ? 0 : collection.size();
    }

    public static boolean isEmpty(@Nullable Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static int length(@Nullable Map<?, ?> map) {
        return isEmpty(map) ? 0 : map.size();
    }

    @Nullable
    public static <T> T firstElement(@Nullable List<T> list) {
        if (isEmpty(list)) {
            return null;
        }
        return list.get(0);
    }

    public static <T> List<T> filter(@Nullable List<T> list, IPredicate<T> predicate) {
        final List<T> foundList = new ArrayList<>();
        if (isEmpty(list)) {
            return foundList;
        }

        for (T iterator : list) {
            if (predicate.apply(iterator)) {
                foundList.add(iterator);
            }
        }
        return foundList;
    }

    /**
     * Stops at the first match and returns it through firstElement, or null when nothing matches.
     */
    public static <T> T filterFirst(@Nullable List<T> list, IPredicate<T> predicate) {
        if (isEmpty(list)) {
            return null;
        }

        final List<T> foundList = new ArrayList<>();
        for (T iterator : list) {
            if (predicate.apply(iterator)) {
                foundList.add(iterator);
                break;
            }
        }

        return firstElement(foundList);
    }

    /**
     * Index size - i walks from size - 1 down to 0, so the last match wins; null elements are
     * skipped and never reach the predicate, unlike in filter and find.
     */
    public static <T> T filterLast(@Nullable List<T> list, IPredicate<T> predicate) {
        if (isEmpty(list)) {
            return null;
        }

        for (int i = 1; i <= list.size(); i++) {
            T iterator = list.get(list.size() - i);

            if (iterator != null && predicate.apply(iterator)) {
                return iterator;
            }
        }

        return null;
    }

    /**
     * The first half of the list lands on even keys and the rest on odd keys, and TreeMap then
     * orders by key. For five items a0..a4 the keys are a0→0, a1→2, a2→4, a3→1, a4→3, giving a0,
     * a3, a1, a4, a2; for four items the result is a0, a2, a1, a3. The list must not be null.
     */
    public static ArrayList getSortedColumnsMealListItems(List<MealListSubItem> mealBuilderMeals) {
        Map<Integer, MealListSubItem> map = new HashMap<>();
        int row = 1;
        for (int i = 0; i < mealBuilderMeals.size(); i++) {
            if (i == 0) {
                map.put(i, mealBuilderMeals.get(i));
            } else if (i + 1 <= (mealBuilderMeals.size() + 1) / 2) {
                map.put(i + row, mealBuilderMeals.get(i));
                row = row + 1;
            } else {
                // The first pass into the second half turns row negative, so the odd keys start at
                // 1 and rise by 2 from there.
                if (row > 0) {
                    row = row * (-1);
                }
                map.put((i + row) + 1, mealBuilderMeals.get(i));
                row = row + 1;
            }
        }
        TreeMap<Integer, MealListSubItem> mapFinal = new TreeMap<>();
        mapFinal.putAll(map);
        return new ArrayList<>(mapFinal.values());
    }

    public interface IPredicate<T> {
        boolean apply(T type);
    }


    /**
     * Same result as filterFirst without building a temporary list.
     */
    @Nullable
    public static <T> T find(@Nullable List<T> list, IPredicate<T> predicate) {
        if (isEmpty(list)) {
            return null;
        }

        for (T iterator : list) {
            if (predicate.apply(iterator)) {
                return iterator;
            }
        }

        return null;
    }
}
