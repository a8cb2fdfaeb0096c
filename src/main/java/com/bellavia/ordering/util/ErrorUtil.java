/*
 * Turns failed API calls into feedback for the customer. parseError reads a raw error body into
 * ApiError entries by trying four shapes in turn: a top-level list, a validationErrors array
 * nested in an object, the same array nested in the first element of a top-level array, and a
 * single validation error object. The three public showErrors overloads all lead into one private
 * dispatcher. That dispatcher switches on the code of the first Error and picks a full-screen
 * ErrorActivity, a full-screen toast, a fragment dialog or nothing. The optional restaurant or
 * delivery address decides how unavailable menu items are shown, and isRetroCreditError groups the
 * retro-credit limit codes together with CONFLICT.
 */
package com.bellavia.ordering.util;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bellavia.ordering.BaseApplication;
import com.bellavia.ordering.R;
import com.bellavia.ordering.manager.AnalyticsManager;
import com.bellavia.ordering.model.menu.MenuData;
import com.bellavia.ordering.model.restaurant.Restaurant;
import com.bellavia.ordering.model.user.DeliveryAddress;
import com.bellavia.ordering.network.model.ApiError;
import com.bellavia.ordering.network.model.ApiErrorList;
import com.bellavia.ordering.network.model.ApiValidationError;
import com.bellavia.ordering.network.model.ApiValidationErrorList;
import com.bellavia.ordering.network.model.Error;
import com.bellavia.ordering.network.model.ErrorCode;
import com.bellavia.ordering.repository.MenuRepository;
import com.bellavia.ordering.ui.feature.error.ErrorActivity;
import com.bellavia.ordering.ui.feature.error.ErrorDialogFragment;
import com.bellavia.ordering.ui.feature.error.InvalidPhoneNumberDialogFragment;
import com.bellavia.ordering.ui.feature.error.RestaurantMenuUnavailableActivity;
import com.bellavia.ordering.ui.feature.error.UnavailableMenuItemsDialogFragment;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Holds only static helpers and keeps no state between calls. Shared objects such as the analytics
 * manager and the menu repository are read from the application on each call.
 */
public final class ErrorUtil {

    /**
     * Name of the JSON array that carries field-level validation failures. It is looked up both in
     * an object body and in the first element of an array body.
     */
    private static final String KEY_VALIDATION_ERRORS = "validationErrors";

    private ErrorUtil() {
        // Prevent instantiation
    }

    /**
     * Shows errors with neither a carryout nor a delivery context, so a MENU_ITEM_UNAVAILABLE
     * error falls through to the generic add-item confirmation dialog.
     */
    public static void showErrors(@NonNull Context context, @NonNull LayoutInflater inflater,
                                  List<Error> errorList) {
        showErrors(context, inflater, errorList, null, null);
    }

    /**
     * Passes a restaurant so MENU_ITEM_UNAVAILABLE can list the missing items under that
     * restaurant's address lines. A null restaurant behaves like the three-argument form.
     */
    public static void showErrors(@NonNull Context context, @NonNull LayoutInflater inflater,
                                  List<Error> errorList, @Nullable Restaurant restaurant) {
        showErrors(context, inflater, errorList, restaurant, null);
    }

    /**
     * Passes a delivery address. MENU_ITEM_UNAVAILABLE uses it for the dialog's address lines, and
     * DELIVERY_INVALID_PHONE_NUMBER uses it to prefill the phone dialog and needs it to show that
     * dialog at all.
     */
    public static void showErrors(@NonNull Context context, @NonNull LayoutInflater inflater,
                                  List<Error> errorList, @Nullable DeliveryAddress deliveryAddress) {
        showErrors(context, inflater, errorList, null, deliveryAddress);
    }

