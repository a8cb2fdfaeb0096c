/*
 * Turns one integer flag, fixed at construction, into one small function over an untyped input, so
 * a single class can stand in for many field readers and state updaters. Each branch casts its
 * argument to the state type it expects, so a value of the wrong type throws ClassCastException.
 * Some branches read one field, and others return a copy with one field changed. Flags 2 to 6 hand
 * off to StateFieldSelector, and any flag outside 0 to 28 reaches the final branch.
 */
package com.bellavia

import com.bellavia.ordering.R

/**
 * The flag picks the branch on every call, so one instance always does the same thing.
 */
class FieldSelector2(private val flag: Int) : (Any?) -> Any? {
    override operator fun invoke(any: Any?): Any? = when (flag) {
        0 -> {
            val priority: UnavailableMenuItem = any as UnavailableMenuItem;
            // The cast fails at runtime if the first sort key is not Comparable, so callers always
            // get a value they can compare.
            priority.sortKeys.first as Comparable<*>;
        };

        1 -> {
            val priority: UnavailableMenuItem = any as UnavailableMenuItem;
            // Same as flag 0 but for the second sort key.
            priority.sortKeys.second as Comparable<*>;
        };

        2 -> {
            val activity: BirthdayState = any as BirthdayState;
            // Flags 2 to 6 pass the same number to a new StateFieldSelector and return its result
            // unchanged.
            StateFieldSelector(2)(activity);
        };

        3 -> {
            val activity: BirthdayState = any as BirthdayState;
            StateFieldSelector(3)(activity);
        };

        4 -> {
            val activity: BirthdayState = any as BirthdayState;
            StateFieldSelector(4)(activity);
        };

        5 -> {
            val activity: BirthdayState = any as BirthdayState;
            StateFieldSelector(5)(activity);
        };

        6 -> {
            val activity: BirthdayState = any as BirthdayState;
            StateFieldSelector(6)(activity);
        };

        7 -> {
            val activity: UpdateCountryState = any as UpdateCountryState;
            // Only the participant info is replaced, with expanded set to false, and the copy
            // keeps every other field.
            activity.copy(groupOrderParticipantInfoState = activity.groupOrderParticipantInfoState.withExpanded(false));
        };

        8 -> {
            val activity: UpdateCountryState = any as UpdateCountryState;
            // Passing null clears the participant selection and leaves the expanded state as it
            // was.
            activity.copy(groupOrderParticipantInfoState = activity.groupOrderParticipantInfoState.withSelection(null));
        };

        9 -> {
            val activity: UpdateCountryState = any as UpdateCountryState;
            // Flags 9 and 10 differ only in the progress value they copy in.
            activity.copy(progress = true);
        };

        10 -> {
            val activity: UpdateCountryState = any as UpdateCountryState;
            activity.copy(progress = false);
        };

        11 -> {
            val activity: UpdateEmailState = any as UpdateEmailState;
            activity.inProgress;
        };

        12 -> {
            val activity: UpdateEmailState = any as UpdateEmailState;
            activity.email;
        };

        13 -> {
            val activity: UpdateEmailState = any as UpdateEmailState;
            activity.country;
        };

        14 -> {
            val activity: UpdateEmailState = any as UpdateEmailState;
            activity.countryStateHolder;
        };

        15 -> {
            val activity: UpdateEmailState = any as UpdateEmailState;
            activity.emailError;
        };

        16 -> {
            val activity: UpdateNameState = any as UpdateNameState;
            activity.copy(progress = true);
        };

        17 -> {
            val activity: UpdateNameState = any as UpdateNameState;
            activity.copy(progress = false);
        };

        18 -> {
            val activity: UpdatePasswordState = any as UpdatePasswordState;
            // This relies on the state's own withPasswordError helper, while flags 19 and 20
            // change passwordField directly.
            activity.withPasswordError(true);
        };

        19 -> {
            val activity: UpdatePasswordState = any as UpdatePasswordState;
            // Flags 19 and 20 make the same withError call and differ only in the message id,
            // signup_error_password here and previously_used_password_error next.
            activity.copy(passwordField = activity.passwordField.withError(R.string.signup_error_password, true, false));
        };

        20 -> {
            val activity: UpdatePasswordState = any as UpdatePasswordState;
            activity.copy(passwordField = activity.passwordField.withError(R.string.previously_used_password_error, true, false));
        };

        21 -> {
            val activity: UpdatePasswordState = any as UpdatePasswordState;
            activity.copy(progress = true);
        };

        22 -> {
            val activity: UpdatePasswordState = any as UpdatePasswordState;
            activity.copy(progress = false);
        };

        23 -> {
            val activity: UpdatePhoneNumberState = any as UpdatePhoneNumberState;
            activity.progress;
        };

        24 -> {
            val activity: UpdatePhoneNumberState = any as UpdatePhoneNumberState;
            // This returns the selected country object itself, not its region code.
            activity.appContext.selectedCountry();
        };

        25 -> {
            val activity: UpdatePhoneNumberState = any as UpdatePhoneNumberState;
            // selectedCountry is called again here, and the phone number is formatted with that
            // country's region code.
            activity.phoneNumber.formatPhoneNumber(activity.appContext.selectedCountry().regionCode());
        };

        26 -> {
            val activity: UpdatePhoneNumberState = any as UpdatePhoneNumberState;
            activity.phoneNumberError;
        };

        27 -> {
            val activity: UpdatePhoneNumberState = any as UpdatePhoneNumberState;
            activity.phoneNumberLabel;
        };

        28 -> {
            val activity: UpdatePhoneNumberState = any as UpdatePhoneNumberState;
            activity.phoneNumberHint;
        };

        else -> {
            // Any flag not matched above ends up here, negative values included, and the input
            // must be an UpdateVerificationPhoneNumberState.
            val activity: UpdateVerificationPhoneNumberState = any as UpdateVerificationPhoneNumberState;
            activity.messageHolder;
        };
    };
}
