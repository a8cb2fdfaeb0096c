/*
 * Lookup tables that map enum ordinals to small case numbers so switch statements can use them.
 * Each table has one slot per enum constant, and slots left unset stay 0.
 */
package com.bellavia;

public abstract class ProtoSwitchMaps {
    /**
     * Byte-string, message and string kinds map to cases 1, 2 and 3.
     */
    public static final int[] $SwitchMap$com$chipotle$FieldJavaType = new int[FieldJavaType.values().length];
    public static final int[] $SwitchMap$com$chipotle$ValueShape$Kind;

    static {
        // Each NoSuchFieldError is caught so that a missing enum constant leaves its slot at 0 and
        // the rest of the setup still runs.
        try {
            $SwitchMap$com$chipotle$FieldJavaType[FieldJavaType.BYTE_STRING.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$com$chipotle$FieldJavaType[FieldJavaType.MESSAGE.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            $SwitchMap$com$chipotle$FieldJavaType[FieldJavaType.STRING.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        // This table is built only after the first table is filled, and it maps map, vector and
        // scalar to cases 1, 2 and 3.
        $SwitchMap$com$chipotle$ValueShape$Kind = new int[ValueShape.Kind.values().length];
        try {
            $SwitchMap$com$chipotle$ValueShape$Kind[ValueShape.Kind.MAP.ordinal()] = 1;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            $SwitchMap$com$chipotle$ValueShape$Kind[ValueShape.Kind.VECTOR.ordinal()] = 2;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            $SwitchMap$com$chipotle$ValueShape$Kind[ValueShape.Kind.SCALAR.ordinal()] = 3;
        } catch (NoSuchFieldError unused6) {
        }
    }
}