    // Collects API errors and validation errors from an error body in any of its known shapes
    public static List<ApiError> parseError(String errorBody) {
        // Returns a new list, which is empty for a null body or a body no attempt can read.
        // Entries from the top-level list come first, then any validation errors, each converted
        // to an ApiError with the same code and message.
        List<ApiError> errors = new ArrayList<>();
        if (errorBody != null) {
            try {
                // The first attempt reads the whole body as ApiErrorList. An object body makes
                // Gson throw here; the exception is caught so the validation-error attempts below
                // still run.
                ApiErrorList apiErrors = new Gson().fromJson(errorBody, ApiErrorList.class);
                if (apiErrors != null && apiErrors.size() > 0) {
                    errors.addAll(apiErrors);
                }
            } catch (Exception e1) {
                Timber.w("No API errors found");
            }
            // Runs whether or not the first attempt succeeded. For an array body, list entries
            // from above and nested validation errors found by the array fallback can both end up
            // in the result.
            try {
                // For an object body shaped like {"validationErrors":[...]} this yields the nested
                // array. If the key is missing, getAsJsonArray returns null and the toString call
                // below throws, which sends control to the array fallback.
                JsonArray validationErrorsArray = new Gson().fromJson(errorBody, JsonObject.class)
                        .getAsJsonArray(KEY_VALIDATION_ERRORS);
                // Re-serializes the nested array so Gson can bind it to the typed validation error
                // list.
                ApiValidationErrorList validationErrors =
                        new Gson().fromJson(validationErrorsArray.toString(), ApiValidationErrorList.class);
                if (validationErrors != null && validationErrors.size() > 0) {
                    for (ApiValidationError validationError: validationErrors) {
                        errors.add(new ApiError(validationError.code, validationError.message));
                    }
                }
            } catch (Exception e2) {
                Timber.w("No nested array of validation errors found within singular response object");
                try {
                    // Second shape: the body is a JSON array whose first element holds the
                    // validationErrors array. An empty array, a first element that is not an
                    // object, or a missing key all throw and move on to the single-object attempt.
                    JsonArray validationErrorsArray = new Gson().fromJson(errorBody, JsonArray.class)
                            .get(0)
                            .getAsJsonObject()
                            .getAsJsonArray(KEY_VALIDATION_ERRORS);

                    ApiValidationErrorList validationErrors =
                            new Gson().fromJson(validationErrorsArray.toString(), ApiValidationErrorList.class);

                    if (validationErrors != null && validationErrors.size() > 0) {
                        for (ApiValidationError validationError: validationErrors) {
                            errors.add(new ApiError(validationError.code, validationError.message));
                        }
                    }
                } catch (Exception e3) {
                    Timber.w("No nested array of validation errors found within array of response objects");
                    try {
                        // Last resort: reads the body itself as one validation error. Any JSON
                        // object binds here, so an object body without the nested key still yields
                        // one entry from whatever code and message it carries.
                        ApiValidationError validationError = new Gson().fromJson(errorBody,
                                ApiValidationError.class);
                        if (validationError != null) {
                            errors.add(new ApiError(validationError.code, validationError.message));
                        }
                    } catch (Exception e4) {
                        Timber.w("No single validation error found");
                    }
                }
            }
        }
        return errors;
    }

    /**
     * Wraps a single Error in a new, mutable one-element list so it can be passed to the
     * list-based showErrors overloads.
     */
    public static List<com.bellavia.ordering.network.model.Error> getErrorList(
            com.bellavia.ordering.network.model.Error error) {
        List<com.bellavia.ordering.network.model.Error> errorList = new ArrayList<>();
        errorList.add(error);
        return errorList;
    }

    /**
     * True for the three retro-credit limit codes and also for the generic CONFLICT code. CONFLICT
     * is also the one code for which showErrors displays nothing.
     */
    public static boolean isRetroCreditError(com.bellavia.ordering.network.model.Error error) {
        return error.getCode().equals(ErrorCode.RETRO_CREDIT_OVER_2_REQUESTS_SAME_DATE)
                || error.getCode().equals(ErrorCode.RETRO_CREDIT_OVER_4_REQUESTS_30_DAYS)
                || error.getCode().equals(ErrorCode.RETRO_CREDIT_DATE_BEFORE_ENROLLMENT)
                || error.getCode().equals(ErrorCode.CONFLICT);
    }

