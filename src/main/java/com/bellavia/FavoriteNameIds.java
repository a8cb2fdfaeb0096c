/*
 * Defines 67 int constants, favorite_name_1 through favorite_name_67, as static finals on an
 * abstract class. Each is a compile-time constant, so Java copies its value into every class that
 * reads it, and changing a value here takes effect only after those classes are recompiled. The
 * values are consecutive with no gaps. They follow the names sorted as text, not by number, so the
 * suffix cannot be turned into a value by adding it to a base.
 */
package com.bellavia;

/** Resource ids for the favorite name entries. */
public abstract class FavoriteNameIds {
    /**
     * Lowest value of the block. Each later constant is one more than the one before it, in
     * name-sorted order.
     */
    public static final int favorite_name_1 = 2132083544;
    /**
     * Comes straight after favorite_name_1 because "10" sorts after "1" as text: 2132083544 + 1 =
     * 2132083545.
     */
    public static final int favorite_name_10 = 2132083545;
    public static final int favorite_name_11 = 2132083546;
    public static final int favorite_name_12 = 2132083547;
    public static final int favorite_name_13 = 2132083548;
    public static final int favorite_name_14 = 2132083549;
    public static final int favorite_name_15 = 2132083550;
    public static final int favorite_name_16 = 2132083551;
    public static final int favorite_name_17 = 2132083552;
    public static final int favorite_name_18 = 2132083553;
    public static final int favorite_name_19 = 2132083554;
    /**
     * favorite_name_2 follows all of 10 through 19, so it is 11 past favorite_name_1: 2132083555 -
     * 2132083544 = 11.
     */
    public static final int favorite_name_2 = 2132083555;
    public static final int favorite_name_20 = 2132083556;
    public static final int favorite_name_21 = 2132083557;
    public static final int favorite_name_22 = 2132083558;
    public static final int favorite_name_23 = 2132083559;
    public static final int favorite_name_24 = 2132083560;
    public static final int favorite_name_25 = 2132083561;
    public static final int favorite_name_26 = 2132083562;
    public static final int favorite_name_27 = 2132083563;
    public static final int favorite_name_28 = 2132083564;
    public static final int favorite_name_29 = 2132083565;
    /**
     * Same pattern: favorite_name_3 comes only after names 20 through 29.
     */
    public static final int favorite_name_3 = 2132083566;
    public static final int favorite_name_30 = 2132083567;
    public static final int favorite_name_31 = 2132083568;
    public static final int favorite_name_32 = 2132083569;
    public static final int favorite_name_33 = 2132083570;
    public static final int favorite_name_34 = 2132083571;
    public static final int favorite_name_35 = 2132083572;
    public static final int favorite_name_36 = 2132083573;
    public static final int favorite_name_37 = 2132083574;
    public static final int favorite_name_38 = 2132083575;
    public static final int favorite_name_39 = 2132083576;
    public static final int favorite_name_4 = 2132083577;
    public static final int favorite_name_40 = 2132083578;
    public static final int favorite_name_41 = 2132083579;
    public static final int favorite_name_42 = 2132083580;
    public static final int favorite_name_43 = 2132083581;
    public static final int favorite_name_44 = 2132083582;
    public static final int favorite_name_45 = 2132083583;
    public static final int favorite_name_46 = 2132083584;
    public static final int favorite_name_47 = 2132083585;
    public static final int favorite_name_48 = 2132083586;
    public static final int favorite_name_49 = 2132083587;
    public static final int favorite_name_5 = 2132083588;
    public static final int favorite_name_50 = 2132083589;
    public static final int favorite_name_51 = 2132083590;
    public static final int favorite_name_52 = 2132083591;
    public static final int favorite_name_53 = 2132083592;
    public static final int favorite_name_54 = 2132083593;
    public static final int favorite_name_55 = 2132083594;
    public static final int favorite_name_56 = 2132083595;
    public static final int favorite_name_57 = 2132083596;
    public static final int favorite_name_58 = 2132083597;
    public static final int favorite_name_59 = 2132083598;
    /**
     * favorite_name_6 follows 50 through 59, so it is 55 above favorite_name_1.
     */
    public static final int favorite_name_6 = 2132083599;
    public static final int favorite_name_60 = 2132083600;
    public static final int favorite_name_61 = 2132083601;
    public static final int favorite_name_62 = 2132083602;
    public static final int favorite_name_63 = 2132083603;
    public static final int favorite_name_64 = 2132083604;
    public static final int favorite_name_65 = 2132083605;
    public static final int favorite_name_66 = 2132083606;
    public static final int favorite_name_67 = 2132083607;
    /**
     * favorite_name_7 follows 60 through 67. No two-digit names start with 8 or 9, so
     * favorite_name_8 and favorite_name_9 come right after it.
     */
    public static final int favorite_name_7 = 2132083608;
    public static final int favorite_name_8 = 2132083609;
    /**
     * Highest value, 66 above favorite_name_1, which closes a run of 67 distinct consecutive
     * values.
     */
    public static final int favorite_name_9 = 2132083610;
}
