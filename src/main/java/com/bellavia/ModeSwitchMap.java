/*
 * Maps each MergePathsMode ordinal to a small case number, from MERGE as 1 through
 * EXCLUDE_INTERSECTIONS as 5, so a switch can branch on fixed ints. The array is sized from
 * values(), and each entry is filled in its own try block. If a constant is missing at runtime,
 * the resulting NoSuchFieldError leaves that slot at 0 and the remaining slots are still filled.
 */
package com.bellavia;

import com.airbnb.lottie.model.content.MergePaths;

public abstract class ModeSwitchMap {
    public static final int[] $SwitchMap$com$chipotle$PathMergeMode = new int[MergePaths.MergePathsMode.values().length];

    static {
        try {
            $SwitchMap$com$chipotle$PathMergeMode[MergePaths.MergePathsMode.MERGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$PathMergeMode[MergePaths.MergePathsMode.ADD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$PathMergeMode[MergePaths.MergePathsMode.SUBTRACT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$PathMergeMode[MergePaths.MergePathsMode.INTERSECT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$PathMergeMode[MergePaths.MergePathsMode.EXCLUDE_INTERSECTIONS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