    /**
     * Both the restaurant and the delivery address are optional. The public overloads pass at most
     * one of them, and the MENU_ITEM_UNAVAILABLE branch tests the delivery address first.
     */
    private static void showErrors(@NonNull Context context, @NonNull LayoutInflater inflater,
                                   List<Error> errorList, @Nullable Restaurant restaurant,
                                   @Nullable DeliveryAddress deliveryAddress) {
        // A null or empty list leads to the same generic 5xx screen as the default branch below.
        if (errorList == null || CollectionUtils.isEmpty(errorList)) {
            // Without any error to inspect, notify the customer of a generic error
            context.startActivity(ErrorActivity.Companion.createIntent(context,
                    context.getString(R.string.error_5xx_heading),
                    context.getString(R.string.error_5xx_subheading),
                    context.getString(R.string.error_5xx_action)));
        } else {
            // Only the first error chooses the screen. Later entries matter only to the
            // MENU_ITEM_UNAVAILABLE branch, which passes the whole list on so item names can be
            // looked up.
            Error error = errorList.get(0);
            // Can be null when the context does not resolve to an activity. The toast and
            // phone-dialog branches check for that, while the dialog helpers do their own lookup.
            Activity activity = ActivityUtils.getActivity(context);

            switch (error.getCode()) {
                // Uses a dedicated unauthorized intent that takes a heading and subheading but no
                // action label, unlike the other ErrorActivity screens here.
                case UNAUTHORIZED:
                    context.startActivity(ErrorActivity.Companion.createUnauthorizedIntent(context,
                            context.getString(R.string.error_401_unauthorized_heading),
                            context.getString(R.string.error_401_unauthorized_subheading)));
                    break;
                // These three codes share one full-screen 4xx toast whose text does not depend on
                // the error's description.
                case CLIENT_ERROR:
                case TOO_MANY_REQUESTS:
                case CLOSED_ORDER:
                    // Show 4XX full screen notice
                    ToastUtil.showFullScreenToast(
                            context,
                            inflater,
                            null,
                            context.getString(R.string.error_4xx_heading),
                            context.getString(R.string.error_4xx_subheading));
                    break;
                case TIMEOUT:
                    context.startActivity(ErrorActivity.Companion.createIntent(context,
                            context.getString(R.string.error_timeout_heading),
                            context.getString(R.string.error_timeout_subheading),
                            context.getString(R.string.error_timeout_action)));
                    break;
                case MENU_ITEM_UNAVAILABLE:
                    // Requires the application context to be a BaseApplication, which supplies the
                    // analytics manager through its manager component.
                    BaseApplication application = (BaseApplication) context.getApplicationContext();
                    AnalyticsManager analyticsManager = application.getManagerComponent()
                            .getAnalyticsManager();
                    // A delivery checkout records DELIVERY_BAGRECONCILIATION_ERROR and a carryout
                    // one records BAG_RECONCILIATION_MODAL_PRESENTED. Each event is recorded after
                    // the helper call, even when the helper shows nothing because an address line
                    // is empty.
                    if (deliveryAddress != null) {
                        // Menu items unavailable during delivery reconciliation -> show error dialog
                        showMenuItemUnavailableErrorDialog(
                                context,
                                context.getString(R.string.error_delivery_menu_items_unavailable_heading),
                                AddressUtil.getSavedDeliveryAddressLineOne(deliveryAddress),
                                AddressUtil.getSavedDeliveryAddressLineTwo(deliveryAddress),
                                errorList,
                                inflater);
                        analyticsManager.record(AnalyticsManager.Event.DELIVERY_BAGRECONCILIATION_ERROR);
                    } else if (restaurant != null) {
                        // Menu items unavailable during carryout reconciliation -> show error dialog
                        showMenuItemUnavailableErrorDialog(
                                context,
                                context.getString(R.string.error_menu_items_unavailable_heading),
                                StoreUtil.getAddressLineOne(restaurant),
                                StoreUtil.getAddressLineTwo(restaurant),
                                errorList,
                                inflater);
                        analyticsManager.record(AnalyticsManager.Event.BAG_RECONCILIATION_MODAL_PRESENTED);
                    } else {
                        // Menu items unavailable when adding menu item -> show generic error message
                        showGenericUnavailableMenuItemsOnAddError(context);
                    }
                    break;
                case NEARBY_RESTAURANT_SEARCH_EMPTY:
                    // Show generic error dialog
                    showErrorDialog(
                            context,
                            error,
                            context.getString(R.string.restaurant_error_nearby_heading),
                            context.getString(R.string.restaurant_error_nearby_subheading),
                            context.getString(R.string.restaurant_error_button_label));
                    break;
                case QUERIED_RESTAURANT_SEARCH_EMPTY:
                    // Show generic error dialog
                    showErrorDialog(
                            context,
                            error,
                            context.getString(R.string.restaurant_error_search_heading),
                            context.getString(R.string.restaurant_error_search_subheading),
                            context.getString(R.string.restaurant_error_button_label));
                    break;
                case GEOCODE_FAILED:
                    // Show generic error dialog
                    showErrorDialog(
                            context,
                            error,
                            context.getString(R.string.restaurant_error_geocode_heading),
                            context.getString(R.string.restaurant_error_geocode_subheading),
                            context.getString(R.string.restaurant_error_button_label));
                    break;
                // Both codes leave the current flow for a dedicated menu-unavailable screen
                // instead of a dialog.
                case RESTAURANT_MENU_UNAVAILABLE:
                case META_DATA_UNAVAILABLE:
                    // Show store menu error
                    context.startActivity(RestaurantMenuUnavailableActivity.Companion.createIntent(context));
                    break;
                case DELIVERY_COULD_NOT_BE_SCHEDULED:
                case DELIVERY_UNAVAILABLE:
                    // Show generic error dialog
                    showErrorDialog(
                            context,
                            error,
                            context.getString(R.string.delivery_error_delivery_unavailable_heading),
                            context.getString(R.string.delivery_delivery_unavailable_subheading),
                            context.getString(R.string.got_it));
                    break;
                case ADDRESS_VALIDATION_ERROR:
                    // Show generic error dialog
                    showErrorDialog(
                            context,
                            error,
                            context.getString(R.string.delivery_error_validation_heading),
                            context.getString(R.string.delivery_error_validation_subheading),
                            context.getString(R.string.got_it));
                    break;
                case DELIVERY_INVALID_PHONE_NUMBER:
                    // Reassigns the variable declared in the MENU_ITEM_UNAVAILABLE case: Java
                    // scopes it across the whole switch, but it is unassigned when control jumps
                    // straight here. The event is recorded before the null checks, so it is logged
                    // even when no dialog appears.
                    application = (BaseApplication) context.getApplicationContext();
                    application.getManagerComponent()
                            .getAnalyticsManager()
                            .record(AnalyticsManager.Event.PAY_ERROR_3066_INVALID_PHONE);
                    // Show invalid phone error dialog
                    if (activity != null && deliveryAddress != null) {
                        // Prefills the dialog with the address's current phone number. The
                        // resolved activity is cast to AppCompatActivity to get its support
                        // fragment manager.
                        InvalidPhoneNumberDialogFragment
                                .Companion
                                .newInstance(deliveryAddress.phoneNumber)
                                .show(((AppCompatActivity)activity).getSupportFragmentManager(),
                                        InvalidPhoneNumberDialogFragment.Companion.getTAG());
                    }
                    break;
                case SIGNUP_EXISTING_EMAIL_ID:
                    // Existing email in use modal
                    showErrorDialog(
                            context,
                            error,
                            context.getString(R.string.signup_error_existing_email_heading),
                            context.getString(R.string.signup_error_please_sign_in),
                            context.getString(R.string.okay));
                    break;
                case CHANGE_EXISTING_EMAIL_ID:
                    // Existing email in use modal
                    showErrorDialog(
                            context,
                            error,
                            context.getString(R.string.signup_error_existing_email_heading),
                            context.getString(R.string.email_already_in_use),
                            context.getString(R.string.okay));
                    break;
                case INVALID_INPUT:
                    // This toast branch and the two after it show the server's description as body
                    // text under a fixed local heading. They show nothing when no activity is
                    // found.
                    if (activity != null) {
                        ToastUtil.showFullScreenToast(
                                activity,
                                inflater,
                                null,
                                context.getString(R.string.whoa_whoa_whoa),
                                error.getDescription());
                    }
                    break;
                case GUEST_PROMO_ERROR:

                    if (activity != null) {
                        ToastUtil.showFullScreenToast(
                                activity,
                                inflater,
                                null,
                                context.getString(R.string.hey_there_stranger),
                                error.getDescription());
                    }
                    break;
                case DUPLICATE_PROMO:
                    if (activity != null) {
                        ToastUtil.showFullScreenToast(
                                activity,
                                inflater,
                                null,
                                context.getString(R.string.reward_already_exists),
                                error.getDescription());
                    }
                    break;
                // No screen, toast or dialog is shown for CONFLICT.
                case CONFLICT:
                    break;
                // Any code not listed above gets the full 5xx screen, the same one used for an
                // empty list.
                default:
                    // Show fatal 5XX full screen
                    context.startActivity(ErrorActivity.Companion.createIntent(context,
                            context.getString(R.string.error_5xx_heading),
                            context.getString(R.string.error_5xx_subheading),
                            context.getString(R.string.error_5xx_action)));
            }
        }
    }

