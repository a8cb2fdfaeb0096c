package com.bellavia;

public abstract class AlphaConstants {

    public static final float DISABLED_ALPHA;

    static {
        ColorRole role = ColorRole.Background;
        DISABLED_ALPHA = 0.38F;
    }

}
