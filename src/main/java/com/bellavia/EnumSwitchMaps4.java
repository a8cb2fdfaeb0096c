/*
 * Holds two lookup tables that turn enum ordinals into case numbers for switch statements, one for
 * KeyTemplate.OutputPrefixType and one for the proto OutputPrefixType. TINK, LEGACY, RAW and
 * CRUNCHY map to 1 through 4 in both tables. Any other constant keeps 0 and so falls to the
 * default case. Each entry is set in its own try block, so a constant missing at runtime raises a
 * NoSuchFieldError that is caught, which leaves that slot 0 and lets class loading continue.
 */
package com.bellavia;

import com.google.crypto.tink.KeyTemplate;
import com.google.crypto.tink.proto.OutputPrefixType;

public abstract class EnumSwitchMaps4 {

    /**
     * Sized from the length of the enum's values(), so every ordinal has a slot.
     */
    public static final int[] $SwitchMap$com$chipotle$OutputPrefix = new int[KeyTemplate.OutputPrefixType.values().length];

    public static final int[] $SwitchMap$com$chipotle$PrefixVariant;

    static {
        try {
            $SwitchMap$com$chipotle$OutputPrefix[KeyTemplate.OutputPrefixType.TINK.ordinal()] = 1;
        }
        catch (final NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$chipotle$OutputPrefix[KeyTemplate.OutputPrefixType.LEGACY.ordinal()] = 2;
        }
        catch (final NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$chipotle$OutputPrefix[KeyTemplate.OutputPrefixType.RAW.ordinal()] = 3;
        }
        catch (final NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$chipotle$OutputPrefix[KeyTemplate.OutputPrefixType.CRUNCHY.ordinal()] = 4;
        }
        catch (final NoSuchFieldError ignored) {}
        $SwitchMap$com$chipotle$PrefixVariant = new int[OutputPrefixType.values().length];
        try {
            $SwitchMap$com$chipotle$PrefixVariant[OutputPrefixType.TINK.ordinal()] = 1;
        }
        catch (final NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$chipotle$PrefixVariant[OutputPrefixType.LEGACY.ordinal()] = 2;
        }
        catch (final NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$chipotle$PrefixVariant[OutputPrefixType.RAW.ordinal()] = 3;
        }
        catch (final NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$chipotle$PrefixVariant[OutputPrefixType.CRUNCHY.ordinal()] = 4;
        }
        catch (final NoSuchFieldError ignored) {}
    }
}
