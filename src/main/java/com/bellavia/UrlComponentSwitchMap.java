/*
 * Maps UrlComponent ordinals to case numbers, PATH to 1 and QUERY to 2, with other slots left 0; a
 * NoSuchFieldError for one constant is caught so the other still loads.
 */
package com.bellavia;

public abstract class UrlComponentSwitchMap {
    public static final int[] $SwitchMap$com$chipotle$UrlComponent;

    static {
        int[] map = new int[UrlComponent.values().length];
        try {
            map[UrlComponent.PATH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[UrlComponent.QUERY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$chipotle$UrlComponent = map;
    }
}
