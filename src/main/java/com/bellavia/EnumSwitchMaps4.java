package com.bellavia;

/**
 * Maps enum ordinals to case numbers 1 to 4, and ordinals left unset stay 0, which matches no
 * case. Catching NoSuchFieldError keeps the class loading even if a constant is absent at runtime.
 * Both enums use the same order.
 */
public abstract class EnumSwitchMaps4 {

    public static final int[] $SwitchMap$com$chipotle$OutputPrefix = new int[OutputPrefix.values().length];

    public static final int[] $SwitchMap$com$chipotle$PrefixVariant;

    static {
        try {
            $SwitchMap$com$chipotle$OutputPrefix[OutputPrefix.TINK.ordinal()] = 1;
        }
        catch (final NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$chipotle$OutputPrefix[OutputPrefix.LEGACY.ordinal()] = 2;
        }
        catch (final NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$chipotle$OutputPrefix[OutputPrefix.RAW.ordinal()] = 3;
        }
        catch (final NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$chipotle$OutputPrefix[OutputPrefix.CRUNCHY.ordinal()] = 4;
        }
        catch (final NoSuchFieldError ignored) {}
        $SwitchMap$com$chipotle$PrefixVariant = new int[PrefixVariant.values().length];
        try {
            $SwitchMap$com$chipotle$PrefixVariant[PrefixVariant.TINK.ordinal()] = 1;
        }
        catch (final NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$chipotle$PrefixVariant[PrefixVariant.LEGACY.ordinal()] = 2;
        }
        catch (final NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$chipotle$PrefixVariant[PrefixVariant.RAW.ordinal()] = 3;
        }
        catch (final NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$chipotle$PrefixVariant[PrefixVariant.CRUNCHY.ordinal()] = 4;
        }
        catch (final NoSuchFieldError ignored) {}
    }
}
