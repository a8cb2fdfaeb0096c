/*
 * Builds a static table that maps ordered pairs of color channels to a mapping, keyed by packing
 * two channel ids into one int. It registers a mapping from DEFAULT to itself and one range
 * mapping each way between DEFAULT and ALTERNATE.
 */
package com.bellavia;

public abstract class TransitionTables {
    public static final IntValueMapBuilder TRANSITION_TABLE;

    static {
        ColorChannel colorChannel = ColorChannels.DEFAULT;
        int firstC = colorChannel.id;
        ColorMapping colorMapping = new ColorMapping(colorChannel, colorChannel, 1);
        int firstCAgain = colorChannel.id;
        ColorChannel colorChannel2 = ColorChannels.ALTERNATE;
        // Puts the mapping's second channel id above bit 6 and its first in the low six bits; e.g.
        // ids 1 and 2 give (2 << 6) | 1 = 129, so distinct keys need ids below 64.
        int firstKey = (colorChannel2.id << 6) | firstCAgain;
        ColorRangeMapping colorRangeMapping = new ColorRangeMapping(colorChannel, colorChannel2, 0);
        // The reverse pair swaps the halves, so each direction has its own key and mapping.
        int secondKey = firstCAgain << 6 | colorChannel2.id;
        ColorRangeMapping colorRangeMapping2 = new ColorRangeMapping(colorChannel2, colorChannel, 0);
        IntValueMapBuilder builder = TransitionDefaults.DEFAULT_MAP;
        IntValueMapBuilder intValueMapBuilder = new IntValueMapBuilder();
        // The key for a channel mapped to itself has the same id in both halves.
        intValueMapBuilder.put(firstC | firstC << 6, colorMapping);
        intValueMapBuilder.put(firstKey, colorRangeMapping);
        intValueMapBuilder.put(secondKey, colorRangeMapping2);
        TRANSITION_TABLE = intValueMapBuilder;
    }
}
