/*
 * Holds 61 lazily built constants, each made by one of three factories given an int selector. A
 * factory runs only when its field's getValue() is first called. Kotlin's default lazy mode
 * synchronizes that first call, so each factory runs once and every later read returns the cached
 * object. ValueFactory takes the selectors 10 to 29, VehicleOptionFactory 0 to 29 and
 * DefaultsFactory 0 to 10, each exactly once, but the fields are not numbered in selector order.
 */
package com.bellavia;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class LazyConstants {
    /**
     * Class loading builds only the Lazy wrappers and the factory objects, and reading one field
     * does not build any other.
     */
    public static final Lazy lazyValue1 = LazyKt.lazy(new ValueFactory(10));
    public static final Lazy lazyValue2 = LazyKt.lazy(new ValueFactory(12));
    public static final Lazy lazyValue3 = LazyKt.lazy(new ValueFactory(24));
    /**
     * VehicleOptionFactory selectors 6 and 18 sit here and in the next field, ahead of the main
     * run, so find a selector by its argument rather than by its field number.
     */
    public static final Lazy lazyValue4 = LazyKt.lazy(new VehicleOptionFactory(6));
    public static final Lazy lazyValue5 = LazyKt.lazy(new VehicleOptionFactory(18));
    /**
     * DefaultsFactory selectors 0, 2, 3, 4 and 6 fill lazyValue6 to lazyValue10, and 5, 7, 8, 9
     * and 10 fill lazyValue15 to lazyValue19; selector 1 is held apart in lazyValue61.
     */
    public static final Lazy lazyValue6 = LazyKt.lazy(new DefaultsFactory(0));
    public static final Lazy lazyValue7 = LazyKt.lazy(new DefaultsFactory(2));
    public static final Lazy lazyValue8 = LazyKt.lazy(new DefaultsFactory(3));
    public static final Lazy lazyValue9 = LazyKt.lazy(new DefaultsFactory(4));
    public static final Lazy lazyValue10 = LazyKt.lazy(new DefaultsFactory(6));
    /**
     * ValueFactory selector 21 sits out of sequence here; 10, 12 and 24 are in lazyValue1 to
     * lazyValue3, and the rest (11, 13 to 20, 22, 23, 25 to 29) fill lazyValue20 to lazyValue35 in
     * ascending order.
     */
    public static final Lazy lazyValue11 = LazyKt.lazy(new ValueFactory(21));
    public static final Lazy lazyValue12 = LazyKt.lazy(new VehicleOptionFactory(2));
    public static final Lazy lazyValue13 = LazyKt.lazy(new VehicleOptionFactory(13));
    public static final Lazy lazyValue14 = LazyKt.lazy(new VehicleOptionFactory(24));
    public static final Lazy lazyValue15 = LazyKt.lazy(new DefaultsFactory(5));
    public static final Lazy lazyValue16 = LazyKt.lazy(new DefaultsFactory(7));
    public static final Lazy lazyValue17 = LazyKt.lazy(new DefaultsFactory(8));
    public static final Lazy lazyValue18 = LazyKt.lazy(new DefaultsFactory(9));
    public static final Lazy lazyValue19 = LazyKt.lazy(new DefaultsFactory(10));
    public static final Lazy lazyValue20 = LazyKt.lazy(new ValueFactory(11));
    public static final Lazy lazyValue21 = LazyKt.lazy(new ValueFactory(13));
    public static final Lazy lazyValue22 = LazyKt.lazy(new ValueFactory(14));
    public static final Lazy lazyValue23 = LazyKt.lazy(new ValueFactory(15));
    public static final Lazy lazyValue24 = LazyKt.lazy(new ValueFactory(16));
    public static final Lazy lazyValue25 = LazyKt.lazy(new ValueFactory(17));
    public static final Lazy lazyValue26 = LazyKt.lazy(new ValueFactory(18));
    public static final Lazy lazyValue27 = LazyKt.lazy(new ValueFactory(19));
    public static final Lazy lazyValue28 = LazyKt.lazy(new ValueFactory(20));
    public static final Lazy lazyValue29 = LazyKt.lazy(new ValueFactory(22));
    public static final Lazy lazyValue30 = LazyKt.lazy(new ValueFactory(23));
    public static final Lazy lazyValue31 = LazyKt.lazy(new ValueFactory(25));
    public static final Lazy lazyValue32 = LazyKt.lazy(new ValueFactory(26));
    public static final Lazy lazyValue33 = LazyKt.lazy(new ValueFactory(27));
    public static final Lazy lazyValue34 = LazyKt.lazy(new ValueFactory(28));
    public static final Lazy lazyValue35 = LazyKt.lazy(new ValueFactory(29));
    /**
     * lazyValue36 to lazyValue60 hold the other VehicleOptionFactory selectors in ascending order,
     * skipping 2, 6, 13, 18 and 24, which are used by lazyValue4, 5 and 12 to 14.
     */
    public static final Lazy lazyValue36 = LazyKt.lazy(new VehicleOptionFactory(0));
    public static final Lazy lazyValue37 = LazyKt.lazy(new VehicleOptionFactory(1));
    public static final Lazy lazyValue38 = LazyKt.lazy(new VehicleOptionFactory(3));
    public static final Lazy lazyValue39 = LazyKt.lazy(new VehicleOptionFactory(4));
    public static final Lazy lazyValue40 = LazyKt.lazy(new VehicleOptionFactory(5));
    public static final Lazy lazyValue41 = LazyKt.lazy(new VehicleOptionFactory(7));
    public static final Lazy lazyValue42 = LazyKt.lazy(new VehicleOptionFactory(8));
    public static final Lazy lazyValue43 = LazyKt.lazy(new VehicleOptionFactory(9));
    public static final Lazy lazyValue44 = LazyKt.lazy(new VehicleOptionFactory(10));
    public static final Lazy lazyValue45 = LazyKt.lazy(new VehicleOptionFactory(11));
    public static final Lazy lazyValue46 = LazyKt.lazy(new VehicleOptionFactory(12));
    public static final Lazy lazyValue47 = LazyKt.lazy(new VehicleOptionFactory(14));
    public static final Lazy lazyValue48 = LazyKt.lazy(new VehicleOptionFactory(15));
    public static final Lazy lazyValue49 = LazyKt.lazy(new VehicleOptionFactory(16));
    public static final Lazy lazyValue50 = LazyKt.lazy(new VehicleOptionFactory(17));
    public static final Lazy lazyValue51 = LazyKt.lazy(new VehicleOptionFactory(19));
    public static final Lazy lazyValue52 = LazyKt.lazy(new VehicleOptionFactory(20));
    public static final Lazy lazyValue53 = LazyKt.lazy(new VehicleOptionFactory(21));
    public static final Lazy lazyValue54 = LazyKt.lazy(new VehicleOptionFactory(22));
    public static final Lazy lazyValue55 = LazyKt.lazy(new VehicleOptionFactory(23));
    public static final Lazy lazyValue56 = LazyKt.lazy(new VehicleOptionFactory(25));
    public static final Lazy lazyValue57 = LazyKt.lazy(new VehicleOptionFactory(26));
    public static final Lazy lazyValue58 = LazyKt.lazy(new VehicleOptionFactory(27));
    public static final Lazy lazyValue59 = LazyKt.lazy(new VehicleOptionFactory(28));
    public static final Lazy lazyValue60 = LazyKt.lazy(new VehicleOptionFactory(29));
    /**
     * Two fields with the same factory and selector would still be separate Lazy instances, each
     * building and caching its own object.
     */
    public static final Lazy lazyValue61 = LazyKt.lazy(new DefaultsFactory(1));
}
