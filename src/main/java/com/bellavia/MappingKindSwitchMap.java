/*
 * Maps NodeKind ordinals to switch case numbers: mapping is 1, sequence is 2, and every other kind
 * stays 0.
 */
package com.bellavia;

public abstract class MappingKindSwitchMap {
    public static final int[] $SwitchMap$com$chipotle$MappingKind = new int[NodeKind.values().length];

    static {
        try {
            $SwitchMap$com$chipotle$MappingKind[NodeKind.mapping.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$chipotle$MappingKind[NodeKind.sequence.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
