/*
 * Enumerates error codes, and each constant stores the string its constructor receives. getValue
 * returns that string, and getEntries returns every constant as an EnumEntries list that is built
 * once in the static initializer. Most strings are snake_case, but some are free text or an
 * alphanumeric code, and several differ from the constant's name. As a result, name() and
 * getValue() give different strings for many constants. A companion instance is created in the
 * same static block.
 */
package com.bellavia;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ErrorCode {
    PRECONDITION_FAILED("precondition_failed"),
    /**
     * This value is free text with spaces and capitals, unlike the snake_case values around it.
     */
    NOT_FOUND("Data Not found"),
    DUPLICATE_REQUEST("Duplicate Request"),
    /**
     * This value is an alphanumeric code, not a phrase derived from the constant name.
     */
    WALLET_NOT_CLEARED("CAU_0530"),
    INVALID_BIRTHDAY("invalid_birthday"),
    DELIVERY_ADDRESS_UNAVAILABLE("delivery_address_unavailable"),
    INVALID_CREDENTIALS("invalid_credentials"),
    EMPTY_FULFILMENT("empty_fulfilment"),
    VALIDATION_ERROR("validation_error"),
    PAYMENT_UNSUCCESSFUL("payment_unsuccessful"),
    PAYMENT_METHOD_NOT_APPROVED("payment_method_not_approved"),
    PHONE_NUMBER_NOT_SUPPORTED_DELIVERY("phone_number_not_supported"),
    SUPPLIED_PAYMENT_AMOUNT_INVALID("supplied_payment_amount_invalid"),
    INSUFFICIENT_GIFT_CARD_BALANCE("insufficient_gift_card_balance"),
    GENERIC_ERROR("generic_error"),
    ORDER_IS_CLOSED("order_is_closed"),
    ONLINE_ORDERS_UNAVAILABLE("online_orders_unavailable"),
    ORDER_ENTREE_LIMITATION_EXCEEDED("order_entree_limitation_exceeded"),
    PURCHASE_NOT_APPROVED("purchase_not_approved"),
    SEON_FINGERPRINT_NOT_ESTABLISHED("seon_fingerprint_not_established"),
    ORDER_NOT_SUBMITTED_PAYMENT_COLLECTED("order_not_submitted_payment_collected"),
    PREVIOUSLY_USED_PASSWORD("previously_used_password"),
    INCORRECT_CURRENT_PASSWORD("incorrect_current_password"),
    SAME_AS_CURRENT_PASSWORD("same_as_current_password"),
    PASSWORD_COMPLEXITY_NOT_MATCHED("password_complexity_not_matched"),
    PICKUP_TIME_NOT_AVAILABLE("pickup_time_not_available"),
    DELIVERY_MINIMUM_NOT_MET("delivery_minimum_not_met"),
    DELIVERY_UNAVAILABLE("delivery_unavailable"),
    EMAIL_ALREADY_IN_USE("email_already_in_use"),
    BAG_ITEMS_NOT_AVAILABLE_AT_LOCATION("bag_items_not_available_at_location"),
    UNABLE_TO_VALIDATE_GIFT_CARD_BALANCE("unable_to_validate_gift_card_balance"),
    INVALID_GIFT_CARD_NUMBER("invalid_gift_card_number"),
    GROUP_ORDER_ID_IS_REQUIRED("group_order_id_id_required"),
    /**
     * The value reverses the constant's wording, so it reads email_not_registered.
     */
    UNREGISTERED_EMAIL("email_not_registered"),
    UNABLE_TO_SEND_EMAIL("unable_to_send_email"),
    INVALID_FEEDBACK("invalid_feedback"),
    /**
     * The value omits the "same date" wording that the constant name carries.
     */
    RETRO_CREDIT_OVER_2_REQUESTS_SAME_DATE("retro_credit_request_over_2_requests"),
    RETRO_CREDIT_LIMIT_WITHIN_30_DAYS("retro_credit_limit_within_30_days"),
    RETRO_CREDIT_LIMIT_WITHIN_1_WEEK("retro_credit_limit_within_1_week"),
    RETRO_CREDIT_DATE_BEFORE_ENROLLMENT("retro_credit_request_before_enrollment"),
    ORDER_REMOVE_DELIVERY_FAILURE("order_remove_delivery_failure"),
    /**
     * The value ends in an _error suffix that the constant name does not have.
     */
    PHONE_NUMBER_ALREADY_IN_USE("phone_already_in_use_error"),
    BYOC_MAXIMUM_LIMIT_REACHED("byoc_maximum_limit_reached"),
    ACCOUNT_VERIFICATION_REQUIRED("account_verification_required"),
    UPDATE_VERIFICATION_REQUIRED("update_verification_required"),
    CUSTOMER_UPDATE_EMAIL_VERIFICATION("customer_update_email_verification"),
    CUSTOMER_UPDATE_PHONE_VERIFICATION("customer_update_phone_verification"),
    ACCOUNT_LOCKED_OUT("account_locked_out"),
    VERIFICATION_INVALID_CODE("verification_invalid_code"),
    VERIFICATION_LAST_CHANCE_CODE("verification_last_chance_code"),
    /**
     * The constant ends in CODE, while its value ends in max_tries_exceeded.
     */
    VERIFICATION_MAX_TRIES_CODE("verification_max_tries_exceeded"),
    GIGYA_OFFLINE("gigya_offline"),
    MENU_UNAVAILABLE("menu_unavailable"),
    MENU_METADATA_UNAVAILABLE("menu_metadata_unavailable"),
    MENU_DATA_UNAVAILABLE("menu_data_unavailable"),
    UNIVERSAL_MENU_DATA_UNAVAILABLE("universal_menu_data_unavailable"),
    SPARKFLY_ERROR("sparkfly_error"),
    INVALID_PROMO_CODE("invalid_promo_code"),
    PROMO_REQUIREMENTS_NOT_MET("promo_requirements_not_met"),
    PROMO_MIN_PURCHASE_NOT_MET("promo_min_purchase_not_met"),
    PROMO_NOT_VALID_AT_LOCATION("promo_not_valid_at_location"),
    /**
     * The constant speaks of an expired promo code, but its value is invalid_input_promo_code.
     */
    PROMO_CODE_EXPIRED("invalid_input_promo_code"),
    PROMO_CODE_DELIVERY_ONLY("promo_delivery_only"),
    PROMO_CODE_PICKUP_ONLY("promo_pickup_only"),
    DELIVERY_CANCELLATION_FAILED("delivery_cancellation_failed"),
    PROMO_ONLY_AVAILABLE_AT_DATETIME("promo_only_available_at_datetime"),
    PROMO_NOT_REWARDS_MEMBER("promo_not_rewards_member"),
    DUPLICATE_REWARD_CODE("duplicate_reward_code"),
    PROMO_ALREADY_REDEEMED("promo_already_redeemed"),
    MAXIMUM_REWARDS_APPLIED("maximum_rewards_applied"),
    MAXIMUM_PROMO_APPLIED("maximum_promo_applied"),
    MAXIMUM_DISCOUNT_LIMIT_REACHED("maximum_discount_limit_reached"),
    MAXIMUM_REDEMPTION_LIMIT_REACHED("maximum_redemption_limit_reached"),
    DELIVERY_TIP_CANNOT_EXCEED_250("delivery_tip_cannot_exceed_250"),
    CREW_TIP_CANNOT_EXCEED_250("crew_tip_cannot_exceed_250"),
    CREW_TIPPING_NOT_AVAILABLE("crew_tipping_not_available");

    /**
     * Built once from values() in the static block, so getEntries hands back this same instance on
     * every call.
     */
    private static final EnumEntries $ENTRIES;
    public static final ErrorCodeCompanion Companion;
    /**
     * This is the string code for each constant, and it is fixed when the constant is created.
     */
    private final String value;

    private ErrorCode(String value) {
        this.value = value;
    }

    /**
     * Returns every constant in declaration order, wrapped as a list instead of a fresh values()
     * array.
     */
    public static EnumEntries<ErrorCode> getEntries() {
        return $ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }

    static {
        // Enum constants are initialized before this block because they appear first, so values()
        // already holds all of them here.
        $ENTRIES = EnumEntriesKt.enumEntries(ErrorCode.values());
        Companion = new ErrorCodeCompanion();
    }
}