    /**
     * Shows nothing unless both address lines are non-empty and the list is non-null. Otherwise it
     * maps the errors to menu item names using the menu currently held by the repository.
     */
    private static void showMenuItemUnavailableErrorDialog(@NonNull Context context, @NonNull String heading,
            @NonNull String addressLineOne, @NonNull String addressLineTwo, List<Error> errorList,
            @NonNull LayoutInflater inflater) {
        if (!StringUtils.isEmpty(addressLineOne) && !StringUtils.isEmpty(addressLineTwo) && errorList != null) {
            BaseApplication application = (BaseApplication) context.getApplicationContext();
            MenuRepository mMenuRepository = application.getManagerComponent().getMenuRepository();
            // Takes the latest value held by the menu subject rather than fetching a menu, so the
            // names come from whatever menu was last loaded.
            MenuData modelMenuData = mMenuRepository.getMenuDataSubject().getValue();
            List<String> menuItemNames = MenuDisplayUtils.Companion.getMenuItemNamesById(
                    modelMenuData.getMenu(), errorList);
            Activity activity = ActivityUtils.getActivity(context);
            // Falls back to the generic full-screen toast when no error matched a menu item name,
            // or when the context is not hosted by an AppCompatActivity.
            if (!CollectionUtils.isEmpty(menuItemNames) && (activity instanceof AppCompatActivity)) {
                UnavailableMenuItemsDialogFragment unavailableMenuItemsDialogFragment =
                        UnavailableMenuItemsDialogFragment.Companion.newInstance(
                                heading,
                                addressLineOne,
                                addressLineTwo,
                                menuItemNames);
                unavailableMenuItemsDialogFragment.show(
                        ((AppCompatActivity) activity).getSupportFragmentManager(),
                        UnavailableMenuItemsDialogFragment.Companion.getTAG());
            } else {
                showGenericUnavailableMenuItemsError(context, inflater);
            }
        }
    }

