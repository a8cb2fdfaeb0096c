/*
 * Holds fixed groups of int attribute ids, one public array per group, which other code reads
 * through the static fields. Each array is a single shared instance, so a caller that writes into
 * one changes it for every other reader.
 */
package com.bellavia;

public abstract class ButtonAttributes {
    public static final int[] firstAttrGroup = {2130969304, 2130969308, 2130969309, 2130969500, 2130969504};
    /**
     * 2130970094 appears both here and in seventhAttrGroup, so the groups overlap.
     */
    public static final int[] secondAttrGroup = {2130969038, 2130969064, 2130969066, 2130969068, 2130969071, 2130969073, 2130969111, 2130969499, 2130970094, 2130970278};
    public static final int[] radioGroupAttrs = {2130969843};
    public static final int[] fourthAttrGroup = {2130969119, 2130969263, 2130969264, 2130969375};
    public static final int[] HorizontalTitleSubTitleView = {2130969473, 2130969474, 2130969475, 2130969866, 2130969867};
    public static final int[] LottieImageLoaderView = {2130969169, 2130969501, 2130969502, 2130969876, 2130969877};
    public static final int[] seventhAttrGroup = {2130969336, 2130969826, 2130970094};
    public static final int[] eighthAttrGroup = {2130969053, 2130969054, 2130969055, 2130969056, 2130969168, 2130969537, 2130969542, 2130969897, 2130969898};
    public static final int[] footerAttrs = {2130969232};
    public static final int[] segmentControl = {2130969310, 2130969311, 2130969312, 2130969313, 2130970167, 2130970174};
    public static final int[] eleventhAttrGroup = {2130969037, 2130969869, 2130970153, 2130970169, 2130970176};
}
