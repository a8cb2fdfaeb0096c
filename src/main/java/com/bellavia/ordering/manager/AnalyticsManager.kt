/*
 * Sends the app's analytics events to three SDKs at once: Firebase Analytics, AppsFlyer and Urban
 * Airship. Each public record method builds a Bundle for Firebase and a HashMap for the other two.
 * Both start with the signed-in flag from the account manager and get the same lowercase keys from
 * the Param enum. Both then go to the single private logEvent wrapper. Event names and keys come
 * from enums whose toString returns the lowercased constant name, so every string sent is snake
 * case. Separate methods edit Urban Airship push tags, and trackDeepLink hands deep links to
 * AppsFlyer.
 */
package com.bellavia.ordering.manager

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.appsflyer.AppsFlyerLib
import com.bellavia.ordering.R
import com.bellavia.ordering.network.model.Error
import com.bellavia.ordering.network.model.ErrorCode
import com.google.firebase.analytics.FirebaseAnalytics
import com.urbanairship.UAirship
import com.urbanairship.analytics.CustomEvent
import java.util.Locale

/**
 * Keeps the SDK handles it fetches at construction and asks the account manager for login state on
 * every event, so each event carries the state at the moment it is logged.
 */
class AnalyticsManager(applicationContext: Context, private val mAccountManager: AccountManager) :
    Manager(applicationContext) {

    /**
     * Firebase instance bound to the application context; it receives the Bundle side of every
     * event in logEvent.
     */
    private val mFirebaseAnalytics: FirebaseAnalytics
    /**
     * AppsFlyer singleton used by logEvent; it receives the map side of every event.
     */
    private val mAppsFlyerLib: AppsFlyerLib

    /**
     * Both handles are set here, before any record method can run, so logEvent uses them directly.
     */
    init {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(applicationContext)
        mAppsFlyerLib = AppsFlyerLib.getInstance()
    }

    //region params

    enum class PaymentParamValue {
        /**
         * The lowercased name is the parameter value, for example GIFT_CARD becomes "gift_card".
         */
        CREDIT_CARD, GIFT_CARD;
        override fun toString(): String {
            return name.lowercase(Locale.ROOT)
        }
    }

    /**
     * Values come out lowercased, for example EXISTING_ORDER_STATUS becomes
     * "existing_order_status".
     */
    enum class LoyaltyParamValue {
        NEW_ACCOUNT, EXISTING_ACCOUNT, EXISTING_ORDER_STATUS;
        override fun toString(): String {
            return name.lowercase(Locale.ROOT)
        }
    }

    /**
     * recordPromoCode sends the chosen constant under the promo_validation key, so EXPIRED is sent
     * as "expired".
     */
    enum class PromoCodeParamValue {
        SUCCESS, INVALID, EXPIRED;
        override fun toString(): String {
            return name.lowercase(Locale.ROOT)
        }
    }

    /**
     * Keys for both the Firebase Bundle and the AppsFlyer/Urban Airship map. toString lowercases
     * the whole name, type suffix included, so ORDER_AMOUNT_DOUBLE is sent as
     * "order_amount_double". Renaming a constant changes the key every backend receives.
     */
    enum class Param {
        ANNOUNCE_NAV_TO,
        AUTH_STATUS_BOOL,
        ORDER_NUMBER_STRING,
        ORDER_AMOUNT_DOUBLE,
        ORDER_NUMBER_OF_ITEMS_INT,
        ORDER_TYPE,
        USER_TYPE,
        PAYMENT_METHOD,
        ORDER_DISCOUNT_DOUBLE,
        ERROR_MESSAGE,
        OFFER_CODE_STRING,
        CAMPAIGN,
        TIP_AMOUNT,
        LOCATION_SEARCH_CRITERIA,
        OPTOUT_REASON,
        REWARDS_ENROLLED,
        FIRST_NAME,
        LAST_NAME,
        EMAIL_ADDRESS,
        PASSWORD,
        MOBILE_NUMBER,
        ZIP_CODE,
        BIRTHDAY,
        REWARD_APPLIED,
        REWARDS_MEMBER,
        REWARD_NAME,
        ORDER_BAGTOTAL,
        DELIVERY_FEE,
        ORDER_SUBTOTAL,
        ORDER_TAXES,
        ORDER_TOTAL,
        ERROR_TYPE,
        LOYALTY_ENROLLED_FROM,
        PROMO_CODE,
        SERVICE_FEES,
        PROMO_VALIDATION,
        CARD_TYPE,
        MEAL_TYPE,
        ITEM,
        POINT_OF_INTERACTION,
        EVENT;

        /**
         * Locale.ROOT keeps the case mapping independent of the device language, so a key is the
         * same string on every device.
         */
        override fun toString(): String {
            return name.lowercase(Locale.ROOT)
        }

    }

    //endregion

    // region standard params

    enum class OrderStatus {
        /**
         * Selects the event in recordOrder. CHECKOUT_STARTED has no branch there, so it logs
         * bag_confirm_order_click, just as a null status does.
         */
        CHECKOUT_STARTED,
        CHECKOUT_SUCCESS,
        CHECKOUT_CONFIRMED,
        CHECKOUT_ERROR;

        override fun toString(): String {
            return name.lowercase(Locale.ROOT)
        }
    }

    /**
     * Builds a new Bundle on each call, so parameters from one event never carry into the next.
     * The key equals Param.AUTH_STATUS_BOOL.toString(), "auth_status_bool".
     */
    private fun standardParamsBundle(): Bundle {
        val bundle = Bundle()
        bundle.putBoolean(Param.AUTH_STATUS_BOOL.name.lowercase(Locale.ROOT), mAccountManager.isLoggedIn())
        return bundle
    }

    /**
     * Map twin of standardParamsBundle with the same key. The value stays a Boolean here, and
     * logEvent later turns it into "true" or "false" for Urban Airship.
     */
    private fun standardParamsMap(): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        map[Param.AUTH_STATUS_BOOL.name.lowercase(Locale.ROOT)] =
            mAccountManager.isLoggedIn()
        return map
    }

    // endregion

    //region public methods

    fun record(event: Event) {
        // name.lowercase(Locale.ROOT) gives the same string as event.toString(), so HOME_BAG_CLICK
        // is logged as "home_bag_click" with only the signed-in flag attached.
        logEvent(event.name.lowercase(Locale.ROOT), standardParamsBundle(), standardParamsMap())
    }

    /**
     * A null or empty code logs nothing at all. Otherwise the code is sent under
     * offer_code_string.
     */
    fun recordReward(rewardEvent: Event, rewardCode: String?) {
        if (!rewardCode.isNullOrEmpty()) {
            val bundle = standardParamsBundle()
            bundle.putString(Param.OFFER_CODE_STRING.toString(), rewardCode)
            val map = standardParamsMap()
            map[Param.OFFER_CODE_STRING.toString()] = rewardCode
            logEvent(rewardEvent.toString(), bundle, map)
        }
    }

    /**
     * Same shape as recordReward, but the value goes under campaign. A null or empty campaign key
     * drops the event.
     */
    fun recordMarketingAd(rewardEvent: Event, campaignKey: String?) {
        if (!campaignKey.isNullOrEmpty()) {
            val bundle = standardParamsBundle()
            bundle.putString(Param.CAMPAIGN.toString(), campaignKey)
            val map = standardParamsMap()
            map[Param.CAMPAIGN.toString()] = campaignKey
            logEvent(rewardEvent.toString(), bundle, map)
        }
    }

    //region tracking - order

    fun recordOrder(
        status: OrderStatus?,
        error: Error?,
        orderNumber: String?,
        orderAmount: Double,
        numberOfItems: Int,
        orderDiscount: Double,
        isGuestUser: Boolean,
        isDeliveryOrder: Boolean,
        formattedTip: String?,
        paymentMethod: String?,
        errorMessage: String?,
        rewardName: String?,
        isRewardsMember: Boolean,
        extendedPrice: Double,
        deliveryFee: Double,
        subTotal: Double,
        taxes: Double,
        serviceFees: Double,
        mealName: String?
    ) {
        // constants
        val userType =
            applicationContext.getString(if (isGuestUser) R.string.checkout_guest_user_type else R.string.checkout_signin_user_type)
        // Both labels come from string resources, so the values sent follow the app's resource
        // configuration. The guest flag chooses userType and the delivery flag chooses orderType.
        val orderType =
            applicationContext.getString(if (isDeliveryOrder) R.string.checkout_delivery_order_type else R.string.checkout_pickup_order_type)
        // params
        val bundle: Bundle = standardParamsBundle()
        // The Bundle stores a null orderNumber as null. The map below skips it instead, because
        // HashMap<String, Any> cannot hold null.
        bundle.putString(Param.ORDER_NUMBER_STRING.toString(), orderNumber)
        bundle.putDouble(Param.ORDER_AMOUNT_DOUBLE.toString(), orderAmount)
        bundle.putInt(Param.ORDER_NUMBER_OF_ITEMS_INT.toString(), numberOfItems)
        bundle.putDouble(Param.ORDER_DISCOUNT_DOUBLE.toString(), orderDiscount)
        bundle.putString(Param.USER_TYPE.toString(), userType)
        bundle.putString(Param.ORDER_TYPE.toString(), orderType)
        bundle.putDouble(Param.SERVICE_FEES.toString(), serviceFees)
        // These base parameters go out for every status: number, amount, item count, discount,
        // user type, order type and service fees.
        val map = standardParamsMap()
        if (orderNumber != null) {
            map[Param.ORDER_NUMBER_STRING.toString()] = orderNumber
        }
        map[Param.ORDER_AMOUNT_DOUBLE.toString()] = orderAmount
        map[Param.ORDER_NUMBER_OF_ITEMS_INT.toString()] = numberOfItems
        map[Param.ORDER_DISCOUNT_DOUBLE.toString()] = orderDiscount
        map[Param.USER_TYPE.toString()] = userType
        map[Param.ORDER_TYPE.toString()] = orderType
        map[Param.SERVICE_FEES.toString()] = serviceFees
        // Payment method and error message are added to both containers whenever they are
        // non-null, whatever the status.
        if (paymentMethod != null) {
            bundle.putString(Param.PAYMENT_METHOD.toString(), paymentMethod)
            map[Param.PAYMENT_METHOD.toString()] = paymentMethod
        }
        if (errorMessage != null) {
            bundle.putString(Param.ERROR_MESSAGE.toString(), errorMessage)
            map[Param.ERROR_MESSAGE.toString()] = errorMessage
        }
        // event
        var event = Event.BAG_CONFIRM_ORDER_CLICK.toString()
        // The status selects the event name. A null status or CHECKOUT_STARTED keeps
        // bag_confirm_order_click, and === on enum constants gives the same result as ==.
        if (status === OrderStatus.CHECKOUT_CONFIRMED) {
            // Pay: Confirmed order = Submit order
            event = Event.PAY_SUBMIT_ORDER_CLICK.toString()
        } else if (status === OrderStatus.CHECKOUT_SUCCESS) {
            // Only the success branch adds totals, reward and meal details. The af_ keys go into
            // the map alone, so AppsFlyer and Urban Airship receive them but Firebase does not.
            event = Event.PAY_SUBMIT_SUCCESS.toString()
            map["af_content_type"] = orderType
            // Revenue is the bag total minus the discount, so extendedPrice 25.0 and orderDiscount
            // 5.0 give 20.0. orderAmount plays no part in it.
            map["af_revenue"] = extendedPrice - orderDiscount
            // A null rewardName is sent as "none", so the key is present on every successful
            // order.
            map[Param.REWARD_APPLIED.toString()] = rewardName ?: "none"
            map[Param.REWARDS_MEMBER.toString()] = isRewardsMember
            map[Param.ORDER_TOTAL.toString()] = orderAmount
            map[Param.ORDER_BAGTOTAL.toString()] = extendedPrice
            map[Param.ORDER_SUBTOTAL.toString()] = subTotal
            map[Param.ORDER_TAXES.toString()] = taxes
            if (!mealName.isNullOrEmpty()) {
                map[Param.MEAL_TYPE.toString()] = mealName
            }

            bundle.putString(Param.REWARD_APPLIED.toString(), rewardName ?: "none")
            bundle.putBoolean(Param.REWARDS_MEMBER.toString(), isRewardsMember)
            bundle.putDouble(Param.ORDER_TOTAL.toString(), orderAmount)
            bundle.putDouble(Param.ORDER_BAGTOTAL.toString(), extendedPrice)
            bundle.putDouble(Param.ORDER_SUBTOTAL.toString(), subTotal)
            bundle.putDouble(Param.ORDER_TAXES.toString(), taxes)
            if (!mealName.isNullOrEmpty()) {
                bundle.putString(Param.MEAL_TYPE.toString(), mealName)
            }

            // Tip and delivery fee are sent only for delivery orders. The fee is always added
            // then, even at 0.0, while a null or empty tip string is left out.
            if (isDeliveryOrder) {
                if (!formattedTip.isNullOrEmpty()) {
                    bundle.putString(Param.TIP_AMOUNT.toString(), formattedTip)
                    map[Param.TIP_AMOUNT.toString()] = formattedTip
                }
                bundle.putDouble(Param.DELIVERY_FEE.toString(), deliveryFee)
                map[Param.DELIVERY_FEE.toString()] = deliveryFee
            }
        } else if (status === OrderStatus.CHECKOUT_ERROR) {
            // Turns the error's code into a specific event name through getSubmitErrorEventString.
            event = getSubmitErrorEventString(error)
        }
        // Every status reaches this one call, so all three SDKs get the same event name and
        // parameters.
        logEvent(event, bundle, map)
    }

    /**
     * Logs a separate event for each non-null, non-empty name, with that name under meal_type. For
     * example ["Bowl", null, "Salad"] logs two events, and an empty list logs none. isSuccess
     * selects menu_add_to_bag_success or menu_add_to_bag_error.
     */
    fun recordAddToBag(entreeNames: List<String?>, isSuccess: Boolean) {
        if (entreeNames.isNotEmpty()) {
            entreeNames.forEach {
                if (!it.isNullOrEmpty()) {
                    // activity
                    val event =
                        if (isSuccess) Event.MENU_ADD_TO_BAG_SUCCESS.toString() else Event.MENU_ADD_TO_BAG_ERROR.toString()
                    // params
                    val bundle = standardParamsBundle()
                    bundle.putString(Param.MEAL_TYPE.toString(), it)
                    val map = standardParamsMap()
                    map[Param.MEAL_TYPE.toString()] = it
                    if (event.isNotEmpty()) {
                        logEvent(event, bundle, map)
                    }
                }
            }
        }
    }

    /**
     * The criteria are sent exactly as given, not lowercased. Null or empty criteria log nothing.
     */
    fun recordLocationSearch(event: Event, searchCriteria: String?) {
        if (!searchCriteria.isNullOrEmpty()) {
            // params
            val bundle: Bundle = standardParamsBundle()
            bundle.putString(Param.LOCATION_SEARCH_CRITERIA.toString(), searchCriteria)
            val map = standardParamsMap()
            map[Param.LOCATION_SEARCH_CRITERIA.toString()] = searchCriteria
            logEvent(event.toString(), bundle, map)
        }
    }

    //endregion

    fun trackDeepLink(activity: Activity) {
        // Calls getInstance() again instead of using mAppsFlyerLib. It reads activity.intent at
        // call time, so AppsFlyer gets whatever intent the activity holds then.
        AppsFlyerLib.getInstance()
            .performOnDeepLinking(activity.intent, activity)
    }

    /**
     * Unlike the other single-parameter helpers, an empty value still logs the event. It falls
     * back to record(event), which sends only the signed-in flag.
     */
    fun recordEventWithParam(event: Event, param: Param, value: String?) {
        if (!value.isNullOrEmpty()) {
            // params
            val bundle = standardParamsBundle()
            bundle.putString(param.toString(), value)
            val map = standardParamsMap()
            map[param.toString()] = value
            logEvent(event.toString(), bundle, map)
        } else {
            record(event)
        }
    }

    /**
     * Takes a free-form event name and lowercases it with Locale.ROOT. Nothing is logged when the
     * name or the value is null or empty.
     */
    fun recordEventNameWithParam(eventName: String?, param: Param, value: String?) {
        if (!eventName.isNullOrEmpty()) {
            if (!value.isNullOrEmpty()) {
                val bundle = standardParamsBundle()
                // The value is lowercased with the device's default locale while names use
                // Locale.ROOT. On a device whose language has special case rules, such as Turkish
                // dotted and dotless i, the same value can therefore be sent in a different form.
                bundle.putString(param.toString(), value.lowercase(Locale.getDefault()))
                val map = standardParamsMap()
                map[param.toString()] = value.lowercase(Locale.getDefault())
                logEvent(eventName.lowercase(Locale.ROOT), bundle, map)
            }
        }
    }

    /**
     * Fully caller-defined variant: event name, key and value must all be non-empty, or nothing is
     * sent. For example ("Promo_View", "Source", "Home") logs promo_view with source=home.
     */
    fun recordDynamicEventWithString(eventName: String?, param: String?, value: String?) {
        if (!eventName.isNullOrEmpty()) {
            if (!param.isNullOrEmpty()) {
                if (!value.isNullOrEmpty()) {
                    val bundle = standardParamsBundle()
                    // The key uses Locale.ROOT, so it is stable across devices. The value uses the
                    // default locale, as in recordEventNameWithParam.
                    bundle.putString(param.lowercase(Locale.ROOT), value.lowercase(Locale.getDefault()))
                    val map = standardParamsMap()
                    map[param.lowercase(Locale.ROOT)] =
                        value.lowercase(Locale.getDefault())
                    logEvent(eventName.lowercase(Locale.ROOT), bundle, map)
                }
            }
        }
    }

    /**
     * The Bundle stores the flag as the text "true" or "false" while the map stores a Boolean.
     * Firebase therefore gets a string under rewards_enrolled and AppsFlyer gets a boolean.
     */
    fun recordSignupSuccess(event: Event, didEnrolledInLoyalty: Boolean) {
        // params
        val bundle: Bundle = standardParamsBundle()
        bundle.putString(Param.REWARDS_ENROLLED.toString(), didEnrolledInLoyalty.toString())
        val map = standardParamsMap()
        map[Param.REWARDS_ENROLLED.toString()] = didEnrolledInLoyalty
        logEvent(event.toString(), bundle, map)
    }

    /**
     * Each flag tells whether that field failed. All seven keys are always sent, true or false, so
     * every field appears on every error event.
     */
    fun recordSignupError(
        event: Event,
        firstNameError: Boolean,
        lastNameError: Boolean,
        emailAddressError: Boolean,
        passwordError: Boolean,
        mobileNumberError: Boolean,
        zipCodeError: Boolean,
        birthdayError: Boolean
    ) {
        // params
        val bundle = standardParamsBundle()
        // Flags are stored as strings in the Bundle and as Booleans in the map, as in
        // recordSignupSuccess.
        bundle.putString(Param.FIRST_NAME.toString(), firstNameError.toString())
        bundle.putString(Param.LAST_NAME.toString(), lastNameError.toString())
        bundle.putString(Param.EMAIL_ADDRESS.toString(), emailAddressError.toString())
        bundle.putString(Param.PASSWORD.toString(), passwordError.toString())
        bundle.putString(Param.MOBILE_NUMBER.toString(), mobileNumberError.toString())
        bundle.putString(Param.ZIP_CODE.toString(), zipCodeError.toString())
        bundle.putString(Param.BIRTHDAY.toString(), birthdayError.toString())
        val map = standardParamsMap()
        map[Param.FIRST_NAME.toString()] = firstNameError
        map[Param.LAST_NAME.toString()] = lastNameError
        map[Param.EMAIL_ADDRESS.toString()] = emailAddressError
        map[Param.PASSWORD.toString()] = passwordError
        map[Param.MOBILE_NUMBER.toString()] = mobileNumberError
        map[Param.ZIP_CODE.toString()] = zipCodeError
        map[Param.BIRTHDAY.toString()] = birthdayError
        logEvent(event.toString(), bundle, map)
    }

    /**
     * Always logs apply_promo whatever the outcome, with the outcome under promo_validation. A
     * null or empty code logs nothing.
     */
    fun recordPromoCode(promoCode: String?, value: PromoCodeParamValue) {
        if (!promoCode.isNullOrEmpty()) {
            // params
            val bundle = standardParamsBundle()
            bundle.putString(Param.PROMO_CODE.toString(), promoCode)
            bundle.putString(Param.PROMO_VALIDATION.toString(), value.toString())

            val map = standardParamsMap()
            map[Param.PROMO_CODE.toString()] = promoCode
            map[Param.PROMO_VALIDATION.toString()] = value.toString()

            logEvent(Event.APPLY_PROMO.toString(), bundle, map)
        }
    }

    /**
     * Logs the event even when both values are empty, carrying only the signed-in flag then. If
     * param1 and param2 are the same constant, value2 replaces value1 in both containers.
     */
    fun recordPayeezyEvent(
        event: Event,
        param1: Param,
        value1: String?,
        param2: Param,
        value2: String?
    ) {
        val bundle = standardParamsBundle()
        val map = standardParamsMap()
        if (!value1.isNullOrEmpty()) {
            bundle.putString(param1.toString(), value1)
            map[param1.toString()] = value1
        }
        if (!value2.isNullOrEmpty()) {
            bundle.putString(param2.toString(), value2)
            map[param2.toString()] = value2
        }
        logEvent(event.toString(), bundle, map)
    }

    //endregion

    //region Tag public methods

    // segmentation via urban airship tags
    object Tag {
        /**
         * Tag string for Urban Airship segmentation, passed to addTag or removeTag.
         */
        const val SIGNED_IN = "signed_in"

        /**
         * With SOURCE retention the annotation exists only in source code and cannot be read at
         * runtime through reflection.
         */
        @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
        annotation class Type
    }

    /**
     * Applies the tag edit first, then asks the push manager to update the registration.
     */
    fun addTag(tag: String) {
        UAirship.shared().pushManager.editTags()
            .addTag(tag)
            .apply()
        UAirship.shared().pushManager.updateRegistration()
    }

    /**
     * Mirror of addTag: the tag is removed and applied, then the registration is updated.
     */
    fun removeTag(tag: String) {
        UAirship.shared().pushManager.editTags()
            .removeTag(tag)
            .apply()
        UAirship.shared().pushManager.updateRegistration()
    }

    //endregion

    //region private methods

    // holds wrapper for all third party analytics
    private fun logEvent(event: String, bundle: Bundle, map: Map<String, Any>) {
        // This is the only path from the record methods to the SDKs. An empty name stops the event
        // for all three.
        if (event.isNotEmpty()) {
            mFirebaseAnalytics.logEvent(event, bundle)
            mAppsFlyerLib.logEvent(applicationContext, event, map)
            // via UrbanAirship
            val builder = CustomEvent.Builder(event)
            // Urban Airship properties are set through toString, so a Double 20.0 arrives as
            // "20.0" and a Boolean as "true".
            for ((key, value) in map) {
                builder.addProperty(key, value.toString())
            }
            builder.build().track()
        }
    }

    //endregion

    //region enum events

    enum class Event {
        /**
         * Each constant's lowercased name is the event name sent, for example PAY_METHOD_CARD_USED
         * becomes "pay_method_card_used". Renaming a constant renames the event in every backend.
         */
        ANNOUNCE_CTA_CLICK,
        HOME_UNAUTH_ORDER_CLICK,
        HOME_AUTH_ORDER_CLICK,
        HOME_LOGIN_CLICK,
        HOME_SIGNUP_CLICK,
        HOME_BAG_CLICK,
        HOME_ACCOUNT_CLICK,
        HOME_SELECT_A_LOCATION_CLICK,
        HOME_LOCATION_CLICK,
        HOME_VIEW_ALL_ORDERS_CLICK,
        HOME_REORDER_CLICK,
        HOME_SWIPE_TO_BAG,
        HOME_SWIPE_TO_ACCOUNT,
        HOME_SWIPE_TO_MENU,
        SIGNUP_REGISTRATION_SUCCESS,
        SIGNUP_REGISTRATION_ERROR,
        LOYALTY_ENROLLMENT,
        MENU_BAG_CLICK,
        MENU_ACCOUNT_CLICK,
        MENU_ADD_TO_BAG_SUCCESS,
        MENU_ADD_TO_BAG_ERROR,
        MENU_MEAL_NAMED_CLICK,
        MENU_MEAL_NAME_CANCEL_CLICK,
        MENU_SWIPE_TO_BAG,
        MENU_SWIPE_TO_ACCOUNT,
        MENU_SWIPE_TO_HOME,
        BAG_REMOVE_ITEM_CLICK,
        BAG_REMOVE_ITEM_CANCEL_CLICK,
        BAG_REMOVE_ITEM_CONFIRM_CLICK,
        BAG_EDIT_ITEM_CLICK,
        BAG_EDIT_ITEM_CONFIRM_CLICK,
        BAG_VIEW_OR_REDEEM_OFFERS_CLICK,
        BAG_DUPLICATE_ITEM_CLICK,
        BAG_ADD_ANOTHER_MENU_ITEM_CLICK,
        BAG_CONFIRM_ORDER_CLICK,
        BAG_LOGIN_CLICK,
        BAG_SIGNUP_CLICK,
        BAG_BACK_BUTTON_CLICK,
        EMPTY_BAG_VIEW_ALL_ORDERS_CLICK,
        EMPTY_BAG_REORDER_LAST_CLICK,
        BAG_SWIPE_BACK_TO_HOME,
        BAG_SWIPE_BACK_TO_MENU,
        BAG_UPSELL_SELECT,
        BAG_UPSELL_DESELECT,
        PAY_SUBMIT_ORDER_CLICK,
        PAY_SUBMIT_SUCCESS,
        PAY_SUBMIT_ERROR,
        PAY_ERROR_3015_PURCHASE_NOT_COMPLETED,
        PAY_ERROR_3019_ORDER_NOT_SUBMITTED,
        PAY_METHOD_GIFT_CARD_USED,
        PAY_METHOD_CARD_USED,
        PAY_METHOD_GOOGLE_PAY_USED,
        PAY_METHOD_PAY_AT_PICKUP_USED,
        PAY_ADD_CREDIT_CARD_CLICK,
        PAY_ADD_GIFT_CARD_CLICK,
        PAY_ONE_TIME_CLICK,
        PAY_METHOD_FREE_USED,
        ADD_CREDIT_CARD,
        ACCOUNT_WALLET_ADD_CARD_SUBMIT_CLICK,
        ACCOUNT_WALLET_REMOVE_CARD_CLICK,
        ACCOUNT_WALLET_PURCHASE_GIFT_CARD_CLICK,
        ACCOUNT_REMOVE_CARD,
        CHECKOUT_REMOVE_CARD,
        ACCOUNT_OFFERS_ADD_OFFER_CLICK,
        OFFERS_ADD_CODE_SUCCESS,
        OFFERS_ADD_CODE_FAIL,
        OFFERS_ADD_CODE_DUPLICATE,
        HISTORY_FAVORITE_REMOVE_FAV_CLICK,
        HISTORY_FAV_REMOVE_FAV_CONFIRM_CLICK,
        HISTORY_FAVORITE_REMOVE_FAV_CANCEL_CLICK,
        HISTORY_FAVORITE_ADD_TO_BAG_CLICK,
        ORDER_STATUS_APP_ORDER_STATUS_AT_WAKE,
        ORDER_STATUS_APP_ORDER_STATUS_AT_LOAD,
        ORDER_STATUS_MAKE_IT_A_FAVORITE_CLICK,
        ORDER_STATUS_MARKETING_CAT_1_CLICK,
        ORDER_STATUS_MARKETING_CAT_2_CLICK,
        ORDER_STATUS_MARKETING_CAT_3_CLICK,
        ORDER_STATUS_LOYALTY_HOWITWORKS_CLICK,
        ORDER_STATUS_NOTINTERESTED_CLICK,
        ORDER_STATUS_ADDBIRTHDAY_NOTHANKS_CLICK,
        ORDER_STATUS_ADDBIRTHDAY_SAVE,
        ORDER_STATUS_OPTIN_SMS,
        ORDER_STATUS_SMS_NOTHANKS_CLICK,
        ORDER_STATUS_LOGIN_CLICK,
        ORDER_STATUS_SIGNUP_CLICK,
        WHERES_MY_FOOD,
        HISTORY_FAVORITE_SWIPE_CLICK,
        HISTORY_RECENT_SWIPE_CLICK,
        HISTORY_FAV_NAME_CLICK,
        HISTORY_RECENT_NAME_CLICK,
        HISTORY_RECENT_ADD_TO_BAG_CLICK,
        HISTORY_RECENT_FAV_CLICK,
        HISTORY_RECENT_FAV_NAME_CONFIRM_CLICK,
        HISTORY_RECENT_FAV_NAME_CANCEL_CLICK,
        HISTORY_RECENT_REMOVE_FAV_CLICK,
        HISTORY_RECENT_REMOVE_FAV_CANCEL_CLICK,
        HISTORY_RECENT_REMOVE_FAV_CONFIRM_CLICK,
        ACCOUNT_LOGIN_CLICK,
        ACCOUNT_SIGNUP_CLICK,
        ACCOUNT_VIEW_OR_REDEEM_OFFERS,
        ACCOUNT_TRY_CATERING_CLICK,
        ACCOUNT_FAQ_CLICK,
        ACCOUNT_TOC_CLICK,
        ACCOUNT_WALLET_CLICK,
        ACCOUNT_NEAREST_LOCATION_CLICK,
        ACCOUNT_PREFERENCES_CLICK,
        ACCOUNT_PERSONAL_CLICK,
        ACCOUNT_SWIPE_TO_MENU,
        ACCOUNT_SWIPE_TO_HOME,
        ACCOUNT_LOYALTY_HOWITWORKS_CLICK,
        ACCOUNT_LOYALTY_BONUSES_CLICK,
        ACCOUNT_OPTIN_SMS,
        ACCOUNT_LOYALTY_OPTOUT_CLICK,
        ACCOUNT_LOYALTY_OPTOUT_CONFIRM,
        ACCOUNT_ADDBIRTHDAY_SAVE,
        ACCOUNT_PERSONAL_LOGOUT_CLICK,
        MENU_ITEM_CLICK,
        MAKE_MY_OWN_CLICK,
        MADE_MY_OWN,
        RATING_SCREEN_SHOWN,
        RATING_FROWN_CLICK,
        RATING_SMILE_CLICK,
        RATING_NOT_NOW_CLICK,
        RATING_RATE_APP_STORE_CLICK,
        RATING_APP_HARD_TO_USE_CLICK,
        RATING_COULDNT_CUSTOMIZE_CLICK,
        RATING_FOOD_NOT_READY_CLICK,
        RATING_ORDER_INACCURATE_CLICK,
        RATING_SOMETHING_ELSE_CLICK,
        RATING_FEEDBACK_SUBMITTED,
        BAG_RECONCILIATION_MODAL_PRESENTED,
        DELIVERY_BAGRECONCILIATION_ERROR,
        PAY_ERROR_3066_INVALID_PHONE,
        PAY_ERROR_3066_PHONE_UPDATE_FAIL,
        PAY_ERROR_3018_PAYMENT_COLLECTED,
        DELIVERY_FOUNTAIN_DRINK_BAG_WARNING,
        DELIVERY_FOUNTAIN_DRINK_MODAL_VIEWED,
        MAKE_DELIVERY_ELIGIBLE_DENIED,
        MAKE_DELIVERY_ELIGIBLE_CONFIRMED,
        DELIVERY_CANTDELIVERTOLOCATION_ERROR,
        DELIVERY_GENERIC_ERROR,
        DELIVERY_DDCLOSED_ERROR,
        DELIVERY_FOUNTAINDRINKSPRESENT_ERROR,
        LOCATOR_KEYBOARD_SEARCH_SELECTED,
        LOCATOR_AUTOCOMPLETE_SELECTED,
        ACCOUNT_LOYALTY_POINTSHISTORY_CLICK,
        LOYALTY_FAB_CLICK,
        ACCOUNT_USEREWARD_CLICK,
        ACCOUNT_SCAN_USEREWARD_CLICK,
        HOW_REWARDS_WORKS_TAP_ON_JOINING_MODAL,
        ACCOUNT_SCANGIFTCARD_CLICK,
        PCM_DUPLICATE_CLICK,
        RETRO_CREDIT_TAP_ON_JOINING_MODAL,
        RETRO_CREDIT_TAP_ON_ACCOUNT_SCREEN,
        RETRO_CREDIT_SUCCESS,
        RETRO_CREDIT_ERROR,
        APPLY_PROMO;

        override fun toString(): String {
            return name.lowercase(Locale.ROOT)
        }
    }

    //endregion

    companion object {
        /**
         * Private to the companion but still callable from recordOrder inside the class.
         * PAYMENT_DECLINED and ORDER_NOT_SUBMITTED each get their own event name.
         */
        private fun getSubmitErrorEventString(error: Error?): String {
            if (error != null) {
                when (error.code) {
                    ErrorCode.PAYMENT_DECLINED -> return Event.PAY_ERROR_3015_PURCHASE_NOT_COMPLETED.toString()
                    ErrorCode.ORDER_NOT_SUBMITTED -> {
                        return Event.PAY_ERROR_3019_ORDER_NOT_SUBMITTED.toString()
                    }
                    else -> {}
                }
            }
            // A null error or any other code falls back to the generic pay_submit_error.
            return Event.PAY_SUBMIT_ERROR.toString()
        }
    }
}
