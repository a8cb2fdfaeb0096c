/*
 * Turns a color-role token into a small case number, once at class initialization, so that switch
 * statements elsewhere can branch on table[token.ordinal()] instead of on the enum itself. The
 * static block fills a local array entry by entry and stores it in the public field only at the
 * end, so readers get the finished table. A token whose slot is never written reads as 0, which
 * matches no listed case and falls to a switch's default branch.
 */
package com.bellavia;

import androidx.compose.material3.tokens.ColorSchemeKeyTokens;

/**
 * Maps each ColorSchemeKeyTokens (color role) ordinal to case numbers 1 through 48. The numbers follow the order of this
 * block, not the enum's declaration order, so switches that use these numbers depend on them
 * staying as listed.
 */
public abstract class ColorRoleSwitchMap {
    /**
     * Indexed by ColorSchemeKeyTokens ordinal; for example, a switch on Error reads index
     * Error.ordinal() and gets case 2. No two roles share a number, so no two roles share a
     * branch.
     */
    public static final int[] $SwitchMap$com$chipotle$ColorRole;

    static {
        // Sized from values().length so every ordinal of the token enum is a valid index,
        // including any constant this block never assigns; those slots stay 0.
        int[] iArr = new int[ColorSchemeKeyTokens.values().length];
        // Each entry is wrapped in a catch of NoSuchFieldError, so a role missing from ColorSchemeKeyTokens
        // leaves only its slot at 0 instead of failing class init.
        try {
            // Numbering starts at 1, so an assigned role can always be told apart from an
            // unassigned slot; cases 1 to 6 are Background, Error, ErrorContainer and the three
            // Inverse roles.
            iArr[ColorSchemeKeyTokens.Background.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[ColorSchemeKeyTokens.Error.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            iArr[ColorSchemeKeyTokens.ErrorContainer.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            iArr[ColorSchemeKeyTokens.InverseOnSurface.ordinal()] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            iArr[ColorSchemeKeyTokens.InversePrimary.ordinal()] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            iArr[ColorSchemeKeyTokens.InverseSurface.ordinal()] = 6;
        } catch (NoSuchFieldError e6) {
        }
        try {
            // Cases 7 to 15 are the On roles for background, error, error container, primary,
            // primary container, secondary, secondary container, surface and surface variant, in
            // that order.
            iArr[ColorSchemeKeyTokens.OnBackground.ordinal()] = 7;
        } catch (NoSuchFieldError e7) {
        }
        try {
            iArr[ColorSchemeKeyTokens.OnError.ordinal()] = 8;
        } catch (NoSuchFieldError e8) {
        }
        try {
            iArr[ColorSchemeKeyTokens.OnErrorContainer.ordinal()] = 9;
        } catch (NoSuchFieldError e9) {
        }
        try {
            iArr[ColorSchemeKeyTokens.OnPrimary.ordinal()] = 10;
        } catch (NoSuchFieldError e10) {
        }
        try {
            iArr[ColorSchemeKeyTokens.OnPrimaryContainer.ordinal()] = 11;
        } catch (NoSuchFieldError e11) {
        }
        try {
            iArr[ColorSchemeKeyTokens.OnSecondary.ordinal()] = 12;
        } catch (NoSuchFieldError e12) {
        }
        try {
            iArr[ColorSchemeKeyTokens.OnSecondaryContainer.ordinal()] = 13;
        } catch (NoSuchFieldError e13) {
        }
        try {
            iArr[ColorSchemeKeyTokens.OnSurface.ordinal()] = 14;
        } catch (NoSuchFieldError e14) {
        }
        try {
            iArr[ColorSchemeKeyTokens.OnSurfaceVariant.ordinal()] = 15;
        } catch (NoSuchFieldError e15) {
        }
        try {
            // SurfaceTint is numbered 16, inside the run of On roles rather than with the other
            // surface roles at 26 to 34.
            iArr[ColorSchemeKeyTokens.SurfaceTint.ordinal()] = 16;
        } catch (NoSuchFieldError e16) {
        }
        try {
            iArr[ColorSchemeKeyTokens.OnTertiary.ordinal()] = 17;
        } catch (NoSuchFieldError e17) {
        }
        try {
            iArr[ColorSchemeKeyTokens.OnTertiaryContainer.ordinal()] = 18;
        } catch (NoSuchFieldError e18) {
        }
        try {
            // Cases 19 to 25 run Outline, OutlineVariant, Primary, PrimaryContainer, Scrim,
            // Secondary and SecondaryContainer, alphabetical within this stretch.
            iArr[ColorSchemeKeyTokens.Outline.ordinal()] = 19;
        } catch (NoSuchFieldError e19) {
        }
        try {
            iArr[ColorSchemeKeyTokens.OutlineVariant.ordinal()] = 20;
        } catch (NoSuchFieldError e20) {
        }
        try {
            iArr[ColorSchemeKeyTokens.Primary.ordinal()] = 21;
        } catch (NoSuchFieldError e21) {
        }
        try {
            iArr[ColorSchemeKeyTokens.PrimaryContainer.ordinal()] = 22;
        } catch (NoSuchFieldError e22) {
        }
        try {
            iArr[ColorSchemeKeyTokens.Scrim.ordinal()] = 23;
        } catch (NoSuchFieldError e23) {
        }
        try {
            iArr[ColorSchemeKeyTokens.Secondary.ordinal()] = 24;
        } catch (NoSuchFieldError e24) {
        }
        try {
            iArr[ColorSchemeKeyTokens.SecondaryContainer.ordinal()] = 25;
        } catch (NoSuchFieldError e25) {
        }
        try {
            // Cases 26 to 34 are the surface family: Surface, SurfaceVariant, SurfaceBright, the
            // five SurfaceContainer levels, then SurfaceDim.
            iArr[ColorSchemeKeyTokens.Surface.ordinal()] = 26;
        } catch (NoSuchFieldError e26) {
        }
        try {
            iArr[ColorSchemeKeyTokens.SurfaceVariant.ordinal()] = 27;
        } catch (NoSuchFieldError e27) {
        }
        try {
            iArr[ColorSchemeKeyTokens.SurfaceBright.ordinal()] = 28;
        } catch (NoSuchFieldError e28) {
        }
        try {
            iArr[ColorSchemeKeyTokens.SurfaceContainer.ordinal()] = 29;
        } catch (NoSuchFieldError e29) {
        }
        try {
            iArr[ColorSchemeKeyTokens.SurfaceContainerHigh.ordinal()] = 30;
        } catch (NoSuchFieldError e30) {
        }
        try {
            iArr[ColorSchemeKeyTokens.SurfaceContainerHighest.ordinal()] = 31;
        } catch (NoSuchFieldError e31) {
        }
        try {
            iArr[ColorSchemeKeyTokens.SurfaceContainerLow.ordinal()] = 32;
        } catch (NoSuchFieldError e32) {
        }
        try {
            iArr[ColorSchemeKeyTokens.SurfaceContainerLowest.ordinal()] = 33;
        } catch (NoSuchFieldError e33) {
        }
        try {
            iArr[ColorSchemeKeyTokens.SurfaceDim.ordinal()] = 34;
        } catch (NoSuchFieldError e34) {
        }
        try {
            // Tertiary and TertiaryContainer take 35 and 36, after the surface family rather than
            // next to Secondary.
            iArr[ColorSchemeKeyTokens.Tertiary.ordinal()] = 35;
        } catch (NoSuchFieldError e35) {
        }
        try {
            iArr[ColorSchemeKeyTokens.TertiaryContainer.ordinal()] = 36;
        } catch (NoSuchFieldError e36) {
        }
        try {
            // Cases 37 to 48 are the fixed roles, four per accent in the order Fixed, FixedDim,
            // OnFixed, OnFixedVariant, for primary, then secondary, then tertiary.
            iArr[ColorSchemeKeyTokens.PrimaryFixed.ordinal()] = 37;
        } catch (NoSuchFieldError e37) {
        }
        try {
            iArr[ColorSchemeKeyTokens.PrimaryFixedDim.ordinal()] = 38;
        } catch (NoSuchFieldError e38) {
        }
        try {
            iArr[ColorSchemeKeyTokens.OnPrimaryFixed.ordinal()] = 39;
        } catch (NoSuchFieldError e39) {
        }
        try {
            iArr[ColorSchemeKeyTokens.OnPrimaryFixedVariant.ordinal()] = 40;
        } catch (NoSuchFieldError e40) {
        }
        try {
            iArr[ColorSchemeKeyTokens.SecondaryFixed.ordinal()] = 41;
        } catch (NoSuchFieldError e41) {
        }
        try {
            iArr[ColorSchemeKeyTokens.SecondaryFixedDim.ordinal()] = 42;
        } catch (NoSuchFieldError e42) {
        }
        try {
            iArr[ColorSchemeKeyTokens.OnSecondaryFixed.ordinal()] = 43;
        } catch (NoSuchFieldError e43) {
        }
        try {
            iArr[ColorSchemeKeyTokens.OnSecondaryFixedVariant.ordinal()] = 44;
        } catch (NoSuchFieldError e44) {
        }
        try {
            iArr[ColorSchemeKeyTokens.TertiaryFixed.ordinal()] = 45;
        } catch (NoSuchFieldError e45) {
        }
        try {
            iArr[ColorSchemeKeyTokens.TertiaryFixedDim.ordinal()] = 46;
        } catch (NoSuchFieldError e46) {
        }
        try {
            iArr[ColorSchemeKeyTokens.OnTertiaryFixed.ordinal()] = 47;
        } catch (NoSuchFieldError e47) {
        }
        try {
            iArr[ColorSchemeKeyTokens.OnTertiaryFixedVariant.ordinal()] = 48;
        } catch (NoSuchFieldError e48) {
        }
        // After this point a lookup of Primary gives 21 and Tertiary gives 35; any slot still 0
        // marks a role with no case.
        $SwitchMap$com$chipotle$ColorRole = iArr;
    }
}
