/*
 * Holds immutable login screen state with copy-based helpers. countryConfig and countryEmailError
 * are body properties derived from selectedCountry at construction, so copy recomputes them and
 * they are not part of equals.
 */
package com.bellavia

import androidx.annotation.StringRes
import com.bellavia.ordering.model.StringResourceHolder

data class LoginState(
    val launchForGroupOrder: Boolean,
    val showEmailError: Boolean,
    val emailError: StringResourceHolder?,
    val isLoggingIn: Boolean,
    val email: String,
    val isLoginSuccess: Boolean,
    val selectedCountry: AppCountry,
    val passwordRequirementState: PasswordRequirementState,
    val phoneLastFour: String,
) {
  /**
   * Always replaces emailError with a holder for res, whatever showEmailError is.
   */
  fun withEmailError(@StringRes res: Int, showEmailError: Boolean): LoginState {
    return copy(showEmailError = showEmailError, emailError = StringResourceHolder(res))
  }

  fun withLoggingIn(isLoggingIn: Boolean): LoginState {
    return copy(isLoggingIn = isLoggingIn)
  }

  val countryConfig: CountrySpecificResources = ResourceProvider2.forCountry(selectedCountry)

  val countryEmailError = countryConfig.disclosures.signIn
}
