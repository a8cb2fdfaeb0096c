package com.bellavia.ordering.model.event.account;

import com.bellavia.ordering.model.event.Bus;
import com.bellavia.ordering.model.event.account.edit.ShowProfileInfoEvent;
import com.bellavia.ordering.model.event.account.edit.ZipCodeSetCancelledEvent;
import com.bellavia.ordering.model.event.account.edit.ZipCodeSetEvent;
import com.bellavia.ordering.model.event.account.loyalty.LoyaltyEnrollmentSuccessfulEvent;
import com.bellavia.ordering.model.event.account.loyalty.UpdateLoyaltyEnrollment;
import com.bellavia.ordering.model.event.account.password.ShowForgotPasswordConfirmationEvent;
import com.bellavia.ordering.model.event.account.password.ShowForgotPasswordEvent;
import com.bellavia.ordering.model.event.account.password.ShowResetPasswordConfirmationEvent;
import com.bellavia.ordering.model.event.account.retrocredit.SelectedRestaurantEvent;
import com.bellavia.ordering.model.event.account.retrocredit.SetRetroCreditDataValueEvent;
import com.bellavia.ordering.model.event.account.retrocredit.StartNewRetroCreditEvent;
import com.bellavia.ordering.model.event.account.retrocredit.StartRetroCreditEvent;
import com.bellavia.ordering.model.event.home.GetRewardsAndPointsEvent;

/**
 * Static helpers that post account events on the shared bus, so callers never build events
 * themselves.
 */
public class AccountBus extends Bus {

	/**
	 * Posts an event for displaying loyalty enrollment successful.
	 */
	public static void loyaltyEnrollmentSuccessful() {
		// Sticky: the event stays on the bus and is delivered to subscribers that register later,
		// such as a screen created after enrollment finished.
		postSticky(new LoyaltyEnrollmentSuccessfulEvent());
	}

	/**
	 * Posts an event for displaying loyalty enrollment successful, with the sign-in flag.
	 */
	public static void loyaltyEnrollmentSuccessful(boolean signIn) { postSticky(new LoyaltyEnrollmentSuccessfulEvent(signIn)); }

	/**
	 * Posts an event saying the guacamole promotion enrollment should be checked.
	 */
	public static void checkGuacModeEnrollmentEvent() {
		// Sticky so a subscriber registering after this call still receives the check request.
		postSticky(new CheckGuacModeEnrollmentEvent());
	}

	/**
	 * Posts an event to go to the Edit Subscription Preferences.
	 */
	public static void modifySubscriptionClicked() {
		// Plain post: only subscribers registered at this moment receive it; nothing is kept for
		// later ones.
		post(new EditSubscriptionPreferencesEvent());
	}

	/**
	 * Posts an event displaying profile information.
	 */
	public static void showPersonalInfoClicked() {
		// Opens the profile info screen from a user click. profileUpdated posts a different event
		// class for the same screen, so subscribers must handle each separately.
		post(new ProfileInfoEvent());
	}

	/**
	 * Posts an event for displaying the profile name edit screen.
	 */
	public static void editProfileNameClicked() {
		post(new ShowEditProfileNameEvent());
	}

	/**
	 * Posts an event for displaying the profile email edit screen.
	 */
	public static void editProfileEmailClicked() {
		post(new ShowEditProfileEmailEvent());
	}

	/**
	 * Posts an event for displaying the profile password edit screen.
	 */
	public static void editProfilePasswordClicked() {
		post(new ShowEditProfilePasswordEvent());
	}

	/**
	 * Posts an event for displaying the profile phone number edit screen.
	 */
	public static void editProfilePhoneNumberClicked() {
		post(new ShowEditProfilePhoneEvent());
	}

	/**
	 * Posts an event for displaying the profile birthday edit screen.
	 */
	public static void editProfileBirthdayClicked() {
		post(new ShowEditProfileBirthdayEvent());
	}

	/**
	 * Posts an event for displaying the profile zip code edit screen.
	 */
	public static void editProfileZipClicked() {
		post(new ShowEditProfileZipCodeEvent());
	}

	/**
	 * Posts an event for showing profile info screen AFTER updating info.
	 */
	public static void profileUpdated() {
		post(new ShowProfileInfoEvent());
	}

	/**
	 * Posts an event for setting new zip code.
	 */
	public static void setZipCode(String zipCode) {
		// The zip code is passed through as given; no format or null check happens here.
		post(new ZipCodeSetEvent(zipCode));
	}

	/**
	 * Posts an event to cancel zip code set.
	 */
	public static void cancelZipCode() {
		post(new ZipCodeSetCancelledEvent());
	}

	/**
	 * Posts an event to update the loyalty enrollment.
	 */
	public static void updateLoyaltyEnrollment() {
		post(new UpdateLoyaltyEnrollment());
	}

	/** User has clicked the forgot password button, show appropriate page. */
	public static void forgotPasswordClicked() {
		post(new ShowForgotPasswordEvent());
	}

	/** User has successfully made a password reset request, show confirmation page. */
	public static void showForgotPasswordConfirmation(String email) {
		// The email is carried so the confirmation page can show the address the reset went to.
		post(new ShowForgotPasswordConfirmationEvent(email));
	}

	/** User has successfully reset their password, show confirmation page. */
	public static void showResetPasswordConfirmation() {
		post(new ShowResetPasswordConfirmationEvent());
	}

	/** Starts the retro credit flow. */
	public static void startRetroCredit() {
		post(new StartRetroCreditEvent());
	}

	/** Starts a new retro credit flow. */
	public static void startNewRetroCredit() {
		// Separate event class from startRetroCredit, so subscribers can tell a fresh flow from a
		// resumed one.
		post(new StartNewRetroCreditEvent());
	}

	/** User guest has selected the retro credit restaurant id. */
	public static void setSelectedRestaurant(int selectedRestaurantId) { post(new SelectedRestaurantEvent(selectedRestaurantId)); }

	/**
	 * Pass the value that someone would like to set in order to keep the user data consistent.
	 */
	public static void setRetroCreditDataValue(Integer key, Object value) {
		// The key is an Integer and the value an untyped Object; the subscriber decides how to
		// interpret each pair, and both may be null.
		post(new SetRetroCreditDataValueEvent(key, value));
	}

	/** Posts an event to get the user's rewards and points. */
	public static void getRewardsAndPoints() { post(new GetRewardsAndPointsEvent()); }
}
