/*
 * Builds a lookup table from ten alignment name strings, such as xMidYMid, to the matching
 * AspectRatioAlignment constants when the class loads; HashMap.get returns null for any name not
 * listed.
 */
package com.bellavia;

import java.util.HashMap;

public abstract class AspectRatioAlignments {
    
    public static final HashMap alignmentsByName;
    
    static {
        // An initial capacity of 10 rounds up to a 16-slot table whose resize threshold is 12, so
        // all ten puts fit without a resize.
        alignmentsByName = new HashMap(10);
        alignmentsByName.put("none", AspectRatioAlignment.none);
        alignmentsByName.put("xMinYMin", AspectRatioAlignment.xMinYMin);
        alignmentsByName.put("xMidYMin", AspectRatioAlignment.xMidYMin);
        alignmentsByName.put("xMaxYMin", AspectRatioAlignment.xMaxYMin);
        alignmentsByName.put("xMinYMid", AspectRatioAlignment.xMinYMid);
        alignmentsByName.put("xMidYMid", AspectRatioAlignment.xMidYMid);
        alignmentsByName.put("xMaxYMid", AspectRatioAlignment.xMaxYMid);
        alignmentsByName.put("xMinYMax", AspectRatioAlignment.xMinYMax);
        alignmentsByName.put("xMidYMax", AspectRatioAlignment.xMidYMax);
        alignmentsByName.put("xMaxYMax", AspectRatioAlignment.xMaxYMax);
    }
}
