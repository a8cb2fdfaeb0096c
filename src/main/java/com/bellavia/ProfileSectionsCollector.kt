/*
 * Flow collector that ignores the emitted value and, on each emission, rebuilds one profile-screen
 * section from the current state, then emits it downstream. Mode 0 builds the personal-info rows
 * and also writes the formatted birthday back into the view model's state holder. Other modes
 * build the communication opt-in toggles. A missing or guest profile yields an empty list in both
 * modes. Rows are sorted by their type's sort key before being wrapped in view types.
 */
package com.bellavia

import com.bellavia.FlowSink
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import java.util.Calendar
import java.text.SimpleDateFormat
import kotlinx.coroutines.flow.StateFlow
import com.bellavia.PersonalAndPreferencesState
import com.bellavia.ProfileEditViewModel
import com.bellavia.AddressFormatter
import com.bellavia.LabeledValue2
import com.bellavia.OptInChannel
import com.bellavia.ordering.model.user.CommunicationChannel

class ProfileSectionsCollector(
    val downstream: FlowSink,
    val state: StateFlow<*>,
    val viewModel: ProfileEditViewModel,
    val mode: Int
) : FlowSink {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // The cast throws if the state holds anything other than a PersonalAndPreferencesState.
                val currentState = state.value as PersonalAndPreferencesState
                val holder = viewModel.stateHolder
                val user = currentState.userProfile
                val fields = if (user != null && !user.isGuest) {
                    val dob = user.dateOfBirth
                    // The country is read from the view model's holder, while the profile itself
                    // comes from the collected state.
                    val country = (holder.state.value as PersonalAndPreferencesState).appContext.currentRestaurantCountry
                    val countryDetails = ResourceProvider2.forCountry(country)
                    // This is a side effect on every emission, written before any row is built;
                    // the birthday becomes an empty string when there is no date of birth.
                    holder.update { it.copy(birthday = formatBirthday(dob, country)) }
                    // The country row needs a non-blank date of birth and more than one selectable
                    // country.
                    val countryField = if (dob != null && !dob.isBlank() && AddressFormatter.allCountries.size > 1) {
                        val countryCode = country.toLocale().country
                        // Ages 13-17 (16-17 in Canada) get no country row
                        val isGatedAge = if (!dob.isBlank()) {
                            // The age uses only the year part and the current year. A birth year
                            // 15 years back gives 15, which hides the row everywhere. A gap of 18
                            // shows it. A non-numeric year part throws NumberFormatException.
                            val age = Calendar.getInstance().get(Calendar.YEAR) - dob.split("-").first().trim().toInt()
                            // Ages of 12 or under fall outside both ranges, so they still see the
                            // country row.
                            if (countryCode == "CA") age in 16..17 else age in 13..17
                        } else {
                            false
                        }
                        if (isGatedAge) {
                            null
                        } else {
                            PersonalInfoModel(ProfileField2.PROFILE_COUNTRY, StringResourceHolder(R.string.country), countryDetails.country.name, countryDetails.flag.rectangle)
                        }
                    } else {
                        null
                    }
                    val nameField = PersonalInfoModel(ProfileField2.PROFILE_NAME, StringResourceHolder(R.string.name_label), StringResourceHolder("${user.firstName} ${user.lastName}"), null)
                    // A missing email or phone shows an empty value rather than dropping the row.
                    val emailAddress = user.email ?: ""
                    val emailField = PersonalInfoModel(ProfileField2.PROFILE_EMAIL, StringResourceHolder(R.string.email_label), StringResourceHolder(emailAddress), null)
                    val passwordField = PersonalInfoModel(ProfileField2.PROFILE_PASSWORD, StringResourceHolder(R.string.password_label), StringResourceHolder(R.string.password_masked), null)
                    val formattedPhone = user.phoneNumber?.let { it.formatPhoneNumber() } ?: ""
                    val phoneField = PersonalInfoModel(ProfileField2.PROFILE_PHONE, StringResourceHolder(R.string.phone_label), StringResourceHolder(formattedPhone), null)
                    // Only countryField can be null here, so this list holds four or five rows.
                    listOfNotNull(nameField, emailField, passwordField, phoneField, countryField)
                } else {
                    emptyList()
                }
                // The final order comes from ProfileField2.sort, not from the order in which the
                // rows are listed above.
                downstream.emit(fields.sortedWith(compareBy<PersonalInfoModel> { it.profileField.sort }).map { PersonalInfoViewType(it) })
            }
            else -> {
                val user = (state.value as PersonalAndPreferencesState).userProfile
                val holder = viewModel.stateHolder
                val selections = if (user != null && !user.isGuest) {
                    val country = (holder.state.value as PersonalAndPreferencesState).appContext.currentRestaurantCountry
                    val countryDetails = ResourceProvider2.forCountry(country)
                    // Rewards appear only when the country's loyalty consent is not UNSUBSCRIBE,
                    // and show the holder's current enrolment.
                    val rewardsField = if (country.hasRewards()) {
                        val isEnrolled = (holder.state.value as PersonalAndPreferencesState).loyaltyIsEnrolled
                        LabeledValue2(OptInChannel.REWARDS, countryDetails.rewards.rewards, isEnrolled)
                    } else {
                        null
                    }
                    // The personalized-offers toggle is offered only when SerializationUtils
                    // allows it for this user.
                    val personalizedOffersField = if (SerializationUtils.isOptedIntoPersonalization(user)) {
                        val customerAgreesToPersonalization = user.optedIntoPersonalization
                        LabeledValue2(OptInChannel.PERSONALIZED_OFFERS, StringResourceHolder(R.string.communication_preferences_label), customerAgreesToPersonalization)
                    } else {
                        null
                    }
                    // A missing subscription or a null isActive result becomes false through
                    // BooleanUtils.isTrue.
                    val emailField = LabeledValue2(OptInChannel.EMAIL, StringResourceHolder(R.string.email_label), BooleanUtils.isTrue(SerializationUtils.getSubscription(user, CommunicationChannel.EMAIL)?.isActive()))
                    val smsField = LabeledValue2(OptInChannel.SMS, StringResourceHolder(R.string.text_label), BooleanUtils.isTrue(SerializationUtils.getSubscription(user, CommunicationChannel.SMS)?.isActive()))
                    // Email and SMS are always present, so the section has two to four toggles.
                    listOfNotNull(rewardsField, emailField, smsField, personalizedOffersField)
                        .sortedWith(compareBy<LabeledValue2> { it.type.sort })
                        .map { PersonalSelectionViewType(it) }
                } else {
                    emptyList()
                }
                downstream.emit(selections)
            }
        }
    }
}

/** Rewards are offered where the country's loyalty consent is not dropped (as SubscriptionsState's isLoyaltyEnabled). */
private fun AppCountry.hasRewards(): Boolean = loyaltyConsent != ConsentAction.UNSUBSCRIBE

/** The profile's date of birth (yyyy-MM-dd) in the birthday form's format, in the country's locale; "" when it has none. */
private fun formatBirthday(dob: String?, country: AppCountry): String =
    dob?.takeIf { it.isNotBlank() }?.let { SimpleDateFormat("yyyy-MM-dd", country.toLocale()).parse(it) }
        ?.let { SimpleDateFormat(BirthdayState.BIRTHDAY_FORMAT, country.toLocale()).format(it) } ?: ""