    private static void showErrorDialog(@NonNull Context context, @NonNull Error error, @NonNull String headingText,
            @NonNull String subHeadingText, @NonNull String buttonText) {
        if (context != null && error != null) {
            Activity activity = ActivityUtils.getActivity(context);
            // Only an AppCompatActivity offers the support fragment manager used here; other
            // contexts get no dialog. commitAllowingStateLoss lets the add go through even after
            // the activity has saved its state, but then the dialog can be lost when that state is
            // restored.
            if (activity instanceof AppCompatActivity) {
                ((AppCompatActivity) activity).getSupportFragmentManager().beginTransaction()
                        .add(ErrorDialogFragment.Companion.newInstance(
                                headingText, subHeadingText, error.getCode(), buttonText),
                                ErrorDialogFragment.Companion.getTAG())
                        .commitAllowingStateLoss();
            }
        }
    }

    /**
     * Used when specific item names cannot be shown. Its full-screen toast takes the context
     * directly rather than a resolved activity.
     */
    private static void showGenericUnavailableMenuItemsError(@NonNull Context context,
                                                             @NonNull LayoutInflater inflater) {
        ToastUtil.showFullScreenToast(
                context,
                inflater,
                null,
                context.getString(R.string.error_menu_item_unavailable_heading),
                context.getString(R.string.error_menu_item_unavailable_subheading));
    }

    /**
     * Shown for MENU_ITEM_UNAVAILABLE when neither a restaurant nor a delivery address was given,
     * as a confirmation dialog whose only label is the got-it button text.
     */
    private static void showGenericUnavailableMenuItemsOnAddError(@NonNull Context context) {
        DialogUtil.showConfirmationDialog(
                context,
                null,
                context.getString(R.string.add_meal_generic_error_title),
                context.getString(R.string.add_meal_generic_error_description),
                null,
                context.getString(R.string.got_it),
                null);
    }
}
