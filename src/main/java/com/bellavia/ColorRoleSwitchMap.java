package com.bellavia;

/**
 * Maps each ColorRole ordinal to case numbers 1 through 48. The numbers follow the order of this
 * block, not the enum's declaration order, so switches that use these numbers depend on them
 * staying as listed.
 */
public abstract class ColorRoleSwitchMap {
    public static final int[] $SwitchMap$com$chipotle$ColorRole;

    static {
        // The array is filled locally and only assigned to the static field at the end, so the
        // field is never seen half-filled by code that runs after class init.
        int[] iArr = new int[ColorRole.values().length];
        // Each entry is wrapped in a catch of NoSuchFieldError, so a role missing from ColorRole
        // leaves only its slot at 0 instead of failing class init.
        try {
            iArr[ColorRole.Background.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[ColorRole.Error.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            iArr[ColorRole.ErrorContainer.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            iArr[ColorRole.InverseOnSurface.ordinal()] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            iArr[ColorRole.InversePrimary.ordinal()] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            iArr[ColorRole.InverseSurface.ordinal()] = 6;
        } catch (NoSuchFieldError e6) {
        }
        try {
            iArr[ColorRole.OnBackground.ordinal()] = 7;
        } catch (NoSuchFieldError e7) {
        }
        try {
            iArr[ColorRole.OnError.ordinal()] = 8;
        } catch (NoSuchFieldError e8) {
        }
        try {
            iArr[ColorRole.OnErrorContainer.ordinal()] = 9;
        } catch (NoSuchFieldError e9) {
        }
        try {
            iArr[ColorRole.OnPrimary.ordinal()] = 10;
        } catch (NoSuchFieldError e10) {
        }
        try {
            iArr[ColorRole.OnPrimaryContainer.ordinal()] = 11;
        } catch (NoSuchFieldError e11) {
        }
        try {
            iArr[ColorRole.OnSecondary.ordinal()] = 12;
        } catch (NoSuchFieldError e12) {
        }
        try {
            iArr[ColorRole.OnSecondaryContainer.ordinal()] = 13;
        } catch (NoSuchFieldError e13) {
        }
        try {
            iArr[ColorRole.OnSurface.ordinal()] = 14;
        } catch (NoSuchFieldError e14) {
        }
        try {
            iArr[ColorRole.OnSurfaceVariant.ordinal()] = 15;
        } catch (NoSuchFieldError e15) {
        }
        try {
            // SurfaceTint takes 16 and sits between OnSurfaceVariant and OnTertiary, so the
            // numbering here is neither alphabetical nor grouped by surface.
            iArr[ColorRole.SurfaceTint.ordinal()] = 16;
        } catch (NoSuchFieldError e16) {
        }
        try {
            iArr[ColorRole.OnTertiary.ordinal()] = 17;
        } catch (NoSuchFieldError e17) {
        }
        try {
            iArr[ColorRole.OnTertiaryContainer.ordinal()] = 18;
        } catch (NoSuchFieldError e18) {
        }
        try {
            iArr[ColorRole.Outline.ordinal()] = 19;
        } catch (NoSuchFieldError e19) {
        }
        try {
            iArr[ColorRole.OutlineVariant.ordinal()] = 20;
        } catch (NoSuchFieldError e20) {
        }
        try {
            iArr[ColorRole.Primary.ordinal()] = 21;
        } catch (NoSuchFieldError e21) {
        }
        try {
            iArr[ColorRole.PrimaryContainer.ordinal()] = 22;
        } catch (NoSuchFieldError e22) {
        }
        try {
            iArr[ColorRole.Scrim.ordinal()] = 23;
        } catch (NoSuchFieldError e23) {
        }
        try {
            iArr[ColorRole.Secondary.ordinal()] = 24;
        } catch (NoSuchFieldError e24) {
        }
        try {
            iArr[ColorRole.SecondaryContainer.ordinal()] = 25;
        } catch (NoSuchFieldError e25) {
        }
        try {
            iArr[ColorRole.Surface.ordinal()] = 26;
        } catch (NoSuchFieldError e26) {
        }
        try {
            iArr[ColorRole.SurfaceVariant.ordinal()] = 27;
        } catch (NoSuchFieldError e27) {
        }
        // The surface container and brightness roles take 28 through 34, after the tertiary-free
        // surface group.
        try {
            iArr[ColorRole.SurfaceBright.ordinal()] = 28;
        } catch (NoSuchFieldError e28) {
        }
        try {
            iArr[ColorRole.SurfaceContainer.ordinal()] = 29;
        } catch (NoSuchFieldError e29) {
        }
        try {
            iArr[ColorRole.SurfaceContainerHigh.ordinal()] = 30;
        } catch (NoSuchFieldError e30) {
        }
        try {
            iArr[ColorRole.SurfaceContainerHighest.ordinal()] = 31;
        } catch (NoSuchFieldError e31) {
        }
        try {
            iArr[ColorRole.SurfaceContainerLow.ordinal()] = 32;
        } catch (NoSuchFieldError e32) {
        }
        try {
            iArr[ColorRole.SurfaceContainerLowest.ordinal()] = 33;
        } catch (NoSuchFieldError e33) {
        }
        try {
            iArr[ColorRole.SurfaceDim.ordinal()] = 34;
        } catch (NoSuchFieldError e34) {
        }
        try {
            iArr[ColorRole.Tertiary.ordinal()] = 35;
        } catch (NoSuchFieldError e35) {
        }
        try {
            iArr[ColorRole.TertiaryContainer.ordinal()] = 36;
        } catch (NoSuchFieldError e36) {
        }
        // The fixed-color roles take the last block, 37 through 48. A new role added at the end
        // would take 49 without shifting earlier numbers.
        try {
            iArr[ColorRole.PrimaryFixed.ordinal()] = 37;
        } catch (NoSuchFieldError e37) {
        }
        try {
            iArr[ColorRole.PrimaryFixedDim.ordinal()] = 38;
        } catch (NoSuchFieldError e38) {
        }
        try {
            iArr[ColorRole.OnPrimaryFixed.ordinal()] = 39;
        } catch (NoSuchFieldError e39) {
        }
        try {
            iArr[ColorRole.OnPrimaryFixedVariant.ordinal()] = 40;
        } catch (NoSuchFieldError e40) {
        }
        try {
            iArr[ColorRole.SecondaryFixed.ordinal()] = 41;
        } catch (NoSuchFieldError e41) {
        }
        try {
            iArr[ColorRole.SecondaryFixedDim.ordinal()] = 42;
        } catch (NoSuchFieldError e42) {
        }
        try {
            iArr[ColorRole.OnSecondaryFixed.ordinal()] = 43;
        } catch (NoSuchFieldError e43) {
        }
        try {
            iArr[ColorRole.OnSecondaryFixedVariant.ordinal()] = 44;
        } catch (NoSuchFieldError e44) {
        }
        try {
            iArr[ColorRole.TertiaryFixed.ordinal()] = 45;
        } catch (NoSuchFieldError e45) {
        }
        try {
            iArr[ColorRole.TertiaryFixedDim.ordinal()] = 46;
        } catch (NoSuchFieldError e46) {
        }
        try {
            iArr[ColorRole.OnTertiaryFixed.ordinal()] = 47;
        } catch (NoSuchFieldError e47) {
        }
        try {
            iArr[ColorRole.OnTertiaryFixedVariant.ordinal()] = 48;
        } catch (NoSuchFieldError e48) {
        }
        $SwitchMap$com$chipotle$ColorRole = iArr;
    }
}
