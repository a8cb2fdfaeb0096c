package com.bellavia.ordering.ui.fragment.forgotpassword

import com.bellavia.BaseViewModel

/**
 * No state or logic; the new-password confirmation screen needs only the base navigation.
 */
class ForgotPasswordSetNewPasswordConfirmationViewModel : BaseViewModel()
