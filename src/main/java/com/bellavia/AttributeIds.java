/*
 * Holds six fixed integer arrays that are filled once in the static initializer and read by other
 * code through the public fields.
 */
package com.bellavia;

public abstract class AttributeIds {
    public static final int[] attrsFirst;
    public static final int[] attrsSecond;
    public static final int[] attrsThird;
    public static final int[] attrsFourth;
    public static final int[] attrsFifth;
    public static final int[] attrsSixth;

    static {
        attrsFirst = new int[]{16843173, 16843551, 16844359, 2130968630, 2130969374};
        attrsSecond = new int[]{2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228};
        attrsThird = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969219, 2130969229, 2130969230, 2130969231, 2130970277};
        // Every value here also appears in attrsSecond or attrsThird, and like the other arrays
        // this one lists its values in ascending order.
        attrsFourth = new int[]{2130969227, 2130969228, 2130969230};
        attrsFifth = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        attrsSixth = new int[]{16843173, 16844052};
    }
}
