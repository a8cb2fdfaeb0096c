package com.bellavia.ordering;

import android.util.SparseIntArray;
import com.bellavia.ViewTransitionStrategy;

/**
 * Lookup table from a layout resource id to a dense binding index in the range 1 to 276. The class
 * holds no other state; only the static table is shown here.
 */
public class DataBinderMapperImpl extends ViewTransitionStrategy {
    // Maps each bound layout resource id to its internal binding index.
    public static final SparseIntArray layoutIds;

    static {
        // The initial capacity of 276 equals the number of entries put below, so the array never
        // has to grow while the static block runs. Adding a layout without raising this number
        // still works, because SparseIntArray grows on demand, but it costs one reallocation and
        // copy.
        SparseIntArray sparseIntArray = new SparseIntArray(276);
        // The field is assigned before any put, so the table is published through the final field
        // and then filled. All filling happens inside the static initializer, so by
        // class-initialization rules another thread that reads layoutIds sees every entry once the
        // class is initialized. A put made later from outside would not get that guarantee,
        // because SparseIntArray is not synchronized.
        layoutIds = sparseIntArray;
        // Indices are handed out consecutively from 1 in the order of the puts, with no gaps and
        // no duplicates. Index 0 is never used, so a caller can use get(layoutId), which returns 0
        // for an absent key, to tell that a layout is not in the table. Assigning 0 to a layout
        // would make it look unmapped.
        sparseIntArray.put(R.layout.activity_developer, 1);
        sparseIntArray.put(R.layout.activity_intro, 2);
        sparseIntArray.put(R.layout.activity_main, 3);
        sparseIntArray.put(R.layout.fragment_achievement_celebration_dialog, 4);
        sparseIntArray.put(R.layout.fragment_achievement_details, 5);
        sparseIntArray.put(R.layout.fragment_add_gift_card, 6);
        sparseIntArray.put(R.layout.fragment_add_payment, 7);
        sparseIntArray.put(R.layout.fragment_add_rewards, 8);
        sparseIntArray.put(R.layout.fragment_arrival_details, 9);
        sparseIntArray.put(R.layout.fragment_bag, 10);
        sparseIntArray.put(R.layout.fragment_checkout, 11);
        sparseIntArray.put(R.layout.fragment_checkout_delivery, 12);
        sparseIntArray.put(R.layout.fragment_checkout_pickup, 13);
        sparseIntArray.put(R.layout.fragment_commitment, 14);
        sparseIntArray.put(R.layout.fragment_delivery_form, 15);
        sparseIntArray.put(R.layout.fragment_delivery_list, 16);
        sparseIntArray.put(R.layout.fragment_dev_buttons, 17);
        sparseIntArray.put(R.layout.fragment_dev_buttons_v2, 18);
        sparseIntArray.put(R.layout.fragment_dev_components, 19);
        sparseIntArray.put(R.layout.fragment_dev_error, 20);
        sparseIntArray.put(R.layout.fragment_dev_health, 21);
        sparseIntArray.put(R.layout.fragment_dev_home, 22);
        sparseIntArray.put(R.layout.fragment_dev_lottie, 23);
        sparseIntArray.put(R.layout.fragment_dev_meal_builder_widgets, 24);
        sparseIntArray.put(R.layout.fragment_dev_radio_groups, 25);
        sparseIntArray.put(R.layout.fragment_dev_text_inputs, 26);
        sparseIntArray.put(R.layout.fragment_dev_text_labels, 27);
        sparseIntArray.put(R.layout.fragment_dev_toolbar, 28);
        sparseIntArray.put(R.layout.fragment_dietary, 29);
        sparseIntArray.put(R.layout.fragment_email_marketing, 30);
        sparseIntArray.put(R.layout.fragment_epop, 31);
        sparseIntArray.put(R.layout.fragment_extra_details, 32);
        sparseIntArray.put(R.layout.fragment_extras, 33);
        sparseIntArray.put(R.layout.fragment_extras_on_boarding, 34);
        sparseIntArray.put(R.layout.fragment_extras_terms_and_conditions, 35);
        sparseIntArray.put(R.layout.fragment_feature_flags, 36);
        sparseIntArray.put(R.layout.fragment_featured, 37);
        sparseIntArray.put(R.layout.fragment_feedback, 38);
        sparseIntArray.put(R.layout.fragment_feedback_confirmation, 39);
        sparseIntArray.put(R.layout.fragment_find_restaurant, 40);
        sparseIntArray.put(R.layout.fragment_find_restaurant_tabs, 41);
        sparseIntArray.put(R.layout.fragment_foodprint, 42);
        sparseIntArray.put(R.layout.fragment_forgot_password, 43);
        sparseIntArray.put(R.layout.fragment_forgot_password_confirmation, 44);
        sparseIntArray.put(R.layout.fragment_forgot_password_set_new_password, 45);
        sparseIntArray.put(R.layout.fragment_full_screen_error, 46);
        sparseIntArray.put(R.layout.fragment_home, 47);
        sparseIntArray.put(R.layout.fragment_leaderboard_landing_page, 48);
        sparseIntArray.put(R.layout.fragment_leave_rewards, 49);
        sparseIntArray.put(R.layout.fragment_lifestyle, 50);
        sparseIntArray.put(R.layout.fragment_log_in, 51);
        sparseIntArray.put(R.layout.fragment_meal_builder, 52);
        sparseIntArray.put(R.layout.fragment_my_reward_details, 53);
        sparseIntArray.put(R.layout.fragment_nested_group_meal_selector, 54);
        sparseIntArray.put(R.layout.fragment_no_network, 55);
        sparseIntArray.put(R.layout.fragment_nutrition, 56);
        sparseIntArray.put(R.layout.fragment_order_status, 57);
        sparseIntArray.put(R.layout.fragment_our_commitment, 58);
        sparseIntArray.put(R.layout.fragment_participant_bag, 59);
        sparseIntArray.put(R.layout.fragment_participant_order_status, 60);
        sparseIntArray.put(R.layout.fragment_participant_welcome, 61);
        sparseIntArray.put(R.layout.fragment_payment_cards, 62);
        sparseIntArray.put(R.layout.fragment_personal_and_preferences, 63);
        sparseIntArray.put(R.layout.fragment_pick_up_list, 64);
        sparseIntArray.put(R.layout.fragment_pick_up_options_info_dialog, 65);
        sparseIntArray.put(R.layout.fragment_points_request, 66);
        sparseIntArray.put(R.layout.fragment_points_request_details, 67);
        sparseIntArray.put(R.layout.fragment_points_request_finish, 68);
        sparseIntArray.put(R.layout.fragment_points_request_intro, 69);
        sparseIntArray.put(R.layout.fragment_points_request_search, 70);
        sparseIntArray.put(R.layout.fragment_quick_rewards_host, 71);
        sparseIntArray.put(R.layout.fragment_reward_quick_add_bottom_sheet, 72);
        sparseIntArray.put(R.layout.fragment_rewards_exchange_confirmation, 73);
        sparseIntArray.put(R.layout.fragment_rewards_exchange_details, 74);
        sparseIntArray.put(R.layout.fragment_rewards_exchange_food_confirmation, 75);
        sparseIntArray.put(R.layout.fragment_rewards_exchange_home, 76);
        sparseIntArray.put(R.layout.fragment_rewards_exchange_terms, 77);
        sparseIntArray.put(R.layout.fragment_rewards_explainer, 78);
        sparseIntArray.put(R.layout.fragment_rewards_explainer_faq, 79);
        sparseIntArray.put(R.layout.fragment_rewards_explainer_welcome, 80);
        sparseIntArray.put(R.layout.fragment_rewards_history, 81);
        sparseIntArray.put(R.layout.fragment_rewards_onboarding, 82);
        sparseIntArray.put(R.layout.fragment_rewards_store_onboarding, 83);
        sparseIntArray.put(R.layout.fragment_rewards_store_onboarding_explainer, 84);
        sparseIntArray.put(R.layout.fragment_rewards_store_onboarding_pager, 85);
        sparseIntArray.put(R.layout.fragment_sample_dialog, 86);
        sparseIntArray.put(R.layout.fragment_scan_fab, 87);
        sparseIntArray.put(R.layout.fragment_scan_fab_card, 88);
        sparseIntArray.put(R.layout.fragment_scan_fab_gift_card, 89);
        sparseIntArray.put(R.layout.fragment_select_bag_reward_fragment, 90);
        sparseIntArray.put(R.layout.fragment_session_expired, 91);
        sparseIntArray.put(R.layout.fragment_sign_up, 92);
        sparseIntArray.put(R.layout.fragment_subscriptions, 93);
        sparseIntArray.put(R.layout.fragment_top_level_home, 94);
        sparseIntArray.put(R.layout.fragment_top_level_menu, 95);
        sparseIntArray.put(R.layout.fragment_update_birthday, 96);
        sparseIntArray.put(R.layout.fragment_update_country, 97);
        sparseIntArray.put(R.layout.fragment_update_email, 98);
        sparseIntArray.put(R.layout.fragment_update_name, 99);
        sparseIntArray.put(R.layout.fragment_update_password, 100);
        sparseIntArray.put(R.layout.fragment_update_phone_number, 101);
        sparseIntArray.put(R.layout.fragment_upgrade, 102);
        sparseIntArray.put(R.layout.fragment_verify_password, 103);
        sparseIntArray.put(R.layout.fragment_verify_phone_number, 104);
        sparseIntArray.put(R.layout.fragment_verify_update_phone_number, 105);
        sparseIntArray.put(R.layout.fragment_wallet, 106);
        // group_order_bottom_sheet and rewards_history_header have no fragment_, row_ or view_
        // prefix. They still follow the alphabetical order of the full layout name, which is why
        // they fall between the fragment_ block and the row_ block.
        sparseIntArray.put(R.layout.group_order_bottom_sheet, 107);
        // rewards_history_header (108) and row_rewards_history_header (193) are different layout
        // resources with different ids, so each keeps its own index. Merging them into one key
        // would leave a single entry, because a second put with the same key overwrites the first.
        sparseIntArray.put(R.layout.rewards_history_header, 108);
        sparseIntArray.put(R.layout.row_action_item, 109);
        sparseIntArray.put(R.layout.row_autocomplete_search, 110);
        sparseIntArray.put(R.layout.row_bag_meal, 111);
        sparseIntArray.put(R.layout.row_bag_meal_owner_name, 112);
        sparseIntArray.put(R.layout.row_bag_non_food_item, 113);
        sparseIntArray.put(R.layout.row_bag_reward_offer, 114);
        sparseIntArray.put(R.layout.row_bag_upsell, 115);
        sparseIntArray.put(R.layout.row_button_gpay, 116);
        sparseIntArray.put(R.layout.row_card_add_payment, 117);
        // row_delivery_empty_item and row_delivery_list_empty_item are separate resources and must
        // stay separate. If two puts ever use the same resource id, the later value replaces the
        // earlier one and one index is left unreachable.
        sparseIntArray.put(R.layout.row_card_card_failure, 118);
        sparseIntArray.put(R.layout.row_card_content, 119);
        sparseIntArray.put(R.layout.row_card_content_gift_card, 120);
        sparseIntArray.put(R.layout.row_card_credit_card_amex, 121);
        sparseIntArray.put(R.layout.row_card_credit_card_default, 122);
        sparseIntArray.put(R.layout.row_card_credit_card_discover, 123);
        sparseIntArray.put(R.layout.row_card_credit_card_master, 124);
        sparseIntArray.put(R.layout.row_card_credit_card_visa, 125);
        sparseIntArray.put(R.layout.row_card_gift_card, 126);
        sparseIntArray.put(R.layout.row_card_google_pay, 127);
        sparseIntArray.put(R.layout.row_card_paypal, 128);
        sparseIntArray.put(R.layout.row_card_venmo, 129);
        sparseIntArray.put(R.layout.row_delivery_address, 130);
        sparseIntArray.put(R.layout.row_delivery_empty_item, 131);
        sparseIntArray.put(R.layout.row_delivery_list_empty_item, 132);
        sparseIntArray.put(R.layout.row_dietary_badge, 133);
        sparseIntArray.put(R.layout.row_dietary_group, 134);
        sparseIntArray.put(R.layout.row_dietary_tag_pill, 135);
        sparseIntArray.put(R.layout.row_entree_promo, 136);
        sparseIntArray.put(R.layout.row_epop, 137);
        sparseIntArray.put(R.layout.row_extras, 138);
        sparseIntArray.put(R.layout.row_extras_empty, 139);
        sparseIntArray.put(R.layout.row_feature_flag, 140);
        sparseIntArray.put(R.layout.row_featured, 141);
        sparseIntArray.put(R.layout.row_feedback_pill, 142);
        sparseIntArray.put(R.layout.row_foodprint, 143);
        sparseIntArray.put(R.layout.row_foodprint_description, 144);
        sparseIntArray.put(R.layout.row_foodprint_drawer, 145);
        sparseIntArray.put(R.layout.row_footer_loading, 146);
        sparseIntArray.put(R.layout.row_footer_text, 147);
        sparseIntArray.put(R.layout.row_group_order_host_upsell_meal, 148);
        sparseIntArray.put(R.layout.row_header, 149);
        sparseIntArray.put(R.layout.row_health_status_item, 150);
        sparseIntArray.put(R.layout.row_location_cre_prompt, 151);
        sparseIntArray.put(R.layout.row_lottie, 152);
        sparseIntArray.put(R.layout.row_meal_builder_customizations, 153);
        sparseIntArray.put(R.layout.row_meal_builder_header, 154);
        sparseIntArray.put(R.layout.row_meal_builder_header_error, 155);
        sparseIntArray.put(R.layout.row_meal_builder_main, 156);
        sparseIntArray.put(R.layout.row_meal_builder_menu_item, 157);
        sparseIntArray.put(R.layout.row_meal_builder_none_menu_item, 158);
        sparseIntArray.put(R.layout.row_meal_builder_quantity, 159);
        sparseIntArray.put(R.layout.row_menu_group, 160);
        sparseIntArray.put(R.layout.row_menu_nested_group, 161);
        sparseIntArray.put(R.layout.row_non_food_item_bag, 162);
        sparseIntArray.put(R.layout.row_nutrition, 163);
        sparseIntArray.put(R.layout.row_offer_types_filter, 164);
        sparseIntArray.put(R.layout.row_one_tap_reorder_card, 165);
        sparseIntArray.put(R.layout.row_one_tap_reorder_ingredients_list, 166);
        sparseIntArray.put(R.layout.row_order_status_bottom_sheet_cancelled, 167);
        sparseIntArray.put(R.layout.row_order_status_bottom_sheet_completed, 168);
        sparseIntArray.put(R.layout.row_order_status_bottom_sheet_curbside, 169);
        sparseIntArray.put(R.layout.row_order_status_bottom_sheet_delivery, 170);
        sparseIntArray.put(R.layout.row_order_status_bottom_sheet_error, 171);
        sparseIntArray.put(R.layout.row_order_status_bottom_sheet_pickup, 172);
        sparseIntArray.put(R.layout.row_order_status_bottom_sheet_pickup_with_timeline, 173);
        sparseIntArray.put(R.layout.row_order_status_meal, 174);
        sparseIntArray.put(R.layout.row_order_status_meal_owner_name, 175);
        sparseIntArray.put(R.layout.row_payment_methods_gift_cards_footer, 176);
        sparseIntArray.put(R.layout.row_payment_methods_legal, 177);
        sparseIntArray.put(R.layout.row_personal_info, 178);
        sparseIntArray.put(R.layout.row_pick_up_options_info, 179);
        sparseIntArray.put(R.layout.row_pick_up_options_no_dine_in, 180);
        sparseIntArray.put(R.layout.row_pickup_pill, 181);
        sparseIntArray.put(R.layout.row_pickup_pill_more, 182);
        sparseIntArray.put(R.layout.row_preferences_selection_state, 183);
        sparseIntArray.put(R.layout.row_previous_rewards_history_unavailable, 184);
        sparseIntArray.put(R.layout.row_restaurant_pickup, 185);
        sparseIntArray.put(R.layout.row_restaurant_result, 186);
        sparseIntArray.put(R.layout.row_restaurants_empty_list, 187);
        sparseIntArray.put(R.layout.row_reward_quick_add, 188);
        sparseIntArray.put(R.layout.row_rewards_exchange_eligible_offer, 189);
        sparseIntArray.put(R.layout.row_rewards_exchange_offers, 190);
        sparseIntArray.put(R.layout.row_rewards_history, 191);
        sparseIntArray.put(R.layout.row_rewards_history_empty, 192);
        sparseIntArray.put(R.layout.row_rewards_history_header, 193);
        sparseIntArray.put(R.layout.row_rewards_store_offers_types, 194);
        sparseIntArray.put(R.layout.row_spacing, 195);
        sparseIntArray.put(R.layout.row_tip_pill, 196);
        // This is the longest layout name in the table. The index stays 210 only while the
        // alphabetical position stays the same, because renaming a layout can move it within the
        // sorted list.
        sparseIntArray.put(R.layout.row_tip_pill_custom, 197);
        sparseIntArray.put(R.layout.row_tip_pill_with_cta, 198);
        sparseIntArray.put(R.layout.row_upsell_separator, 199);
        sparseIntArray.put(R.layout.row_vehicle_color, 200);
        sparseIntArray.put(R.layout.row_vehicle_make, 201);
        sparseIntArray.put(R.layout.row_vehicle_type, 202);
        sparseIntArray.put(R.layout.view_achievement_single, 203);
        sparseIntArray.put(R.layout.view_address_us_ca, 204);
        sparseIntArray.put(R.layout.view_ask_pepper, 205);
        sparseIntArray.put(R.layout.view_bag_order_price_summary, 206);
        sparseIntArray.put(R.layout.view_celebration_modal_detail, 207);
        sparseIntArray.put(R.layout.view_checkout_delivery_address, 208);
        sparseIntArray.put(R.layout.view_checkout_delivery_address_missing, 209);
        sparseIntArray.put(R.layout.view_checkout_delivery_fountain_drinks_undeliverable, 210);
        sparseIntArray.put(R.layout.view_checkout_delivery_times, 211);
        sparseIntArray.put(R.layout.view_checkout_delivery_total_not_met, 212);
        sparseIntArray.put(R.layout.view_checkout_delivery_unavailable, 213);
        sparseIntArray.put(R.layout.view_checkout_free_order, 214);
        sparseIntArray.put(R.layout.view_checkout_guest_info, 215);
        sparseIntArray.put(R.layout.view_checkout_payment, 216);
        sparseIntArray.put(R.layout.view_checkout_pickup_address, 217);
        sparseIntArray.put(R.layout.view_checkout_pickup_info, 218);
        sparseIntArray.put(R.layout.view_checkout_pickup_times, 219);
        sparseIntArray.put(R.layout.view_chipotle_button, 220);
        sparseIntArray.put(R.layout.view_collapsed_order_info, 221);
        sparseIntArray.put(R.layout.view_delivery_address_detail_card, 222);
        sparseIntArray.put(R.layout.view_delivery_progress_bar, 223);
        sparseIntArray.put(R.layout.view_delivery_progress_indicator, 224);
        sparseIntArray.put(R.layout.view_detailed_snack_bar, 225);
        sparseIntArray.put(R.layout.view_error_with_retry, 226);
        sparseIntArray.put(R.layout.view_expanded_detailed_snack_bar, 227);
        sparseIntArray.put(R.layout.view_expanded_order_info, 228);
        sparseIntArray.put(R.layout.view_extras_achievements_empty, 229);
        sparseIntArray.put(R.layout.view_extras_error_with_retry, 230);
        sparseIntArray.put(R.layout.view_feedback_rating, 231);
        sparseIntArray.put(R.layout.view_filter_unavailable, 232);
        sparseIntArray.put(R.layout.view_foodprint, 233);
        sparseIntArray.put(R.layout.view_foodprint_description, 234);
        sparseIntArray.put(R.layout.view_hold_to_pay, 235);
        sparseIntArray.put(R.layout.view_home_empty_card, 236);
        sparseIntArray.put(R.layout.view_home_guest_card, 237);
        sparseIntArray.put(R.layout.view_home_reorder_card, 238);
        sparseIntArray.put(R.layout.view_home_rewards_celebration_modal, 239);
        sparseIntArray.put(R.layout.view_home_rewards_tracker, 240);
        sparseIntArray.put(R.layout.view_horizontal_title_subtitle, 241);
        sparseIntArray.put(R.layout.view_make_charitable_donation, 242);
        sparseIntArray.put(R.layout.view_menu_builder_selection, 243);
        sparseIntArray.put(R.layout.view_menu_tab_control, 244);
        sparseIntArray.put(R.layout.view_multiple_line_snack_bar, 245);
        sparseIntArray.put(R.layout.view_opted_charitable_campaign_details, 246);
        sparseIntArray.put(R.layout.view_order_history_list_item, 247);
        sparseIntArray.put(R.layout.view_order_status_error_bottom_sheet, 248);
        sparseIntArray.put(R.layout.view_order_status_payment_summary, 249);
        sparseIntArray.put(R.layout.view_participant_home_empty_card, 250);
        sparseIntArray.put(R.layout.view_password_helper, 251);
        sparseIntArray.put(R.layout.view_payment_cards_header, 252);
        sparseIntArray.put(R.layout.view_personal_preferences_update_footer, 253);
        sparseIntArray.put(R.layout.view_pickup_map_marker, 254);
        sparseIntArray.put(R.layout.view_pickup_order_status_bottom_sheet, 255);
        sparseIntArray.put(R.layout.view_pickup_progress_bar, 256);
        sparseIntArray.put(R.layout.view_points_medallion, 257);
        sparseIntArray.put(R.layout.view_potential_delivery_card, 258);
        sparseIntArray.put(R.layout.view_pricing_fields, 259);
        sparseIntArray.put(R.layout.view_restaurant_card_address_us_ca, 260);
        sparseIntArray.put(R.layout.view_restaurant_pick_up_card, 261);
        sparseIntArray.put(R.layout.view_rewards_enrolled_success, 262);
        sparseIntArray.put(R.layout.view_rewards_history_empty_or_unavailable, 263);
        sparseIntArray.put(R.layout.view_rewards_history_points_expiration, 264);
        sparseIntArray.put(R.layout.view_rewards_history_university_header, 265);
        sparseIntArray.put(R.layout.view_rewards_member, 266);
        sparseIntArray.put(R.layout.view_rewards_non_member, 267);
        sparseIntArray.put(R.layout.view_scan_fab, 268);
        sparseIntArray.put(R.layout.view_segment_control, 269);
        sparseIntArray.put(R.layout.view_sign_up_fields, 270);
        sparseIntArray.put(R.layout.view_snack_bar, 271);
        sparseIntArray.put(R.layout.view_sput_eta, 272);
        sparseIntArray.put(R.layout.view_subtotal_tax_delivery_price_summary, 273);
        sparseIntArray.put(R.layout.view_tab_item, 274);
        sparseIntArray.put(R.layout.view_too_far_restaurant_dialog, 275);
        // The last index (276) must equal both the entry count and the capacity passed to the
        // constructor. When a layout is added or removed, update all three together: the capacity,
        // the sequence from 1, and the last number.
        sparseIntArray.put(R.layout.view_toolbar, 276);
    }
}
