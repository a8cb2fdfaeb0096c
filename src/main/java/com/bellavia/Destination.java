/*
 * Enumerates navigation destinations, each paired with a fixed string value that getValue returns,
 * plus the Kotlin entries list and a companion object.
 */
package com.bellavia;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Destination {
    HOME("home"),
    MENU_TOP_LEVEL("menu_top_level"),
    MENU_FEATURED("menu_featured"),
    MENU_RECENTS("menu_recents"),
    MENU_FAVORITES("menu_favorites"),
    FAC_PICKUP("fac_pickup"),
    FAC_DELIVERY("fac_delivery"),
    BAG("bag"),
    FORGOT_TO_SCAN("forgot_to_scan"),
    FOODPRINT_CUMULATIVE("foodprint_cumulative"),
    PERSONAL_PREFERENCES("personal_preferences"),
    SIGN_IN("sign_in"),
    SIGN_UP("sign_up"),
    ACCOUNT("account"),
    /**
     * The enum name and its value differ here: USER_BONUSES maps to the singular user_bonus.
     */
    USER_BONUSES("user_bonus"),
    USER_EXTRAS("user_extras"),
    USER_REWARDS("user_rewards"),
    USER_REWARDS_EXCHANGE("user_rewards_exchange"),
    RESET_PASSWORD("reset_password"),
    PEPPER("pepper"),
    CREATE_GROUP_ORDER("grouporder/new"),
    LOYALTY_SCAN("loyalty_member_card"),
    PCE_HIGH_PROTEIN_MEALS("high_protein_meals");

    private static final EnumEntries entries;
    public static final DestinationCompanion Companion;
    private final String value;

    static {
        // Built once from values() in the static initializer, so getEntries returns the same list
        // on every call.
        entries = EnumEntriesKt.enumEntries(values());
        Companion = new DestinationCompanion();
    }

    Destination(String value) {
        this.value = value;
    }

    public static EnumEntries<Destination> getEntries() {
        return entries;
    }

    public final String getValue() {
        return this.value;
    }
}
