package com.bellavia;

import kotlin.LazyKt;

/**
 * Holds the shared lazily created values. Each field is built by its factory only on first access,
 * and the same instance is returned after that.
 */
public abstract class LazyConstants {
    /**
     * The int passed to each factory selects which value that factory builds. Fields that share a
     * factory class differ only in this selector, so changing the number changes what the field
     * holds.
     */
    public static final LazyValue lazyValue1 = LazyKt.a(new ValueFactory(10));
    public static final LazyValue lazyValue2 = LazyKt.a(new ValueFactory(12));
    public static final LazyValue lazyValue3 = LazyKt.a(new ValueFactory(24));
    /**
     * VehicleOptionFactory selectors here run from 0 to 29 across the fields, each used once. A
     * repeated selector would give two fields equal values but separate lazy holders.
     */
    public static final LazyValue lazyValue4 = LazyKt.a(new VehicleOptionFactory(6));
    public static final LazyValue lazyValue5 = LazyKt.a(new VehicleOptionFactory(18));
    /**
     * DefaultsFactory selectors run from 0 to 10 across the fields. Selector 1 is declared last,
     * in lazyValue61.
     */
    public static final LazyValue lazyValue6 = LazyKt.a(new DefaultsFactory(0));
    public static final LazyValue lazyValue7 = LazyKt.a(new DefaultsFactory(2));
    public static final LazyValue lazyValue8 = LazyKt.a(new DefaultsFactory(3));
    public static final LazyValue lazyValue9 = LazyKt.a(new DefaultsFactory(4));
    public static final LazyValue lazyValue10 = LazyKt.a(new DefaultsFactory(6));
    /**
     * ValueFactory selectors run from 10 to 29, each used once. They are not listed in numeric
     * order, so look a field up by its selector rather than by its position.
     */
    public static final LazyValue lazyValue11 = LazyKt.a(new ValueFactory(21));
    public static final LazyValue lazyValue12 = LazyKt.a(new VehicleOptionFactory(2));
    public static final LazyValue lazyValue13 = LazyKt.a(new VehicleOptionFactory(13));
    public static final LazyValue lazyValue14 = LazyKt.a(new VehicleOptionFactory(24));
    public static final LazyValue lazyValue15 = LazyKt.a(new DefaultsFactory(5));
    public static final LazyValue lazyValue16 = LazyKt.a(new DefaultsFactory(7));
    public static final LazyValue lazyValue17 = LazyKt.a(new DefaultsFactory(8));
    public static final LazyValue lazyValue18 = LazyKt.a(new DefaultsFactory(9));
    public static final LazyValue lazyValue19 = LazyKt.a(new DefaultsFactory(10));
    public static final LazyValue lazyValue20 = LazyKt.a(new ValueFactory(11));
    public static final LazyValue lazyValue21 = LazyKt.a(new ValueFactory(13));
    public static final LazyValue lazyValue22 = LazyKt.a(new ValueFactory(14));
    public static final LazyValue lazyValue23 = LazyKt.a(new ValueFactory(15));
    public static final LazyValue lazyValue24 = LazyKt.a(new ValueFactory(16));
    public static final LazyValue lazyValue25 = LazyKt.a(new ValueFactory(17));
    public static final LazyValue lazyValue26 = LazyKt.a(new ValueFactory(18));
    public static final LazyValue lazyValue27 = LazyKt.a(new ValueFactory(19));
    public static final LazyValue lazyValue28 = LazyKt.a(new ValueFactory(20));
    public static final LazyValue lazyValue29 = LazyKt.a(new ValueFactory(22));
    public static final LazyValue lazyValue30 = LazyKt.a(new ValueFactory(23));
    public static final LazyValue lazyValue31 = LazyKt.a(new ValueFactory(25));
    public static final LazyValue lazyValue32 = LazyKt.a(new ValueFactory(26));
    public static final LazyValue lazyValue33 = LazyKt.a(new ValueFactory(27));
    public static final LazyValue lazyValue34 = LazyKt.a(new ValueFactory(28));
    public static final LazyValue lazyValue35 = LazyKt.a(new ValueFactory(29));
    public static final LazyValue lazyValue36 = LazyKt.a(new VehicleOptionFactory(0));
    public static final LazyValue lazyValue37 = LazyKt.a(new VehicleOptionFactory(1));
    public static final LazyValue lazyValue38 = LazyKt.a(new VehicleOptionFactory(3));
    public static final LazyValue lazyValue39 = LazyKt.a(new VehicleOptionFactory(4));
    public static final LazyValue lazyValue40 = LazyKt.a(new VehicleOptionFactory(5));
    public static final LazyValue lazyValue41 = LazyKt.a(new VehicleOptionFactory(7));
    public static final LazyValue lazyValue42 = LazyKt.a(new VehicleOptionFactory(8));
    public static final LazyValue lazyValue43 = LazyKt.a(new VehicleOptionFactory(9));
    public static final LazyValue lazyValue44 = LazyKt.a(new VehicleOptionFactory(10));
    public static final LazyValue lazyValue45 = LazyKt.a(new VehicleOptionFactory(11));
    public static final LazyValue lazyValue46 = LazyKt.a(new VehicleOptionFactory(12));
    public static final LazyValue lazyValue47 = LazyKt.a(new VehicleOptionFactory(14));
    public static final LazyValue lazyValue48 = LazyKt.a(new VehicleOptionFactory(15));
    public static final LazyValue lazyValue49 = LazyKt.a(new VehicleOptionFactory(16));
    public static final LazyValue lazyValue50 = LazyKt.a(new VehicleOptionFactory(17));
    public static final LazyValue lazyValue51 = LazyKt.a(new VehicleOptionFactory(19));
    public static final LazyValue lazyValue52 = LazyKt.a(new VehicleOptionFactory(20));
    public static final LazyValue lazyValue53 = LazyKt.a(new VehicleOptionFactory(21));
    public static final LazyValue lazyValue54 = LazyKt.a(new VehicleOptionFactory(22));
    public static final LazyValue lazyValue55 = LazyKt.a(new VehicleOptionFactory(23));
    public static final LazyValue lazyValue56 = LazyKt.a(new VehicleOptionFactory(25));
    public static final LazyValue lazyValue57 = LazyKt.a(new VehicleOptionFactory(26));
    public static final LazyValue lazyValue58 = LazyKt.a(new VehicleOptionFactory(27));
    public static final LazyValue lazyValue59 = LazyKt.a(new VehicleOptionFactory(28));
    public static final LazyValue lazyValue60 = LazyKt.a(new VehicleOptionFactory(29));
    /**
     * New fields can go at the end. Reordering the declarations does not change any value, because
     * each field is built on its own first access.
     */
    public static final LazyValue lazyValue61 = LazyKt.a(new DefaultsFactory(1));
}
