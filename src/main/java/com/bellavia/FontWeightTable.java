/*
 * Static lookup from font-weight strings to numeric weights, filled once at class load.
 */
package com.bellavia;

import java.util.HashMap;

public abstract class FontWeightTable {
    public static final HashMap<String, Integer> fontWeights;

    static {
        HashMap<String, Integer> map = new HashMap<>(13);
        fontWeights = map;
        map.put("normal", 400);
        map.put("bold", 700);
        // bolder and lighter map to 1 and -1 rather than to absolute weights, so callers must
        // handle them apart from the values 100 to 900.
        map.put("bolder", 1);
        map.put("lighter", -1);
        map.put("100", 100);
        map.put("200", 200);
        map.put("300", 300);
        map.put("400", 400);
        map.put("500", 500);
        map.put("600", 600);
        map.put("700", 700);
        map.put("800", 800);
        map.put("900", 900);
    }
}
